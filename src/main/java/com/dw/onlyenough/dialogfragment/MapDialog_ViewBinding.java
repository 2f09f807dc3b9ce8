/*
 * Binds the cancel, baidu_map and gaode_map TextView fields of a MapDialog to views found by id
 * under source. unbind clears those fields again so the views can be released.
 */
package com.dw.onlyenough.dialogfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;

public class MapDialog_ViewBinding<T extends MapDialog> implements Unbinder {
  protected T target;

  @UiThread
  public MapDialog_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing or of
    // another type.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.baidu_map = Utils.findRequiredViewAsType(source, R.id.baidu_map, "field 'baidu_map'", TextView.class);
    target.gaode_map = Utils.findRequiredViewAsType(source, R.id.gaode_map, "field 'gaode_map'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cancel = null;
    target.baidu_map = null;
    target.gaode_map = null;

    this.target = null;
  }
}
