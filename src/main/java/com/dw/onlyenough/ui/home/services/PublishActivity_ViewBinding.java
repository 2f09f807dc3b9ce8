/*
 * Binds PublishActivity's annotated fields to views found under the given source view, and routes
 * clicks on the type, city, address and publish views to onViewClicked. Each required lookup
 * throws with a message naming the field if the view is missing or has the wrong type. The four
 * clickable views are kept in fields so that unbind can remove their listeners and then null every
 * bound field.
 */
package com.dw.onlyenough.ui.home.services;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.allen.library.SuperTextView;
import com.dw.onlyenough.R;

// Generated code from Butter Knife. Do not modify!
public class PublishActivity_ViewBinding<T extends PublishActivity> implements Unbinder {
  /**
   * Null after unbind; a second unbind call throws IllegalStateException.
   */
  protected T target;

  private View view2131689881;

  private View view2131689882;

  private View view2131689883;

  private View view2131689876;

  @UiThread
  public PublishActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.publish_content, "field 'tvContent'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.publish_title, "field 'tvTitle'", EditText.class);
    // Found and cast in two steps, so the same view both fills the field and receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.publish_type, "field 'tvType' and method 'onViewClicked'");
    target.tvType = Utils.castView(view, R.id.publish_type, "field 'tvType'", SuperTextView.class);
    view2131689881 = view;
    // Butter Knife's debouncing listener ignores a click that comes right after another one, until
    // the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.publish_city, "field 'tvCity'", SuperTextView.class);
    view2131689882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.publish_address, "field 'tvAddress'", SuperTextView.class);
    view2131689883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // textView14 is only bound; no click is wired to it.
    target.textView14 = Utils.findRequiredViewAsType(source, R.id.textView14, "field 'textView14'", TextView.class);
    view = Utils.findRequiredView(source, R.id.publish_publishbt, "field 'commit' and method 'onViewClicked'");
    target.commit = Utils.castView(view, R.id.publish_publishbt, "field 'commit'", TextView.class);
    view2131689876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.publish_name, "field 'tvName'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.publish_phone, "field 'tvPhone'", EditText.class);
    target.mPhotosSnpl = Utils.findRequiredViewAsType(source, R.id.publish_find_photos, "field 'mPhotosSnpl'", BGASortableNinePhotoLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against clearing bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvContent = null;
    target.tvTitle = null;
    target.tvType = null;
    target.tvCity = null;
    target.tvAddress = null;
    target.textView14 = null;
    target.commit = null;
    target.tvName = null;
    target.tvPhone = null;
    target.mPhotosSnpl = null;

    // Detaching each listener drops its reference to target, so the views no longer hold on to the
    // activity.
    view2131689881.setOnClickListener(null);
    view2131689881 = null;
    view2131689882.setOnClickListener(null);
    view2131689882 = null;
    view2131689883.setOnClickListener(null);
    view2131689883 = null;
    view2131689876.setOnClickListener(null);
    view2131689876 = null;

    // Cleared last; the guard above checks this field.
    this.target = null;
  }
}
