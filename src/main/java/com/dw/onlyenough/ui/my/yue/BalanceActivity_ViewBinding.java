/*
 * Copies the balance screen's list and title bar from the inflated views into BalanceActivity's
 * fields when constructed, and nulls them again on unbind; each binding can be unbound once.
 */
package com.dw.onlyenough.ui.my.yue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;
import com.gartetro.base.widget.TitleBar;
import com.jude.easyrecyclerview.EasyRecyclerView;

/**
 * Fills BalanceActivity's bound fields from its layout. Every lookup is required, so a missing id
 * or wrong view type throws.
 */
public class BalanceActivity_ViewBinding<T extends BalanceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BalanceActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Looks the id up under source; the quoted string only names the field in the exception thrown
    // when the lookup fails.
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.balance_titlebar, "field 'titlebar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this line because the first one set target to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyRecyclerView = null;
    target.titlebar = null;

    // Dropping the reference means the binding no longer keeps the activity reachable.
    this.target = null;
  }
}
