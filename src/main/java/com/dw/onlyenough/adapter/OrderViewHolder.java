/*
 * Binds one order entry to an item_order row, turns its status, payment and shop fields into zero,
 * one or two action buttons, and sends button taps to presenter calls or to other screens. setData
 * keeps the entry's OrderHandelData in a field that onClick reads later for the order id, shop id,
 * delivery type and payment payload. A tap is routed by comparing the button's current text with
 * the labels setData wrote, so the two methods rely on the same strings. Only the ViewGroup
 * constructor inflates the layout and finds the child views.
 */
package com.dw.onlyenough.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dw.onlyenough.R;
import com.dw.onlyenough.bean.OrderList;
import com.dw.onlyenough.bean.SubmitOrder;
import com.dw.onlyenough.contract.OrderContract;
import com.dw.onlyenough.modle.OrderHandelData;
import com.dw.onlyenough.ui.comment.CommentOrderActivity;
import com.dw.onlyenough.ui.comment.ComplaintActivity;
import com.dw.onlyenough.ui.home.Settlement.PayChooseActivity;
import com.dw.onlyenough.ui.home.shopping.ShoppingActivity;
import com.dw.onlyenough.ui.order.OrderChildFragment;
import com.dw.onlyenough.util.DisplayU;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.gartetro.base.util.AppManager;
import com.gartetro.base.util.GlideManagerUtils;
import com.gartetro.base.util.GoToHelp;
import com.gartetro.base.util.StringUtils;

/**
 * One holder serves both action buttons through its own onClick, so any state a click needs has to
 * sit in fields.
 */
public class OrderViewHolder extends BaseViewHolder<OrderList.ListEntity> implements View.OnClickListener {
    private TextView orderredbt;
    private TextView ordergarybt, orderremainingtime;
    private TextView ordermoney, ordertype, orderintro, ordertime, ordername;
    /**
     * Holds the data for the row bound most recently; onClick reads it, so setData or
     * setHandelData must run before a button can be tapped.
     */
    private OrderHandelData handelData;
    private ImageView orderimage;
    private OrderContract.PresenterOrderChild presenter;
    private LinearLayout handle_linerlayout;

    /**
     * Wraps an empty View and looks up no child views, so every view field stays null and only the
     * presenter is set; order data can then come only through setHandelData.
     */
    public OrderViewHolder(Context mcontent, OrderContract.PresenterOrderChild presenter) {
        super(new View(mcontent));
        this.presenter=presenter;
    }

    /**
     * Supplies the click data without binding any views; setData overwrites it on its next call.
     */
    public void setHandelData(OrderHandelData handelData) {
        this.handelData = handelData;
    }

    /**
     * Inflates item_order into parent and caches each child view once, so setData does no lookups
     * when a row is recycled.
     */
    public OrderViewHolder(ViewGroup parent, OrderContract.PresenterOrderChild presenter) {
        super(parent, R.layout.item_order);
        this.presenter=presenter;
        handle_linerlayout = (LinearLayout) itemView.findViewById(R.id.order_handle_linerlayout);
        orderredbt = (TextView) itemView.findViewById(R.id.order_redbt);
        ordergarybt = (TextView) itemView.findViewById(R.id.order_garybt);
        orderremainingtime = (TextView) itemView.findViewById(R.id.order_remainingtime);
        ordermoney = (TextView) itemView.findViewById(R.id.order_money);
        ordertype = (TextView) itemView.findViewById(R.id.order_type);
        orderintro = (TextView) itemView.findViewById(R.id.order_intro);
        ordertime = (TextView) itemView.findViewById(R.id.order_time);
        ordername = (TextView) itemView.findViewById(R.id.order_name);
        orderimage = (ImageView) itemView.findViewById(R.id.order_image);
        // Both buttons share one listener, and onClick tells them apart by their text rather than
        // by view id.
        orderredbt.setOnClickListener(this);
        ordergarybt.setOnClickListener(this);
    }

    @Override
    public void setData(OrderList.ListEntity data) {
        handelData = data.getOrderHandelData();
        // The mipmap resource is passed as the image to use until goods_img loads.
        GlideManagerUtils.loadRoundRectImg(R.mipmap.icon_hone_ad1_def, data.goods_img, orderimage);
        ordername.setText(data.shang_name);
        // add_time is scaled from seconds to milliseconds, for example 1700000000 becomes
        // 1700000000000; the long literal keeps the product in long arithmetic.
        ordertime.setText(StringUtils.getTime(data.add_time * 1000l));
        orderintro.setText(data.goods_name);
        ordertype.setText(data.step);
        //¥28
        ordermoney.setText("¥" + data.getPayingAmount());
        // Branches are tried in order on the (status, is_pay, shop_status) triple. A triple that
        // matches no branch hides the action area. The
        // button labels set below must match the strings onClick compares against exactly.
        if (data.status == 0 && data.is_pay == 0 && data.shop_status == 0) {
            //待支付
            handle_linerlayout.setVisibility(View.VISIBLE);
            // Only the unpaid state shows the remaining-time view, and the entry fills it itself
            // through getTinme.
            orderremainingtime.setVisibility(View.VISIBLE);
            data.getTinme(orderremainingtime);
            ordergarybt.setVisibility(View.VISIBLE);
            ordergarybt.setText("取消订单");
            orderredbt.setVisibility(View.VISIBLE);
            orderredbt.setText("立即支付");
        } else if (data.status == 2 && data.is_pay == 0 && data.shop_status == 0) {
            //用户取消
            handle_linerlayout.setVisibility(View.VISIBLE);
            // Each branch that shows the action area sets the visibility of the timer and both
            // buttons, because a recycled row may still show them from an earlier state.
            orderremainingtime.setVisibility(View.GONE);
            ordergarybt.setVisibility(View.GONE);
            orderredbt.setVisibility(View.VISIBLE);
            orderredbt.setText("删除订单");
        } else if (data.status == 3 && data.shop_status == 0) {
            //商户拒绝
            handle_linerlayout.setVisibility(View.VISIBLE);
            // A merchant refusal needs only status 3 and shop_status 0, whatever is_pay is, and it
            // gets the same delete button as a cancellation by the user.
            orderremainingtime.setVisibility(View.GONE);
            ordergarybt.setVisibility(View.GONE);
            orderredbt.setVisibility(View.VISIBLE);
            orderredbt.setText("删除订单");
        } else if (data.status == 1 && data.is_pay == 1 && data.shop_status == 0) {
            //等待商家发货
            handle_linerlayout.setVisibility(View.VISIBLE);
            orderremainingtime.setVisibility(View.GONE);
            ordergarybt.setVisibility(View.GONE);
            // The red button is the only action here, and onClick sends it straight to pushOrder
            // with no confirmation.
            orderredbt.setVisibility(View.VISIBLE);
            orderredbt.setText("催一下");
        } else if (data.status == 5 && data.is_pay == 1 && data.shop_status == 0) {
            //配送中
            handle_linerlayout.setVisibility(View.GONE);
        } else if (data.status == 6 && data.is_pay == 1 && data.shop_status == 0) {
            //配送完成
            handle_linerlayout.setVisibility(View.GONE);
        } else if (data.status == 5 && data.is_pay == 1 && data.shop_status == 1) {
            //商家发货后
            handle_linerlayout.setVisibility(View.VISIBLE);
            orderremainingtime.setVisibility(View.GONE);
            ordergarybt.setVisibility(View.GONE);
            // After the shop has shipped, the red button confirms receipt, which onClick sends to
            // deliverOrder.
            orderredbt.setVisibility(View.VISIBLE);
            orderredbt.setText("确认收货");
        } else if (data.status == 7 && data.is_pay == 1 && data.shop_status == 1) {
            //订单完成后
            handle_linerlayout.setVisibility(View.VISIBLE);
            orderremainingtime.setVisibility(View.GONE);
            // A completed order offers both actions: the gray button opens a complaint and the red
            // one opens the review screen.
            ordergarybt.setVisibility(View.VISIBLE);
            ordergarybt.setText("我要投诉");
            orderredbt.setVisibility(View.VISIBLE);
            orderredbt.setText("我要评价");
        } else if (data.status == 9 && data.is_pay == 1 && data.shop_status == 1) {
            //订单评价完成后
            handle_linerlayout.setVisibility(View.VISIBLE);
            orderremainingtime.setVisibility(View.GONE);
            ordergarybt.setVisibility(View.VISIBLE);
            // Once an order has been reviewed, only the gray button stays, and it reopens the shop
            // through s_uid.
            ordergarybt.setText("再次消费");
            orderredbt.setVisibility(View.GONE);
        } else if (data.status == 4 && data.is_pay == 1 && data.shop_status == 1) {
            //已退款
            handle_linerlayout.setVisibility(View.GONE);
        } else if (data.status == 8 && data.is_pay == 1 && data.shop_status == 1) {
            //服务完成
            handle_linerlayout.setVisibility(View.GONE);
        } else {
            // Any triple not matched above, such as status 2 with is_pay 1, hides the whole action
            // area.
            handle_linerlayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The cast holds because only the two registered TextView buttons use this listener.
        TextView tv = (TextView) v;
        // Prefixing with an empty string turns the CharSequence from getText into a String so that
        // equals compares text and not object types.
        if ("取消订单".equals("" + tv.getText())) {
            // The presenter is called only from sure; cancel does nothing, so a dismissed dialog
            // leaves the order untouched.
            DisplayU.getInstall().showSureCancelDialog("确认取消？").setCallback(new DisplayU.DialogBack() {
                @Override
                public void sure(View v) {
                   presenter.cancelOrder(handelData.order_id);
                }

                @Override
                public void cancel(View v) {
                }
            });
        } else if ("我要投诉".equals("" + tv.getText())) {
            Bundle b = new Bundle();
            b.putString("id", handelData.order_id);
            // The screen currently on top is used as the launching context, since the holder keeps
            // no Activity of its own.
            GoToHelp.go(AppManager.getAppManager().currentActivity(), ComplaintActivity.class, b);
        } else if ("再次消费".equals("" + tv.getText())) {
            Bundle b = new Bundle();
            // This branch passes the shop id s_uid under the key id, while the other screens get
            // the order id under that key.
            b.putString("id", handelData.s_uid);
            GoToHelp.go(AppManager.getAppManager().currentActivity(), ShoppingActivity.class, b);
        }
        // This chain is separate from the one above, but every label is different, so one tap runs
        // at most one branch in all.
        if ("立即支付".equals("" + tv.getText())) {
            Bundle b = new Bundle();
            // The payment payload is built from the handle data and passed as a Parcelable under
            // the key SubmitOrder.
            SubmitOrder submitOrder = handelData.getSubmitOrder();
            b.putParcelable("SubmitOrder", submitOrder);
            GoToHelp.go(AppManager.getAppManager().currentActivity(), PayChooseActivity.class, b);
        } else if ("删除订单".equals("" + tv.getText())) {
            DisplayU.getInstall().showSureCancelDialog("确认删除？").setCallback(new DisplayU.DialogBack() {
                @Override
                public void sure(View v) {
                    presenter.delOrder(handelData.order_id);
                }

                @Override
                public void cancel(View v) {
                }
            });
        } else if ("催一下".equals("" + tv.getText())) {
            // Sent at once on each tap, with no dialog, so repeated taps call pushOrder again.
            presenter.pushOrder(handelData.order_id);
        } else if ("确认收货".equals("" + tv.getText())) {
            presenter.deliverOrder(handelData.order_id);
        } else if ("我要评价".equals("" + tv.getText())) {
            Bundle b = new Bundle();
            b.putString("id", handelData.order_id);
            // The review screen gets both the order id and the delivery type.
            b.putString("distribution_type", handelData.distribution_type);
            // Started for result with request code ONREFRESH. The current activity's onActivityResult
            // must handle that code.
            GoToHelp.goResult(AppManager.getAppManager().currentActivity(), CommentOrderActivity.class, OrderChildFragment.ONREFRESH, b);
        }
    }

}
