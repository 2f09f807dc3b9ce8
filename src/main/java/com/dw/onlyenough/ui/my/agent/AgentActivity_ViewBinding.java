/*
 * Connects AgentActivity's annotated fields to views found in the source view, and routes clicks
 * on the three region fields and the submit button to onViewClicked. The constructor looks up each
 * required view by id and casts it to the field's type. For each clickable view it also keeps the
 * view in a field and installs a DebouncingOnClickListener. unbind() may run once: it clears the
 * activity's fields, removes each stored listener and drops target.
 */
package com.dw.onlyenough.ui.my.agent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;

public class AgentActivity_ViewBinding<T extends AgentActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these four fields holds a clickable view, so unbind() can detach its listener.
   */
  private View view2131689691;

  private View view2131689692;

  private View view2131689693;

  private View view2131689689;

  @UiThread
  public AgentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field or method in the exception raised when the view is
    // missing or has the wrong type.
    target.applyCompanyName = Utils.findRequiredViewAsType(source, R.id.apply_company_name, "field 'applyCompanyName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.apply_intent_province, "field 'tvProvince' and method 'onViewClicked'");
    target.tvProvince = Utils.castView(view, R.id.apply_intent_province, "field 'tvProvince'", TextView.class);
    view2131689691 = view;
    // Repeated quick clicks are debounced before reaching onViewClicked, which receives the
    // clicked view and switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_intent_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.apply_intent_city, "field 'tvCity'", TextView.class);
    view2131689692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_intent_area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.apply_intent_area, "field 'tvArea'", TextView.class);
    view2131689693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.applyMoney = Utils.findRequiredViewAsType(source, R.id.apply_money, "field 'applyMoney'", EditText.class);
    target.applyName = Utils.findRequiredViewAsType(source, R.id.apply_name, "field 'applyName'", EditText.class);
    target.applyPhone = Utils.findRequiredViewAsType(source, R.id.apply_phone, "field 'applyPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sure_tv_btn, "field 'sureTvBtn' and method 'onViewClicked'");
    target.sureTvBtn = Utils.castView(view, R.id.sure_tv_btn, "field 'sureTvBtn'", TextView.class);
    view2131689689 = view;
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
    // A second unbind() throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.applyCompanyName = null;
    target.tvProvince = null;
    target.tvCity = null;
    target.tvArea = null;
    target.applyMoney = null;
    target.applyName = null;
    target.applyPhone = null;
    target.sureTvBtn = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listeners.
    view2131689691.setOnClickListener(null);
    view2131689691 = null;
    view2131689692.setOnClickListener(null);
    view2131689692 = null;
    view2131689693.setOnClickListener(null);
    view2131689693 = null;
    view2131689689.setOnClickListener(null);
    view2131689689 = null;

    this.target = null;
  }
}
