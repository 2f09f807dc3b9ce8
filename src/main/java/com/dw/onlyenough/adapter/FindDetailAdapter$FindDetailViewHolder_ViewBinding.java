/*
 * Binds the four view fields of a FindDetailAdapter.FindDetailViewHolder to their views by id
 * inside an item's root view, and clears them again. unbind nulls those fields and then target, so
 * it can run only once; a second call throws IllegalStateException.
 */
package com.dw.onlyenough.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;

public class FindDetailAdapter$FindDetailViewHolder_ViewBinding<T extends FindDetailAdapter.FindDetailViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FindDetailAdapter$FindDetailViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name in its message if the id is missing or the view
    // is not the expected type.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.find_detail_header, "field 'ivHeader'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.find_detail_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.find_detail_time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.find_detail_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHeader = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvTitle = null;

    this.target = null;
  }
}
