/*
 * Connects MyPublishServicesActivity's annotated view fields and its close click to the views in a
 * layout, and undoes that on unbind. The constructor looks up each id in source and stores the
 * view in the target's matching field. unbind clears those same fields and the click listener.
 */
package com.dw.onlyenough.ui.home.services;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;

public class MyPublishServicesActivity_ViewBinding<T extends MyPublishServicesActivity> implements Unbinder {
  protected T target;

  private View toolbarChaView;

  @UiThread
  public MyPublishServicesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.bgimage = Utils.findRequiredViewAsType(source, R.id.view_publish_service_bgimage, "field 'bgimage'", ImageView.class);
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.image = Utils.findRequiredViewAsType(source, R.id.view_publish_service_image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.view_publish_service_name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.view_publish_service_phone, "field 'phone'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.my_publish_service_toolbar, "field 'toolbar'", Toolbar.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.my_publish_service_toolbar_name, "field 'titleName'", TextView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.my_publish_service_appbar, "field 'appbar'", AppBarLayout.class);
    target.viewpage = Utils.findRequiredViewAsType(source, R.id.my_publish_service_viewpage, "field 'viewpage'", ViewPager.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.my_publish_service_tablayout, "field 'tablayout'", TabLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.my_publish_service_toolbar_cha, "method 'onViewClicked'");
    toolbarChaView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bgimage = null;
    target.view2 = null;
    target.image = null;
    target.name = null;
    target.phone = null;
    target.toolbar = null;
    target.titleName = null;
    target.appbar = null;
    target.viewpage = null;
    target.tablayout = null;

    // The listener is removed before the view reference is dropped, so the close view no longer
    // holds a callback into the target.
    toolbarChaView.setOnClickListener(null);
    toolbarChaView = null;

    this.target = null;
  }
}
