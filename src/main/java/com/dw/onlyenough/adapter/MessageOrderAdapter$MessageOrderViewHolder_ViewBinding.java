/*
 * Attaches the seven views of an order message row to a
 * MessageOrderAdapter.MessageOrderViewHolder: title, time, order number, unread dot, delete
 * button, content area and swipe container. unbind nulls the same seven fields and the stored
 * target. A missing id, or a view of the wrong class, makes the constructor throw and name the
 * field.
 */
package com.dw.onlyenough.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;
import com.dw.onlyenough.widget.SwipeMenuLayout;
import com.gartetro.base.widget.CircleImageView;

public class MessageOrderAdapter$MessageOrderViewHolder_ViewBinding<T extends MessageOrderAdapter.MessageOrderViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MessageOrderAdapter$MessageOrderViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.message_order_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.message_order_time, "field 'tvTime'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.message_order_ordernumber, "field 'tvOrderNumber'", TextView.class);
    target.imgPoint = Utils.findRequiredViewAsType(source, R.id.img_point, "field 'imgPoint'", CircleImageView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", RelativeLayout.class);
    // The swipe container is typed as SwipeMenuLayout, so the layout element with this id must be
    // that class or a subclass.
    target.slidingButtonView = Utils.findRequiredViewAsType(source, R.id.SlidingButtonView, "field 'slidingButtonView'", SwipeMenuLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvTime = null;
    target.tvOrderNumber = null;
    target.imgPoint = null;
    target.tvDelete = null;
    target.layoutContent = null;
    target.slidingButtonView = null;

    this.target = null;
  }
}
