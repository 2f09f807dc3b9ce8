/*
 * Butter Knife binding for RechargeStateActivity. The constructor fills the activity's five view
 * fields from source. It routes clicks on the close icon and the recharge button to onViewClicked.
 * unbind reverses this and throws if called again.
 */
package com.dw.onlyenough.ui.my.yue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;

public class RechargeStateActivity_ViewBinding<T extends RechargeStateActivity> implements Unbinder {
  protected T target;

  /**
   * Views that received click listeners, kept for unbind: the close icon here and the recharge
   * button below.
   */
  private View view2131689902;

  private View view2131689906;

  @UiThread
  public RechargeStateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looked up once as a plain View so it can be both cast into the field and given a listener; a
    // missing id throws with this description.
    view = Utils.findRequiredView(source, R.id.recharge_state_cha, "field 'rechargeStateCha' and method 'onViewClicked'");
    target.rechargeStateCha = Utils.castView(view, R.id.recharge_state_cha, "field 'rechargeStateCha'", ImageView.class);
    view2131689902 = view;
    // Debounced, so a quick double tap on close triggers only one onBackPressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three are display-only, so they are just found and cast with no listener.
    target.rechargeStateImage = Utils.findRequiredViewAsType(source, R.id.recharge_state_image, "field 'rechargeStateImage'", ImageView.class);
    target.rechargeStateState = Utils.findRequiredViewAsType(source, R.id.recharge_state_state, "field 'rechargeStateState'", TextView.class);
    target.rechargeStateYue = Utils.findRequiredViewAsType(source, R.id.recharge_state_yue, "field 'rechargeStateYue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recharge_state_recharge, "field 'recharge' and method 'onViewClicked'");
    target.recharge = Utils.castView(view, R.id.recharge_state_recharge, "field 'recharge'", TextView.class);
    view2131689906 = view;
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
    // Fails loudly on a second unbind, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rechargeStateCha = null;
    target.rechargeStateImage = null;
    target.rechargeStateState = null;
    target.rechargeStateYue = null;
    target.recharge = null;

    // Detaching the listeners drops their references to the activity held by the views.
    view2131689902.setOnClickListener(null);
    view2131689902 = null;
    view2131689906.setOnClickListener(null);
    view2131689906 = null;

    this.target = null;
  }
}
