/*
 * Shows goods in three KindFragment pages under a tab bar, titled by the "title" extra, with a
 * drop-down panel to narrow them by category. initData binds views and builds the panel delegate
 * and the fragment list. initView relies on both: it wires the pager to the tabs, asks the
 * presenter for categories and sets up the panel lists. Categories come back through categoryBack
 * into the panel's left list. Picking a right-hand category sends both category ids to every page.
 */
package com.dw.onlyenough.ui.home;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.onlyenough.R;
import com.dw.onlyenough.adapter.ViewPagerAdapter;
import com.dw.onlyenough.bean.Category;
import com.dw.onlyenough.contract.KindContract;
import com.dw.onlyenough.ui.home.shopping.KindFragment;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.gartetro.base.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

//商品分类
public class KindActivity extends BaseMvpActivity<KindContract.iView, KindContract.Presenter>
        implements KindContract.iView {

    @BindView(R.id.kind_titlebar)
    TitleBar titlebar;
    @BindView(R.id.kind_viewpage)
    ViewPager viewpage;
    @BindView(R.id.home_tablayout)
    TabLayout tablayout;
    @BindView(R.id.home_kind)
    LinearLayout homeKind;
    @BindView(R.id.stick_home)
    LinearLayout stickHome;

    private KindPopDelegate kindPopDelegate;

    List<Fragment> fragmentList;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_kind;
    }

    @Override
    protected void initData() {
        ButterKnife.bind(this);
        kindPopDelegate = new KindPopDelegate(view);
        String title = getIntent().getStringExtra("title");
        titlebar.setNameText(title);
        fragmentList = new ArrayList<Fragment>();
        // Each page is created with its own fixed first argument and an empty second one.
        fragmentList.add(KindFragment.newInstance("5", ""));
        fragmentList.add(KindFragment.newInstance("4", ""));
        fragmentList.add(KindFragment.newInstance("2", ""));

    }

    @Override
    protected void initView() {
        ViewPagerAdapter pageAdapternew = new ViewPagerAdapter(this, getSupportFragmentManager());
        pageAdapternew.setmFragments(fragmentList);
        viewpage.setAdapter(pageAdapternew);
        // Listeners in both directions keep the selected tab and the shown page in step.
        viewpage.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tablayout));
        tablayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewpage));
        presenter.category();
        kindPopDelegate.initLeftRecyclerView(this);
    }

    @Override
    protected void initListener() {
        homeKind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always passes the same position, so each tap toggles the panel open or shut.
                kindPopDelegate.show(1);
            }
        });
        kindPopDelegate.setRightClick(new KindPopDelegate.RightClick() {
            @Override
            public void click(Category leftitem, Category rightitem) {
                kindSeach(leftitem, rightitem);
            }
        });

    }

    /**
     * 分类点击搜素
     */
    private void kindSeach(Category leftItem, Category rightItem) {
        // With no left choice nothing changes; otherwise each fragment gets the left and right
        // type ids and the title shows the left category name.
        if (leftItem != null) {
            for (int i = 0; i < fragmentList.size(); i++) {
                KindFragment fragment = (KindFragment) fragmentList.get(i);
                fragment.catId(leftItem.type_id, rightItem.type_id);
            }
            titlebar.setNameText(leftItem.type_name);
        }
    }

    @Override
    public KindContract.Presenter initPresenter() {
        return new KindContract.Presenter();
    }


    @Override
    public void categoryBack(List<Category> data) {
        // Appends, so each callback adds to what is already listed; leftAdapter exists only after
        // initLeftRecyclerView has run.
        kindPopDelegate.leftAdapter.addAll(data);
    }
}
