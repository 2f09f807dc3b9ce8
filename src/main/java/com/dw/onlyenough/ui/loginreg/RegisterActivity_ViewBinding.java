/*
 * Binds RegisterActivity's views to its fields and routes both button clicks to onViewClicked
 * through ButterKnife's debouncing listener. Each lookup is required, so a missing or wrongly
 * typed view fails inside the constructor. unbind clears the fields and listeners and may run only
 * once.
 */
package com.dw.onlyenough.ui.loginreg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;
import com.gartetro.base.widget.TitleBar;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * The code button and sure button are kept so unbind can detach their click listeners.
   */
  private View view2131689912;

  private View view2131689914;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.register_titlebar, "field 'titlebar'", TitleBar.class);
    target._Phone = Utils.findRequiredViewAsType(source, R.id.register_phone, "field '_Phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_getcode, "field '_Getcode' and method 'onViewClicked'");
    target._Getcode = Utils.castView(view, R.id.register_getcode, "field '_Getcode'", TextView.class);
    view2131689912 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap on the code button
    // does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target._Verifycode = Utils.findRequiredViewAsType(source, R.id.register_verifycode, "field '_Verifycode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_sure_tv_btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.register_sure_tv_btn, "field 'btn'", TextView.class);
    view2131689914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target._Checkbox = Utils.findRequiredViewAsType(source, R.id.register_checkbox, "field '_Checkbox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks bindings as already cleared, so a second unbind throws instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar = null;
    target._Phone = null;
    target._Getcode = null;
    target._Verifycode = null;
    target.btn = null;
    target._Checkbox = null;

    view2131689912.setOnClickListener(null);
    view2131689912 = null;
    view2131689914.setOnClickListener(null);
    view2131689914 = null;

    this.target = null;
  }
}
