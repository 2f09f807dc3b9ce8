/*
 * Hosts a RedFragment in the red_content container under a title bar whose menu opens a web page
 * explaining red packets. initData sets the type before initView creates the fragment with it.
 * initListener wires the menu click once the title bar is bound.
 */
package com.dw.onlyenough.ui.home.Settlement;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.onlyenough.R;
import com.dw.onlyenough.adapter.RedAdapter;
import com.dw.onlyenough.bean.UserBonus;
import com.dw.onlyenough.ui.WebActivity;
import com.dw.onlyenough.ui.my.red.RedFragment;
import com.dw.onlyenough.util.ResourcesUtil;
import com.gartetro.base.ui.BaseFragmentActivity;
import com.gartetro.base.util.GoToHelp;
import com.gartetro.base.widget.TitleBar;

import java.util.ArrayList;

public class HongBaoActivity extends BaseFragmentActivity {
    @BindView(R.id.red_titlebar)
    TitleBar titlebar;
    @BindView(R.id.red_content)
    FrameLayout redContent;

    private RedAdapter adapter;
    private int type;
    public static final String TAG = "userhongbao";
    ArrayList<UserBonus> userBonusList;

    @Override
    protected int getContentViewId() {

        return R.layout.activity_userhongbao;
    }

    @Override
    protected void initData() {
        // Reads the caller's list under "UserBonusList"; the fragment itself is built from type
        // alone.
        userBonusList = getIntent().getParcelableArrayListExtra("UserBonusList");
        type = 3;
    }


    @Override
    protected void initView() {
        ButterKnife.bind(this);
        TextView tv_menu = titlebar.getTv_menu();
        tv_menu.setCompoundDrawables(null,null, ResourcesUtil.getCompoundDrawable(R.mipmap.pic185),null);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace swaps out whatever is already in red_content. The TAG lets the fragment manager
        // find this fragment again by tag.
        fragmentTransaction.replace(R.id.red_content, RedFragment.newInstance(type), TAG);
        // commitAllowingStateLoss lets the transaction run even after the activity's state has
        // been saved; the cost is that this change is not kept in that saved state.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void initListener() {

        titlebar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://shop.example/UserSide/declare/bonusDeclare/");
                bundle.putString("title","红包说明");
                GoToHelp.go(HongBaoActivity.this, WebActivity.class,bundle);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
