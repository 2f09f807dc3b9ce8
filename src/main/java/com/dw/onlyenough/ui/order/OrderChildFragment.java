/*
 * Shows one tab of the order list inside a parent OrderFragment, filtered by a type from its
 * arguments and by the parent's distribution type. A pull-to-refresh asks the presenter for fresh
 * data. dataBack clears the list on page 1 and appends on later pages, and on every page it also
 * hands the list to the parent so the tab counts update. When the "more" footer shows, the next
 * page is requested, and hideLoading stops both the refresh spinner and the footer. A login
 * failure shows an error view with a login button.
 */
package com.dw.onlyenough.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dw.onlyenough.R;
import com.dw.onlyenough.adapter.OrderViewHolder;
import com.dw.onlyenough.bean.OrderList;
import com.dw.onlyenough.contract.OrderContract;
import com.dw.onlyenough.ui.loginreg.LoginActivity;
import com.dw.onlyenough.util.RefreshUtil;
import com.dw.onlyenough.util.ResourcesUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.ixvirel.basemvp.BaseMvpFragment;
import com.ixvirel.http.exception.ApiException;
import com.gartetro.base.util.GoToHelp;

public class OrderChildFragment extends BaseMvpFragment<OrderContract.iViewOrderChild, OrderContract.PresenterOrderChild>
        implements OrderContract.iViewOrderChild, BGARefreshLayout.BGARefreshLayoutDelegate, RecyclerArrayAdapter.OnMoreListener {

    Unbinder unbinder;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView recyclerView;
    private RecyclerArrayAdapter adapter;
    private View login;
    private OrderFragment parentFragment;
    private int type;
    /**
     * Request code shared with OrderDetailActivity, which opens the comment screen with it; a
     * RESULT_OK reply with this code triggers a reload.
     */
    public static final int ONREFRESH=1303;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starting the refresh on every resume fires onBGARefreshLayoutBeginRefreshing, so the
        // list reloads each time the tab becomes visible again.
        recyclerView.getSwipeToRefresh().beginRefreshing();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the spinner on pause so it is not left showing when the fragment returns.
        recyclerView.getSwipeToRefresh().endRefreshing();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public static OrderChildFragment newInstance(int type) {
        Bundle args = new Bundle();
        // Stored under "type", which initData reads back into the type field used by every refresh
        // request.
        args.putInt("type", type);
        OrderChildFragment fragment = new OrderChildFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getlayout() {
        return R.layout.view_easyrecyclerview;
    }

    @Override
    protected void initView() {
        unbinder = ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter = new RecyclerArrayAdapter<OrderList.ListEntity>(getContext()) {
            @Override
            public com.jude.easyrecyclerview.adapter.BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // Each row holder is given this fragment's presenter.
                return new OrderViewHolder(parent,presenter);
            }
        });
        recyclerView.addItemDecoration(new DividerDecoration(ResourcesUtil.getColor(R.color.app_xian), 1));
        recyclerView.showEmpty();
        // The not-logged-in layout becomes the error view; reLogin shows it, and initListener
        // wires its login button.
        View empty_address = LayoutInflater.from(getContext()).inflate(R.layout.view_order_nologin, null);
        login = empty_address.findViewById(R.id.order_nologin_login);
        recyclerView.setErrorView(empty_address);

    }

    @Override
    protected void initListener() {

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                OrderList.ListEntity item= (OrderList.ListEntity) adapter.getItem(position);
                Bundle bundle=new Bundle();
                // Passes the same "id" and "distribution_type" keys that OrderDetailActivity reads
                // from its intent.
                bundle.putString("id",item.id);
                bundle.putString("distribution_type",item.distribution_type);
                GoToHelp.go(getActivity(), OrderDetailActivity.class,bundle);
            }
        });
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoToHelp.go(getActivity(), LoginActivity.class);
            }
        });
        RefreshUtil.RefreshViewHolder(recyclerView);
        recyclerView.getSwipeToRefresh().setDelegate(this);
        // Registers this fragment as the more-listener, so showing the footer calls onMoreShow,
        // which asks the presenter for the next page.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);

    }


    @Override
    public OrderContract.PresenterOrderChild initPresenter() {
        return new OrderContract.PresenterOrderChild();
    }

    @Override
    protected void initData() {
        type=getArguments().getInt("type");
        parentFragment= (OrderFragment) getParentFragment();
    }
    public void onRefshData(){
        presenter.onRefshData(type,parentFragment.getDistribution_type());
    }
    @Override
    public void dataBack(OrderList list, int page) {
        // Page 1 replaces the contents and later pages append. For example, a refresh returning 10
        // orders leaves 10 rows, and a page 2 of 10 then makes 20.
        if (page == 1) {
            adapter.clear();
        }
        adapter.addAll(list==null?null:list.list);
        parentFragment.changTabBarNumber(list);
    }

    @Override
    public void delOrderBack() {
        presenter.onRefshData();
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        presenter.onRefshData(type,parentFragment.getDistribution_type());
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false declines the refresh layout's own load-more, because paging goes through
        // the adapter's footer instead.
        return false;
    }

    @Override
    public void onMoreShow() {
        presenter.loadmoreData();
    }

    @Override
    public void onMoreClick() {

    }

    @Override
    public void hideLoading() {
        // Both fields are null-checked because this can run when the view or adapter is not there.
        if(recyclerView!=null) recyclerView.getSwipeToRefresh().endRefreshing();
        if(adapter!=null)    adapter.stopMore();
        super.hideLoading();
    }

    @Override
    public void reLogin(ApiException e) {
        recyclerView.showError();
        // An empty OrderList is passed so the parent resets its tab numbers while logged out.
        parentFragment.changTabBarNumber(new OrderList());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only when the comment screen returns OK for the ONREFRESH request.
        if(ONREFRESH==requestCode&&Activity.RESULT_OK==resultCode){
            onRefshData();
        }
    }
}
