/*
 * Fills and clears the four TextView fields of a SettlementViewHolder. The constructor finds each
 * one by id in source with a required, typed lookup, so a missing id or a wrong widget class fails
 * right here; unbind() then nulls every field and drops the holder, and it may be called only
 * once.
 */
package com.dw.onlyenough.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;

public class SettlementViewHolder_ViewBinding<T extends SettlementViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SettlementViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'title'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'money'", TextView.class);
    target.guige = Utils.findRequiredViewAsType(source, R.id.textView7, "field 'guige'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.textView8, "field 'number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() ends here because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.money = null;
    target.guige = null;
    target.number = null;

    this.target = null;
  }
}
