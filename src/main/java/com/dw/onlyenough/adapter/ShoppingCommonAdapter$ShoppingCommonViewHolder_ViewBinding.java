/*
 * Connects the twelve view fields of a ShoppingCommonViewHolder to the widgets in its comment-item
 * layout, and releases them again. The constructor finds each id in source with a required, typed
 * lookup, so a layout that lacks an id or holds the wrong widget class fails at bind time instead
 * of later in setData. unbind() nulls every field in turn and then clears target, so the holder
 * keeps no view references and a repeated unbind throws.
 */
package com.dw.onlyenough.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;
import com.gartetro.base.widget.StarBar;

public class ShoppingCommonAdapter$ShoppingCommonViewHolder_ViewBinding<T extends ShoppingCommonAdapter.ShoppingCommonViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ShoppingCommonAdapter$ShoppingCommonViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.item_shopComment_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_shopComment_name, "field 'tvName'", TextView.class);
    target.starBar = Utils.findRequiredViewAsType(source, R.id.item_shopComment_starbar, "field 'starBar'", StarBar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_shopComment_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.item_shopComment_content, "field 'tvContent'", TextView.class);
    // The image container is looked up as a RecyclerView; the holder later gives it a grid layout
    // manager and its own adapter.
    target.llImgParent = Utils.findRequiredViewAsType(source, R.id.item_shopComment_img_parent, "field 'llImgParent'", RecyclerView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.item_shopComment_reply, "field 'tvReply'", TextView.class);
    target.tvReplyType = Utils.findRequiredViewAsType(source, R.id.item_shopComment_reply_type, "field 'tvReplyType'", TextView.class);
    // The reply block and the goods block are whole LinearLayout sections that the holder shows or
    // hides as one unit.
    target.llReplyRoot = Utils.findRequiredViewAsType(source, R.id.item_shopComment_reply_root, "field 'llReplyRoot'", LinearLayout.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.item_shopComment_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvTagarrs = Utils.findRequiredViewAsType(source, R.id.item_shopComment_tagarrs, "field 'tvTagarrs'", TextView.class);
    target.llGoodsRoot = Utils.findRequiredViewAsType(source, R.id.item_shopComment_goods_root, "field 'llGoodsRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind(), so this check stops the fields from being
    // cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHead = null;
    target.tvName = null;
    target.starBar = null;
    target.tvTime = null;
    target.tvContent = null;
    target.llImgParent = null;
    target.tvReply = null;
    target.tvReplyType = null;
    target.llReplyRoot = null;
    target.tvGoodsName = null;
    target.tvTagarrs = null;
    target.llGoodsRoot = null;

    this.target = null;
  }
}
