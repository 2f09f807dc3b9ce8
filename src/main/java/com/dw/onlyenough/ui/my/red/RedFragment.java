/*
 * Lists the user's bonuses of one status, chosen by the type argument, in a refreshable and paged
 * recycler. newInstance stores the type in the arguments, and initData reads it back before
 * initView builds the adapter, empty view and footer text for that type and asks the presenter for
 * the first page. Pull-to-refresh reloads the list, and reaching the more footer fetches the next
 * page. Results come back through bonusBack, which clears the list only for page 1. When the
 * fragment carries the tag "userhongbao", tapping an item returns that bonus to the host activity
 * as its result and closes the activity.
 */
package com.dw.onlyenough.ui.my.red;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dw.onlyenough.R;
import com.dw.onlyenough.adapter.RedAdapter;
import com.dw.onlyenough.bean.UserBonus;
import com.dw.onlyenough.contract.RedContract;
import com.dw.onlyenough.util.RefreshUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.ixvirel.basemvp.BaseMvpFragment;

import java.util.List;

public class RedFragment extends BaseMvpFragment<RedContract.iView, RedContract.Presenter> implements RedContract.iView {

    /**
     * Type codes handed to both the adapter and the presenter: wei is the unused tab, yi the used
     * tab and guoqi the expired tab in RedActivity. These exact numbers are what bonusRefresh and
     * bonusLoadMore receive.
     */
    public static final int wei = 3;
    public static final int yi = 1;
    public static final int guoqi = 2;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    Unbinder unbinder;
    private RedAdapter adapter;
    /**
     * Filled in initData from the "type" argument and read by initView, the refresh and load-more
     * callbacks.
     */
    private int type;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    public static RedFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        RedFragment fragment = new RedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getlayout() {
        return R.layout.view_easyrecyclerview;
    }

    @Override
    protected void initData() {
        // A fragment built by newInstance always carries this key; the default 3 (wei) only
        // applies when the key is missing.
        type = getArguments().getInt("type", 3);
    }

    @Override
    protected void initView() {
        unbinder = ButterKnife.bind(this, view);
        RefreshUtil.RefreshViewHolder(easyRecyclerView);
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is kept in a field because bonusBack, the more footer and the item-click
        // handler all work on it.
        easyRecyclerView.setAdapter(adapter = new RedAdapter(getContext(), type));
        //空試圖
        if (type == 3) {
            easyRecyclerView.setEmptyView(R.layout.view_empty_red);
        }
        easyRecyclerView.showEmpty();
        // wei adds no footer. yi and guoqi set a no-more footer whose text says the rows above are
        // the recently used (已使用) or recently expired (已过期) bonuses.
        switch (type) {
            case RedFragment.wei:
                break;
            case RedFragment.yi:
                View noMoreView = LayoutInflater.from(getContext()).inflate(R.layout.view_more_red, null);
                ((TextView) noMoreView.findViewById(R.id.more_red_textview)).setText("以上是近期已使用的红包");
                adapter.setNoMore(noMoreView);
                break;
            case RedFragment.guoqi:
                View noMoreView1 = LayoutInflater.from(getContext()).inflate(R.layout.view_more_red, null);
                ((TextView) noMoreView1.findViewById(R.id.more_red_textview)).setText("以上是近期已过期的红包");
                adapter.setNoMore(noMoreView1);
                break;
        }
        //数据
        presenter.bonusRefresh(type);

    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // A pull reloads the same type from the presenter; hideLoading below ends the
                // refresh spinner once the request finishes.
                presenter.bonusRefresh(type);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false declines the refresh layout's own load-more, because paging is
                // driven by the adapter's more footer below.
                return false;
            }
        });
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // Runs when the more footer scrolls into view and asks for the next page of this
                // fragment's type.
                presenter.bonusLoadMore(type);
            }

            @Override
            public void onMoreClick() {

            }
        });

        // getTag() is the tag given when the fragment was added. Only under "userhongbao" do taps
        // pick a bonus; otherwise items have no click handler.
        if ("userhongbao".equals(getTag())) {
            adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    // position indexes the adapter's data list, which bonusBack keeps in the order
                    // the pages arrived.
                    UserBonus item = adapter.getAllData().get(position);
                    Intent intent = new Intent();
                    intent.putExtra("UserBonus", item);
                    // -1 is Activity.RESULT_OK. The chosen UserBonus travels under the extra key
                    // "UserBonus", and the receiving side must read that key.
                    getActivity().setResult(-1, intent);
                    getActivity().finish();
                }
            });
        }
    }



    @Override
    public RedContract.Presenter initPresenter() {
        return new RedContract.Presenter();
    }


    @Override
    public void bonusBack(List<UserBonus> data, int page) {
        //是刷新
        if (page == 1) {
            adapter.clear();
        }
        adapter.addAll(data);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // The null check covers a callback that arrives after onDestroyView's unbind has cleared
        // the bound view field.
        if (easyRecyclerView != null)
            easyRecyclerView.getSwipeToRefresh().endRefreshing();
    }


}
