/*
 * Binds four activity fields and three click-only views: back, search and delete. Each of the
 * three forwards its clicked view to target.onViewClicked, which decides by id. The click views
 * have no activity fields, so this binding keeps them itself for unbind. unbind clears the fields,
 * detaches and drops the three views, and then clears target, so a repeat call throws.
 */
package com.dw.onlyenough.ui.home.seach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Fills SeachActivity's bound fields from its layout and routes its click targets to
 * onViewClicked. Every lookup is required, so a missing id or wrong view type throws.
 */
public class SeachActivity_ViewBinding<T extends SeachActivity> implements Unbinder {
  /**
   * Cleared at the end of unbind. Its null state is what the guard checks.
   */
  protected T target;

  /**
   * The back, search and delete views appear only in this binding and are not written into the
   * activity.
   */
  private View titleBackView;

  private View seachBtnView;

  private View seachDelView;

  @UiThread
  public SeachActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The search input and the two tag layouts are display fields, found and cast without
    // listeners.
    target.seachname = Utils.findRequiredViewAsType(source, R.id.seach_seachname, "field 'seachname'", EditText.class);
    target.hotTags = Utils.findRequiredViewAsType(source, R.id.seach_hottags, "field 'hotTags'", TagFlowLayout.class);
    target.nearlbyTags = Utils.findRequiredViewAsType(source, R.id.seach_nearlbytags, "field 'nearlbyTags'", TagFlowLayout.class);
    target.seachtags = Utils.findRequiredViewAsType(source, R.id.seach_seachtags, "field 'seachtags'", LinearLayout.class);
    // The back button uses the shared title_back id. The search list screen's binding looks up the
    // same id.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    // Every click goes through the same onViewClicked, and only the view passed in differs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.seach_btn, "method 'onViewClicked'");
    seachBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.seach_del, "method 'onViewClicked'");
    seachDelView = view;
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
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.seachname = null;
    target.hotTags = null;
    target.nearlbyTags = null;
    target.seachtags = null;

    // Each listener is removed before its reference is dropped, because the listeners capture
    // target.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    seachBtnView.setOnClickListener(null);
    seachBtnView = null;
    seachDelView.setOnClickListener(null);
    seachDelView = null;

    this.target = null;
  }
}
