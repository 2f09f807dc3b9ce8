/*
 * Binds one activity field, the search input, and two click-only views, back and search. Each
 * click forwards its view to target.onViewClicked. unbind clears the field, detaches and drops
 * both views, and then clears target, so a second call throws.
 */
package com.dw.onlyenough.ui.home.seach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;

/**
 * Fills SeachListActivity's bound fields from its layout and routes its click targets to
 * onViewClicked. Every lookup is required, so a missing id or wrong view type throws.
 */
public class SeachListActivity_ViewBinding<T extends SeachListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only for unbind. The activity has no field for the back view.
   */
  private View titleBackView;

  private View seachBtnView;

  @UiThread
  public SeachListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Uses the same seach_seachname id as the search screen, bound here to a field named
    // seachName.
    target.seachName = Utils.findRequiredViewAsType(source, R.id.seach_seachname, "field 'seachName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search button is only a click target, so the message names just the method.
    view = Utils.findRequiredView(source, R.id.seach_btn, "method 'onViewClicked'");
    seachBtnView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.seachName = null;

    // Detached before being dropped, because each anonymous listener holds target.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    seachBtnView.setOnClickListener(null);
    seachBtnView = null;

    this.target = null;
  }
}
