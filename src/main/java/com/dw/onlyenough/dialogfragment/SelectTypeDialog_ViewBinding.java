/*
 * Butter Knife binder. The constructor writes the list view into the target's recycler field and
 * wires both buttons to the target's onViewClicked, keeping the button views for unbind. unbind
 * clears recycler and the listeners and may run only once.
 */
package com.dw.onlyenough.dialogfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;

/**
 * Fills SelectTypeDialog's bound fields from its layout and routes its click targets to
 * onViewClicked. Every lookup is required, so a missing id or wrong view type throws.
 */
public class SelectTypeDialog_ViewBinding<T extends SelectTypeDialog> implements Unbinder {
  protected T target;

  private View dialogSureBtnView;

  private View dialogCanleBtnView;

  @UiThread
  public SelectTypeDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The field is recycler, but the lookup uses the id dialog_sure_recycler, so the layout has to
    // keep that id. The view found must also be a RecyclerView, or the lookup throws.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.dialog_sure_recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.dialog_sure_btn, "method 'onViewClicked'");
    dialogSureBtnView = view;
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
        // Confirm and cancel share this method, so the dialog branches on the view's id.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling recycler means the dialog no longer holds the list view after unbind.
    target.recycler = null;

    dialogSureBtnView.setOnClickListener(null);
    dialogSureBtnView = null;
    dialogCanleBtnView.setOnClickListener(null);
    dialogCanleBtnView = null;

    // target is nulled after the views, so the null check at the top still marks a finished
    // unbind.
    this.target = null;
  }
}
