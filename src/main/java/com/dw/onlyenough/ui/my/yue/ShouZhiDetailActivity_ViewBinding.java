/*
 * Butter Knife binding that finds the recycler view and title bar in source and casts them into
 * ShouZhiDetailActivity's fields, failing on a missing id or wrong type. No click listeners are
 * wired. unbind nulls both fields and can run only once.
 */
package com.dw.onlyenough.ui.my.yue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.gartetro.base.widget.TitleBar;

public class ShouZhiDetailActivity_ViewBinding<T extends ShouZhiDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShouZhiDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.shouzhidetail_titlebar, "field 'titlebar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyRecyclerView = null;
    target.titlebar = null;

    this.target = null;
  }
}
