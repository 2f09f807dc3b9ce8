/*
 * Hosts five order-list pages in a ViewPager with matching tabs, one OrderChildFragment per status
 * code 0–4, plus a radio group that switches distribution_type between 2 and 1. Changing the radio
 * selection jumps to the first page, renames tab 3 and asks page 0 to reload. changTabBarNumber
 * draws count badges on tabs 1 to 4 from an OrderList. onActivityResult hands ONREFRESH results to
 * whichever page is visible. ButterKnife binding happens in onCreateView, onActivityCreated and
 * initView, and unbinder keeps the most recent one.
 */
package com.dw.onlyenough.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dw.onlyenough.R;
import com.dw.onlyenough.adapter.OrderViewHolder;
import com.dw.onlyenough.adapter.ViewPagerAdapter;
import com.dw.onlyenough.bean.OrderList;
import com.dw.onlyenough.contract.OrderContract;
import com.dw.onlyenough.util.BadgeViewUtil;
import com.ixvirel.basemvp.BaseMvpFragment;

import java.util.ArrayList;

public class OrderFragment extends BaseMvpFragment<OrderContract.iView, OrderContract.Presenter> implements
        OrderContract.iView {

  /* (0:全部,1:待支付,2:待受理,3:配送中,4:待评价) */
  public static final int all = 0;
  /**
   * Each code equals the page index its child fragment takes in listFragment, e.g. sending = 3 is
   * the fourth page.
   */
  public static final int waitPay = 1;
  public static final int waitAccept = 2;
  public static final int sending = 3;
  public static final int waitCommon = 4;

  @BindView(R.id.order_tablayout)
  TabLayout orderTablayout;
  @BindView(R.id.order_viewpage)
  ViewPager viewpage;

  private ArrayList<Fragment> listFragment;
  private ArrayList<String> listString;
  private OrderViewHolder adapter;
  @BindView(R.id.order_title_radioGroup)
  RadioGroup orderTitleRadioGroup;
  /**
   * Starts at 2, the value the order_title_send choice sets; order_title_come sets 1.
   */
  private int distribution_type = 2;

  /**
   * Overwritten by every bind call in this class; onDestroyView releases whichever binding was
   * made last.
   */
  Unbinder unbinder;

  @Override
  public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    unbinder = ButterKnife.bind(this, view);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  public OrderFragment() {
  }

  /**
   * Arguments are an empty Bundle; the page setup takes no parameters from it.
   */
  public static OrderFragment newInstance() {
    OrderFragment fragment = new OrderFragment();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public OrderContract.Presenter initPresenter() {
    return new OrderContract.Presenter();
  }


  @Override
  protected void initData() {

  }

  @Override
  protected int getlayout() {
    return R.layout.fragment_order;
  }

  @Override
  protected void initView() {
    // Binding must come before the pager and tab layout are used below, or those fields are still
    // null.
    unbinder = ButterKnife.bind(this, view);
    listFragment = new ArrayList<>();
    listString = new ArrayList<>();
    listString.add("全部");
    listString.add("待支付");
    listString.add("待受理");
    listString.add("配送中");
    listString.add("待评价");
    // Added in the same order as the titles above, so page i gets title i and status code i.
    listFragment.add(OrderChildFragment.newInstance(all));
    listFragment.add(OrderChildFragment.newInstance(waitPay));
    listFragment.add(OrderChildFragment.newInstance(waitAccept));
    listFragment.add(OrderChildFragment.newInstance(sending));
    listFragment.add(OrderChildFragment.newInstance(waitCommon));
    ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getContext(), getChildFragmentManager());
    viewPagerAdapter.setmFragments(listFragment, listString);
    viewpage.setAdapter(viewPagerAdapter);
    // Keeps one page on each side of the visible one alive instead of recreating it on each swipe.
    viewpage.setOffscreenPageLimit(1);
    // Tabs are built from the pager's adapter, so this must follow setAdapter.
    orderTablayout.setupWithViewPager(viewpage);
  }

  @Override
  protected void initListener() {
    orderTitleRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(final RadioGroup group, @IdRes final int checkedId) {
        // Returns to page 0, the page refreshed at the end of this handler, so the reload is what
        // the user sees.
        viewpage.setCurrentItem(0, true);
        switch (checkedId) {
          case R.id.order_title_send:
            distribution_type = 2;
            break;
          case R.id.order_title_come:
            distribution_type = 1;
            break;
        }
        /* 改变 显示标签  配送中，待核销 */
        orderTablayout.getTabAt(3).setText(distribution_type == 1 ? "待核销" : "配送中");
        /* 刷新 全部 数据 */
        OrderChildFragment fragment = (OrderChildFragment) listFragment.get(0);
        // The cast holds because index 0 was filled with an OrderChildFragment in initView.
        fragment.onRefshData();
      }
    });
  }

  public int getDistribution_type() {
    return distribution_type;
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                           final Bundle savedInstanceState) {
    View rootView = super.onCreateView(inflater, container, savedInstanceState);
    unbinder = ButterKnife.bind(this, rootView);
    return rootView;
  }

  /* 显示标签 数字 */
  public void changTabBarNumber(OrderList orderList) {
    // The tab layout is null when this runs before binding or after unbind, and a null list has no
    // counts to show.
    if (orderList == null || orderTablayout == null) {
      return;
    }

    // Child 0 of the TabLayout is taken as the strip holding one view per tab; tab 0 (all) gets no
    // badge.
    ViewGroup viewGroup = (ViewGroup) orderTablayout.getChildAt(0);
    ViewGroup tab_1 = (ViewGroup) viewGroup.getChildAt(1);
    ViewGroup tab_2 = (ViewGroup) viewGroup.getChildAt(2);
    ViewGroup tab_3 = (ViewGroup) viewGroup.getChildAt(3);
    ViewGroup tab_4 = (ViewGroup) viewGroup.getChildAt(4);

    // Turning off clipping on the tab and its padding lets a badge that overhangs the tab's bounds
    // be drawn in full.
    tab_1.setClipChildren(false);
    tab_2.setClipChildren(false);
    tab_3.setClipChildren(false);
    tab_4.setClipChildren(false);

    tab_1.setClipToPadding(false);
    tab_2.setClipToPadding(false);
    tab_3.setClipToPadding(false);
    tab_4.setClipToPadding(false);

    // Counts one through four go to tabs 1 through 4, each anchored on child 1 of that tab's view.
    BadgeViewUtil.setBadgeView(orderList.one, tab_1.getChildAt(1), 10);
    BadgeViewUtil.setBadgeView(orderList.two, tab_2.getChildAt(1), 10);
    BadgeViewUtil.setBadgeView(orderList.three, tab_3.getChildAt(1), 10);
    BadgeViewUtil.setBadgeView(orderList.four, tab_4.getChildAt(1), 10);
  }

  @Override
  public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code ONREFRESH is passed on, and only to the page currently shown. Other results
    // stop here.
    if (requestCode == OrderChildFragment.ONREFRESH) {
      // The visible index maps straight into listFragment, since pages were added in tab order.
      Fragment fragment = listFragment.get(viewpage.getCurrentItem());
      fragment.onActivityResult(requestCode, resultCode, data);
    }
  }
}
