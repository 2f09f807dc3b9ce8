/*
 * Wires a BankCardAdapter.BankCardViewHolder to its row. It finds the image, two text views, the
 * content layout, the delete view and the swipe menu layout by ID and casts each to its field
 * type. A missing or mismatched view fails with the quoted field name. No click listeners are set
 * here because the holder attaches its own. unbind clears all six fields and the target, and
 * rejects a repeated call.
 */
package com.dw.onlyenough.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;
import com.dw.onlyenough.widget.SwipeMenuLayout;

public class BankCardAdapter$BankCardViewHolder_ViewBinding<T extends BankCardAdapter.BankCardViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BankCardAdapter$BankCardViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.bankcard_image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.bankcard_name, "field 'name'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.bankcard_number, "field 'number'", TextView.class);
    target.rlContext = Utils.findRequiredViewAsType(source, R.id.bankcard_context, "field 'rlContext'", RelativeLayout.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'delete'", TextView.class);
    target.bankcardSwipeMenuLayout = Utils.findRequiredViewAsType(source, R.id.bankcard_SwipeMenuLayout, "field 'bankcardSwipeMenuLayout'", SwipeMenuLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.name = null;
    target.number = null;
    target.rlContext = null;
    target.delete = null;
    target.bankcardSwipeMenuLayout = null;

    this.target = null;
  }
}
