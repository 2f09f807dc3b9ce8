/*
 * Binds HongBaoActivity's title bar and fragment container to its fields from a source view and
 * clears them on unbind. Either view missing, or of another type, makes binding fail with the
 * quoted field name.
 */
package com.dw.onlyenough.ui.home.Settlement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;
import com.gartetro.base.widget.TitleBar;

public class HongBaoActivity_ViewBinding<T extends HongBaoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HongBaoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.red_titlebar, "field 'titlebar'", TitleBar.class);
    target.redContent = Utils.findRequiredViewAsType(source, R.id.red_content, "field 'redContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar = null;
    target.redContent = null;

    this.target = null;
  }
}
