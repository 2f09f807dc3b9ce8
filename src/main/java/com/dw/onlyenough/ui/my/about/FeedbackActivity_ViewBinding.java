/*
 * Links a FeedbackActivity's title bar, edit text and confirm button fields to views found in the
 * source view. Clicks on sure_tv_btn go to onViewClicked through a debouncing listener. unbind
 * reverses this and may run only once.
 */
package com.dw.onlyenough.ui.my.about;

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

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the confirm button so unbind can remove its click listener.
   */
  private View view2131689689;

  @UiThread
  public FeedbackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type.
    target.feedbackTitleBart = Utils.findRequiredViewAsType(source, R.id.feedback_titleBart, "field 'feedbackTitleBart'", TitleBar.class);
    target.feedbackEditText = Utils.findRequiredViewAsType(source, R.id.feedback_editText, "field 'feedbackEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sure_tv_btn, "field 'sureTvBtn' and method 'onViewClicked'");
    target.sureTvBtn = Utils.castView(view, R.id.sure_tv_btn, "field 'sureTvBtn'", TextView.class);
    view2131689689 = view;
    // DebouncingOnClickListener ignores clicks that come too soon after a previous one, so a quick
    // double tap calls onViewClicked once.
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
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.feedbackTitleBart = null;
    target.feedbackEditText = null;
    target.sureTvBtn = null;

    view2131689689.setOnClickListener(null);
    view2131689689 = null;

    this.target = null;
  }
}
