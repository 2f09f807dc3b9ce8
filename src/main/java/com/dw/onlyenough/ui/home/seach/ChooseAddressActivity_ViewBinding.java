/*
 * Binds four activity fields, two of which, the current-address and relocation views, are also
 * click targets. Both targets forward to target.onViewClicked with the clicked view. unbind clears
 * the four fields, then detaches and drops the two listener views, and finally clears target, so a
 * second call throws.
 */
package com.dw.onlyenough.ui.home.seach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

/**
 * Fills ChooseAddressActivity's bound fields from its layout and routes its click targets to
 * onViewClicked. Every lookup is required, so a missing id or wrong view type throws.
 */
public class ChooseAddressActivity_ViewBinding<T extends ChooseAddressActivity> implements Unbinder {
  /**
   * Null once unbound. The guard at the start of unbind reads it.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's listener.
   */
  private View tvCuraddressView;

  private View tvRelocationView;

  @UiThread
  public ChooseAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The search-name view is display only: it gets a field and no listener.
    target.tvSeachName = Utils.findRequiredViewAsType(source, R.id.chooseAddress_seach_name, "field 'tvSeachName'", TextView.class);
    // The found view is cast for the field and kept for the listener from the same lookup.
    view = Utils.findRequiredView(source, R.id.chooseAddress_curaddress, "field 'tvCuraddress' and method 'onViewClicked'");
    target.tvCuraddress = Utils.castView(view, R.id.chooseAddress_curaddress, "field 'tvCuraddress'", TextView.class);
    tvCuraddressView = view;
    // Clicks on the current address and on relocation both reach onViewClicked, which tells them
    // apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chooseAddress_relocation, "field 'tvRelocation' and method 'onViewClicked'");
    target.tvRelocation = Utils.castView(view, R.id.chooseAddress_relocation, "field 'tvRelocation'", TextView.class);
    tvRelocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound after the click targets. Each lookup is independent, so the order does not matter.
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSeachName = null;
    target.tvCuraddress = null;
    target.tvRelocation = null;
    target.easyRecyclerView = null;

    // Listeners come off before the views are dropped, because each anonymous listener holds
    // target.
    tvCuraddressView.setOnClickListener(null);
    tvCuraddressView = null;
    tvRelocationView.setOnClickListener(null);
    tvRelocationView = null;

    this.target = null;
  }
}
