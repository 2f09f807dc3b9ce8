/*
 * Shows the user's vouchers as three swipeable tabs, one list fragment per voucher state, with a
 * title-bar menu button that opens an explanation page in a web screen. The base activity takes
 * the layout from getContentViewId and then calls initView and initListener. initView must bind
 * views first, because the title bar, tab layout and pager fields stay null until ButterKnife
 * fills them.
 */
package com.dw.onlyenough.ui.my.daijinquan;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.onlyenough.R;
import com.dw.onlyenough.adapter.ViewPagerAdapter;
import com.dw.onlyenough.ui.WebActivity;
import com.dw.onlyenough.util.ResourcesUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.gartetro.base.ui.BaseFragmentActivity;
import com.gartetro.base.util.GoToHelp;
import com.gartetro.base.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class MyDaiJinQuanActivity extends BaseFragmentActivity {


    @BindView(R.id.red_titlebar)
    TitleBar titlebar;
    @BindView(R.id.red_tablayout)
    TabLayout tablayout;
    @BindView(R.id.red_viewpager)
    ViewPager viewpager;
    private EasyRecyclerView wei;
    private EasyRecyclerView yi;
    private EasyRecyclerView guoqi;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_red;
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Adding "" turns the title CharSequence into a String; a null title becomes the text
        // "null" instead of throwing.
        titlebar.setNameText(getTitle() + "");
        TextView tv_menu = titlebar.getTv_menu();
        // Only the right-hand drawable slot of the menu text is set; the left, top and bottom
        // slots are cleared.
        tv_menu.setCompoundDrawables(null, null, ResourcesUtil.getCompoundDrawable(R.mipmap.pic185), null);

        // The fragment list and the title list are matched by index: tab 0 shows state wei under
        // "未使用" (unused), tab 1 shows yi under "已使用" (used), and tab 2 shows guoqi under "已过期"
        // (expired). A new tab has to be added to both lists at the same position.
        List<Fragment> mFragments = new ArrayList<>();
        mFragments.add(MyDaiJinQuanFragment.newInstance(MyDaiJinQuanFragment.wei));
        mFragments.add(MyDaiJinQuanFragment.newInstance(MyDaiJinQuanFragment.yi));
        mFragments.add(MyDaiJinQuanFragment.newInstance(MyDaiJinQuanFragment.guoqi));

        List<String> mPageTitleList = new ArrayList<>();
        mPageTitleList.add("未使用");
        mPageTitleList.add("已使用");
        mPageTitleList.add("已过期");

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(this, getSupportFragmentManager());
        viewPagerAdapter.setmFragments(mFragments, mPageTitleList);
        viewpager.setAdapter(viewPagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's page titles, so it must run after
        // setAdapter.
        tablayout.setupWithViewPager(viewpager);

    }

    @Override
    protected void initListener() {
        titlebar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                // The web screen gets its page address under the key "url" and its caption under
                // "title".
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://shop.example/UserSide/declare/cashDeclare/");
                bundle.putString("title", "代金券说明");
                GoToHelp.go(MyDaiJinQuanActivity.this, WebActivity.class, bundle);
            }
        });
    }
}
