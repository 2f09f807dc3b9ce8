/*
 * Looks up the five views KindPopDelegate uses from a source view and stores them in the
 * delegate's fields, then clears them again on unbind. Each lookup goes through Butter Knife's
 * required-view helpers. A missing id or a view of the wrong type therefore fails while this
 * binding is being built, and the quoted field name appears in that error.
 */
package com.dw.onlyenough.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;

public class KindPopDelegate_ViewBinding<T extends KindPopDelegate> implements Unbinder {
  protected T target;

  @UiThread
  public KindPopDelegate_ViewBinding(T target, View source) {
    this.target = target;

    target.viewMaskBg = Utils.findRequiredView(source, R.id.view_mask_bg, "field 'viewMaskBg'");
    target.lvLeft = Utils.findRequiredViewAsType(source, R.id.lv_left, "field 'lvLeft'", RecyclerView.class);
    target.lvRight = Utils.findRequiredViewAsType(source, R.id.lv_right, "field 'lvRight'", RecyclerView.class);
    target.llContentListView = Utils.findRequiredViewAsType(source, R.id.ll_content_list_view, "field 'llContentListView'", LinearLayout.class);
    target.homeKindimg = Utils.findRequiredViewAsType(source, R.id.home_kindimg, "field 'homeKindimg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so any later call throws; unbind may run at most
    // once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewMaskBg = null;
    target.lvLeft = null;
    target.lvRight = null;
    target.llContentListView = null;
    target.homeKindimg = null;

    this.target = null;
  }
}
