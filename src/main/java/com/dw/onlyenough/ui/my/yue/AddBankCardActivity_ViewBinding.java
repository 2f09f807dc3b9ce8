/*
 * Binds AddBankCardActivity's card-type row, three text inputs and confirm button. Taps on both
 * clickable views go to the same onViewClicked(View), which tells them apart by view id. Both
 * clickable views are kept in fields so unbind can detach their listeners, while the three
 * EditTexts are only looked up. The local view variable is reused for each clickable lookup.
 */
package com.dw.onlyenough.ui.my.yue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.dw.onlyenough.R;

public class AddBankCardActivity_ViewBinding<T extends AddBankCardActivity> implements Unbinder {
  protected T target;

  private View cardtypeView;

  private View sureTvBtnView;

  @UiThread
  public AddBankCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView lets one found view serve as both the typed field and
    // the click source; the message names both uses in case the id is missing.
    view = Utils.findRequiredView(source, R.id.addbankcard_cardtype, "field 'cardtype' and method 'onViewClicked'");
    target.cardtype = Utils.castView(view, R.id.addbankcard_cardtype, "field 'cardtype'", SuperTextView.class);
    cardtypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.addbankcard_number, "field 'etNumber'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.addbankcard_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.addbankcard_phone, "field 'etPhone'", EditText.class);
    // Same pattern as the card-type row, reusing the local view variable for the confirm button.
    view = Utils.findRequiredView(source, R.id.sure_tv_btn, "field 'sureTvBtn' and method 'onViewClicked'");
    target.sureTvBtn = Utils.castView(view, R.id.sure_tv_btn, "field 'sureTvBtn'", TextView.class);
    sureTvBtnView = view;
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
    // target is null only after a previous unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cardtype = null;
    target.etNumber = null;
    target.etName = null;
    target.etPhone = null;
    target.sureTvBtn = null;

    // Listeners are cleared before the view references are dropped, so neither view can call back
    // into the unbound activity.
    cardtypeView.setOnClickListener(null);
    cardtypeView = null;
    sureTvBtnView.setOnClickListener(null);
    sureTvBtnView = null;

    this.target = null;
  }
}
