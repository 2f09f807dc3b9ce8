/*
 * Butter Knife binding for RechargeActivity. The constructor finds each view in source by id,
 * stores it in the activity's fields and routes clicks on the WeChat row, the Alipay row and the
 * confirm button to onViewClicked. unbind clears those fields and listeners. It may run only once,
 * because a second call throws.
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
import com.weavey.loading.lib.LoadingLayout;
import com.gartetro.base.widget.TitleBar;

public class RechargeActivity_ViewBinding<T extends RechargeActivity> implements Unbinder {
  protected T target;

  /**
   * The three click-wired views are kept so unbind can detach their listeners: the WeChat row
   * here, then the Alipay row, then the confirm button.
   */
  private View view2131689898;

  private View view2131689899;

  private View view2131689689;

  @UiThread
  public RechargeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an exception naming the field if the id is missing from the
    // layout or has the wrong type.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.getmoney_titlebar, "field 'titlebar'", TitleBar.class);
    target.loadinglayout = Utils.findRequiredViewAsType(source, R.id.getmoney_loadinglayout, "field 'loadinglayout'", LoadingLayout.class);
    // The lookup and the cast are split so the same View can be stored in the field and also given
    // the click listener. The description names both for the error message.
    view = Utils.findRequiredView(source, R.id.recharge_wx, "field 'rechargeWx' and method 'onViewClicked'");
    target.rechargeWx = Utils.castView(view, R.id.recharge_wx, "field 'rechargeWx'", SuperTextView.class);
    view2131689898 = view;
    // The debouncing listener drops a rapid repeat tap, so a double tap on a row or on confirm
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_alipay, "field 'rechargeAlipay' and method 'onViewClicked'");
    target.rechargeAlipay = Utils.castView(view, R.id.recharge_alipay, "field 'rechargeAlipay'", SuperTextView.class);
    view2131689899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rechargeMoney = Utils.findRequiredViewAsType(source, R.id.recharge_money, "field 'rechargeMoney'", EditText.class);
    target.rechargeCurMoney = Utils.findRequiredViewAsType(source, R.id.recharge_cur_money, "field 'rechargeCurMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sure_tv_btn, "field 'sureTvBtn' and method 'onViewClicked'");
    target.sureTvBtn = Utils.castView(view, R.id.sure_tv_btn, "field 'sureTvBtn'", TextView.class);
    view2131689689 = view;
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
    // Guards against a second unbind; the target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar = null;
    target.loadinglayout = null;
    target.rechargeWx = null;
    target.rechargeAlipay = null;
    target.rechargeMoney = null;
    target.rechargeCurMoney = null;
    target.sureTvBtn = null;

    // Clearing the listeners stops the views from holding the anonymous listeners, and through
    // them the activity.
    view2131689898.setOnClickListener(null);
    view2131689898 = null;
    view2131689899.setOnClickListener(null);
    view2131689899 = null;
    view2131689689.setOnClickListener(null);
    view2131689689 = null;

    this.target = null;
  }
}
