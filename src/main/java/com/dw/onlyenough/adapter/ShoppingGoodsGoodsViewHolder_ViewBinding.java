/*
 * Connects the seven annotated view fields of a ShoppingGoodsGoodsViewHolder to its row layout and
 * later releases them. Each lookup is required and typed, so a missing id or a view of another
 * class stops the bind in the constructor. unbind() nulls every field and then target, so it can
 * run only once.
 */
package com.dw.onlyenough.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;
import com.dw.onlyenough.widget.NumberEditView;

public class ShoppingGoodsGoodsViewHolder_ViewBinding<T extends ShoppingGoodsGoodsViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ShoppingGoodsGoodsViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.itemGoodsLogo = Utils.findRequiredViewAsType(source, R.id.item_goods_logo, "field 'itemGoodsLogo'", ImageView.class);
    target.itemGoodsName = Utils.findRequiredViewAsType(source, R.id.item_goods_name, "field 'itemGoodsName'", TextView.class);
    target.itemGoodsSaleNumber = Utils.findRequiredViewAsType(source, R.id.item_goods_saleNumber, "field 'itemGoodsSaleNumber'", TextView.class);
    target.itemGoodsPrice = Utils.findRequiredViewAsType(source, R.id.item_goods_price, "field 'itemGoodsPrice'", TextView.class);
    target.itemGoodsOldPrice = Utils.findRequiredViewAsType(source, R.id.item_goods_old_price, "field 'itemGoodsOldPrice'", TextView.class);
    // The stepper is looked up as NumberEditView, so the row layout must declare that class or the
    // typed lookup fails.
    target.itemGoodsAdd = Utils.findRequiredViewAsType(source, R.id.item_goods_add, "field 'itemGoodsAdd'", NumberEditView.class);
    target.imgAdd = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'imgAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached on a repeat unbind, since the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemGoodsLogo = null;
    target.itemGoodsName = null;
    target.itemGoodsSaleNumber = null;
    target.itemGoodsPrice = null;
    target.itemGoodsOldPrice = null;
    target.itemGoodsAdd = null;
    target.imgAdd = null;

    this.target = null;
  }
}
