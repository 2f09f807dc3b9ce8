/*
 * Binds the post header item's eleven views from its inflated layout into the ItemFindHeaderView
 * fields with ButterKnife, and clears them again in unbind. Every lookup is required: a missing
 * id, or a view of another type, makes the constructor throw with the field named in the message.
 * No listeners are attached here; the header class sets its own click handlers after binding.
 */
package com.dw.onlyenough.ui.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.dw.onlyenough.R;

public class FindDetailActivity$ItemFindHeaderView_ViewBinding<T extends FindDetailActivity.ItemFindHeaderView> implements Unbinder {
  protected T target;

  @UiThread
  public FindDetailActivity$ItemFindHeaderView_ViewBinding(T target, View source) {
    // The target is the only state this binding holds, and unbind reads it back to clear the
    // fields.
    this.target = target;

    // Each result is cast to the given class, so the layout must hold a view of that type under
    // the id.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.find_detail_header, "field 'ivHeader'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.find_detail_name, "field 'tvName'", TextView.class);
    target.findTime = Utils.findRequiredViewAsType(source, R.id.find_time, "field 'findTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.find_detail_title, "field 'tvTitle'", TextView.class);
    target.findMedia = Utils.findRequiredViewAsType(source, R.id.find_media, "field 'findMedia'", BGANinePhotoLayout.class);
    target.findCountAddr = Utils.findRequiredViewAsType(source, R.id.find_count_addr, "field 'findCountAddr'", TextView.class);
    target.findCommont = Utils.findRequiredViewAsType(source, R.id.find_commont, "field 'findCommont'", TextView.class);
    target.findZan = Utils.findRequiredViewAsType(source, R.id.find_zan, "field 'findZan'", TextView.class);
    target.findVideo = Utils.findRequiredViewAsType(source, R.id.find_video, "field 'findVideo'", ImageView.class);
    target.findPay = Utils.findRequiredViewAsType(source, R.id.find_pay, "field 'findPay'", RelativeLayout.class);
    target.findVideoLayout = Utils.findRequiredViewAsType(source, R.id.find_videoLayout, "field 'findVideoLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once per binding; a second call finds the target already cleared and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHeader = null;
    target.tvName = null;
    target.findTime = null;
    target.tvTitle = null;
    target.findMedia = null;
    target.findCountAddr = null;
    target.findCommont = null;
    target.findZan = null;
    target.findVideo = null;
    target.findPay = null;
    target.findVideoLayout = null;

    // Clearing the target marks the binding as spent, which the null check above relies on.
    this.target = null;
  }
}
