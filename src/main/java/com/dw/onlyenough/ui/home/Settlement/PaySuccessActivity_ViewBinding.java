/*
 * Connects PaySuccessActivity's @BindView fields and its @OnClick handler to the views of its
 * layout. The constructor looks up each view by id and stores it in the activity field. It then
 * gives the close, order and home views a click listener that forwards to onViewClicked. Those
 * three views are kept here so that unbind can detach their listeners. unbind then nulls the
 * activity fields and the target, and a second call throws.
 */
package com.dw.onlyenough.ui.home.Settlement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;

public class PaySuccessActivity_ViewBinding<T extends PaySuccessActivity> implements Unbinder {
  protected T target;

  private View viewCha;

  private View viewOrder;

  private View viewBackhome;

  @UiThread
  public PaySuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has a different type, so a broken layout fails at bind time.
    target.paySuccessDesc = Utils.findRequiredViewAsType(source, R.id.pay_success_desc, "field 'paySuccessDesc'", TextView.class);
    target.paySuccessQuanMoney = Utils.findRequiredViewAsType(source, R.id.pay_success_quan_money, "field 'paySuccessQuanMoney'", TextView.class);
    target.paySuccessLimt = Utils.findRequiredViewAsType(source, R.id.pay_success_limt, "field 'paySuccessLimt'", TextView.class);
    target.paySuccessTime = Utils.findRequiredViewAsType(source, R.id.pay_success_time, "field 'paySuccessTime'", TextView.class);
    target.paySuccessLayout = Utils.findRequiredViewAsType(source, R.id.pay_success_layout, "field 'paySuccessLayout'", LinearLayout.class);
    target.quanTip = Utils.findRequiredViewAsType(source, R.id.pay_success_quan_tip, "field 'quanTip'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.pay_success_cha, "method 'onViewClicked'");
    viewCha = view;
    // All three listeners call the same onViewClicked, which tells the buttons apart by view id;
    // the debouncing base class drops a repeat tap that comes before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_success_order, "method 'onViewClicked'");
    viewOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_success_backhome, "method 'onViewClicked'");
    viewBackhome = view;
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
    // target doubles as the bound flag: it is null after the first unbind, so a second call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.paySuccessDesc = null;
    target.paySuccessQuanMoney = null;
    target.paySuccessLimt = null;
    target.paySuccessTime = null;
    target.paySuccessLayout = null;
    target.quanTip = null;

    // Listeners are cleared before the references are dropped, so the views stop holding the
    // anonymous listeners that capture target.
    viewCha.setOnClickListener(null);
    viewCha = null;
    viewOrder.setOnClickListener(null);
    viewOrder = null;
    viewBackhome.setOnClickListener(null);
    viewBackhome = null;

    this.target = null;
  }
}
