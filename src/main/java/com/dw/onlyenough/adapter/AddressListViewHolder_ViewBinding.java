/*
 * Connects an AddressListViewHolder to its inflated row. The constructor looks up each required
 * view by ID and assigns the four text fields and the check box. It also attaches click listeners
 * to the check box and to the edit and remove views, and all three forward to onViewClicked. The
 * views holding listeners are kept in fields so that unbind can detach them before clearing every
 * reference.
 */
package com.dw.onlyenough.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;

public class AddressListViewHolder_ViewBinding<T extends AddressListViewHolder> implements Unbinder {
  protected T target;

  /**
   * These three view fields are kept only so unbind can remove their listeners. This one holds the
   * check box.
   */
  private View view2131690284;

  private View view2131690285;

  private View view2131690286;

  @UiThread
  public AddressListViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description if the view is missing or has
    // the wrong type, so the layout and the holder must stay in step.
    target.TxtName = Utils.findRequiredViewAsType(source, R.id.item_receiptAddress_txt_name, "field 'TxtName'", TextView.class);
    target.TxtPhone = Utils.findRequiredViewAsType(source, R.id.item_receiptAddress_txt_phone, "field 'TxtPhone'", TextView.class);
    target.TxtArea = Utils.findRequiredViewAsType(source, R.id.item_receiptAddress_txt_area, "field 'TxtArea'", TextView.class);
    target.TxtDoor = Utils.findRequiredViewAsType(source, R.id.item_receiptAddress_txt_door, "field 'TxtDoor'", TextView.class);
    // The check box is both a bound field and a click target, so it is found once and then cast,
    // rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.item_receiptAddress_radio, "field 'Radio' and method 'onViewClicked'");
    target.Radio = Utils.castView(view, R.id.item_receiptAddress_radio, "field 'Radio'", CheckBox.class);
    view2131690284 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly. Each listener
    // passes the clicked view on so onViewClicked can switch on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_receiptAddress_txt_edit, "method 'onViewClicked'");
    view2131690285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_receiptAddress_txt_remove, "method 'onViewClicked'");
    view2131690286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.TxtName = null;
    target.TxtPhone = null;
    target.TxtArea = null;
    target.TxtDoor = null;
    target.Radio = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the target.
    view2131690284.setOnClickListener(null);
    view2131690284 = null;
    view2131690285.setOnClickListener(null);
    view2131690285 = null;
    view2131690286.setOnClickListener(null);
    view2131690286 = null;

    this.target = null;
  }
}
