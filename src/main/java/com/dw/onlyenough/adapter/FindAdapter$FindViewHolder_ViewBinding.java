/*
 * Wires a FindAdapter.FindViewHolder to the views of one inflated item layout, and later undoes
 * that wiring. The constructor looks up each required view by id inside the source view and stores
 * it in the holder's matching field. The like, delete and pay views also get a debouncing click
 * listener that forwards to the holder's onViewClicked. unbind can run once after construction: it
 * nulls the holder's view fields, detaches the three listeners and then clears target, so a second
 * call throws.
 */
package com.dw.onlyenough.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.dw.onlyenough.R;

public class FindAdapter$FindViewHolder_ViewBinding<T extends FindAdapter.FindViewHolder> implements Unbinder {
  /**
   * The holder being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept here only so unbind can later remove the click listener set on this view.
   */
  private View findZanView;

  private View findDelView;

  /**
   * The pay view has no field on the holder, so this is the only reference to it and the only way
   * unbind can reach its listener.
   */
  private View payView;

  @UiThread
  public FindAdapter$FindViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.find_detail_header, "field 'ivHeader'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.find_detail_name, "field 'tvName'", TextView.class);
    target.findTime = Utils.findRequiredViewAsType(source, R.id.find_time, "field 'findTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.find_detail_title, "field 'tvTitle'", TextView.class);
    target.findMedia = Utils.findRequiredViewAsType(source, R.id.find_media, "field 'findMedia'", BGANinePhotoLayout.class);
    target.findCountAddr = Utils.findRequiredViewAsType(source, R.id.find_count_addr, "field 'findCountAddr'", TextView.class);
    target.findCommont = Utils.findRequiredViewAsType(source, R.id.find_commont, "field 'findCommont'", TextView.class);
    // The description string goes into the error that is thrown when the id is missing, so the
    // failing binding can be identified.
    view = Utils.findRequiredView(source, R.id.find_zan, "field 'findZan' and method 'onViewClicked'");
    target.findZan = Utils.castView(view, R.id.find_zan, "field 'findZan'", TextView.class);
    findZanView = view;
    // Debouncing means a quick second tap arriving before the first click has been handled is
    // dropped rather than calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_del, "field 'findDel' and method 'onViewClicked'");
    target.findDel = Utils.castView(view, R.id.find_del, "field 'findDel'", ImageView.class);
    findDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.findTime_ = Utils.findRequiredViewAsType(source, R.id.find_time_, "field 'findTime_'", TextView.class);
    target.findVideo = Utils.findRequiredViewAsType(source, R.id.find_video, "field 'findVideo'", ImageView.class);
    target.findVideoLayout = Utils.findRequiredViewAsType(source, R.id.find_videoLayout, "field 'findVideoLayout'", RelativeLayout.class);
    // Only a click listener is bound for this id; the holder gets no field for it.
    view = Utils.findRequiredView(source, R.id.find_pay, "method 'onViewClicked'");
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because the listener views below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHeader = null;
    target.tvName = null;
    target.findTime = null;
    target.tvTitle = null;
    target.findMedia = null;
    target.findCountAddr = null;
    target.findCommont = null;
    target.findZan = null;
    target.findDel = null;
    target.findTime_ = null;
    target.findVideo = null;
    target.findVideoLayout = null;

    // Listeners are removed before the references are dropped, so the item views stop holding the
    // anonymous listeners, which capture target.
    findZanView.setOnClickListener(null);
    findZanView = null;
    findDelView.setOnClickListener(null);
    findDelView = null;
    payView.setOnClickListener(null);
    payView = null;

    this.target = null;
  }
}
