/*
 * Assigns the five row views of an OrderDetailViewHolder (title, price, spec, quantity and comment
 * button) from source by id, and nulls them in unbind. The constructor throws if any id is missing
 * or its view has the wrong class.
 */
package com.dw.onlyenough.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;

public class OrderDetailViewHolder_ViewBinding<T extends OrderDetailViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OrderDetailViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'title'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'money'", TextView.class);
    target.guige = Utils.findRequiredViewAsType(source, R.id.textView7, "field 'guige'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.textView8, "field 'number'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.order_detailtv_comment, "field 'comment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: after the first call, target is null, so this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.money = null;
    target.guige = null;
    target.number = null;
    target.comment = null;

    this.target = null;
  }
}
