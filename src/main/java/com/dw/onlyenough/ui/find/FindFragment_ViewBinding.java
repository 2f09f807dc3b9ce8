/*
 * Connects FindFragment to its layout. The constructor looks up each required view by id, stores
 * it in the matching field of the target, and wires the publish button to onViewClicked through a
 * click listener that debounces repeated taps. unbind reverses this by clearing the fields and the
 * listener.
 */
package com.dw.onlyenough.ui.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;

public class FindFragment_ViewBinding<T extends FindFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View findPublishView;

  @UiThread
  public FindFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.findTitleAll = Utils.findRequiredViewAsType(source, R.id.find_title_all, "field 'findTitleAll'", RadioButton.class);
    target.findTitleNearby = Utils.findRequiredViewAsType(source, R.id.find_title_nearby, "field 'findTitleNearby'", RadioButton.class);
    target.feelbackTitleRadioGroup = Utils.findRequiredViewAsType(source, R.id.feelback_title_radioGroup, "field 'feelbackTitleRadioGroup'", RadioGroup.class);
    target._Content = Utils.findRequiredViewAsType(source, R.id.find_content, "field '_Content'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.find_publish, "method 'onViewClicked'");
    findPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.findTitleAll = null;
    target.findTitleNearby = null;
    target.feelbackTitleRadioGroup = null;
    target._Content = null;

    findPublishView.setOnClickListener(null);
    findPublishView = null;

    this.target = null;
  }
}
