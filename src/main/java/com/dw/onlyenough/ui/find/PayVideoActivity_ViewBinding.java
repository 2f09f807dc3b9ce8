/*
 * Fills PayVideoActivity's video view field by id from the layout and fails if that view is
 * missing. unbind clears the field again, and a second unbind throws IllegalStateException because
 * the target has already been cleared.
 */
package com.dw.onlyenough.ui.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;

public class PayVideoActivity_ViewBinding<T extends PayVideoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PayVideoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.videoview = Utils.findRequiredViewAsType(source, R.id.pay_video_videoview, "field 'videoview'", VideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoview = null;

    this.target = null;
  }
}
