/*
 * Connects MessageSystemActivity's title bar and list fields to views found under a given root,
 * and clears them on unbind. Each view must exist with the expected type, or construction fails
 * with an exception naming the field. unbind may run only once: a second call finds target null
 * and throws IllegalStateException.
 */
package com.dw.onlyenough.ui.my.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.gartetro.base.widget.TitleBar;

public class MessageSystemActivity_ViewBinding<T extends MessageSystemActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MessageSystemActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.message_order_titlebar, "field 'titlebar'", TitleBar.class);
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After unbind, the activity sees null in both fields, and this binder no longer holds the
    // activity.
    target.titlebar = null;
    target.easyRecyclerView = null;

    this.target = null;
  }
}
