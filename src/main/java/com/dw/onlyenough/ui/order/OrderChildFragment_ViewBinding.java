package com.dw.onlyenough.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

/**
 * Fills OrderChildFragment's bound fields from its layout. Every lookup is required, so a missing
 * id or wrong view type throws.
 */
public class OrderChildFragment_ViewBinding<T extends OrderChildFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OrderChildFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
