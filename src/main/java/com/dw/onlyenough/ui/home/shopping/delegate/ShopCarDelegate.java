/*
 * Runs the shopping-cart bar of a shop screen and the popup panel above it. addCarView puts a
 * dimmed full-screen overlay and a bar into the activity's content view. The popup shows either a
 * format picker or the cart detail, built by PopFormatDelegate and CarDttailDelegate, which hand
 * their view back through addToPopWindow. Every change to carDatas ends in updataCarMoney, which
 * recomputes count, price and lunch-box fee, copies them into shopInfo and re-binds the submit
 * button to one submitBtOnClick action code. Call addCarView first, then setShopInfo, before any
 * method that touches the views or shopInfo.
 */
package com.dw.onlyenough.ui.home.shopping.delegate;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.dw.onlyenough.R;
import com.dw.onlyenough.bean.GoodsList;
import com.dw.onlyenough.bean.ShopInfo;
import com.dw.onlyenough.modle.FormatModle;
import com.dw.onlyenough.ui.home.Settlement.SettlementActivity;
import com.dw.onlyenough.util.AnimationUtils;
import com.dw.onlyenough.util.Bezier;
import com.gartetro.base.util.DisplayUtil;
import com.gartetro.base.util.GoToHelp;
import com.gartetro.base.util.ListUtils;
import com.gartetro.base.util.StringUtils;
import com.gartetro.base.util.UIHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class ShopCarDelegate {
    public View car;
    protected final Activity activity;
    protected ArrayList<FormatModle> carDatas;
    protected ShopInfo shopInfo;
    /**
     * initView tells popup kinds apart by reference with ==, so callers should pass these two
     * fields themselves rather than a freshly boxed number.
     */
    public final Object tag_format = 1;
    public final Object tag_carDetail = 2;
    //------------------------底部条------------------------------
    private TextView tvNumber;
    private TextView tvPriceSum;
    private TextView tvFree;
    private ImageView gouwuche;
    private TextView submitBt;
    /**
     * Action codes for submitBtOnClick: checkout, confirm format, below start price, empty cart,
     * add to cart and confirm. Only one is bound to submitBt at a time.
     */
    private final int jiesuan = 1;
    private final int chooseformat = 2;
    private final int qisoang = 3;
    private final int kong = 4;
    private final int addCar = 5;
    private final int sure = 6;
    //---------------------底部条-------------------------------
    private ViewGroup content;
    private RelativeLayout popWindowLayout;
    private View popContentView;
    /**
     * Built with this delegate so it can call back into addToPopWindow and read carDatas.
     */
    private final PopFormatDelegate popFormatDelegate = new PopFormatDelegate(this);
    private final CarDttailDelegate carDttailDelegate;
    private CarDttailDelegate.DetailChange mDetailChange;
    private GoodsList.GoodsListEntity goodsListEntity;

    /**
     * 添加到订单
     */
    private boolean formDetil;

    public ShopCarDelegate(Activity activity, CarDttailDelegate.DetailChange mDetailChange) {
        this.activity = activity;
        this.mDetailChange = mDetailChange;
        carDatas = new ArrayList<>();
        carDttailDelegate = new CarDttailDelegate(this, mDetailChange);

    }

    /**
     * The mDetailChange field is never assigned on this path, so CarDttailDelegate receives null
     * and setCarDatas skips its per-item callbacks.
     */
    public ShopCarDelegate(Activity activity, ArrayList<FormatModle> carDatas, GoodsList.GoodsListEntity goodsListEntity) {
        this.activity = activity;
        this.carDatas = carDatas;
        this.goodsListEntity = goodsListEntity;
        carDttailDelegate = new CarDttailDelegate(this, mDetailChange);
        formDetil = true;
    }

    public void addCarView() {

        // Must run after the activity has its layout, because both views are added to
        // android.R.id.content, which the rest of the class relies on.
        content = (ViewGroup) activity.findViewById(android.R.id.content);
        popWindowLayout = new RelativeLayout(activity);
        popWindowLayout.setVisibility(View.GONE);
        popWindowLayout.setBackgroundColor(Color.parseColor("#66000000"));
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        content.addView(popWindowLayout, params);
        // Tapping the dimmed area outside the panel closes the popup and refreshes the bar so the
        // button matches the closed state.
        popWindowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backClick();
                updataCarMoney();
            }
        });


        car = LayoutInflater.from(BMapManager.getContext()).inflate(R.layout.view_shopping_car, null);
        content.addView(car);

        tvNumber = (TextView) car.findViewById(R.id.shopGoods_tv_carNum);
        tvPriceSum = (TextView) car.findViewById(R.id.shopGoods_tv_priceSum);
        gouwuche = (ImageView) car.findViewById(R.id.gouwuche);

        tvFree = (TextView) car.findViewById(R.id.shopGoods_tv_free);
        submitBt = (TextView) car.findViewById(R.id.shopGoods_tv_submit);
        submitBt.setOnClickListener(new submitBtOnClick(kong));
        // The cart icon toggles the detail panel: initView closes it if it is already visible.
        gouwuche.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initView(tag_carDetail);
                updataCarMoney();
            }
        });
    }

    //弹出窗口封装
    private void initView(Object type) {
        // Only one panel lives in the overlay at a time. The delegate being opened adds its view
        // back through addToPopWindow.
        popWindowLayout.removeAllViews();
        if (type == tag_format) {
            submitBt.setBackgroundResource(R.color.red_dark);
            submitBt.setText("确认");
            popFormatDelegate.initFormat();
        } else {
            // Empty branch: when the detail panel has never been built, it falls through to be
            // built, the same as a hidden panel.
            if (carDttailDelegate.popContentView == null) {
            }
            else if (carDttailDelegate.popContentView.getVisibility() == View.VISIBLE) {
                backClick();
                return;
            }
            carDttailDelegate.initCarDetail();

        }
        // popContentView is the view last passed to addToPopWindow.
        AnimationUtils.slideToUp(popContentView);
        popWindowLayout.setVisibility(View.VISIBLE);
    }

    //添加到弹出窗口中
    protected void addToPopWindow(View contentView) {
        this.popContentView = contentView;
        int mHeight = DisplayUtil.getMobileHeight(activity);
        // The panel takes 65% of the screen height, for example 1248 px on a 1920 px screen,
        // pinned to the bottom.
        int height = (int) (mHeight * 0.65);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        contentView.setLayoutParams(params);
        popWindowLayout.addView(contentView);
    }

    //点击返回按钮
    public void backClick() {
        // Only hides the views. The panel stays in popWindowLayout until the next initView clears
        // it.
        popContentView.setVisibility(View.GONE);
        popWindowLayout.setVisibility(View.GONE);
    }

    //弹出动画效果是否显示
    public boolean isShow() {
        return popWindowLayout.getVisibility() == View.VISIBLE;
    }

    //没有规格进行删除
    public void noFormatCut(GoodsList.GoodsListEntity goodsListEntity) {
        FormatModle formatModle = new FormatModle(goodsListEntity);
        // FormatModle returns the updated list, which replaces carDatas, then the totals are
        // recomputed.
        carDatas = formatModle.noFormatCut(carDatas);
        updataCarMoney();
    }

    //没有规格进行 添加
    private void noChooseFormatAdd(View animView, GoodsList.GoodsListEntity mGoodListEntity) {
        Bezier mBezier = new Bezier();
        // The fly-to-cart curve animation starts before the stock check, so it plays even when the
        // add is then refused.
        mBezier.invoid(animView, content, gouwuche);
        FormatModle formatModle = new FormatModle(mGoodListEntity);
        // The item is added only when noKuCun returns false for the requested curBuyNumber.
        if (!formatModle.noKuCun(animView, mGoodListEntity.curBuyNumber)) {
            carDatas = formatModle.noFormatAdd(carDatas);
            updataCarMoney();
        }
    }


    private void haveChooseFormatAdd(GoodsList.GoodsListEntity goodsListEntitys) {
        initView(tag_format);
        popFormatDelegate.haveChooseFormat(goodsListEntitys);
        // 2 is the chooseformat code, so the bar's next tap confirms the selection in the format
        // popup.
        submitBt.setOnClickListener(new submitBtOnClick(2, goodsListEntitys));
    }


    public void add(View animView, GoodsList.GoodsListEntity goodsListEntity) {
        if (goodsListEntity.isShowFormatDialog()) {
            haveChooseFormatAdd(goodsListEntity);
        } else {
            noChooseFormatAdd(animView, goodsListEntity);
        }
    }

    @Nullable
    public boolean isChooseTagOrSpec(GoodsList.GoodsListEntity goodsListEntitys) {
        FormatModle formatModle = popFormatDelegate.formatModle;
        if (formatModle.getNumbers() <= 0) {
            UIHelper.makeMessage(activity, "请选择数量");
            return false;
        }
        else if (goodsListEntitys.goods_spec != null && formatModle.getGuige() == null) {
            UIHelper.makeMessage(activity, "请选择规格");
            return false;
        }
        Map<String, String> tags;
        if ((tags = formatModle.getTags()) != null) {
            Iterator<String> it = tags.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                String value = tags.get(key);
                if (StringUtils.isEmpty(value)) {
                    UIHelper.makeMessage(activity, "请选择" + key);
                    return false;
                }
            }
        }
        return true;
    }


    protected void updataCarMoney() {
        int number = 0;
        double totalMoney = 0;
        double lunchBoxMoney = 0;
        for (FormatModle formatModle : carDatas) {
            // Summed as decimals, so 9.9 + 12.8 shows as 22.7 rather than 22.700000000000003.
            totalMoney = formatModle.getTotalMoney().add(java.math.BigDecimal.valueOf(totalMoney)).doubleValue();
            number += formatModle.getNumbers();
            //餐盒费
            lunchBoxMoney += formatModle.getTotalLunchBoxMoney();
        }

        // An empty cart hides the badge instead of showing 0.
        if (number == 0) {
            tvNumber.setVisibility(View.GONE);
        } else {
            tvNumber.setVisibility(View.VISIBLE);
        }
        //餐盒费
        if (carDttailDelegate.footer != null) {
            carDttailDelegate.footer.setLunchBox(lunchBoxMoney);
        }
        tvNumber.setText(number + "");
        tvPriceSum.setText("¥" + totalMoney);
        //底部提交模块
        shopInfo.goods_amount = totalMoney;
        shopInfo.lunchBoxMoney = lunchBoxMoney;
        if (formDetil) {
            // In single-goods mode the button depends on whether the popup is open: closed adds to
            // cart, open confirms and closes.
            if (!isShow()) {
                submitBt.setBackgroundResource(R.color.red_dark);
                submitBt.setText("加入购物车");
                submitBt.setOnClickListener(new submitBtOnClick(addCar, goodsListEntity));
            } else {
                submitBt.setBackgroundResource(R.color.red_dark);
                submitBt.setText("确认");
                submitBt.setOnClickListener(new submitBtOnClick(sure));
            }
        } else {
            // Checkout needs a non-zero total at or above the start price. For example, with a
            // start price of 20, a total of 15 shows the grey start-price label, and a tap says
            // the start price is not reached. A total of 0 never reaches checkout, even when the
            // start price is 0.
            if (totalMoney >= shopInfo.getStartPrice() && totalMoney != 0) {
                submitBt.setBackgroundResource(R.color.red_dark);
                submitBt.setText("去结算");
                submitBt.setOnClickListener(new submitBtOnClick(jiesuan));
            } else {
                submitBt.setText("¥" + shopInfo.getStartPrice() + "起送");
                submitBt.setBackgroundResource(R.color.shop_car_color);
                if (number == 0) {
                    submitBt.setOnClickListener(new submitBtOnClick(kong));
                } else {
                    submitBt.setOnClickListener(new submitBtOnClick(qisoang));
                }

            }
        }

    }

    public void setShopInfo(ShopInfo shopInfo) {
        this.shopInfo = shopInfo;
        // Sets the initial start-price label before any updataCarMoney call.
        submitBt.setText("¥" + shopInfo.getStartPrice() + "起送");
        tvFree.setText("另需配送费" + shopInfo.getShippingFee() + "元");

    }

    public ShopInfo getShopInfo() {
        return shopInfo;
    }

    public ArrayList<FormatModle> getCarDatas() {
        return carDatas;
    }

    /**
     * Replaces the whole list, refreshes the bar, then reports every item through
     * DetailChange.chang, when one was given.
     */
    public void setCarDatas(ArrayList<FormatModle> carDatas) {
        this.carDatas = carDatas;
        updataCarMoney();
        if (mDetailChange != null) {
            for (FormatModle formatModle : carDatas) {
                mDetailChange.chang(formatModle);
            }
        }
    }

    /**
     * A new listener is created on each re-bind. The goodsListEntity is fixed at that moment and
     * is null for codes that do not need it.
     */
    class submitBtOnClick implements View.OnClickListener {
        private final GoodsList.GoodsListEntity goodsListEntity;
        private int type;

        public submitBtOnClick(int type) {
            this.type = type;
            this.goodsListEntity = null;

        }

        public submitBtOnClick(int type, GoodsList.GoodsListEntity goodsListEntity) {
            this.type = type;
            this.goodsListEntity = goodsListEntity;
        }

        @Override
        public void onClick(View v) {
            switch (type) {
                case jiesuan:
                    // The cart list and shop info are sent to SettlementActivity as Parcelables in
                    // the bundle.
                    if (ListUtils.isEmpty(carDatas)) {
                        UIHelper.makeMessage(activity, "购物车一件商品也没有耶！");
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("FormatModles", carDatas);
                        bundle.putParcelable("ShopInfo", shopInfo);
                        GoToHelp.go(activity, SettlementActivity.class, bundle);
                    }
                    break;
                case chooseformat:
                    if (isChooseTagOrSpec(goodsListEntity)) {
                        Animation animation = android.view.animation.AnimationUtils.loadAnimation(activity, R.anim.shop_scale);
                        gouwuche.startAnimation(animation);
                        // The stock check uses the amount already in the cart plus the quantity
                        // chosen now. For example, 3 in the cart and 2 chosen checks 5.
                        int number = popFormatDelegate.formatModle.getNumberInAll(carDatas) + popFormatDelegate.formatModle.getNumbers();
                        //判断库存
                        if (!popFormatDelegate.formatModle.noKuCun(null, number)) {
                            // The popup closes before the merge so that updataCarMoney sees it
                            // hidden and sets the button for the closed state.
                            backClick();
                            carDatas = popFormatDelegate.formatModle.haveFormatAdd(carDatas);
                            updataCarMoney();

                        }

                    }
                    break;
                case qisoang:
                    UIHelper.makeMessage(activity, "未达到起送价");
                    break;
                case kong:
                    UIHelper.makeMessage(activity, "请先选择商品");
                    break;
                case addCar:
                    // For goods without formats, the requested amount becomes the amount already
                    // in the cart plus one, the figure noChooseFormatAdd passes to the stock
                    // check.
                    if (!goodsListEntity.isShowFormatDialog()) {
                        FormatModle formatModle = new FormatModle(goodsListEntity);
                        int allNumber = formatModle.getNumberInAll(carDatas);
                        goodsListEntity.curBuyNumber = allNumber + 1;
                    }
                    // A null animView is passed because the tap comes from the bar, not from a
                    // list item.
                    add(null, goodsListEntity);
                    break;
                case sure:
                    // Closes the popup and puts back the add-to-cart binding for the delegate's
                    // own goodsListEntity, mirroring the closed-popup branch of updataCarMoney.
                    ShopCarDelegate.this.backClick();
                    submitBt.setBackgroundResource(R.color.red_dark);
                    submitBt.setText("加入购物车");
                    submitBt.setOnClickListener(new submitBtOnClick(addCar, ShopCarDelegate.this.goodsListEntity));
                    break;
            }
        }
    }
}
