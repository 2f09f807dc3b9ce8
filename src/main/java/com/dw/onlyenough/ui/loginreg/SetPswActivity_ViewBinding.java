/*
 * Binds the two password fields of SetPswActivity and routes taps on the sure button to its
 * onViewClicked through a debouncing listener; the button is kept only so unbind can remove that
 * listener.
 */
package com.dw.onlyenough.ui.loginreg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;

public class SetPswActivity_ViewBinding<T extends SetPswActivity> implements Unbinder {
  protected T target;

  private View view2131689953;

  @UiThread
  public SetPswActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.setpswPsw = Utils.findRequiredViewAsType(source, R.id.setpsw_psw, "field 'setpswPsw'", EditText.class);
    target.setpswSurepsw = Utils.findRequiredViewAsType(source, R.id.setpsw_surepsw, "field 'setpswSurepsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.setpsw_sure_tv_btn, "method 'onViewClicked'");
    view2131689953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.setpswPsw = null;
    target.setpswSurepsw = null;

    view2131689953.setOnClickListener(null);
    view2131689953 = null;

    this.target = null;
  }
}
