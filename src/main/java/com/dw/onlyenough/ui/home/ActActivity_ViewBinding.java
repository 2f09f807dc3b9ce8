/*
 * Connects the three view fields of an ActActivity to the views inside a given root view. The
 * constructor looks each one up by id and fails if it is missing or has the wrong type. unbind
 * sets the fields to null and releases the target, and it can only be called once.
 */
package com.dw.onlyenough.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.gartetro.base.widget.TitleBar;

public class ActActivity_ViewBinding<T extends ActActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ActActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.shopping_titlebar, "field 'titlebar'", TitleBar.class);
    target.linear_title = Utils.findRequiredViewAsType(source, R.id.shopping_title, "field 'linear_title'", LinearLayout.class);
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is set to null at the end of this method, so a second unbind call fails at this
    // check instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar = null;
    target.linear_title = null;
    target.easyRecyclerView = null;

    this.target = null;
  }
}
