/*
 * Connects the views of the store comment layout to the matching ShoppingCommonFragment fields,
 * and clears them again in unbind. The constructor looks up each view by id in source and casts it
 * to the field's type, except the tag divider line and the empty view root, which are kept as
 * plain View. unbind nulls every one of those fields and then the target. A second call finds
 * target null and throws.
 */
package com.dw.onlyenough.ui.home.shopping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ShoppingCommonFragment_ViewBinding<T extends ShoppingCommonFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ShoppingCommonFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.grade = Utils.findRequiredViewAsType(source, R.id.shopComment_tv_grade, "field 'grade'", TextView.class);
    target.shopRatingBar = Utils.findRequiredViewAsType(source, R.id.shopComment_shopRatingBar, "field 'shopRatingBar'", RatingBar.class);
    target.productRatingBar = Utils.findRequiredViewAsType(source, R.id.shopComment_rbproduct, "field 'productRatingBar'", RatingBar.class);
    target.tags = Utils.findRequiredViewAsType(source, R.id.shopComment_rvtags, "field 'tags'", TagFlowLayout.class);
    // tagsxian only has its visibility changed, so it is bound as a plain View with no cast.
    target.tagsxian = Utils.findRequiredView(source, R.id.shopComment_rvtags_xian, "field 'tagsxian'");
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    target.emptyRoot = Utils.findRequiredView(source, R.id.empty_root, "field 'emptyRoot'");
    target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImg'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is nulled at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.grade = null;
    target.shopRatingBar = null;
    target.productRatingBar = null;
    target.tags = null;
    target.tagsxian = null;
    target.easyRecyclerView = null;
    target.emptyRoot = null;
    target.emptyImg = null;
    // The fragment checks easyRecyclerView for null in onRefresh, so nulling it here makes later
    // refreshes wait for the next initView.
    target.emptyText = null;

    this.target = null;
  }
}
