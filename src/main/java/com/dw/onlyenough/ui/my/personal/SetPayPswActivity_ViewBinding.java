/*
 * Connects SetPayPswActivity's annotated fields to the views in its layout and sends clicks on the
 * get-code and confirm buttons to onViewClicked. The constructor finds each view by id and casts
 * it to the field's type. unbind reverses this by clearing the fields and the two click listeners.
 * A second unbind throws, because target is already null by then.
 */
package com.dw.onlyenough.ui.my.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;
import com.gartetro.base.widget.TitleBar;

public class SetPayPswActivity_ViewBinding<T extends SetPayPswActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept here so unbind can remove the listeners set in the
   * constructor.
   */
  private View getcodeView;

  private View sureTvBtnView;

  @UiThread
  public SetPayPswActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the field if the id is missing from the layout
    // or the view has a different type.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.set_pay_psw_titlebar, "field 'titlebar'", TitleBar.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.set_pay_psw_phone, "field 'phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.set_pay_psw_getcode, "field 'getcode' and method 'onViewClicked'");
    target.getcode = Utils.castView(view, R.id.set_pay_psw_getcode, "field 'getcode'", TextView.class);
    getcodeView = view;
    // The debouncing listener ignores further clicks until the reset posted after the previous
    // click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.code = Utils.findRequiredViewAsType(source, R.id.set_pay_psw_code, "field 'code'", EditText.class);
    target.paypsw = Utils.findRequiredViewAsType(source, R.id.set_pay_psw_paypsw, "field 'paypsw'", EditText.class);
    target.surepaypsw = Utils.findRequiredViewAsType(source, R.id.set_pay_psw_surepaypsw, "field 'surepaypsw'", EditText.class);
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
    // target doubles as the bound flag; it is set to null as the last step of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar = null;
    target.phone = null;
    target.getcode = null;
    target.code = null;
    target.paypsw = null;
    target.surepaypsw = null;
    target.sureTvBtn = null;

    // Removing the listeners drops the references they hold to the activity through target.
    getcodeView.setOnClickListener(null);
    getcodeView = null;
    sureTvBtnView.setOnClickListener(null);
    sureTvBtnView = null;

    this.target = null;
  }
}
