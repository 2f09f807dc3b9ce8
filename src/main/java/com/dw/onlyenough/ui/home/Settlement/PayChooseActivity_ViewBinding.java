/*
 * Binds six activity fields and makes five views click targets: the three payment options, the
 * confirm button and the close button. Each click goes to target.onViewClicked with the clicked
 * view, so the activity chooses its action by that view's id. unbind clears the fields, then
 * detaches and drops each stored listener view, then clears target, and calling it again throws.
 */
package com.dw.onlyenough.ui.home.Settlement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.dw.onlyenough.R;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Fills PayChooseActivity's bound fields from its layout and routes its click targets to
 * onViewClicked. Every lookup is required, so a missing id or wrong view type throws.
 */
public class PayChooseActivity_ViewBinding<T extends PayChooseActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind. Its null state is what makes a repeat
   * unbind throw.
   */
  protected T target;

  /**
   * The four option and confirm views are also activity fields, but these binding fields are what
   * unbind uses to detach listeners.
   */
  private View wxView;

  private View alipayView;

  private View unionpayView;

  private View sureTvBtnView;

  /**
   * The close view has no activity field, so this binding field is its only reference.
   */
  private View payChooseCloseView;

  @UiThread
  public PayChooseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Plain fields with no listener are found and cast in one step.
    target.loading = Utils.findRequiredViewAsType(source, R.id.pay_choose_loading, "field 'loading'", LoadingLayout.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.pay_choose_money, "field 'money'", TextView.class);
    // Clickable fields are found once, cast for the field, and kept for the listener, all from the
    // same lookup.
    view = Utils.findRequiredView(source, R.id.pay_choose_wx, "field 'wx' and method 'onViewClicked'");
    target.wx = Utils.castView(view, R.id.pay_choose_wx, "field 'wx'", SuperTextView.class);
    wxView = view;
    // Each option gets its own debouncing listener, and they all call the same onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_choose_alipay, "field 'alipay' and method 'onViewClicked'");
    target.alipay = Utils.castView(view, R.id.pay_choose_alipay, "field 'alipay'", SuperTextView.class);
    alipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_choose_unionpay, "field 'unionpay' and method 'onViewClicked'");
    target.unionpay = Utils.castView(view, R.id.pay_choose_unionpay, "field 'unionpay'", SuperTextView.class);
    unionpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_tv_btn, "field 'sureTvBtn' and method 'onViewClicked'");
    target.sureTvBtn = Utils.castView(view, R.id.sure_tv_btn, "field 'sureTvBtn'", TextView.class);
    sureTvBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Close is only a click target, so no cast or activity field follows.
    view = Utils.findRequiredView(source, R.id.pay_choose_close, "method 'onViewClicked'");
    payChooseCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only views with activity fields are nulled here. The close button has none.
    target.loading = null;
    target.money = null;
    target.wx = null;
    target.alipay = null;
    target.unionpay = null;
    target.sureTvBtn = null;

    // Detached before each reference is dropped, because the anonymous listeners capture target.
    wxView.setOnClickListener(null);
    wxView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;
    unionpayView.setOnClickListener(null);
    unionpayView = null;
    sureTvBtnView.setOnClickListener(null);
    sureTvBtnView = null;
    payChooseCloseView.setOnClickListener(null);
    payChooseCloseView = null;

    // Cleared last. After this the binding refers to neither the activity nor its views.
    this.target = null;
  }
}
