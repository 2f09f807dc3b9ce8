/*
 * Wires ProductDetialActivity's view fields to the views found by id under a source view, and
 * hooks the title bar's close button to onViewClicked. Each field lookup is a required one, so a
 * missing id or wrong view type fails at bind time with the field named in the message. The click
 * goes through DebouncingOnClickListener, which drops clicks that follow a previous one too
 * closely. unbind nulls every bound field, detaches the click listener and clears the target, so
 * it can run once only.
 */
package com.dw.onlyenough.ui.home.shopping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.dw.onlyenough.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class ProductDetialActivity_ViewBinding<T extends ProductDetialActivity> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the click listener it was given.
   */
  private View linearTitleChaView;

  @UiThread
  public ProductDetialActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field or method to report if the view is missing or of the
    // wrong type.
    target.banner = Utils.findRequiredViewAsType(source, R.id.product_detail_banner, "field 'banner'", BGABanner.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.product_detail_tvname, "field 'name'", TextView.class);
    target.package_ = Utils.findRequiredViewAsType(source, R.id.product_detail_tvpackage, "field 'package_'", TextView.class);
    target.sales = Utils.findRequiredViewAsType(source, R.id.product_detail_tvsales, "field 'sales'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.product_detail_tvmoney, "field 'money'", TextView.class);
    target.MoneyOld = Utils.findRequiredViewAsType(source, R.id.product_detail_tv_money_old, "field 'MoneyOld'", TextView.class);
    target.productDetailIviamge = Utils.findRequiredViewAsType(source, R.id.product_detail_iviamge, "field 'productDetailIviamge'", ImageView.class);
    target.lllayout = Utils.findRequiredViewAsType(source, R.id.product_detail_lllayout, "field 'lllayout'", LinearLayout.class);
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    target.shopGoodsTvPriceSum = Utils.findRequiredViewAsType(source, R.id.shopGoods_tv_priceSum, "field 'shopGoodsTvPriceSum'", TextView.class);
    target.shopGoodsFree = Utils.findRequiredViewAsType(source, R.id.shopGoods_tv_free, "field 'shopGoodsFree'", TextView.class);
    target.shopGoodsTvSubmit = Utils.findRequiredViewAsType(source, R.id.shopGoods_tv_submit, "field 'shopGoodsTvSubmit'", TextView.class);
    target.gouwuche = Utils.findRequiredViewAsType(source, R.id.gouwuche, "field 'gouwuche'", ImageView.class);
    target.shopGoodsTvCarNum = Utils.findRequiredViewAsType(source, R.id.shopGoods_tv_carNum, "field 'shopGoodsTvCarNum'", TextView.class);
    target.shopGoodsRelativeCar = Utils.findRequiredViewAsType(source, R.id.shopGoods_relative_car, "field 'shopGoodsRelativeCar'", RelativeLayout.class);
    target.nsscrollview = Utils.findRequiredViewAsType(source, R.id.product_detail_nsscrollview, "field 'nsscrollview'", NestedScrollView.class);
    target.linear_title = Utils.findRequiredViewAsType(source, R.id.linear_title, "field 'linear_title'", RelativeLayout.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.linear_titlename, "field 'titleName'", TextView.class);
    target.detailtext = Utils.findRequiredViewAsType(source, R.id.product_detail_detailtext, "field 'detailtext'", TextView.class);
    target.commenttext = Utils.findRequiredViewAsType(source, R.id.product_detail_commenttext, "field 'commenttext'", TextView.class);
    // comment_xian is a plain View, so no type check is needed.
    target.comment_xian = Utils.findRequiredView(source, R.id.product_detail_comment_xian, "field 'comment_xian'");
    view = Utils.findRequiredView(source, R.id.linear_titlecha, "method 'onViewClicked'");
    linearTitleChaView = view;
    // The anonymous listener captures target, so it must be removed in unbind.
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
    // A second unbind throws instead of clearing an already released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner = null;
    target.name = null;
    target.package_ = null;
    target.sales = null;
    target.money = null;
    target.MoneyOld = null;
    target.productDetailIviamge = null;
    target.lllayout = null;
    target.easyRecyclerView = null;
    target.shopGoodsTvPriceSum = null;
    target.shopGoodsFree = null;
    target.shopGoodsTvSubmit = null;
    target.gouwuche = null;
    target.shopGoodsTvCarNum = null;
    target.shopGoodsRelativeCar = null;
    target.nsscrollview = null;
    target.linear_title = null;
    target.titleName = null;
    target.detailtext = null;
    target.commenttext = null;
    target.comment_xian = null;

    // Detaching the listener drops the view's reference to the activity through the captured
    // target.
    linearTitleChaView.setOnClickListener(null);
    linearTitleChaView = null;

    this.target = null;
  }
}
