/*
 * Shows one user's finds as a paged list, where a row can be liked or opened. The user id travels
 * in the fragment arguments and is read in initData, and initRecyclerView uses it for the first
 * request. The MVP presenter returns each page through myFindsBack, which appends rows, or
 * replaces them when the presenter is on page 1. Reaching the footer asks the presenter for the
 * next page, and tapping a row opens FindDetailActivity. Likes go through a second presenter that
 * is attached on each like and detached when the view is destroyed.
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

import com.dw.onlyenough.R;
import com.dw.onlyenough.adapter.FindAdapter;
import com.dw.onlyenough.bean.FindsList;
import com.dw.onlyenough.contract.FindContract;
import com.dw.onlyenough.contract.ServicesContract;
import com.dw.onlyenough.ui.find.FindDetailActivity;
import com.dw.onlyenough.util.ResourcesUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.ixvirel.basemvp.BaseMvpFragment;
import com.gartetro.base.util.GoToHelp;

import java.util.List;

public class MyFindsFragment extends BaseMvpFragment<ServicesContract.iViewMyFinds, ServicesContract.PresenterMyFinds> implements ServicesContract.iViewMyFinds, FindAdapter.FindsPraise, FindContract.iViewPraise {

    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    Unbinder unbinder;
    private FindAdapter shopAdapter;
    private String user_id;

    /**
     * Stores user_id under the "user_id" key, which is the same key initData reads back. A
     * fragment made without this factory has no arguments bundle for initData to read.
     */
    public static MyFindsFragment newInstance(String user_id){
        Bundle args = new Bundle();
        args.putString("user_id", user_id);
        MyFindsFragment fragment = new MyFindsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return  view;
    }

    @Override
    protected int getlayout() {
        return R.layout.view_easyrecyclerview;
    }

    @Override
    protected void initView(){
        unbinder= ButterKnife.bind(this, view);
        initRecyclerView();
    }



    /**
     * Sets up the list in this order: layout manager, adapter, divider, empty state, footers and
     * click handling. The page 1 request comes last, so its rows have an adapter to land in.
     */
    private void initRecyclerView() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        shopAdapter = new FindAdapter(getActivity(),this);
        shopAdapter.hideUserInfo();
        easyRecyclerView.setAdapter(shopAdapter);
        easyRecyclerView.addItemDecoration(new DividerDecoration(ResourcesUtil.getColor(R.color
                .app_xian), 1));
        easyRecyclerView.showEmpty();
        shopAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // The page count lives in the presenter, which myFindsBack reads as
                // presenter.page, so this only asks it for the next page.
                presenter.userFindsLoadMore();
            }

            @Override
            public void onMoreClick() {
            }
        });
        shopAdapter.setNoMore(R.layout.view_nomore);
        shopAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The row's find is looked up by the clicked position, and its id is passed to the
                // detail screen under the "fid" key.
                FindsList storeEntity = shopAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("fid", storeEntity.id);
                GoToHelp.go(getActivity(), FindDetailActivity.class, bundle);


            }
        });
        presenter.userFinds(1, user_id);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public ServicesContract.PresenterMyFinds initPresenter() {
        return new ServicesContract.PresenterMyFinds();
    }

    @Override
    protected void initData() {
        user_id = getArguments().getString("user_id");
        presenterPraise = new FindContract.PresenterPraise();
    }

    @Override
    public void myFindsBack(List<FindsList> data) {
        // On page 1 the old rows are dropped first, so a reload replaces the list. Later pages
        // append, so page 2's items go after page 1's.
        if (presenter.page==1){
            shopAdapter.clear();
        }
        shopAdapter.addAll(data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The like presenter is created in initData and attached in praise. Detaching it here
        // drops its link to this view.
        presenterPraise.dettach();
    }

    // -------点赞-------
    @Override
    public void findsPraiseBack(FindsList findsList,View zanView) {

    }
    private FindContract.PresenterPraise presenterPraise;
    @Override
    public void praise(FindsList findsList,View praiseView) {
        // The presenter is attached again before each request so its reply can reach this fragment
        // through findsPraiseBack, which is empty here.
        presenterPraise.attach(this);
        presenterPraise.findsPraise(findsList,praiseView);
    }

}
