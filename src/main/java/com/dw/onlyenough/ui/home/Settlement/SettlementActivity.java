/*
 * Runs the checkout page for a shop's cart. initData reads the ShopInfo and the chosen items
 * (FormatModles) from the intent and picks mall or takeout mode from identify_type; initView then
 * asks the presenter for checkout data. When checkoutBack delivers a Settlement, the page chooses
 * delivery or pickup from its business type, fills the address, shop, fee and discount rows, and
 * shows the amount due. User choices collect in submitMap and in the settlement object, and mode,
 * coupon and bonus changes rerun updateMoney. Submitting sends submitMap and the items to the
 * presenter, and submitOrderBack then opens PayChooseActivity.
 */
package com.dw.onlyenough.ui.home.Settlement;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.dw.onlyenough.R;
import com.dw.onlyenough.adapter.SettlementViewHolder;
import com.dw.onlyenough.bean.Address;
import com.dw.onlyenough.bean.Settlement;
import com.dw.onlyenough.bean.ShopInfo;
import com.dw.onlyenough.bean.SubmitOrder;
import com.dw.onlyenough.bean.UserBonus;
import com.dw.onlyenough.bean.UserCash;
import com.dw.onlyenough.contract.SettlementContract;
import com.dw.onlyenough.dialogfragment.MapDialog;
import com.dw.onlyenough.dialogfragment.SelectPeopleDialog;
import com.dw.onlyenough.modle.FormatModle;
import com.dw.onlyenough.ui.my.addr.AddressActivity;
import com.dw.onlyenough.util.CallPhoneUtil;
import com.dw.onlyenough.util.ResourcesUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.gartetro.base.util.DisplayUtil;
import com.gartetro.base.util.GoToHelp;
import com.gartetro.base.util.ListUtils;
import com.gartetro.base.util.MathUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Map;

public class SettlementActivity extends BaseMvpActivity<SettlementContract.iView, SettlementContract.Presenter> implements SettlementContract.iView, SelectPeopleDialog.SelectPeopleBack {


    @BindView(R.id.settlement_tv_send)
    TextView send;
    @BindView(R.id.settlement_tv_come)
    TextView come;
    //自提
    @BindView(R.id.settlement_ll_come_addr)
    TextView comeAddr;
    @BindView(R.id.settlement_ll_come_callphone)
    ImageView comeCallphone;
    @BindView(R.id.settlement_stv_send_addrdetail)
    SuperTextView sendAddrdetail;
    @BindView(R.id.settlement_ll_come_addrdetail)
    LinearLayout comeAddrdetail;
    @BindView(R.id.settlement_tv_shoppingname)
    TextView shoppingname;
    @BindView(R.id.settlement_tv_shoppingname_xian)
    View shoppingname_xian;
    @BindView(R.id.settlement_stv_sendmoney)
    SuperTextView sendmoney;
    @BindView(R.id.settlement_stv_lunchBoxMoney)
    SuperTextView lunchBoxMoney;
    @BindView(R.id.settlement_stv_manjian)
    SuperTextView manjian;
    @BindView(R.id.settlement_stv_daijinquan)
    SuperTextView daijinquan;
    @BindView(R.id.settlement_stv_shoudan)
    SuperTextView shoudan;
    @BindView(R.id.settlement_tv_recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.settlement_stv_hongbao)
    SuperTextView hongbao;
    @BindView(R.id.settlement_et_message)
    EditText message;
    @BindView(R.id.settlement_stv_lunchpeople)
    SuperTextView lunchpeople;
    @BindView(R.id.settlement_tv_free)
    TextView free;
    @BindView(R.id.settlement_tv_priceSum)
    TextView priceSum;
    //自提
    @BindView(R.id.settlement_ll_come_name)
    TextView comeName;
    @BindView(R.id.settlement_tv_come_week)
    TextView comeWeek;
    @BindView(R.id.settlement_tv_come_time)
    TextView comeTime;


    /**
     * Order parameters gathered as the user chooses: distribution_type, address_id and persons
     * along the way, then note, shang_id, bonus_id and cash_id at submit; created at the end of
     * initData.
     */
    private Map<String, Object> submitMap;
    private ShopInfo shopInfo;
    private RecyclerArrayAdapter adapter;

    private ArrayList<FormatModle> formatModles;
    /**
     * Null until checkoutBack; each click case that reads it returns early while it is null, and
     * so does updateMoney.
     */
    private Settlement settlement;
    /**
     * Coupon and bonus returned by their picker screens; their ids go into the order at submit,
     * and both stay null if nothing was picked.
     */
    private UserBonus userBonus;
    private UserCash userCash;
    //提交
    @BindView(R.id.settlement_tv_submit)
    TextView settlementTvSubmit;
    /**
     * Gross amount for the current delivery mode, before discounts; only switchSendCome sets it.
     */
    private double totalMoney;
    /**
     * Request codes that tell the picker results apart in onActivityResult; ChooseAddress below is
     * the third.
     */
    private static final int REQUESTCODE_daijinquan = 1111;
    private static final int REQUESTCODE_hongbao = 1112;
    private boolean isMall = false;//true  商城 , false  外卖
    private Settlement.ShangInfoEntity shangInfo;
    private MapDialog mapDialog;
    public static String choose = "choose";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_settlement;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        shopInfo = intent.getParcelableExtra("ShopInfo");
        formatModles = intent.getParcelableArrayListExtra("FormatModles");
        if (shopInfo == null) {
            makeMessage("店铺信息错误,请重新进入");
            finish();
            return;
        }
        // identify_type "1" means takeout; any other value, null included, counts as mall, which
        // drops the lunch-box fee and the diner count.
        if ("1".equals(shopInfo.identify_type)) {
            isMall = false;
        } else {
            isMall = true;
        }
        submitMap = new ArrayMap<>();
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter = new RecyclerArrayAdapter<FormatModle>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new SettlementViewHolder(parent);
            }
        });
        // Leaves a 10dp gap between item rows.
        recyclerview.addItemDecoration(new DividerDecoration(0, DisplayUtil.dip2px(this, 10)));
        recyclerview.setNestedScrollingEnabled(false);

        // The page fills only when checkoutBack returns. Until then, settlement is null. A screen
        // closed in initData for lack of shop info asks for nothing.
        if (shopInfo != null) presenter.checkout(shopInfo, isMall);
    }

    @Override
    protected void initListener() {
        mapDialog = new MapDialog(this, R.style.dialog_style, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both map buttons need the shop coordinates from checkoutBack; until then taps
                // are ignored.
                if (shangInfo == null) return;
                switch (v.getId()) {
                    case R.id.baidu_map:
                        mapDialog.showBaiDuMap(shangInfo.lat, shangInfo.lng);
                        break;
                    case R.id.gaode_map:
                        mapDialog.showGaoDeMap(shangInfo.lat, shangInfo.lng);
                        break;
                }
            }
        });
    }

    @Override
    public SettlementContract.Presenter initPresenter() {
        return new SettlementContract.Presenter();
    }


    private int ChooseAddress = 2221;

    @OnClick({R.id.settlement_tv_send,
            R.id.settlement_tv_come,
            R.id.settlement_stv_send_addrdetail,
            R.id.settlement_ll_come_addr,
            R.id.settlement_ll_come_callphone,
            R.id.settlement_stv_lunchpeople,
            R.id.settlement_stv_daijinquan,
            R.id.settlement_stv_hongbao,
            R.id.settlement_tv_submit})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.settlement_tv_send:
                switchSendCome(true);
                break;
            case R.id.settlement_tv_come:
                switchSendCome(false);
                break;
            case R.id.settlement_stv_send_addrdetail:
                Bundle bundle2 = new Bundle();
                // The value 2 goes to AddressActivity under the public key choose; the picked
                // Address comes back through onActivityResult.
                bundle2.putInt(choose, 2);
                GoToHelp.goResult(this, AddressActivity.class, ChooseAddress, bundle2);
                break;
            case R.id.settlement_ll_come_addr:
                mapDialog.show();
                break;
            case R.id.settlement_ll_come_callphone:
                // The tag holds the shop phone number that 消费模式 copies from shang_info.
                Object tel  =  view.getTag();
                CallPhoneUtil.call("" + tel,this);
                break;


            case R.id.settlement_stv_lunchpeople:
                if (settlement == null) break;
                // The diner picker answers through back, which stores the count under persons.
                if (settlement.persons != null) {
                    SelectPeopleDialog.newInstance(settlement.persons).show(getSupportFragmentManager(), "");
                } else {
                    makeMessage("没有人数选择");
                }
                break;
            case R.id.settlement_stv_daijinquan:
                if (settlement == null) break;
                Bundle bundle = new Bundle();
                // The picker always gets a list, empty when the settlement has none; the coupons
                // are copied into a new ArrayList, the type the bundle takes.
                if (ListUtils.isEmpty(settlement.cash_coupon)) {
                    bundle.putParcelableArrayList("CashCouponList", new ArrayList<UserCash>());
                } else {
                    bundle.putParcelableArrayList("CashCouponList", new ArrayList<>(settlement.cash_coupon));
                }
                GoToHelp.goResult(this, DaiJinQuanActivity.class, REQUESTCODE_daijinquan, bundle);
                break;
            case R.id.settlement_stv_hongbao:
                if (settlement == null) break;
                Bundle bundle1 = new Bundle();
                if (ListUtils.isEmpty(settlement.user_bonus)) {
                    bundle1.putParcelableArrayList("UserBonusList", new ArrayList<UserBonus>());
                } else {
                    bundle1.putParcelableArrayList("UserBonusList", new ArrayList<>(settlement.user_bonus));
                }
                GoToHelp.goResult(this, HongBaoActivity.class, REQUESTCODE_hongbao, bundle1);
                break;
            case R.id.settlement_tv_submit:
                if (settlement == null) break;
                // Earlier selections are already in submitMap; the note, shop id and any chosen
                // bonus or coupon are added now, overwriting values from an earlier submit.
                submitMap.put("note", "" + message.getText());
                submitMap.put("shang_id", shopInfo.id);
                if (userBonus != null)
                    submitMap.put("bonus_id", userBonus.id);
                if (userCash != null)
                    submitMap.put("cash_id", userCash.cash_id);
                presenter.submitOrder(submitMap, formatModles);
                break;
        }
    }

    /**
     * 门店配送 切换
     *
     * @param isSend
     */
    public void switchSendCome(boolean isSend) {
        // distribution_type 2 is delivery and 1 is pickup.
        submitMap.put("distribution_type", isSend ? 2 : 1);
        send.setSelected(isSend);
        come.setSelected(!isSend);

        sendAddrdetail.setVisibility(isSend ? View.VISIBLE : View.GONE);
        comeAddrdetail.setVisibility(isSend ? View.GONE : View.VISIBLE);

        shoppingname.setVisibility(isSend ? View.VISIBLE : View.GONE);
        shoppingname_xian.setVisibility(isSend ? View.VISIBLE : View.GONE);
        sendmoney.setVisibility(isSend ? View.VISIBLE : View.GONE);
        // The lunch-box row is shown only for takeout delivery.
        lunchBoxMoney.setVisibility((!isSend || isMall) ? View.GONE : View.VISIBLE);

        // Example: goods 20, shipping 3 and lunch box 1 give 24 for takeout delivery, 23 for mall
        // delivery and 20 for pickup, which adds no fees.
        if (isSend) {
            if (isMall) {
                totalMoney = shopInfo.goods_amount + shopInfo.getShippingFee();
            } else {
                totalMoney = shopInfo.goods_amount + shopInfo.getShippingFee() + shopInfo.lunchBoxMoney;
            }
        } else {
            totalMoney = shopInfo.goods_amount;
        }
        // updateMoney does nothing until settlement is set, so the prices first appear once
        // checkout data arrives.
        updateMoney();
    }

    @Override
    public void checkoutBack(Settlement settlement) {
        // Assigned before 消费模式 runs, because that calls switchSendCome and updateMoney, and
        // updateMoney would skip the prices while settlement is still null.
        this.settlement = settlement;

        消费模式(settlement);
        // The item rows come from the intent, not from the settlement.
        adapter.addAll(formatModles);

        sendmoney.setRightString("¥" + shopInfo.getShippingFee());
        if (!isMall)
            lunchBoxMoney.setRightString("¥" + shopInfo.lunchBoxMoney);
        else {
            lunchBoxMoney.setVisibility(View.GONE);
            lunchpeople.setVisibility(View.GONE);
        }
        // These rows only display amounts; the total discount shown comes from settlement.getFree
        // in updateMoney.
        if (settlement.full_cut == null) {
            manjian.setVisibility(View.GONE);
        } else {
            manjian.setVisibility(View.VISIBLE);
            manjian.setRightString("-¥" + settlement.full_cut.getCut_money());
        }
        if (ListUtils.isEmpty(settlement.cash_coupon)) {
            daijinquan.setRightString("暂无代金券可用");
        } else {
            daijinquan.setRightString("请选择");
        }
        // A first-order amount of exactly 0 hides the row.
        if (settlement.first_order_money == 0) {
            shoudan.setVisibility(View.GONE);
        } else {
            shoudan.setVisibility(View.VISIBLE);
            shoudan.setRightString("-¥" + settlement.first_order_money);
        }

        hongbao.setRightString(settlement.getHongBao());

        // Final redraw once all rows are filled; 消费模式 has already priced the page once through
        // switchSendCome.
        updateMoney();
    }

    void updateMoney() {
        if (settlement == null) return;
        free.setText("已优惠¥" + settlement.getFree());
        priceSum.setText("待支付¥" + getPayMoney());
    }

    /**
     * Amount due is totalMoney minus settlement.getFree(), multiplied by 100 and divided by 100 at
     * scale 2 with MathUtil; for example 24 − 5.5 = 18.5 → 1850 → 18.50, returned as 18.5.
     */
    private double getPayMoney() {
        BigDecimal subtract = MathUtil.subtract(totalMoney, settlement.getFree());
        BigDecimal multiply = MathUtil.multiply(subtract, 100);
        BigDecimal divide = MathUtil.divide(multiply, 100, 2);
        return divide.doubleValue();
    }


    @Override
    public void submitOrderBack(SubmitOrder submitOrder) {
        // The payment screen gets the order, the pay password from checkout and the chosen
        // distribution_type as a string.
        Bundle bundle = new Bundle();
        bundle.putParcelable("SubmitOrder", submitOrder);
        bundle.putString("pay_password", settlement.pay_password);
        bundle.putString("distribution_type", ""+submitMap.get("distribution_type"));
        GoToHelp.go(this, PayChooseActivity.class, bundle);
    }

    /**
     * 消费模式 :  1:仅配送 ;2仅自提;其他 自提与配送
     */
    public void 消费模式(Settlement settlement) {
        // Each branch ends in switchSendCome, so the mode and totalMoney are set before the
        // address and shop rows fill; when only one mode is offered, the tab for the other is
        // hidden.
        if ("1".equals(settlement.business_type)) {
            come.setVisibility(View.GONE);
            switchSendCome(true);
        } else if ("2".equals(settlement.business_type)) {
            send.setVisibility(View.GONE);
            switchSendCome(false);
        } else {
            switchSendCome(true);
        }
        //send

        final Settlement.AddressEntity address = settlement.address;
        // A default address from checkout goes straight into address_id; with none, address_id
        // stays unset until the user picks one.
        if (address != null) {
            sendAddressView();
            submitMap.put("address_id", address.id);
            sendAddrdetail.setLeftTopString(address.consignee + " " + address.sex + "  " + address.mobile);
            sendAddrdetail.setLeftBottomString(address.address + address.door_number);
        }
        shoppingname.setText(shopInfo.shang_name);
        //come
         shangInfo = settlement.shang_info;
        if (shangInfo != null) {
            comeName.setText(shangInfo.shang_name);
            comeAddr.setText(shangInfo.address);
            comeCallphone.setTag(shangInfo.shang_tel);
            comeTime.setText(shangInfo.open_time);
            comeWeek.setText("(" + shangInfo.open_date + ")");
        }

    }


    public void sendAddressView() {
        // SuperTextView view ids 1 and 2 give the left top and left bottom text views; each gets
        // an icon with 10dp padding, the bottom one 32dp of right padding, and the plain left
        // string is cleared.
        TextView leftTopTextView = (TextView) sendAddrdetail.findViewById(sendAddrdetail.getViewId(1));
        TextView leftBottomTextView = (TextView) sendAddrdetail.findViewById(sendAddrdetail.getViewId(2));
        leftTopTextView.setCompoundDrawables(ResourcesUtil.getCompoundDrawable(R.mipmap.pic137), null, null, null);
        leftTopTextView.setCompoundDrawablePadding(DisplayUtil.dip2px(this, 10));
        leftBottomTextView.setCompoundDrawables(ResourcesUtil.getCompoundDrawable(R.mipmap.pic138), null, null, null);
        leftBottomTextView.setCompoundDrawablePadding(DisplayUtil.dip2px(this, 10));
        leftBottomTextView.setPadding(0, 0, DisplayUtil.dip2px(this, 32), 0);

        sendAddrdetail.setLeftString("");
    }

    @Override
    public void back(String people) {
        submitMap.put("persons", people);
        lunchpeople.setRightString(people);
        lunchpeople.setRightTVColor(ResourcesUtil.getColor(R.color.black1));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch needs its request code, RESULT_OK and data; a cancelled picker keeps the
        // previous choice and totals.
        if (requestCode == REQUESTCODE_daijinquan && resultCode == RESULT_OK && data != null) {
            userCash = data.getParcelableExtra("UserCash");
            daijinquan.setRightString("-¥" + userCash.getMoney());
            // The pick is also stored on settlement before updateMoney redraws the discount and
            // amount due.
            settlement.selectUserCash = userCash;
            updateMoney();
        } else if (requestCode == REQUESTCODE_hongbao && resultCode == RESULT_OK && data != null) {
            userBonus = data.getParcelableExtra("UserBonus");
            hongbao.setRightString("-¥" + userBonus.getMoney());
            settlement.selectUserBonus = userBonus;
            updateMoney();
        } else if (requestCode == ChooseAddress && resultCode == RESULT_OK && data != null) {
            Address address = data.getParcelableExtra("Address");
            // A returned address replaces address_id and the shown text, the same way 消费模式 fills
            // in the checkout default.
            if (address != null) {
                sendAddressView();
                submitMap.put("address_id", address.address_id);
                sendAddrdetail.setLeftTopString(address.consignee + " " + address.sex + "  " + address.mobile);
                sendAddrdetail.setLeftBottomString(address.address + address.door_number);
            }
        }
    }
}
