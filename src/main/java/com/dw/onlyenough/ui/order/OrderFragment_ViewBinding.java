/*
 * Assigns the order screen's tab strip, pager and title radio group from the inflated layout into
 * OrderFragment's fields, then nulls the same three fields on unbind. The stored target also
 * serves as the flag that tells whether the binding is still active.
 */
package com.dw.onlyenough.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;

/**
 * Fills OrderFragment's bound fields from its layout. Every lookup is required, so a missing id or
 * wrong view type throws.
 */
public class OrderFragment_ViewBinding<T extends OrderFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OrderFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The description string only feeds the error raised when the id is absent or the view has
    // another type.
    target.orderTablayout = Utils.findRequiredViewAsType(source, R.id.order_tablayout, "field 'orderTablayout'", TabLayout.class);
    target.viewpage = Utils.findRequiredViewAsType(source, R.id.order_viewpage, "field 'viewpage'", ViewPager.class);
    target.orderTitleRadioGroup = Utils.findRequiredViewAsType(source, R.id.order_title_radioGroup, "field 'orderTitleRadioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields lets the fragment outlive its view without holding on to the old
    // widgets.
    target.orderTablayout = null;
    target.viewpage = null;
    target.orderTitleRadioGroup = null;

    this.target = null;
  }
}
