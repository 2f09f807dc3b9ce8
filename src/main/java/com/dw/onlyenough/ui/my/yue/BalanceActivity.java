/*
 * Shows the wallet balance in a list header above a paged, refreshable list of wallet records,
 * with links to other wallet screens. initView sets up the list, the refresh and load-more hooks
 * and the no-more footer, then requests the first page. walletListBack receives each page; when
 * presenter.page is 1 it rebuilds the list with a fresh header carrying the balance, and otherwise
 * it only appends rows. BalanceHeader inflates its layout, shows the balance and starts
 * ShouZhiDetailActivity, RechargeActivity or GetMoneyActivity from its three buttons. The title
 * bar menu opens BankCardActivity.
 */
package com.dw.onlyenough.ui.my.yue;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.allen.library.SuperTextView;
import com.dw.onlyenough.R;
import com.dw.onlyenough.adapter.BalanceAdapter;
import com.dw.onlyenough.bean.WalletList;
import com.dw.onlyenough.contract.YuEContract;
import com.dw.onlyenough.util.RefreshUtil;
import com.dw.onlyenough.util.ResourcesUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.gartetro.base.util.GoToHelp;
import com.gartetro.base.widget.TitleBar;

public class BalanceActivity extends BaseMvpActivity<YuEContract.iView, YuEContract.Presenter> implements YuEContract.iView {


    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    @BindView(R.id.balance_titlebar)
    TitleBar titlebar;
    private BalanceAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_balance;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        easyRecyclerView.setAdapter(adapter = new BalanceAdapter(this));
        // Draws dividers between rows in the app_xian color with a height of 1.
        easyRecyclerView.addItemDecoration(new DividerDecoration(ResourcesUtil.getColor(R.color.app_xian), 1));
        RefreshUtil.RefreshViewHolder(easyRecyclerView);
        // The refresh delegate is set directly on the swipe layout; a pull calls walletList, the
        // same call used for the first load.
        easyRecyclerView.getSwipeToRefresh().setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                presenter.walletList();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // false declines the refresh layout's own load-more; paging comes from the
                // adapter's more footer below.
                return false;
            }
        });

        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // Runs when the more footer comes into view. The results arrive in walletListBack,
                // where any page other than 1 is only appended.
                presenter.WalletListLoadMore();
            }

            @Override
            public void onMoreClick() {

            }
        });

        // Footer layout the adapter shows once it is told there is no more data.
        adapter.setNoMore(R.layout.view_nomore);

        presenter.walletList();
    }

    @Override
    protected void initListener() {
        titlebar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                GoToHelp.go(BalanceActivity.this, BankCardActivity.class);
            }
        });
    }


    @Override
    public YuEContract.Presenter initPresenter() {
        return new YuEContract.Presenter();
    }

    @Override
    public void walletListBack(WalletList data) {
        // presenter.page is read when the callback runs, so it must hold the number of the page
        // just loaded. Example: page 1 clears the rows and header, adds a new header with the
        // balance and then the rows; page 2 only appends its rows.
        if (presenter.page == 1) {
            adapter.clear();
            // Removing old headers first keeps exactly one balance header after repeated
            // refreshes.
            if (adapter.getHeaderCount() > 0) {
                adapter.removeAllHeader();
            }
            // The balance is converted to text here, and the header keeps that string both for
            // display and for the GetMoneyActivity bundle.
            adapter.addHeader(new BalanceHeader(data.getBalance() + ""));
        }
        adapter.addAll(data.list);
        // Switches the recycler to show the list and header.
        easyRecyclerView.showRecycler();
    }

    /**
     * An inner class, so onClick can start screens with BalanceActivity.this as the context.
     */
    class BalanceHeader implements RecyclerArrayAdapter.ItemView, View.OnClickListener {

        private String balance;

        public BalanceHeader(String balance) {
            this.balance = balance;

        }

        @Override
        public View onCreateView(ViewGroup parent) {
            // Inflated against the parent with attachToRoot false, so the layout's parameters
            // apply while the adapter does the attaching.
            View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_blance, parent, false);
            return headerView;
        }

        @Override
        public void onBindView(View headerView) {
            // The lookups and listeners run on every bind, so a rebound header view always points
            // its clicks at the current header.
            SuperTextView headerblancetodaydetail = (SuperTextView) headerView.findViewById(R.id.header_blance_todaydetail);
            TextView headerblancerecharge = (TextView) headerView.findViewById(R.id.header_blance_recharge);
            TextView headerblancegetmoney = (TextView) headerView.findViewById(R.id.header_blance_getmoney);
            TextView headerblancemoney = (TextView) headerView.findViewById(R.id.header_blance_money);

            headerblancetodaydetail.setOnClickListener(this);
            headerblancerecharge.setOnClickListener(this);
            headerblancegetmoney.setOnClickListener(this);

            headerblancemoney.setText(balance);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.header_blance_todaydetail:
                    GoToHelp.go(BalanceActivity.this, ShouZhiDetailActivity.class);
                    break;
                case R.id.header_blance_recharge:
                    GoToHelp.go(BalanceActivity.this, RechargeActivity.class);
                    break;
                case R.id.header_blance_getmoney:
                    Bundle bundle = new Bundle();
                    // The same balance string shown in the header is handed to GetMoneyActivity
                    // under "balance".
                    bundle.putString("balance", balance);
                    GoToHelp.go(BalanceActivity.this, GetMoneyActivity.class, bundle);
                    break;
            }
        }
    }
}
