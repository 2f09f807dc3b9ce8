/*
 * Binds each view of the order-detail layout to the matching field of an OrderDetailActivity and
 * routes clicks on three of those views to the activity's onViewClicked. The constructor looks up
 * every id in the given source view with ButterKnife's Utils helpers, which throw if a required
 * view is absent or of the wrong type, so the layout and the activity's field types must agree.
 * The three clickable views are also kept in this object's own fields, because unbind nulls the
 * activity's fields before it detaches the listeners. The binding is meant to be made once per
 * view hierarchy and unbound at most once; a second unbind throws.
 */
package com.dw.onlyenough.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.dw.onlyenough.R;
import com.weavey.loading.lib.LoadingLayout;
import com.gartetro.base.widget.TitleBar;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, and doubles as the marker unbind checks to reject a
   * second call.
   */
  protected T target;

  /**
   * Held only so unbind can remove the click listener after target.hexiaoBar has already been set
   * to null.
   */
  private View hexiaoBarView;

  private View ivShopNavigationView;

  private View ivShopCallPhoneView;

  /**
   * Must run on the UI thread after the activity's layout is in place, since every lookup below is
   * a required one and a missing id aborts the whole binding.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.order_detailiv_head, "field 'ivHead'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.order_detailtv_type, "field 'tvType'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.order_detailtv_state, "field 'tvState'", TextView.class);
    target.ivHandel = Utils.findRequiredViewAsType(source, R.id.order_detailiv_handel, "field 'ivHandel'", TextView.class);
    // Fetched as a plain View first and cast in a second step, because the uncast reference is
    // needed both for the field and for attaching the listener.
    View view = Utils.findRequiredView(source, R.id.order_detail_hexiaoBar, "field 'hexiaoBar' and method 'onViewClicked'");
    target.hexiaoBar = Utils.castView(view, R.id.order_detail_hexiaoBar, "field 'hexiaoBar'", LinearLayout.class);
    hexiaoBarView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before calling doClick, so
    // a double tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same handler serves all three clickable views, so onViewClicked must tell them apart
        // by the id of the view passed in.
        target.onViewClicked(p0);
      }
    });
    target.ivErweima = Utils.findRequiredViewAsType(source, R.id.order_detailiv_erweima, "field 'ivErweima'", ImageView.class);
    target.tvErweima = Utils.findRequiredViewAsType(source, R.id.order_detail_tverweima, "field 'tvErweima'", TextView.class);
    target.stvInfo = Utils.findRequiredViewAsType(source, R.id.order_detailstv_info, "field 'stvInfo'", SuperTextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.order_detail_recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.stvSendMoney = Utils.findRequiredViewAsType(source, R.id.order_detailstv_sendMoney, "field 'stvSendMoney'", SuperTextView.class);
    target.stvHongbao = Utils.findRequiredViewAsType(source, R.id.order_detailstv_hongbao, "field 'stvHongbao'", SuperTextView.class);
    target.stvLunchBoxMoney = Utils.findRequiredViewAsType(source, R.id.order_detailstv_lunchBoxMoney, "field 'stvLunchBoxMoney'", SuperTextView.class);
    target.stvLunchpeople = Utils.findRequiredViewAsType(source, R.id.order_detailstv_lunchpeople, "field 'stvLunchpeople'", SuperTextView.class);
    target.stvManjian = Utils.findRequiredViewAsType(source, R.id.order_detailstv_manjian, "field 'stvManjian'", SuperTextView.class);
    target.stvDaijinquan = Utils.findRequiredViewAsType(source, R.id.order_detailstv_daijinquan, "field 'stvDaijinquan'", SuperTextView.class);
    target.stvShoudan = Utils.findRequiredViewAsType(source, R.id.order_detailstv_shoudan, "field 'stvShoudan'", SuperTextView.class);
    target.stvTotal = Utils.findRequiredViewAsType(source, R.id.order_detailsstv_total, "field 'stvTotal'", SuperTextView.class);
    target.stvSendInfoBar = Utils.findRequiredViewAsType(source, R.id.order_detail_sendInfoBar, "field 'stvSendInfoBar'", LinearLayout.class);
    target.tvSendContact = Utils.findRequiredViewAsType(source, R.id.order_detailtv_sendContact, "field 'tvSendContact'", TextView.class);
    target.tvSendAddress = Utils.findRequiredViewAsType(source, R.id.order_detailtv_sendAddress, "field 'tvSendAddress'", TextView.class);
    target.tvSendUserInfo = Utils.findRequiredViewAsType(source, R.id.order_detailtv_sendUserInfo, "field 'tvSendUserInfo'", TextView.class);
    target.tvOrderid = Utils.findRequiredViewAsType(source, R.id.order_detailtv_orderid, "field 'tvOrderid'", TextView.class);
    target.tvOrdertime = Utils.findRequiredViewAsType(source, R.id.order_detailtv_ordertime, "field 'tvOrdertime'", TextView.class);
    target.tvOrderPayWay = Utils.findRequiredViewAsType(source, R.id.order_detailtv_orderPayWay, "field 'tvOrderPayWay'", TextView.class);
    target.tvOrderSendTime = Utils.findRequiredViewAsType(source, R.id.order_detailstv_orderSendTime, "field 'tvOrderSendTime'", TextView.class);
    target.ivShopImage1 = Utils.findRequiredViewAsType(source, R.id.order_detailiv_shopImage1, "field 'ivShopImage1'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.order_detailtv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvShopAddr = Utils.findRequiredViewAsType(source, R.id.order_detailtv_shop_addr, "field 'tvShopAddr'", TextView.class);
    // The local variable is reused for each clickable view; its previous value is already stored
    // in hexiaoBarView, so nothing is lost.
    view = Utils.findRequiredView(source, R.id.order_detailiv_shop_navigation, "field 'ivShopNavigation' and method 'onViewClicked'");
    target.ivShopNavigation = Utils.castView(view, R.id.order_detailiv_shop_navigation, "field 'ivShopNavigation'", ImageView.class);
    ivShopNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as above: look up, cast into the field, remember the raw view, then attach the
    // forwarding listener.
    view = Utils.findRequiredView(source, R.id.order_detailiv_shop_callPhone, "field 'ivShopCallPhone' and method 'onViewClicked'");
    target.ivShopCallPhone = Utils.castView(view, R.id.order_detailiv_shop_callPhone, "field 'ivShopCallPhone'", ImageView.class);
    ivShopCallPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining lookups have no click handling, so only the activity field keeps a reference
    // to them.
    target.nsscrollView = Utils.findRequiredViewAsType(source, R.id.order_detail_nsscrollView, "field 'nsscrollView'", NestedScrollView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.order_detail_titlebar, "field 'titlebar'", TitleBar.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_LoadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  /**
   * Subclasses that override this must call super, so these fields and listeners are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; without it the listener clears below would hit views already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field stops the activity from holding the detached views after the binding is
    // released.
    target.ivHead = null;
    target.tvType = null;
    target.tvState = null;
    target.ivHandel = null;
    target.hexiaoBar = null;
    target.ivErweima = null;
    target.tvErweima = null;
    target.stvInfo = null;
    target.recyclerview = null;
    target.stvSendMoney = null;
    target.stvHongbao = null;
    target.stvLunchBoxMoney = null;
    target.stvLunchpeople = null;
    target.stvManjian = null;
    target.stvDaijinquan = null;
    target.stvShoudan = null;
    target.stvTotal = null;
    target.stvSendInfoBar = null;
    target.tvSendContact = null;
    target.tvSendAddress = null;
    target.tvSendUserInfo = null;
    target.tvOrderid = null;
    target.tvOrdertime = null;
    target.tvOrderPayWay = null;
    target.tvOrderSendTime = null;
    target.ivShopImage1 = null;
    target.tvShopName = null;
    target.tvShopAddr = null;
    target.ivShopNavigation = null;
    target.ivShopCallPhone = null;
    target.nsscrollView = null;
    target.titlebar = null;
    target.loadingLayout = null;

    // Listeners are removed through this object's own references, since the activity's matching
    // fields are null by now.
    hexiaoBarView.setOnClickListener(null);
    hexiaoBarView = null;
    ivShopNavigationView.setOnClickListener(null);
    ivShopNavigationView = null;
    ivShopCallPhoneView.setOnClickListener(null);
    ivShopCallPhoneView = null;

    // Set last, so a failure earlier in the method leaves the binding still marked as active.
    this.target = null;
  }
}
