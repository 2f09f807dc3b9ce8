/*
 * Binds the likes header's horizontal list and count label into ZanHeaderView with ButterKnife.
 * Both views are required. unbind nulls them and then the target, so a second unbind throws.
 */
package com.dw.onlyenough.ui.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;

public class FindDetailActivity$ZanHeaderView_ViewBinding<T extends FindDetailActivity.ZanHeaderView> implements Unbinder {
  protected T target;

  @UiThread
  public FindDetailActivity$ZanHeaderView_ViewBinding(T target, View source) {
    this.target = target;

    // The view under this id must be a RecyclerView, or the lookup throws.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.zanheader_recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.zanheader_number, "field 'number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerview = null;
    target.number = null;

    this.target = null;
  }
}
