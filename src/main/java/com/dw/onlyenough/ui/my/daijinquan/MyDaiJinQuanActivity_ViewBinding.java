/*
 * Connects MyDaiJinQuanActivity's three annotated view fields to views found under a given root,
 * and clears them again on unbind. The constructor must run before those fields are read. unbind
 * may run only once: a second call finds target already null and throws IllegalStateException.
 */
package com.dw.onlyenough.ui.my.daijinquan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;
import com.gartetro.base.widget.TitleBar;

public class MyDaiJinQuanActivity_ViewBinding<T extends MyDaiJinQuanActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyDaiJinQuanActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts the view to the field's type. If the view is
    // absent or has another type, the lookup fails with an exception that names the field.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.red_titlebar, "field 'titlebar'", TitleBar.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.red_tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.red_viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar = null;
    target.tablayout = null;
    target.viewpager = null;

    this.target = null;
  }
}
