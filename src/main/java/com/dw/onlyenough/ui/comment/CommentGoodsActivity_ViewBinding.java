/*
 * ButterKnife binding for CommentGoodsActivity. The constructor finds each annotated view in
 * source by id, casts it, stores it in the activity's package-visible fields, and then wires the
 * submit button to onViewClicked. unbind reverses this by nulling those fields and detaching the
 * listener. A second unbind call throws because target has already been cleared.
 */
package com.dw.onlyenough.ui.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.dw.onlyenough.R;
import com.gartetro.base.widget.StarBar;

public class CommentGoodsActivity_ViewBinding<T extends CommentGoodsActivity> implements Unbinder {
  protected T target;

  /**
   * The button view is kept so that unbind can remove its click listener.
   */
  private View view2131689689;

  @UiThread
  public CommentGoodsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout or has the wrong view type, this throws an exception
    // that names the field.
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.comment_goodstv_info, "field 'tvInfo'", TextView.class);
    target.tvTags = Utils.findRequiredViewAsType(source, R.id.comment_goodstv_tags, "field 'tvTags'", TextView.class);
    target.foodStarBar = Utils.findRequiredViewAsType(source, R.id.comment_goodstvsb_StarBar, "field 'foodStarBar'", StarBar.class);
    target.fuwuStarBar = Utils.findRequiredViewAsType(source, R.id.comment_goodstvsb_fuwuStarBar, "field 'fuwuStarBar'", StarBar.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.comment_goodstv_content, "field 'tvContent'", EditText.class);
    target.bgaImg = Utils.findRequiredViewAsType(source, R.id.comment_goods_bgaImg, "field 'bgaImg'", BGASortableNinePhotoLayout.class);
    view = Utils.findRequiredView(source, R.id.sure_tv_btn, "field 'sureTvBtn' and method 'onViewClicked'");
    target.sureTvBtn = Utils.castView(view, R.id.sure_tv_btn, "field 'sureTvBtn'", TextView.class);
    view2131689689 = view;
    // The debouncing listener drops rapid repeated clicks, which limits duplicate submissions from
    // a double tap.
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
    // This guard makes unbinding a second time fail loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvInfo = null;
    target.tvTags = null;
    target.foodStarBar = null;
    target.fuwuStarBar = null;
    target.tvContent = null;
    target.bgaImg = null;
    target.sureTvBtn = null;

    view2131689689.setOnClickListener(null);
    view2131689689 = null;

    // target is cleared last, so any later call hits the guard above.
    this.target = null;
  }
}
