/*
 * Binds the four views of a message detail row (time, title, content and the content container)
 * onto a MessageDetailAdapter.MessageDetailViewHolder, and clears them again in unbind. Each id
 * must exist in the row layout with the stated class, or the constructor throws.
 */
package com.dw.onlyenough.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;

public class MessageDetailAdapter$MessageDetailViewHolder_ViewBinding<T extends MessageDetailAdapter.MessageDetailViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MessageDetailAdapter$MessageDetailViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.message_time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.message_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.message_content, "field 'tvContent'", TextView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks a binding that is already cleared, so calling unbind twice throws
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTime = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.layoutContent = null;

    this.target = null;
  }
}
