/*
 * Binds AboutActivity to its layout: the constructor fills two target fields and attaches a
 * debouncing listener to four views. Each listener passes the tapped view to the target's single
 * onViewClicked. The listener views are kept here so that unbind, which must run only once, can
 * detach them.
 */
package com.dw.onlyenough.ui.my.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.dw.onlyenough.R;

/**
 * Fills AboutActivity's bound fields from its layout and routes its click targets to
 * onViewClicked. Every lookup is required, so a missing id or wrong view type throws.
 */
public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  protected T target;

  /**
   * Kept for unbind, which uses these references to remove the listeners; three of them have no
   * target field.
   */
  private View checkupdateView;

  private View aboutBusinesscomeView;

  private View aboutOnlineCustomerserviceView;

  private View aboutFeedbackView;

  @UiThread
  public AboutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One required lookup serves both the SuperTextView field and the click handler, and the
    // description names both for error messages.
    view = Utils.findRequiredView(source, R.id.about_checkupdate, "field 'checkupdate' and method 'onViewClicked'");
    target.checkupdate = Utils.castView(view, R.id.about_checkupdate, "field 'checkupdate'", SuperTextView.class);
    checkupdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field only: no listener is attached, so unbind just nulls it.
    target.aboutVerson = Utils.findRequiredViewAsType(source, R.id.about_verson, "field 'aboutVerson'", TextView.class);
    // Click only; the target has no field for these views.
    view = Utils.findRequiredView(source, R.id.about_businesscome, "method 'onViewClicked'");
    aboutBusinesscomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_onlineCustomerservice, "method 'onViewClicked'");
    aboutOnlineCustomerserviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_feedback, "method 'onViewClicked'");
    aboutFeedbackView = view;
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
    // A null target means unbind already ran; throwing here stops a second pass over views that
    // were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.checkupdate = null;
    target.aboutVerson = null;

    // Removes listeners that capture the target, so the views no longer keep it reachable.
    checkupdateView.setOnClickListener(null);
    checkupdateView = null;
    aboutBusinesscomeView.setOnClickListener(null);
    aboutBusinesscomeView = null;
    aboutOnlineCustomerserviceView.setOnClickListener(null);
    aboutOnlineCustomerserviceView = null;
    aboutFeedbackView.setOnClickListener(null);
    aboutFeedbackView = null;

    // Cleared last, which is what arms the check above for any repeat call.
    this.target = null;
  }
}
