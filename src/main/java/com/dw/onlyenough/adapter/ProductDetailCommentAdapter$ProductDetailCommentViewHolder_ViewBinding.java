/*
 * Butter Knife view binding for ProductDetailCommentAdapter's comment row. The constructor looks
 * up five child views by id and assigns each to its holder field; findRequiredViewAsType throws if
 * a view is missing or has a different type, naming the field in the message. unbind clears those
 * fields and the stored target.
 */
package com.dw.onlyenough.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;

public class ProductDetailCommentAdapter$ProductDetailCommentViewHolder_ViewBinding<T extends ProductDetailCommentAdapter.ProductDetailCommentViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ProductDetailCommentAdapter$ProductDetailCommentViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    target.ivhead = Utils.findRequiredViewAsType(source, R.id.product_detail_ivhead, "field 'ivhead'", ImageView.class);
    target.tvname = Utils.findRequiredViewAsType(source, R.id.product_detail_tvname, "field 'tvname'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.product_detail_rbratingBar, "field 'ratingBar'", RatingBar.class);
    target.tvtime = Utils.findRequiredViewAsType(source, R.id.product_detail_tvtime, "field 'tvtime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.product_detail_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing target at the end makes unbind usable once; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivhead = null;
    target.tvname = null;
    target.ratingBar = null;
    target.tvtime = null;
    target.tvContent = null;

    // Dropping the holder reference lets the binding object keep nothing alive after unbinding.
    this.target = null;
  }
}
