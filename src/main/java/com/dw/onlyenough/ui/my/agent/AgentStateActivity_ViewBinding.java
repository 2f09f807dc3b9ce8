/*
 * Connects AgentStateActivity's five view fields to views found in the source view, and routes
 * clicks on the refill button and the close control to onViewClicked. The close control has no
 * field, so only its click listener is bound. unbind() clears the fields and both listeners, and
 * it throws when called a second time.
 */
package com.dw.onlyenough.ui.my.agent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;

public class AgentStateActivity_ViewBinding<T extends AgentStateActivity> implements Unbinder {
  protected T target;

  /**
   * view2131689702 holds the refill view and view2131689698 the close view; they are kept only so
   * unbind() can detach their listeners.
   */
  private View view2131689702;

  private View view2131689698;

  @UiThread
  public AgentStateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.agent_state_image, "field 'ivImage'", ImageView.class);
    target.rlTitlebg = Utils.findRequiredViewAsType(source, R.id.agent_state_titlebg, "field 'rlTitlebg'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.agent_state_title, "field 'tvTitle'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.agent_state_intro, "field 'tvIntro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.agent_state_refill, "field 'tvRefill' and method 'onViewClicked'");
    target.tvRefill = Utils.castView(view, R.id.agent_state_refill, "field 'tvRefill'", TextView.class);
    view2131689702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only for its click, so if the view is missing, the error message names the method.
    view = Utils.findRequiredView(source, R.id.agent_state_cha, "method 'onViewClicked'");
    view2131689698 = view;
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
    // target is null only after an earlier unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivImage = null;
    target.rlTitlebg = null;
    target.tvTitle = null;
    target.tvIntro = null;
    target.tvRefill = null;

    view2131689702.setOnClickListener(null);
    view2131689702 = null;
    view2131689698.setOnClickListener(null);
    view2131689698 = null;

    this.target = null;
  }
}
