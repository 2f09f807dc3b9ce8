/*
 * ButterKnife binding for CommentOrderActivity. The constructor resolves the three star bars, the
 * two tag lists, the delivery section, the text box, the photo grid and the submit button from
 * source. It assigns them straight into the activity's package-visible fields and routes button
 * clicks to onViewClicked. unbind nulls every bound field, detaches the click listener and clears
 * target, so a repeated unbind throws IllegalStateException.
 */
package com.dw.onlyenough.ui.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.dw.onlyenough.R;
import com.gartetro.base.widget.StarBar;

public class CommentOrderActivity_ViewBinding<T extends CommentOrderActivity> implements Unbinder {
  protected T target;

  /**
   * The button view is held here only so that unbind can detach its listener.
   */
  private View view2131689689;

  @UiThread
  public CommentOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, when the id is absent from the layout or the view has
    // another type.
    target.fuwuRatingBar = Utils.findRequiredViewAsType(source, R.id.commentOrder_fuwuRatingBar, "field 'fuwuRatingBar'", StarBar.class);
    target.shopRatingBar = Utils.findRequiredViewAsType(source, R.id.commentOrder_shopRatingBar, "field 'shopRatingBar'", StarBar.class);
    target.Store = Utils.findRequiredViewAsType(source, R.id.commentOrder_store, "field 'Store'", RecyclerView.class);
    target.sendRatingBar = Utils.findRequiredViewAsType(source, R.id.commentOrder_sendratingBar, "field 'sendRatingBar'", StarBar.class);
    target.commontOrderSend = Utils.findRequiredViewAsType(source, R.id.commont_order_send, "field 'commontOrderSend'", RecyclerView.class);
    target.SendLinerLayout = Utils.findRequiredViewAsType(source, R.id.commentOrder_sendLinerLayout, "field 'SendLinerLayout'", LinearLayout.class);
    target.Content = Utils.findRequiredViewAsType(source, R.id.commentOrder_content, "field 'Content'", EditText.class);
    target.bgaImg = Utils.findRequiredViewAsType(source, R.id.commentOrder_bgaImg, "field 'bgaImg'", BGASortableNinePhotoLayout.class);
    // The button is looked up once and then cast, because the same view serves both the field and
    // the click handler.
    view = Utils.findRequiredView(source, R.id.sure_tv_btn, "field 'sureTvBtn' and method 'onViewClicked'");
    target.sureTvBtn = Utils.castView(view, R.id.sure_tv_btn, "field 'sureTvBtn'", TextView.class);
    view2131689689 = view;
    // Debouncing filters rapid repeated taps, so one quick double tap does not call onViewClicked
    // twice.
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
    // A cleared target means unbind already ran; calling it twice is treated as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fuwuRatingBar = null;
    target.shopRatingBar = null;
    target.Store = null;
    target.sendRatingBar = null;
    target.commontOrderSend = null;
    target.SendLinerLayout = null;
    target.Content = null;
    target.bgaImg = null;
    target.sureTvBtn = null;

    // Detaching the listener stops a late click from calling onViewClicked on an unbound activity.
    view2131689689.setOnClickListener(null);
    view2131689689 = null;

    // Clearing target last makes the guard above trip on any further unbind.
    this.target = null;
  }
}
