/*
 * Shows services grouped into one swipeable page per release type, with a second row of filter
 * tabs and an area picker that narrow the list on the current page. Release types come back from
 * the main presenter into getReleaseTypeBack, which builds one ServicesListFragment per type and
 * opens the page whose id matches the intent's id. The filter tabs set type, and the area panel
 * walks down regions through a second presenter until a district is picked. Both feed type and
 * district into the current fragment's onRefresh, while isShowing and panelHeight are shared by
 * show and hide to slide the area panel in and out.
 */
package com.dw.onlyenough.ui.home.services;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.onlyenough.R;
import com.dw.onlyenough.adapter.ViewPagerAdapter;
import com.dw.onlyenough.bean.Region;
import com.dw.onlyenough.bean.ReleaseType;
import com.dw.onlyenough.contract.AddressContract;
import com.dw.onlyenough.contract.ServicesContract;
import com.dw.onlyenough.ui.home.KindPopDelegate;
import com.dw.onlyenough.util.ResourcesUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.gartetro.base.util.GoToHelp;

import java.util.ArrayList;
import java.util.List;

public class ServicesListActivity extends BaseMvpActivity<ServicesContract.iViewPublish, ServicesContract.PresenterPublish> implements ServicesContract.iViewPublish, AddressContract.iViewProvinceCityArea {

    @BindView(R.id.services_tabs)
    TabLayout tabs;
    @BindView(R.id.services_viewpager)
    ViewPager viewpager;
    @BindView(R.id.services_floatingActionButton)
    ImageView floatingActionButton;

    @BindView(R.id.services_tabs3)
    LinearLayout tabs3;
    @BindView(R.id.services_tabs3_1)
    TextView tabs31;
    @BindView(R.id.services_tabs3_2)
    TextView tabs32;
    @BindView(R.id.services_tabs3_3)
    TextView tabs33;
    @BindView(R.id.services_tabs3_4_tv)
    TextView tabs34tv;

    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    @BindView(R.id.view_mask_bg)
    View viewMaskBg;
    @BindView(R.id.view_mask_content)
    FrameLayout contentView;
    private int panelHeight;
    @BindView(R.id.services_tabs3_4_iv)
    ImageView imageView;

    /**
     * Filter tab currently highlighted; it starts as the first tab in initView and is replaced by
     * select.
     */
    View preSelectTabs3;
    private ViewPagerAdapter viewPagerAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_services_list;
    }

    private String id;

    @Override
    protected void initData() {
        // Release type id the screen should open on; getReleaseTypeBack compares it with each
        // type's id.
        id = getIntent().getStringExtra("id");
        // Second presenter that feeds the area panel through changeCheck; it is detached in
        // onDestroy.
        provinceCityAreaP = new AddressContract.PresenterProvinceCityArea();
        provinceCityAreaP.attach(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        provinceCityAreaP.dettach();
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        preSelectTabs3 = tabs31;
        presenter.getReleaseType();
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        easyRecyclerView.addItemDecoration(new DividerDecoration(ResourcesUtil.getColor(R.color.app_xian), 1));
        easyRecyclerView.setAdapterWithProgress(adapter = new RecyclerArrayAdapter<Region>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_area, parent, false);
                return new BaseViewHolder<Region>(view) {
                    @Override
                    public void setData(Region data) {
                        TextView $ = $(R.id.item_area_name);
                        $.setText(data.region_name);
                    }
                };
            }
        });
    }

    @Override
    protected void initListener() {
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching pages reapplies the current type and district through select and
                // closes the area panel if it is open.
                select(preSelectTabs3);
                hide();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });


        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Region item = adapter.getItem(position);
                // region_type "3" is a district: apply the filter; otherwise drill down a level
                if ("3".equals(item.region_type)) {
                    hide();
                    // The chosen district is kept, so later filter-tab clicks and page switches
                    // send it too.
                    district = item.region_id;
                    int currentItem = viewpager.getCurrentItem();
                    ServicesListFragment servicesListFragment = (ServicesListFragment) viewPagerAdapter.getItem(currentItem);
                    // Only the page shown now is refreshed here.
                    servicesListFragment.onRefresh(type, district);
                } else {
                    // Any non-district region loads its child regions, which arrive in changeCheck
                    // and replace the list.
                    provinceCityAreaP.changeCheck(item.region_type, item.region_id);
                }
            }
        });
    }

    @Override
    public ServicesContract.PresenterPublish initPresenter() {
        return new ServicesContract.PresenterPublish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    public void getReleaseTypeBack(List<ReleaseType> data) {
        // Nothing is built when the list is null, so viewPagerAdapter stays null and select skips
        // its refresh.
        if (data != null) {
            ArrayList<Fragment> mFragments = new ArrayList<>();
            ArrayList<String> mPageTitleList = new ArrayList<>();
            int curTabIndex = 0;
            for (int i = 0; i < data.size(); i++) {
                ReleaseType releaseType = data.get(i);
                mPageTitleList.add(releaseType.type_name);
                // Picks the page to open on: for ids "5", "7", "9" and an intent id "7",
                // curTabIndex ends as 1, and with no match it stays 0.
                if (id.equals(releaseType.id)) {
                    curTabIndex = i;
                }
                mFragments.add(ServicesListFragment.newInstance(releaseType.id));
            }
            viewPagerAdapter = new ViewPagerAdapter(this, getSupportFragmentManager());
            viewPagerAdapter.setmFragments(mFragments, mPageTitleList);
            viewpager.setAdapter(viewPagerAdapter);
            viewpager.setCurrentItem(curTabIndex);
            // Linking comes after the adapter and current item are set, so the tabs are built from
            // the pager's pages.
            tabs.setupWithViewPager(viewpager);
        }
    }

    @Override
    public void releaseSaveBack() {

    }

    /**
     * Filter value for the first three filter tabs, 1 to 3; it starts at 1 to match the tab
     * highlighted in initView.
     */
    int type = 1;
    /**
     * Empty until a district is chosen in the area panel.
     */
    String district = "";

    @OnClick({R.id.view_mask_bg, R.id.services_tabs3_1, R.id.services_tabs3_2, R.id.services_tabs3_3, R.id.services_tabs3_4, R.id.services_floatingActionButton})
    public void onViewClicked(View view) {
        // Every click except the area tab closes the panel first. The area tab leaves that to show,
        // which toggles the panel.
        if (view.getId() != R.id.services_tabs3_4)
            hide();
        switch (view.getId()) {
            case R.id.services_tabs3_1:
                // Each filter tab sets type before select, because select refreshes the page with
                // the current type.
                type = 1;
                select(view);
                break;
            case R.id.services_tabs3_2:
                type = 2;
                select(view);
                break;
            case R.id.services_tabs3_3:
                type = 3;
                select(view);
                break;
            case R.id.services_tabs3_4:
                show();
                // Empty type and id ask for the top level of regions on every area-tab click, even
                // when the click closes the panel.
                provinceCityAreaP.changeCheck("", "");
                break;
            case R.id.services_floatingActionButton:
                GoToHelp.go(this, PublishActivity.class);
                break;
        }
    }

    /**
     * Refreshes the current page with type and district, then moves the highlight from the
     * previous filter tab to view. The refresh is skipped until the pages exist.
     */
    public void select(View view) {
        if (preSelectTabs3 != null && viewPagerAdapter != null) {
            int currentItem = viewpager.getCurrentItem();
            ServicesListFragment item = (ServicesListFragment) viewPagerAdapter.getItem(currentItem);
            item.onRefresh(type, district);
        }
        if (preSelectTabs3 != null)
            preSelectTabs3.setSelected(false);
        preSelectTabs3 = view;
        preSelectTabs3.setSelected(true);
    }

    private boolean isShowing = false;

    /**
     * Toggles the panel: a second call while it is open closes it.
     */
    public void show() {
        if (isShowing)
            hide();
        else {

            if (!isShowing) {
                viewMaskBg.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.VISIBLE);
                // slide the panel down once its height is known
                contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed at once so the animation runs only once per opening.
                        contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        panelHeight = contentView.getHeight();
                        ObjectAnimator.ofFloat(contentView, "translationY", -panelHeight, 0
                        ).setDuration(200).start();
                    }
                });
            }
            isShowing = true;
            KindPopDelegate.rotateArrowUpAnimation(imageView);
        }
    }

    /**
     * Does nothing when the panel is closed, so the tab listener and click handler can call it at
     * any time. The mask disappears at once, while the panel stays visible but slides back up by
     * the height measured at the last opening.
     */
    public void hide() {
        if (isShowing) {
            isShowing = false;
            KindPopDelegate.rotateArrowDownAnimation(imageView);
            viewMaskBg.setVisibility(View.GONE);
            ObjectAnimator.ofFloat(contentView, "translationY", 0, -panelHeight
            ).setDuration(200).start();
        }
    }


    private RecyclerArrayAdapter<Region> adapter;
    private AddressContract.PresenterProvinceCityArea provinceCityAreaP;

    @Override
    public void changeCheck(List<Region> addressList) {

        adapter.clear();
        adapter.addAll(addressList);
    }
}
