/*
 * Shows one order's detail, loaded through the activity's own presenter from the "id" and "msg_id"
 * intent extras. A second presenter, PresenterOrderChild, is created and attached here. It backs
 * an OrderViewHolder that acts as the click handler for the single action button, and its order
 * callbacks come back to this activity. orderDetailBack fills the header, goods list, fee rows,
 * delivery and shop sections. handleState then labels, hides or replaces the action button based
 * on status, is_pay and shop_status. When the comment screen returns OK the detail is reloaded,
 * and pressing back opens MainActivity on tab 1 before this activity closes.
 */
package com.dw.onlyenough.ui.order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.dw.onlyenough.R;
import com.dw.onlyenough.adapter.OrderDetailViewHolder;
import com.dw.onlyenough.adapter.OrderViewHolder;
import com.dw.onlyenough.bean.OrderDetail;
import com.dw.onlyenough.bean.OrderList;
import com.dw.onlyenough.contract.OrderContract;
import com.dw.onlyenough.dialogfragment.MapDialog;
import com.dw.onlyenough.ui.MainActivity;
import com.dw.onlyenough.ui.comment.CommentGoodsActivity;
import com.dw.onlyenough.util.CallPhoneUtil;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.weavey.loading.lib.LoadingLayout;
import com.gartetro.base.util.AppManager;
import com.gartetro.base.util.DisplayUtil;
import com.gartetro.base.util.GlideManagerUtils;
import com.gartetro.base.util.GoToHelp;
import com.gartetro.base.util.StringUtils;
import com.gartetro.base.widget.TitleBar;

/**
 * Implements iViewOrderChild so that action results from presenterOrderChild arrive here; only
 * delOrderBack does anything, and dataBack is empty.
 */
public class OrderDetailActivity extends BaseMvpActivity<OrderContract.iViewOrderDetail, OrderContract.PresenterOrderDetail>
        implements OrderContract.iViewOrderDetail, OrderContract.iViewOrderChild,OrderDetailViewHolder.CommentClick {


    @BindView(R.id.order_detail_titlebar)
    TitleBar titlebar;
    @BindView(R.id.order_detailiv_head)
    ImageView ivHead;
    @BindView(R.id.order_detailtv_state)
    TextView tvState;
    @BindView(R.id.order_detailtv_type)
    TextView tvType;
    @BindView(R.id.order_detailiv_handel)
    TextView ivHandel;
    @BindView(R.id.order_detail_recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.order_detailstv_sendMoney)
    SuperTextView stvSendMoney;
    @BindView(R.id.order_detailstv_lunchBoxMoney)
    SuperTextView stvLunchBoxMoney;
    @BindView(R.id.order_detailstv_manjian)
    SuperTextView stvManjian;
    @BindView(R.id.order_detailstv_daijinquan)
    SuperTextView stvDaijinquan;
    @BindView(R.id.order_detailstv_shoudan)
    SuperTextView stvShoudan;
    @BindView(R.id.order_detailstv_hongbao)
    SuperTextView stvHongbao;
    @BindView(R.id.order_detailsstv_total)
    SuperTextView stvTotal;
    @BindView(R.id.order_detailtv_sendContact)
    TextView tvSendContact;
    @BindView(R.id.order_detailtv_sendAddress)
    TextView tvSendAddress;
    @BindView(R.id.order_detail_sendInfoBar)
    LinearLayout stvSendInfoBar;
    @BindView(R.id.order_detailtv_orderid)
    TextView tvOrderid;
    @BindView(R.id.order_detailtv_ordertime)
    TextView tvOrdertime;
    @BindView(R.id.order_detailtv_orderPayWay)
    TextView tvOrderPayWay;

    @BindView(R.id.order_detailstv_orderSendTime)
    TextView tvOrderSendTime;
    @BindView(R.id.order_detail_hexiaoBar)
    LinearLayout hexiaoBar;
    @BindView(R.id.order_detailiv_erweima)
    ImageView ivErweima;
    @BindView(R.id.order_detail_tverweima)
    TextView tvErweima;
    @BindView(R.id.order_detail_LoadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.order_detailstv_info)
    SuperTextView stvInfo;
    @BindView(R.id.order_detailtv_shop_name)
    TextView tvShopName;
    @BindView(R.id.order_detailiv_shop_navigation)
    ImageView ivShopNavigation;
    @BindView(R.id.order_detailtv_shop_addr)
    TextView tvShopAddr;
    @BindView(R.id.order_detailiv_shop_callPhone)
    ImageView ivShopCallPhone;
    @BindView(R.id.order_detailiv_shopImage1)
    ImageView ivShopImage1;
    @BindView(R.id.order_detail_nsscrollView)
    NestedScrollView nsscrollView;
    @BindView(R.id.order_detailtv_sendUserInfo)
    TextView tvSendUserInfo;
    @BindView(R.id.order_detailstv_lunchpeople)
    SuperTextView stvLunchpeople;

    private RecyclerArrayAdapter adapter;
    /**
     * Handles clicks on ivHandel; it gets the loaded order through setHandelData.
     */
    private OrderViewHolder orderViewHolder;
    private String orderId;
    private String distribution_type;
    private OrderContract.PresenterOrderChild presenterOrderChild;
    /**
     * Holds the most recently loaded order, which is handed to every goods row holder when the row
     * is created.
     */
    private OrderDetail orderDetail;
    private OrderDetailViewHolder orderDetailViewHolder;
    private MapDialog mapDialog;
    /**
     * Stays null until the first detail arrives; the map dialog and the phone button both check
     * it.
     */
    private OrderDetail.ShangInfoEntity shopInfo;
    private String msgId;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter that initListener attached, because the base class does not
        // create it.
        presenterOrderChild.dettach();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("id");
        msgId= getIntent().getStringExtra("msg_id");
        distribution_type = getIntent().getStringExtra("distribution_type");


    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // The loading layout stays at status 1 until orderDetailBack switches it to 0.
        loadingLayout.setStatus(1);
        // Distribution type "2" shows the home-delivery label and the delivery info bar. Any other
        // value, including null, shows the in-store label and hides the bar.
        if ("2".equals(distribution_type)) {
            tvType.setText("送货\n上门");
            stvSendInfoBar.setVisibility(View.VISIBLE);
        } else {
            tvType.setText("到店\n消费");
            stvSendInfoBar.setVisibility(View.GONE);
        }
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter = new RecyclerArrayAdapter<OrderDetail.GoodsListEntity>(this) {
            @Override
            public com.jude.easyrecyclerview.adapter.BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                orderDetailViewHolder = new OrderDetailViewHolder(parent, OrderDetailActivity.this);
                // Row holders read orderDetail only when they are created, so orderDetailBack
                // assigns the field before calling addAll.
                orderDetailViewHolder.setOrderDetail(orderDetail);
                return orderDetailViewHolder;
            }
        });
        // Colour 0 draws a transparent divider, which just adds 16dp of spacing between goods
        // rows.
        recyclerview.addItemDecoration(new DividerDecoration(0, DisplayUtil.dip2px(this, 16)));
        // Turns off nested scrolling so the goods list scrolls together with the enclosing
        // NestedScrollView instead of on its own.
        recyclerview.setNestedScrollingEnabled(false);

        presenter.orderDetail(orderId,msgId);

    }

    @Override
    protected void initListener() {
        nsscrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int y, int oldScrollX, int oldScrollY) {
                if (y <= 0) {   //设置标题的背景颜色
                    titlebar.setBackgroundColor(Color.argb(0, 37, 37, 37));
                } else if (y > 0 && y <= DisplayUtil.dip2px(getApplicationContext(),375)) { //滑动距离在375dp以内时，标题背景透明度渐变
                    // Alpha grows linearly over the first 375dp of scrolling. For example, at half
                    // that distance the scale is 0.5, which gives alpha 127 after the cast.
                    float scale = (float) y/DisplayUtil.dip2px(getApplicationContext(),375);
                    float alpha = (255 * scale);
                    titlebar.setBackgroundColor(Color.argb((int) alpha, 37, 37, 37));
                } else {    //超出后设置不透明颜色
                    titlebar.setBackgroundColor(Color.argb(255, 37, 37, 37));
                }

            }
        });
        presenterOrderChild=new OrderContract.PresenterOrderChild();
        presenterOrderChild.attach(this);
        // Passes this activity's presenterOrderChild, so the action results come back through
        // delOrderBack.
        orderViewHolder=new OrderViewHolder(this,presenterOrderChild);
        ivHandel.setOnClickListener(orderViewHolder);

        //初始化地址导航
        mapDialog = new MapDialog(this, R.style.dialog_style, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog can be opened before the detail loads; in that case it shows a
                // message instead of starting navigation.
                if(shopInfo==null){
                    makeMessage("经纬度为空");
                    return;
                }
                switch (v.getId()) {
                    case R.id.gaode_map:
                        mapDialog.showGaoDeMap(shopInfo.lat, shopInfo.lng);
                        break;
                    case R.id.baidu_map:
                        mapDialog.showBaiDuMap(shopInfo.lat, shopInfo.lng);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public OrderContract.PresenterOrderDetail initPresenter() {
        return new OrderContract.PresenterOrderDetail();
    }

    @Override
    public void orderDetailBack(OrderDetail orderDetail) {
        // Saved first so that row holders created by the addAll below receive this order.
        this.orderDetail=orderDetail;
        loadingLayout.setStatus(0);
        // Gives the action-button handler the current order before the user can tap it.
        orderViewHolder.setHandelData(orderDetail.getOrderDetail());
        shopInfo = orderDetail.shang_info;
        titlebar.setNameText(shopInfo.shang_name);
        GlideManagerUtils.loadCircleImg(shopInfo.head_portrait, ivHead);
        tvState.setText(orderDetail.step);
        handleState(orderDetail);
        adapter.clear();
        adapter.addAll(orderDetail.goods_list);
        stvSendMoney.setVisibility("2".equals(orderDetail.distribution_type)?View.VISIBLE:View.GONE);
        // The lunch-box row appears only for delivery orders whose identify_type is "1"; the
        // branch below also hides the people row for any other identify_type.
        stvLunchBoxMoney.setVisibility("2".equals(orderDetail.distribution_type)&&"1".equals(orderDetail.identify_type)?View.VISIBLE:View.GONE);
        stvSendMoney.setRightString("¥" + orderDetail.getFeePrice());
        if("1".equals(orderDetail.identify_type)) {
            stvLunchBoxMoney.setRightString("¥" + orderDetail.getLunchBox());
            stvLunchpeople.setRightString(orderDetail.persons);
        }else{
            stvLunchBoxMoney.setVisibility(View.GONE);
            stvLunchpeople.setVisibility(View.GONE);
        }
        // Each discount row is hidden when its amount is 0; for a non-zero cut money the row is
        // also made visible explicitly.
        if (orderDetail.getCutMoney() == 0) {
            stvManjian.setVisibility(View.GONE);
        } else {
            stvManjian.setVisibility(View.VISIBLE);
            stvManjian.setRightString("-¥" + orderDetail.getCutMoney());
        }
        if (orderDetail.getCashCoupon() == 0) {
            stvDaijinquan.setVisibility(View.GONE);
        } else {
            stvDaijinquan.setRightString("-¥" + orderDetail.getCashCoupon());
        }
        if (orderDetail.getShangFirstOrder() == 0) {
            stvShoudan.setVisibility(View.GONE);
        } else {
            stvShoudan.setRightString("-¥" + orderDetail.getShangFirstOrder());
        }
        if (orderDetail.getHongBao() == 0) {
            stvHongbao.setVisibility(View.GONE);
        } else {
            stvHongbao.setRightString("-¥" + orderDetail.getHongBao());
        }
        stvTotal.setRightString("¥" + orderDetail.getz_prices());

        OrderDetail.ShippingEntity shipping = orderDetail.shipping;
        tvSendContact.setText(orderDetail.consignee + "  " + orderDetail.mobile);//送货地址区--信息
        tvSendAddress.setText(orderDetail.province + orderDetail.city + orderDetail.district + orderDetail.address);//送货地址区--信息

        tvSendUserInfo.setText(shipping.run_name + "  " + shipping.run_mobile);

        tvOrderid.setText(orderDetail.order_sn);
        // add_time is multiplied by 1000L to turn seconds into milliseconds in long arithmetic.
        // With int arithmetic, a value such as 1,500,000,000 seconds would overflow.
        tvOrdertime.setText(StringUtils.getTime(orderDetail.add_time * 1000L));
        tvOrderPayWay.setText(orderDetail.pay_type);
        tvOrderSendTime.setText(orderDetail.confirm_time);

        tvShopName.setText(shopInfo.shang_name);
        tvShopAddr.setText(shopInfo.address);
    }


    @OnClick({R.id.order_detail_hexiaoBar, R.id.order_detailiv_shop_navigation, R.id.order_detailiv_shop_callPhone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_detail_hexiaoBar:
                // Tapping the redemption bar shows or hides the code image and code text together.
                if (ivErweima.getVisibility() == View.VISIBLE) {
                    ivErweima.setVisibility(View.GONE);
                    tvErweima.setVisibility(View.GONE);
                } else {
                    ivErweima.setVisibility(View.VISIBLE);
                    tvErweima.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.order_detailiv_shop_navigation:
                mapDialog.show();
                break;
            case R.id.order_detailiv_shop_callPhone:
                if(shopInfo!=null){
                    CallPhoneUtil.call(shopInfo.tel,this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The conditions are checked in order and the first match wins. Combinations that match
     * nothing leave the button exactly as the layout defines it.
     */
    private void handleState(OrderDetail data) {
        //status 订单状态 0待处理，1待发货，2已取消，3无效(合单出现)，4已退货，5配货中待收货，6支付完成，7已收货待评价，8拒收退款，9已评价7天后变9
        if (data.status == 0 && data.is_pay == 0 && data.shop_status == 0) {
            ivHandel.setText("立即支付");
        } else if (data.status == 2 && data.is_pay == 0 && data.shop_status == 0) {
            ivHandel.setText("删除订单");
        } else if (data.status == 3 && data.shop_status == 0) {
            ivHandel.setText("删除订单");
        } else if (data.status == 1 && data.is_pay == 1 && data.shop_status == 0) {
            ivHandel.setText("催一下");
        } else if (data.status == 5 && data.is_pay == 1 && data.shop_status == 0) {
            // Only in-store orders (distribution type "1") show the redemption bar with the code
            // image and code at this status.
            if ("1".equals(data.distribution_type)) {
                hexiaoBar.setVisibility(View.VISIBLE);
                GlideManagerUtils.loadImg(data.code_img, ivErweima);
                tvErweima.setText(data.code);
            }
            ivHandel.setVisibility(View.GONE);
        } else if (data.status == 6 && data.is_pay == 1 && data.shop_status == 0) {
            ivHandel.setVisibility(View.GONE);
        } else if (data.status == 5 && data.is_pay == 1 && data.shop_status == 1) {
            // The label is set first, but in-store orders then hide the button and show the
            // redemption code instead.
            ivHandel.setText("确认收货");
            if ("1".equals(data .distribution_type)) {
                ivHandel.setVisibility(View.GONE);
                hexiaoBar.setVisibility(View.VISIBLE);
                GlideManagerUtils.loadImg(data.code_img, ivErweima);
                tvErweima.setText(data.code);
            }
        } else if (data.status == 7 && data.is_pay == 1 && data.shop_status == 1) {
            ivHandel.setText("我要评价");
            // Orders with identify_type "2" get no review button.
            if ("2".equals(data .identify_type)) {
                ivHandel.setVisibility(View.GONE);
            }
        } else if (data.status == 9 && data.is_pay == 1 && data.shop_status == 1) {
            ivHandel.setText("再次消费");
        } else if (data.status == 4 && data.is_pay == 1 && data.shop_status == 1) {
            ivHandel.setVisibility(View.GONE);
        } else if (data.status == 8 && data.is_pay == 1 && data.shop_status == 1) {
            ivHandel.setVisibility(View.GONE);
        }

    }


    @Override
    public void dataBack(OrderList list, int page) {

    }

    @Override
    public void delOrderBack() {
        // Closes the detail screen once an order action reports its delete result.
        finish();
    }

    @Override
    public void commentClick(OrderDetail.GoodsListEntity data) {
        Bundle bundle=new Bundle();
        bundle.putString("order_id",orderId);
        bundle.putParcelable("GoodsListEntity",data);
        // Started with ONREFRESH so that onActivityResult reloads this detail when the comment
        // screen returns RESULT_OK.
        GoToHelp.goResult(AppManager.getAppManager().currentActivity(),CommentGoodsActivity.class,OrderChildFragment.ONREFRESH,bundle);
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(OrderChildFragment.ONREFRESH==requestCode&&RESULT_OK==resultCode){
            // Requests the same order and msg_id again; orderDetailBack then clears and refills
            // the goods list.
            presenter.orderDetail(orderId,msgId);
        }
    }

    @Override
    public void onBackPressed() {

        Bundle bundle=new Bundle();
        // Asks MainActivity to select tab 1. The super call afterwards still finishes this
        // activity.
        bundle.putInt("selectTab",1);
        GoToHelp.go(this,MainActivity.class,bundle);
        super.onBackPressed();
    }
}
