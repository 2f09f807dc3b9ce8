/*
 * Binds ShareIncomeActivity: three field-only lookups for a RadioGroup, a RadioButton and a
 * FrameLayout, then two click-only views whose debouncing listeners pass the tapped view to
 * onViewClicked. Only the two click views are kept here, because they are the only ones unbind
 * must detach listeners from. unbind runs once; a second call throws.
 */
package com.dw.onlyenough.ui.my.partner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;

/**
 * Fills ShareIncomeActivity's bound fields from its layout and routes its click targets to
 * onViewClicked. Every lookup is required, so a missing id or wrong view type throws.
 */
public class ShareIncomeActivity_ViewBinding<T extends ShareIncomeActivity> implements Unbinder {
  protected T target;

  private View shareIncomeTitleLeftView;

  private View shareIncomeTitleRightView;

  @UiThread
  public ShareIncomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Field-only lookups; each throws if the id is missing or the view has a different type.
    target.titleRadioGroup = Utils.findRequiredViewAsType(source, R.id.share_income_title_radioGroup, "field 'titleRadioGroup'", RadioGroup.class);
    target.titleUser = Utils.findRequiredViewAsType(source, R.id.share_income_title_user, "field 'titleUser'", RadioButton.class);
    target._Content = Utils.findRequiredViewAsType(source, R.id.share_income_content, "field '_Content'", FrameLayout.class);
    // Click-only views: no target field, so the private reference is the only handle unbind has.
    view = Utils.findRequiredView(source, R.id.share_income_title_left, "method 'onViewClicked'");
    shareIncomeTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_income_title_right, "method 'onViewClicked'");
    shareIncomeTitleRightView = view;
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
    // Guards against a second unbind after target was nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleRadioGroup = null;
    target.titleUser = null;
    target._Content = null;

    // Removes listeners that capture the target so the views stop keeping it reachable.
    shareIncomeTitleLeftView.setOnClickListener(null);
    shareIncomeTitleLeftView = null;
    shareIncomeTitleRightView.setOnClickListener(null);
    shareIncomeTitleRightView = null;

    this.target = null;
  }
}
