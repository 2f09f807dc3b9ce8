/*
 * The constructor binds seven fields and gives five views click listeners. Each listener forwards
 * to target.onViewClicked with the clicked view, so the activity tells them apart by id. The
 * clickable views are kept in this binding's own fields so unbind can detach them. unbind clears
 * the activity's fields, then detaches and drops each listener view, then clears target, and a
 * second call throws.
 */
package com.dw.onlyenough.ui.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;
import com.allen.library.SuperTextView;
import com.dw.onlyenough.R;
import com.gartetro.base.widget.TitleBar;

/**
 * Fills PublishFindActivity's bound fields from its layout and routes its click targets to
 * onViewClicked. Every lookup is required, so a missing id or wrong view type throws.
 */
public class PublishFindActivity_ViewBinding<T extends PublishFindActivity> implements Unbinder {
  /**
   * Null after unbind. The guard in unbind checks this field.
   */
  protected T target;

  /**
   * Also stored as the activity's findAddr, but unbind detaches the listener through this
   * reference.
   */
  private View findAddrView;

  /**
   * The pay, delete, photo and media views have no activity field. These binding fields are their
   * only hold for unbind.
   */
  private View publishFindPayView;

  private View publishFindDelView;

  private View publishFindInitPhotosView;

  private View publishFindInitMediaView;

  @UiThread
  public PublishFindActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable lookup. The value is copied into its own field before the next
    // lookup overwrites it.
    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.publish_find_titlebar, "field 'titlebar'", TitleBar.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.publish_find_content, "field 'content'", EditText.class);
    target.mPhotosSnpl = Utils.findRequiredViewAsType(source, R.id.publish_find_photos, "field 'mPhotosSnpl'", BGASortableNinePhotoLayout.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.publish_find_vedio, "field 'videoLayout'", RelativeLayout.class);
    target.ivVideoView = Utils.findRequiredViewAsType(source, R.id.publish_find_videoView, "field 'ivVideoView'", ImageView.class);
    target.findInit = Utils.findRequiredViewAsType(source, R.id.publish_find_init, "field 'findInit'", LinearLayout.class);
    // One lookup serves both the field and the listener. The message names both, so a missing id
    // says which binding failed.
    view = Utils.findRequiredView(source, R.id.publish_find_addr, "field 'findAddr' and method 'onViewClicked'");
    target.findAddr = Utils.castView(view, R.id.publish_find_addr, "field 'findAddr'", SuperTextView.class);
    findAddrView = view;
    // Butter Knife's debouncing listener drops quick repeat clicks, so one double tap leads to one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, and onViewClicked branches on it.
        target.onViewClicked(p0);
      }
    });
    // This view is only a click target, which is why the message names just the method.
    view = Utils.findRequiredView(source, R.id.publish_find_pay, "method 'onViewClicked'");
    publishFindPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_find_del, "method 'onViewClicked'");
    publishFindDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_find_init_photos, "method 'onViewClicked'");
    publishFindInitPhotosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_find_init_media, "method 'onViewClicked'");
    publishFindInitMediaView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar = null;
    target.content = null;
    target.mPhotosSnpl = null;
    target.videoLayout = null;
    target.ivVideoView = null;
    target.findInit = null;
    target.findAddr = null;

    // Listeners are detached before each view is dropped. The anonymous listeners capture target,
    // so leaving them attached would keep the activity reachable from the views.
    findAddrView.setOnClickListener(null);
    findAddrView = null;
    publishFindPayView.setOnClickListener(null);
    publishFindPayView = null;
    publishFindDelView.setOnClickListener(null);
    publishFindDelView = null;
    publishFindInitPhotosView.setOnClickListener(null);
    publishFindInitPhotosView = null;
    publishFindInitMediaView.setOnClickListener(null);
    publishFindInitMediaView = null;

    // Cleared last, after both the field and listener cleanup have used the local copy.
    this.target = null;
  }
}
