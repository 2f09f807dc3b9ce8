package com.dw.onlyenough.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;

/**
 * Fills MyPublishInfoActivity's bound fields from its layout. Every lookup is required, so a
 * missing id or wrong view type throws.
 */
public class MyPublishInfoActivity_ViewBinding<T extends MyPublishInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyPublishInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mContent = Utils.findRequiredViewAsType(source, R.id.my_publish_info_content, "field 'mContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContent = null;

    this.target = null;
  }
}
