/*
 * Connects the ShoppingGoodsFragment layout to the category list, goods list and linked layout
 * fields, and clears them in unbind. Each view is found by id and cast to its field type. unbind
 * throws if called twice because target is nulled on the first call. The fragment catches that
 * exception in onDestroyView.
 */
package com.dw.onlyenough.ui.home.shopping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sybetro.linkedscroll.ui.MyLinkedLayout;
import com.dw.onlyenough.R;

public class ShoppingGoodsFragment_ViewBinding<T extends ShoppingGoodsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ShoppingGoodsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.leftRecycler = Utils.findRequiredViewAsType(source, R.id.shopGoods_left, "field 'leftRecycler'", RecyclerView.class);
    target.goodsRecycler = Utils.findRequiredViewAsType(source, R.id.shopGoods_goodsrecycler, "field 'goodsRecycler'", RecyclerView.class);
    target.linked_layout = Utils.findRequiredViewAsType(source, R.id.linked_layout, "field 'linked_layout'", MyLinkedLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is nulled at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftRecycler = null;
    target.goodsRecycler = null;
    target.linked_layout = null;

    this.target = null;
  }
}
