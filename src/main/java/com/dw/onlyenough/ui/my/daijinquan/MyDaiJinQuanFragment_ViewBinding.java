package com.dw.onlyenough.ui.my.daijinquan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

/**
 * Fills MyDaiJinQuanFragment's bound fields from its layout. Every lookup is required, so a
 * missing id or wrong view type throws.
 */
public class MyDaiJinQuanFragment_ViewBinding<T extends MyDaiJinQuanFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyDaiJinQuanFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyRecyclerView = null;

    this.target = null;
  }
}
