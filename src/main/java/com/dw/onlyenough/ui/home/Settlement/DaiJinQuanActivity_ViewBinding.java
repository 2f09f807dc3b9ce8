/*
 * Binds DaiJinQuanActivity's list and title bar to its fields from a source view and nulls them on
 * unbind. A missing or mistyped view fails at binding time through Butter Knife's required-view
 * checks, naming the quoted field.
 */
package com.dw.onlyenough.ui.home.Settlement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.gartetro.base.widget.TitleBar;

public class DaiJinQuanActivity_ViewBinding<T extends DaiJinQuanActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DaiJinQuanActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.daijinquan_titlebar, "field 'titlebar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyRecyclerView = null;
    target.titlebar = null;

    this.target = null;
  }
}
