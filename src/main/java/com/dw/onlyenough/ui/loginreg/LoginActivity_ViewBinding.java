/*
 * Connects LoginActivity to its inflated layout: the constructor fills two EditText fields and one
 * TextView, then gives five views a debouncing click listener that passes the tapped view to the
 * target's single onViewClicked method. Because every listener calls the same method, the target
 * must tell taps apart by the view it receives. The views that carry listeners are held here so
 * unbind can detach them. The constructor runs first, and unbind may succeed only once.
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

/**
 * Fills LoginActivity's bound fields from its layout and routes its click targets to
 * onViewClicked. Every lookup is required, so a missing id or wrong view type throws.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Held until unbind; once it is null, the binding counts as cleared.
   */
  protected T target;

  /**
   * These view references exist only so unbind can remove their listeners. The four views after
   * this one have no target field, so these references are the only handles to them.
   */
  private View sure_tv_btnView;

  private View loginCloseView;

  private View loginForgetpswView;

  private View loginRegisterView;

  private View loginWxloginView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'loginPhone'", EditText.class);
    target.loginPsw = Utils.findRequiredViewAsType(source, R.id.login_psw, "field 'loginPsw'", EditText.class);
    // One lookup serves both the field and the click handler, so the description names both and an
    // error message shows which binding failed.
    view = Utils.findRequiredView(source, R.id.login_sure_tv_btn, "field 'sure_tv_btn' and method 'onViewClicked'");
    target.sure_tv_btn = Utils.castView(view, R.id.login_sure_tv_btn, "field 'sure_tv_btn'", TextView.class);
    sure_tv_btnView = view;
    // The anonymous listener captures target, so while it stays attached the view keeps the target
    // reachable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_close, "method 'onViewClicked'");
    loginCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forgetpsw, "method 'onViewClicked'");
    loginForgetpswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_register, "method 'onViewClicked'");
    loginRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_wxlogin, "method 'onViewClicked'");
    loginWxloginView = view;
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
    // Copied to a local so the null check and the clearing below act on one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loginPhone = null;
    target.loginPsw = null;
    target.sure_tv_btn = null;

    // Removing each listener drops the captured target from views that may outlive it.
    sure_tv_btnView.setOnClickListener(null);
    sure_tv_btnView = null;
    loginCloseView.setOnClickListener(null);
    loginCloseView = null;
    loginForgetpswView.setOnClickListener(null);
    loginForgetpswView = null;
    loginRegisterView.setOnClickListener(null);
    loginRegisterView = null;
    loginWxloginView.setOnClickListener(null);
    loginWxloginView = null;

    // Cleared last, so a second unbind hits the check above and throws.
    this.target = null;
  }
}
