/*
 * Finds the name, tags and money text views and the NumberEditView counter of a
 * CarDetailAdapter.CarDetailViewHolder row by ID and assigns them. It fails with the quoted field
 * name if one is missing or has the wrong type. unbind clears those four fields and the target,
 * and throws if called again.
 */
package com.dw.onlyenough.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;
import com.dw.onlyenough.widget.NumberEditView;

public class CarDetailAdapter$CarDetailViewHolder_ViewBinding<T extends CarDetailAdapter.CarDetailViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CarDetailAdapter$CarDetailViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.cardetail_name, "field 'name'", TextView.class);
    target.tagsView = Utils.findRequiredViewAsType(source, R.id.cardetail_tags, "field 'tagsView'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.cardetail_money, "field 'money'", TextView.class);
    // The counter is assigned here, before the holder constructor uses it to attach its listener.
    target.addcut = Utils.findRequiredViewAsType(source, R.id.cardetail_addcut, "field 'addcut'", NumberEditView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.tagsView = null;
    target.money = null;
    target.addcut = null;

    this.target = null;
  }
}
