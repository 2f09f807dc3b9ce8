/*
 * The constructor looks up four views in source and writes them into the activity's fields, and
 * unbind sets those same fields to null. Because target is cleared at the end of unbind, a binding
 * can be unbound once.
 */
package com.dw.onlyenough.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;
import com.gartetro.base.widget.TitleBar;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Fills WebActivity's bound fields from its layout. Every lookup is required, so a missing id or
 * wrong view type throws.
 */
public class WebActivity_ViewBinding<T extends WebActivity> implements Unbinder {
  /**
   * Holds the activity between binding and unbinding. It is null afterwards, and unbind uses that
   * null to tell the two states apart.
   */
  protected T target;

  @UiThread
  public WebActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds and casts the view. The quoted string names the field in
    // the exception it raises.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.web_titleBar, "field 'titleBar'", TitleBar.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.web_loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.web_webview, "field 'webview'", WebView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.web_SwipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.loadingLayout = null;
    target.webview = null;
    target.swipeRefreshLayout = null;

    // Cleared last, so this binding no longer refers to the activity.
    this.target = null;
  }
}
