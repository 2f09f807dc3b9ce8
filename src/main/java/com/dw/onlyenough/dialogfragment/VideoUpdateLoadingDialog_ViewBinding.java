package com.dw.onlyenough.dialogfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;

/**
 * Fills VideoUpdateLoadingDialog's bound fields from its layout. Every lookup is required, so a
 * missing id or wrong view type throws.
 */
public class VideoUpdateLoadingDialog_ViewBinding<T extends VideoUpdateLoadingDialog> implements Unbinder {
  protected T target;

  @UiThread
  public VideoUpdateLoadingDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressBar = null;

    this.target = null;
  }
}
