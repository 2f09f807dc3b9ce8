/*
 * Wires a complaint screen's views into its fields with ButterKnife and sends taps on the confirm
 * button to the screen's onViewClicked handler. The constructor looks up each required view under
 * the given root and fails if one is missing or has the wrong type. unbind later nulls those
 * fields and detaches the click listener, and it may run only once per binding.
 */
package com.dw.onlyenough.ui.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;
import com.gartetro.base.widget.TitleBar;

public class ComplaintActivity_ViewBinding<T extends ComplaintActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener from the same view it was attached to.
   */
  private View sureTvBtnView;

  @UiThread
  public ComplaintActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.complaint_radioGroup, "field 'radioGroup'", RecyclerView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.complaint_content, "field 'content'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.sure_tv_btn, "field 'sureTvBtn' and method 'onViewClicked'");
    target.sureTvBtn = Utils.castView(view, R.id.sure_tv_btn, "field 'sureTvBtn'", TextView.class);
    sureTvBtnView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.complaint_titlebar, "field 'titlebar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.radioGroup = null;
    target.content = null;
    target.sureTvBtn = null;
    target.titlebar = null;

    // The listener holds the target through the anonymous class, so removing it stops the view
    // from calling back into a screen whose fields are now null.
    sureTvBtnView.setOnClickListener(null);
    sureTvBtnView = null;

    this.target = null;
  }
}
