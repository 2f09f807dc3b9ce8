/*
 * Butter Knife binder. The constructor finds both buttons in the source view, points their clicks
 * at the target's onViewClicked and keeps the views so unbind can remove the listeners. unbind may
 * run only once; a second call throws IllegalStateException.
 */
package com.dw.onlyenough.dialogfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;

/**
 * Routes ErWeiMaDialog's click targets to onViewClicked. Each lookup throws if the id is missing.
 */
public class ErWeiMaDialog_ViewBinding<T extends ErWeiMaDialog> implements Unbinder {
  protected T target;

  private View dialogSureBtnView;

  private View dialogCanleBtnView;

  @UiThread
  public ErWeiMaDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_sure_btn, "method 'onViewClicked'");
    dialogSureBtnView = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs on the main thread, so
    // a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_canle_btn, "method 'onViewClicked'");
    dialogCanleBtnView = view;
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
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing the listeners drops their captured reference to target, so the binding no longer
    // keeps the dialog reachable through these views.
    dialogSureBtnView.setOnClickListener(null);
    dialogSureBtnView = null;
    dialogCanleBtnView.setOnClickListener(null);
    dialogCanleBtnView = null;

    this.target = null;
  }
}
