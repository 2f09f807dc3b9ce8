/*
 * Connects RedActivity's titlebar, tablayout and viewpager fields to views found by id in the
 * source view, and clears them again on unbind. The constructor looks up each id as a required
 * view of the expected type. unbind nulls the three fields and then the stored target, so the
 * activity no longer holds the views.
 */
package com.dw.onlyenough.ui.my.red;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;
import com.gartetro.base.widget.TitleBar;

public class RedActivity_ViewBinding<T extends RedActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RedActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.red_titlebar, "field 'titlebar'", TitleBar.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.red_tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.red_viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second unbind reaches this line and throws
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar = null;
    target.tablayout = null;
    target.viewpager = null;

    this.target = null;
  }
}
