/*
 * Shows a three-tab pager of bonus lists, with one RedFragment per status, and opens an
 * explanation web page from the title bar menu. initView builds the fragments and their tab titles
 * in matching order and hands both lists to ViewPagerAdapter together. It then links the TabLayout
 * so the tab labels come from the adapter's page titles. initListener wires the menu tap to
 * WebActivity, passing a url and a title in a bundle.
 */
package com.dw.onlyenough.ui.my.red;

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

public class RedActivity extends BaseFragmentActivity {


    private EasyRecyclerView wei;
    private EasyRecyclerView yi;
    private EasyRecyclerView guoqi;


    @BindView(R.id.red_titlebar)
    TitleBar titlebar;
    @BindView(R.id.red_tablayout)
    TabLayout tablayout;
    @BindView(R.id.red_viewpager)
    ViewPager viewpager;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_red;
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initView() {
        // Binding has to come first, because titlebar, tablayout and viewpager stay null until
        // this call fills them.
        ButterKnife.bind(this);
        TextView tv_menu = titlebar.getTv_menu();
        // Places the menu icon to the right of the menu text; the null arguments leave the left,
        // top and bottom sides without a drawable.
        tv_menu.setCompoundDrawables(null, null, ResourcesUtil.getCompoundDrawable(R.mipmap.pic185), null);

        //TAB数据
        List<Fragment> mFragments = new ArrayList<>();
        // Fragments and titles are paired by index, so this order must match the title order
        // below: wei, yi and guoqi line up with unused (未使用), used (已使用) and expired (已过期).
        mFragments.add(RedFragment.newInstance(RedFragment.wei));
        mFragments.add(RedFragment.newInstance(RedFragment.yi));
        mFragments.add(RedFragment.newInstance(RedFragment.guoqi));

        //Tab对应的标题
        List<String> mPageTitleList = new ArrayList<>();
        mPageTitleList.add("未使用");
        mPageTitleList.add("已使用");
        mPageTitleList.add("已过期");

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(RedActivity.this, getSupportFragmentManager());
        viewPagerAdapter.setmFragments(mFragments, mPageTitleList);
        viewpager.setAdapter(viewPagerAdapter);
        //关联ViewPager
        tablayout.setupWithViewPager(viewpager);


    }


    @Override
    protected void initListener() {
        titlebar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                // Bundles the page address under "url" and the header text "红包说明" (bonus
                // explanation) under "title", then starts WebActivity with them through GoToHelp.
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://shop.example/UserSide/declare/bonusDeclare/");
                bundle.putString("title", "红包说明");
                GoToHelp.go(RedActivity.this, WebActivity.class, bundle);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
