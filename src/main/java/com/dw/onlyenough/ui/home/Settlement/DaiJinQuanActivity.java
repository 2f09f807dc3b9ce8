/*
 * Shows the cash coupons the caller passes in as a list and returns the one the user taps to that
 * caller. initData reads the coupon list from the intent, then initView builds the adapter and
 * fills it. initListener relies on that adapter being in place when it attaches the tap and menu
 * handlers. A tap puts the chosen UserCash under "UserCash" in the result intent with RESULT_OK
 * and closes the screen. The title bar menu opens a WebActivity with the coupon explanation page.
 */
package com.dw.onlyenough.ui.home.Settlement;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.onlyenough.R;
import com.dw.onlyenough.adapter.MyDaiJinQuanAdapter;
import com.dw.onlyenough.bean.UserCash;
import com.dw.onlyenough.ui.WebActivity;
import com.dw.onlyenough.util.ResourcesUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.gartetro.base.ui.BaseFragmentActivity;
import com.gartetro.base.util.GoToHelp;
import com.gartetro.base.widget.TitleBar;

import java.util.ArrayList;

/**
 * 结算中心确认订单下使用代金券
 */
public class DaiJinQuanActivity extends BaseFragmentActivity {

    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    @BindView(R.id.daijinquan_titlebar)
    TitleBar titlebar;
    private MyDaiJinQuanAdapter adapter;
    private int type;
    public static final String TAG = "useDaiJinQuan";
    ArrayList<UserCash> cashCouponList;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_dai_jin_quan;
    }

    @Override
    protected void initData() {
        // The caller must put the list under "CashCouponList"; this is the list the adapter
        // receives at the end of initView.
        cashCouponList = getIntent().getParcelableArrayListExtra("CashCouponList");
        // This value is handed unchanged to the MyDaiJinQuanAdapter constructor in initView, so it
        // must be set first.
        type = 3;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        TextView tv_menu = titlebar.getTv_menu();
        tv_menu.setCompoundDrawables(null, null, ResourcesUtil.getCompoundDrawable(R.mipmap.pic185), null);

        easyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        easyRecyclerView.setAdapter(adapter = new MyDaiJinQuanAdapter(this, type));
        // The empty view's image and text are set before showEmpty, so an empty coupon list shows
        // this message instead of a blank list.
        View emptyView = easyRecyclerView.getEmptyView();
        ImageView empty_img = emptyView.findViewById(R.id.empty_img);
        TextView empty_text = emptyView.findViewById(R.id.empty_text);
        empty_img.setImageResource(R.mipmap.pic141);
        empty_text.setText("主人还没有可用的代金券哦");
        easyRecyclerView.showEmpty();
        adapter.addAll(cashCouponList);


    }

    @Override
    protected void initListener() {

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the adapter's full data, which is the list added in initView.
                UserCash userCash = adapter.getAllData().get(position);
                Intent intent = new Intent();
                intent.putExtra("UserCash",userCash);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        titlebar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://shop.example/UserSide/declare/cashDeclare/");
                bundle.putString("title","代金券说明");
                GoToHelp.go(DaiJinQuanActivity.this, WebActivity.class,bundle);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
