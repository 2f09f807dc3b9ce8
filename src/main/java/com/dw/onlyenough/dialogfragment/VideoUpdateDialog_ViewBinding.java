/*
 * Butter Knife binder that wires three buttons (shot, file and cancel) to the target's
 * onViewClicked. It keeps each button view so unbind can remove its listener, and unbind may run
 * only once.
 */
package com.dw.onlyenough.dialogfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;

/**
 * Routes VideoUpdateDialog's click targets to onViewClicked. Each lookup throws if the id is missing.
 */
public class VideoUpdateDialog_ViewBinding<T extends VideoUpdateDialog> implements Unbinder {
  protected T target;

  private View dialogVideoShotView;

  private View dialogVideoFileView;

  private View dialogVideoCancleView;

  @UiThread
  public VideoUpdateDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so the layout must contain all three ids. The first missing one
    // throws before any later button gets its listener.
    view = Utils.findRequiredView(source, R.id.dialog_video_shot, "method 'onViewClicked'");
    dialogVideoShotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All three buttons share one handler, so onViewClicked has to tell them apart by the clicked
    // view's id.
    view = Utils.findRequiredView(source, R.id.dialog_video_file, "method 'onViewClicked'");
    dialogVideoFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_video_cancle, "method 'onViewClicked'");
    dialogVideoCancleView = view;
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
    // A second unbind throws here instead of failing on the already-null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Listeners are removed and the fields nulled in the same order the constructor set them, one
    // pair per button.
    dialogVideoShotView.setOnClickListener(null);
    dialogVideoShotView = null;
    dialogVideoFileView.setOnClickListener(null);
    dialogVideoFileView = null;
    dialogVideoCancleView.setOnClickListener(null);
    dialogVideoCancleView = null;

    this.target = null;
  }
}
