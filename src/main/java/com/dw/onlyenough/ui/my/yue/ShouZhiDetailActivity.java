/*
 * Shows the wallet's income and expense records in a paged pull-to-refresh list. initView requests
 * the first page. Pulling to refresh calls walletList again, and showing the adapter's "more"
 * footer calls WalletListLoadMore. Every result lands in walletListBack, which clears the list
 * only when presenter.page is 1 and then appends. The title bar menu opens a day picker, and the
 * chosen date reloads page 1 for that year and month.
 */
package com.dw.onlyenough.ui.my.yue;

import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dw.onlyenough.R;
import com.dw.onlyenough.adapter.BalanceAdapter;
import com.dw.onlyenough.bean.WalletList;
import com.dw.onlyenough.contract.YuEContract;
import com.dw.onlyenough.dialogfragment.DayDialogFragment;
import com.dw.onlyenough.util.RefreshUtil;
import com.dw.onlyenough.util.ResourcesUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.gartetro.base.util.StringUtils;
import com.gartetro.base.widget.TitleBar;

public class ShouZhiDetailActivity extends BaseMvpActivity<YuEContract.iView, YuEContract.Presenter> implements YuEContract.iView, DayDialogFragment.TimeChoosed {

    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    @BindView(R.id.shouzhidetail_titlebar)
    TitleBar titlebar;

    private BalanceAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_shou_zhi_detail;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is kept in a field because walletListBack fills it.
        easyRecyclerView.setAdapter(adapter = new BalanceAdapter(this));
        easyRecyclerView.addItemDecoration(new DividerDecoration(ResourcesUtil.getColor(R.color.app_xian), 1));
        RefreshUtil.RefreshViewHolder(easyRecyclerView);
        easyRecyclerView.getSwipeToRefresh().setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                presenter.walletList();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false turns off the refresh layout's own load-more; paging goes
                // through the adapter footer instead.
                return false;
            }
        });
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // Runs when the "more" footer comes into view at the end of the list, asking for
                // the next page.
                presenter.WalletListLoadMore();
            }

            @Override
            public void onMoreClick() {

            }
        });
        adapter.setNoMore(R.layout.view_nomore);
        // Runs after the delegate and footers are set, so the first load uses the fully configured
        // list.
        presenter.walletList();
    }

    @Override
    protected void initListener() {
        titlebar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                DayDialogFragment.newInstance().show(getSupportFragmentManager(),getClass().getSimpleName());
            }
        });
    }

    @Override
    public YuEContract.Presenter initPresenter() {
        return new YuEContract.Presenter();
    }

    @Override
    public void walletListBack(WalletList data) {
        // Page 1 means a fresh load, from a refresh or a month change, so old rows are cleared.
        // Later pages only append. This depends on the presenter having updated page before the
        // callback.
        if (presenter.page==1){
            adapter.clear();
        }
        adapter.addAll(data.list);
    }

    @Override
    public void choosedBack(long longtime) {
        // The chosen time is formatted as yyyy-MM-dd and split on "-", giving year, month and day
        // parts. Only the first two are used, so the day is dropped.
        String[] yearMonth = StringUtils.getTime(longtime, "yyyy-MM-dd").split("-");
        // Reloads from page 1 for the picked year and month, and shows "year-month" as the menu
        // text.
        presenter.walletList(1,yearMonth[0],yearMonth[1]);
        titlebar.setMenuText(yearMonth[0]+"-"+yearMonth[1]);
    }
}
