/*
 * Butter Knife view binding for the ServicesListAdapter row. The constructor finds twelve child
 * views by id and assigns them to the holder's fields; findRequiredViewAsType throws if any id is
 * missing from the inflated row or the view has a different type, and the message names the field.
 * unbind clears the same twelve fields and then the target reference.
 */
package com.dw.onlyenough.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;

public class ServicesListAdapter$ServicesListViewHolder_ViewBinding<T extends ServicesListAdapter.ServicesListViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ServicesListAdapter$ServicesListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The field is called tvHead but holds the avatar ImageView.
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.item_service_list_head, "field 'tvHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_service_list_name, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_service_list_title, "field 'tvTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.item_service_list_type, "field 'tvType'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.services_list_tvaddr, "field 'tvAddr'", TextView.class);
    target.tvAddrTime = Utils.findRequiredViewAsType(source, R.id.services_list_tvaddrtime, "field 'tvAddrTime'", TextView.class);
    // tvFrameLayout is bound to a FrameLayout even though its name starts with tv.
    target.tvFrameLayout = Utils.findRequiredViewAsType(source, R.id.item_service_list_frameLayout, "field 'tvFrameLayout'", FrameLayout.class);
    target.tvTxtEdit = Utils.findRequiredViewAsType(source, R.id.item_service_list_txt_edit, "field 'tvTxtEdit'", TextView.class);
    target.tvTxtRemove = Utils.findRequiredViewAsType(source, R.id.item_service_list_txt_remove, "field 'tvTxtRemove'", TextView.class);
    // handle is the LinearLayout holding the edit and remove buttons, which the adapter shows or
    // hides for each source screen.
    target.handle = Utils.findRequiredViewAsType(source, R.id.item_service_list_handle, "field 'handle'", LinearLayout.class);
    target.tvReadNumber = Utils.findRequiredViewAsType(source, R.id.item_service_list_read_number, "field 'tvReadNumber'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.item_service_list_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared below, so a second call reaches this check and throws rather than clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHead = null;
    target.tvName = null;
    target.tvTitle = null;
    target.tvType = null;
    target.tvAddr = null;
    target.tvAddrTime = null;
    target.tvFrameLayout = null;
    target.tvTxtEdit = null;
    target.tvTxtRemove = null;
    target.handle = null;
    target.tvReadNumber = null;
    target.tvContent = null;

    // After this the binding keeps no reference to the holder.
    this.target = null;
  }
}
