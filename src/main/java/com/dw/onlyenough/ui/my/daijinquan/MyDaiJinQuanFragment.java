/*
 * Shows one page of the voucher list, holding the vouchers of a single state that is passed in
 * through newInstance. The state code is stored in the arguments, read in initData, and sent with
 * every presenter request. The presenter answers through userCashBack with a page number: page 1
 * replaces the list and later pages append to it. Pull-to-refresh reloads from the start, the more
 * footer asks for the following page, and hideLoading stops the refresh spinner when a request
 * ends.
 */
package com.dw.onlyenough.ui.my.daijinquan;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dw.onlyenough.R;
import com.dw.onlyenough.adapter.MyDaiJinQuanAdapter;
import com.dw.onlyenough.bean.UserCash;
import com.dw.onlyenough.contract.RedContract;
import com.dw.onlyenough.util.RefreshUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.ixvirel.basemvp.BaseMvpFragment;

import java.util.List;

public class MyDaiJinQuanFragment extends BaseMvpFragment<RedContract.iViewDaiJinQuan, RedContract
        .PresenterDaiJinQuan>
        implements RedContract.iViewDaiJinQuan {


    private int type;
    /**
     * These codes are sent to the presenter exactly as they are; wei is also the fallback when the
     * arguments hold no type.
     */
    public static final int wei = 3;
    public static final int yi = 1;
    public static final int guoqi = 2;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    Unbinder unbinder;
    private MyDaiJinQuanAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {

        // The base fragment inflates the layout named by getlayout into the inherited view field,
        // and both bindings in this class are made against that view.
        view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Create instances through this factory, because initData reads the type from the arguments,
     * and a fragment built with the bare constructor has no arguments Bundle.
     */
    public static MyDaiJinQuanFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        MyDaiJinQuanFragment fragment = new MyDaiJinQuanFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getlayout() {
        return R.layout.view_easyrecyclerview;
    }

    @Override
    protected void initData() {
        // When the "type" key is absent, getInt falls back to wei, which is 3.
        type = getArguments().getInt("type", wei);

    }

    @Override
    protected void initView() {
        unbinder = ButterKnife.bind(this, view);

        RefreshUtil.RefreshViewHolder(easyRecyclerView);
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        easyRecyclerView.setAdapter(adapter = new MyDaiJinQuanAdapter(getContext(), type));
        // Only the unused tab gets the custom empty picture, the "主人还没有可用的代金券哦" (no usable
        // vouchers yet) message and a no-more footer. The used and expired tabs keep the default
        // empty view.
        if (type == wei) {
            //空视图的处理
            View emptyView = easyRecyclerView.getEmptyView();
            ImageView empty_img = (ImageView) emptyView.findViewById(R.id.empty_img);
            TextView empty_text = (TextView) emptyView.findViewById(R.id.empty_text);
            empty_img.setImageResource(R.mipmap.pic141);
            empty_text.setText("主人还没有可用的代金券哦");
            adapter.setNoMore(R.layout.view_nomore);
        }
        // The empty view shows until the first page of data arrives, and the request for that page
        // is sent right after.
        easyRecyclerView.showEmpty();
        presenter.userCashRefresh(type);
    }

    @Override
    protected void initListener() {
        easyRecyclerView.getSwipeToRefresh().setDelegate(new BGARefreshLayout
                .BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pulling down asks for the first page again, and userCashBack clears the old rows
                // when page 1 comes back.
                presenter.userCashRefresh(type);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false keeps the refresh layout from running its own load-more; paging
                // is driven by the adapter's more footer below.
                return false;
            }
        });
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // The footer becomes visible when the user scrolls to the end of the list, and
                // that sends a request for the next page of the same state.
                presenter.userCashLoadMore(type);
            }

            @Override
            public void onMoreClick() {

            }
        });
    }

    @Override
    public RedContract.PresenterDaiJinQuan initPresenter() {
        return new RedContract.PresenterDaiJinQuan();
    }

    @Override
    public void userCashBack(List<UserCash> data, int page) {
        // On page 1, the old rows are cleared before adding. For example, a refresh that returns 5
        // items leaves exactly 5 rows, and a following page 2 with 5 items makes 10.
        if (page == 1) {
            adapter.clear();
        }
        adapter.addAll(data);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // The null check covers a reply that arrives after onDestroyView, once unbinding has
        // cleared easyRecyclerView.
        if (easyRecyclerView != null) {
            easyRecyclerView.getSwipeToRefresh().endRefreshing();
        }
    }
}
