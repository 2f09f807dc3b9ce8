/*
 * Looks up the four text views of a BalanceViewHolder row by ID and assigns them to its
 * package-visible fields. It fails with the quoted field name if any of them is missing or is not
 * a TextView. unbind nulls those fields and the target, and throws if it is called a second time.
 */
package com.dw.onlyenough.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;

public class BalanceAdapter$BalanceViewHolder_ViewBinding<T extends BalanceAdapter.BalanceViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BalanceAdapter$BalanceViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.balance_type, "field 'tvType'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.balance_state, "field 'tvState'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.balance_time, "field 'tvTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.balance_money, "field 'tvMoney'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // No listeners are attached here, so unbind only has fields to clear.
    target.tvType = null;
    target.tvState = null;
    target.tvTime = null;
    target.tvMoney = null;

    this.target = null;
  }
}
