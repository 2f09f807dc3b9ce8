/*
 * Shows a paged list of releases for a single kind id, filtered by a type and a district that the
 * hosting activity can change. Loads go through the presenter with kindid, type, page and
 * district. Results return in getReleaseListBack, which clears the list when page is 1 and appends
 * otherwise. Pull to refresh and onRefresh reset page to 1, showing the footer asks for the next
 * page, and hideLoading ends both spinners.
 */
package com.dw.onlyenough.ui.home.services;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dw.onlyenough.R;
import com.dw.onlyenough.adapter.ServicesListAdapter;
import com.dw.onlyenough.bean.ReleaseList;
import com.dw.onlyenough.contract.ServicesContract;
import com.dw.onlyenough.util.RefreshUtil;
import com.dw.onlyenough.util.ResourcesUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.ixvirel.basemvp.BaseMvpFragment;
import com.gartetro.base.util.GoToHelp;

import java.util.List;

public class ServicesListFragment extends BaseMvpFragment<ServicesContract.iViewList, ServicesContract.PresenterList> implements ServicesContract.iViewList {

    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    Unbinder unbinder;
    private String kindid;

    /**
     * The kind id travels in the arguments, which the framework restores when the fragment is
     * recreated.
     */
    public static ServicesListFragment newInstance(String kindid) {
        ServicesListFragment fragment = new ServicesListFragment();
        Bundle args = new Bundle();
        args.putString("kindid", kindid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int getlayout() {
        return R.layout.view_easyrecyclerview;
    }

    @Override
    protected void initData() {
        kindid = getArguments().getString("kindid");
    }

    @Override
    protected void initView() {
        unbinder = ButterKnife.bind(this, view);
        RefreshUtil.RefreshViewHolder(easyRecyclerView);
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        easyRecyclerView.setAdapter(adapter = new ServicesListAdapter(getContext(), 1));
        easyRecyclerView.addItemDecoration(new DividerDecoration(ResourcesUtil.getColor(R.color.app_xian), 1));
        easyRecyclerView.getRecyclerView().setNestedScrollingEnabled(false);
        // The first load uses the current fields, so a type and district set through onRefresh
        // before the presenter existed still apply.
        presenter.getReleaseList(kindid, type + "", page, district);
    }

    @Override
    protected void initListener() {
        easyRecyclerView.getSwipeToRefresh().setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Page is reset to 1 before the request, so the result replaces the list.
                presenter.getReleaseList(kindid, type + "", page = 1, district);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false leaves paging to the adapter's footer set up below.
                return false;
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ReleaseList item = adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", item.id);
                bundle.putString("id", item.id);
                GoToHelp.go(getActivity(), ServicesDetailActivity.class, bundle);
            }
        });
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // Page is raised before the request: after page 1 is shown, the footer asks for
                // page 2.
                presenter.getReleaseList(kindid, type + "", ++page, district);
            }

            @Override
            public void onMoreClick() {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }

    @Override
    public ServicesContract.PresenterList initPresenter() {
        return new ServicesContract.PresenterList();
    }

    @Override
    public void getReleaseListBack(List<ReleaseList> data) {
        // Page 1 means a new query, so old rows are dropped; later pages are appended.
        if (page == 1) {
            adapter.clear();
        }
        adapter.addAll(data);
    }


    @Override
    public void hideLoading() {
        // Called after loads; it stops the pull spinner and the footer, with null checks for when
        // the view or the adapter is not yet set.
        super.hideLoading();
        if (easyRecyclerView != null)
            easyRecyclerView.getSwipeToRefresh().endRefreshing();
        if (adapter != null)
            adapter.stopMore();
    }

    private ServicesListAdapter adapter;
    /**
     * Page last requested; it starts at 1.
     */
    private int page = 1;
    private int type = 1;
    private String district = "";

    /**
     * Stores the filters even while presenter is still null, so the first load in initView uses
     * them. Otherwise it reloads from page 1 at once.
     */
    public void onRefresh(int type, String district) {
        this.type = type;
        this.district = district;
        if (presenter != null)
            presenter.getReleaseList(kindid, type + "", page = 1, district);
    }

    public int getType() {
        return type;
    }
}
