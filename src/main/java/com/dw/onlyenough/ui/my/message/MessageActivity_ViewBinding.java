/*
 * Binds MessageActivity's two SuperTextView fields and gives each a debouncing listener that
 * passes the tapped view to onViewClicked, which must tell the two apart by that view. The views
 * are kept so unbind can detach them, and unbind may run only once.
 */
package com.dw.onlyenough.ui.my.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.dw.onlyenough.R;

/**
 * Fills MessageActivity's bound fields from its layout and routes its click targets to
 * onViewClicked. Every lookup is required, so a missing id or wrong view type throws.
 */
public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
  protected T target;

  private View messageOrderView;

  private View messageSystemView;

  @UiThread
  public MessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup feeds both the field and the listener, and the description names both.
    view = Utils.findRequiredView(source, R.id.message_order, "field 'messageOrder' and method 'onViewClicked'");
    target.messageOrder = Utils.castView(view, R.id.message_order, "field 'messageOrder'", SuperTextView.class);
    messageOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_system, "field 'messageSystem' and method 'onViewClicked'");
    target.messageSystem = Utils.castView(view, R.id.message_system, "field 'messageSystem'", SuperTextView.class);
    messageSystemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.messageOrder = null;
    target.messageSystem = null;

    // Detaching drops each listener's captured target from the views.
    messageOrderView.setOnClickListener(null);
    messageOrderView = null;
    messageSystemView.setOnClickListener(null);
    messageSystemView = null;

    this.target = null;
  }
}
