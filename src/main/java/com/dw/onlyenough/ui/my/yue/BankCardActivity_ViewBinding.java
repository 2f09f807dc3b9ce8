/*
 * Connects BankCardActivity's fields to views in the inflated layout and hooks the back button up
 * to onViewClicked. The constructor looks up each id in source and stores the view in its field;
 * unbind clears those fields, detaches the click listener and drops the target.
 */
package com.dw.onlyenough.ui.my.yue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;

public class BankCardActivity_ViewBinding<T extends BankCardActivity> implements Unbinder {
  protected T target;

  private View bankCardTitleBackView;

  @UiThread
  public BankCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, so
    // layout ids and field types must match.
    target.bankCardTitleBank = Utils.findRequiredViewAsType(source, R.id.bankCard_title_bank, "field 'bankCardTitleBank'", RadioButton.class);
    target.bankCardTitleAlipay = Utils.findRequiredViewAsType(source, R.id.bankCard_title_alipay, "field 'bankCardTitleAlipay'", RadioButton.class);
    target.bankCardTitleRadioGroup = Utils.findRequiredViewAsType(source, R.id.bankCard_title_radioGroup, "field 'bankCardTitleRadioGroup'", RadioGroup.class);
    target._Content = Utils.findRequiredViewAsType(source, R.id.banks_content, "field '_Content'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.bankCard_title_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bankCard_title_back, "method 'onViewClicked'");
    // Kept so that unbind can remove the listener from the same view.
    bankCardTitleBackView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so finish
    // runs once per burst.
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
    // A second call fails here because the target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bankCardTitleBank = null;
    target.bankCardTitleAlipay = null;
    target.bankCardTitleRadioGroup = null;
    target._Content = null;
    target.title = null;

    bankCardTitleBackView.setOnClickListener(null);
    bankCardTitleBackView = null;

    this.target = null;
  }
}
