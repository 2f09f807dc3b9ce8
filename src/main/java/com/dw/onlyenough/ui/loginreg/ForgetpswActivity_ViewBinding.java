/*
 * Connects ForgetpswActivity to its layout: the constructor looks up four required views, stores
 * them in the target's fields, and gives the get-code and confirm views debouncing click listeners
 * that both forward to onViewClicked. The two clickable views are kept in fields so unbind can
 * remove their listeners and clear every reference it set.
 */
package com.dw.onlyenough.ui.loginreg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;

public class ForgetpswActivity_ViewBinding<T extends ForgetpswActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach its listener.
   */
  private View view2131689742;

  private View view2131689745;

  @UiThread
  public ForgetpswActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.forgetpsw_phone, "field 'phone'", EditText.class);
    // Throws if the id is absent from source; the description string is used in that error
    // message.
    view = Utils.findRequiredView(source, R.id.forgetpsw_getcode, "field 'forgetpswGetcode' and method 'onViewClicked'");
    target.forgetpswGetcode = Utils.castView(view, R.id.forgetpsw_getcode, "field 'forgetpswGetcode'", TextView.class);
    view2131689742 = view;
    // Debouncing listener filters rapid repeat taps before onViewClicked sees them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.verifyCode = Utils.findRequiredViewAsType(source, R.id.forgetpsw_verifycode, "field 'verifyCode'", EditText.class);
    target.psw = Utils.findRequiredViewAsType(source, R.id.forgetpsw_psw, "field 'psw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forgetpsw_sure_tv_btn, "method 'onViewClicked'");
    view2131689745 = view;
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
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phone = null;
    target.forgetpswGetcode = null;
    target.verifyCode = null;
    target.psw = null;

    view2131689742.setOnClickListener(null);
    view2131689742 = null;
    view2131689745.setOnClickListener(null);
    view2131689745 = null;

    this.target = null;
  }
}
