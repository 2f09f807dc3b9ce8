/*
 * Binds StickyHomeTabLayout's tab bar and category layout to its fields from the inflated header
 * view and clears them on unbind. A missing or mistyped view fails with the quoted field name.
 */
package com.dw.onlyenough.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;

public class StickyHomeTabLayout_ViewBinding<T extends StickyHomeTabLayout> implements Unbinder {
  protected T target;

  @UiThread
  public StickyHomeTabLayout_ViewBinding(T target, View source) {
    this.target = target;

    target.tmpTablayout = Utils.findRequiredViewAsType(source, R.id.home_tablayout, "field 'tmpTablayout'", TabLayout.class);
    target.kind = Utils.findRequiredViewAsType(source, R.id.home_kind, "field 'kind'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind succeeds once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tmpTablayout = null;
    target.kind = null;

    this.target = null;
  }
}
