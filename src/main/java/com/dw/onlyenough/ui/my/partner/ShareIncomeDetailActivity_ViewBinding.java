package com.dw.onlyenough.ui.my.partner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

/**
 * Fills ShareIncomeDetailActivity's bound fields from its layout. Every lookup is required, so a
 * missing id or wrong view type throws.
 */
public class ShareIncomeDetailActivity_ViewBinding<T extends ShareIncomeDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShareIncomeDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.curRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'curRecyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.curRecyclerView = null;

    this.target = null;
  }
}
