/*
 * Butter Knife binder. The constructor writes the picker view into the target's cpv field and
 * wires both buttons to the target's onViewClicked, keeping the button views for unbind. unbind
 * clears cpv and the listeners and may run only once.
 */
package com.dw.onlyenough.dialogfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;
import com.dw.onlyenough.widget.EasyPickerView;

/**
 * Fills SelectPeopleDialog's bound fields from its layout and routes its click targets to
 * onViewClicked. Every lookup is required, so a missing id or wrong view type throws.
 */
public class SelectPeopleDialog_ViewBinding<T extends SelectPeopleDialog> implements Unbinder {
  protected T target;

  private View dialogSureBtnView;

  private View dialogCanleBtnView;

  @UiThread
  public SelectPeopleDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The binder assigns the target's cpv field directly, so that field must not be private. A
    // view with this id that is not an EasyPickerView makes the lookup throw.
    target.cpv = Utils.findRequiredViewAsType(source, R.id.cpv, "field 'cpv'", EasyPickerView.class);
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
    // Both buttons call the same method, so onViewClicked has to tell them apart by the clicked
    // view's id.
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

    // After unbind, cpv is null, so dialog code that touches it from then on gets a
    // NullPointerException.
    target.cpv = null;

    dialogSureBtnView.setOnClickListener(null);
    dialogSureBtnView = null;
    dialogCanleBtnView.setOnClickListener(null);
    dialogCanleBtnView = null;

    // Cleared last, so a second unbind fails at the null check before touching views that were
    // already nulled.
    this.target = null;
  }
}
