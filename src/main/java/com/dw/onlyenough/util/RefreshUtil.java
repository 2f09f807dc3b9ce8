/*
 * Installs one pull-to-refresh header style on refresh layouts. The EasyRecyclerView overload
 * passes that view's swipe-to-refresh layout to the BGARefreshLayout overload. That overload
 * builds a BGAMeiTuanRefreshViewHolder with the app's pull-down image and animation and sets it on
 * the layout.
 */
package com.dw.onlyenough.util;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dw.onlyenough.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

/**
 * 功能：刷新控件的头布局
 */
public class RefreshUtil {
    public static void RefreshViewHolder(EasyRecyclerView easyRecyclerView) {
        RefreshViewHolder(easyRecyclerView.getSwipeToRefresh());

    }

    public static void RefreshViewHolder(BGARefreshLayout home_bgaRefreshLayout) {
        BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(home_bgaRefreshLayout.getContext(), true);
        meiTuanRefreshViewHolder.setPullDownImageResource(R.mipmap.refresh_1);
        // The release-to-refresh state and the refreshing state use the same animation drawable.
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.bga_refresh_my_change_to_release_refresh);
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.bga_refresh_my_change_to_release_refresh);
        //设置刷新动画
        home_bgaRefreshLayout.setRefreshViewHolder(meiTuanRefreshViewHolder);
    }
}
