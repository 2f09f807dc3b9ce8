/*
 * Connects GetMoneyActivity's fields to views in the inflated layout and sends clicks on the card
 * row and the submit button to onViewClicked through debounced listeners. unbind clears the
 * fields, detaches both listeners, and throws if it is called a second time.
 */
package com.dw.onlyenough.ui.my.yue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.dw.onlyenough.R;
import com.gartetro.base.widget.TitleBar;

public class GetMoneyActivity_ViewBinding<T extends GetMoneyActivity> implements Unbinder {
  protected T target;

  private View getmoneyBankcardView;

  private View sureTvBtnView;

  @UiThread
  public GetMoneyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.getmoney_titlebar, "field 'titlebar'", TitleBar.class);
    // A view that is both a field and a click target is fetched with findRequiredView and then
    // type-checked with castView, so the error message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.getmoney_Bankcard, "field 'getmoneyBankcard' and method 'onViewClicked'");
    target.getmoneyBankcard = Utils.castView(view, R.id.getmoney_Bankcard, "field 'getmoneyBankcard'", SuperTextView.class);
    // Kept so that unbind can remove the listener from this view.
    getmoneyBankcardView = view;
    // Both debounced listeners call the same onViewClicked, which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.getmoney_money, "field 'etMoney'", EditText.class);
    target.getmoneyCurMoney = Utils.findRequiredViewAsType(source, R.id.getmoney_cur_money, "field 'getmoneyCurMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sure_tv_btn, "field 'sureTvBtn' and method 'onViewClicked'");
    target.sureTvBtn = Utils.castView(view, R.id.sure_tv_btn, "field 'sureTvBtn'", TextView.class);
    sureTvBtnView = view;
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
    // The target is nulled at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar = null;
    target.getmoneyBankcard = null;
    target.etMoney = null;
    target.getmoneyCurMoney = null;
    target.sureTvBtn = null;

    // Removing the listeners stops the views from still calling into the target after unbinding.
    getmoneyBankcardView.setOnClickListener(null);
    getmoneyBankcardView = null;
    sureTvBtnView.setOnClickListener(null);
    sureTvBtnView = null;

    this.target = null;
  }
}
