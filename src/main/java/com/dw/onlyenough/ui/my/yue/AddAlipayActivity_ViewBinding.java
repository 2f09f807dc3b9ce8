/*
 * Binds AddAlipayActivity's number and name inputs and its confirm button by id, and routes button
 * taps to onViewClicked. The button view is kept in its own field so unbind can remove the click
 * listener as well as null the activity's fields. The target field also serves as the marker that
 * bindings are still active.
 */
package com.dw.onlyenough.ui.my.yue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;

public class AddAlipayActivity_ViewBinding<T extends AddAlipayActivity> implements Unbinder {
  protected T target;

  private View sureTvBtnView;

  @UiThread
  public AddAlipayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.number = Utils.findRequiredViewAsType(source, R.id.addaliplay_number, "field 'number'", EditText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.addaliplay_name, "field 'name'", EditText.class);
    View view;
    // The lookup message names both the field and the click method, so a missing id reports both
    // uses of this view.
    view = Utils.findRequiredView(source, R.id.sure_tv_btn, "field 'sureTvBtn' and method 'onViewClicked'");
    target.sureTvBtn = Utils.castView(view, R.id.sure_tv_btn, "field 'sureTvBtn'", TextView.class);
    sureTvBtnView = view;
    // DebouncingOnClickListener ignores further clicks until the first one has been handled, so a
    // quick double tap does not submit twice.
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
    // target becomes null at the end of unbind, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.number = null;
    target.name = null;
    target.sureTvBtn = null;

    // Detaching the listener stops later taps from calling onViewClicked on an activity whose view
    // fields are already null.
    sureTvBtnView.setOnClickListener(null);
    sureTvBtnView = null;

    this.target = null;
  }
}
