/*
 * Shows the current user's own posts in a pull-to-refresh list with paging, and lets the user like
 * or delete each post. initAllView sets up the list and asks the main presenter for page 1. That
 * presenter's myFindsBack clears the adapter on page 1 and appends on later pages. Likes go
 * through a second presenter, created in initData, attached on each like and detached in
 * onDestroy. Deleting takes two steps: del remembers the row position once the dialog is
 * confirmed, and delFindsBack removes that row when the presenter reports back.
 */
package com.dw.onlyenough.ui.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dw.onlyenough.R;
import com.dw.onlyenough.adapter.FindAdapter;
import com.dw.onlyenough.bean.FindsList;
import com.dw.onlyenough.contract.FindContract;
import com.dw.onlyenough.contract.MyContract;
import com.dw.onlyenough.ui.find.FindDetailActivity;
import com.dw.onlyenough.util.DisplayU;
import com.dw.onlyenough.util.RefreshUtil;
import com.dw.onlyenough.util.ResourcesUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.gartetro.base.util.GoToHelp;

import java.util.List;

public class MyDynamicActivity extends BaseMvpActivity<MyContract.iViewMyDynamic, MyContract.PresenterMyDynamic>
        implements MyContract.iViewMyDynamic, FindAdapter.FindsPraise, FindContract.iViewPraise, FindAdapter.FindsDel {

    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    /**
     * Runs in delete mode with user info hidden, and its rows supply the ids sent on item click
     * and on delete.
     */
    private FindAdapter adapter;
    private FindContract.PresenterPraise presenterPraise;
    /**
     * Row position of the post whose delete was last confirmed. delFindsBack reads it, so it must
     * be set before delFinds is called.
     */
    private int dataPosition;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_dynamic;
    }

    @Override
    protected void initData() {
        // This presenter is separate from the one returned by initPresenter. It is not attached
        // here but in praise, just before each use.
        presenterPraise = new FindContract.PresenterPraise();
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        initAllView();
    }

    private void initAllView() {
        RefreshUtil.RefreshViewHolder(easyRecyclerView);
        easyRecyclerView.getSwipeToRefresh().setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // A pull-to-refresh restarts at page 1, so myFindsBack drops the old rows.
                presenter.myFinds(1);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false leaves loading more to the adapter's more footer rather than the
                // refresh layout.
                return false;
            }
        });
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FindAdapter(this, this);
        adapter.hideUserInfo();
        adapter.showdel(this);
        easyRecyclerView.setAdapter(adapter);
        easyRecyclerView.addItemDecoration(new DividerDecoration(ResourcesUtil.getColor(R.color.app_xian), 1));
        easyRecyclerView.showEmpty();
        // When the footer scrolls into view, the presenter fetches the next page, whose rows come
        // back through myFindsBack and are appended.
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                presenter.myFindsLoadMore();
            }

            @Override
            public void onMoreClick() {

            }
        });
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                FindsList storeEntity = adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("fid", storeEntity.id);
                GoToHelp.go(MyDynamicActivity.this, FindDetailActivity.class, bundle);
            }
        });
        // First load of page 1 happens only after the adapter exists, because myFindsBack writes
        // into it.
        presenter.myFinds(1);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public MyContract.PresenterMyDynamic initPresenter() {
        return new MyContract.PresenterMyDynamic();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenterPraise.dettach();
    }

    /**
     * 点赞
     *
     * @param findsList 需要点赞的数据
     * @param praiseView                View。让View产生缩放动画
     */
    @Override
    public void praise(FindsList findsList, View praiseView) {
        presenterPraise.attach(this);
        presenterPraise.findsPraise(findsList, praiseView);
    }

    @Override
    public void myFindsBack(List<FindsList> data) {
        // Page 1 means a fresh load or a refresh, so the old rows are removed. A later page such
        // as page 2 is added after page 1's rows.
        if (presenter.page == 1) {
            adapter.clear();
        }
        adapter.addAll(data);
    }

    @Override
    public void delFindsBack() {
        adapter.remove(dataPosition);
    }

    @Override
    public void findsPraiseBack(FindsList findsList, View zanView) {

    }

    /**
     * 删除
     */
    @Override
    public void del(int dataPosition, FindsList findsList) {
        DisplayU.getInstall().showTipDialog("确认删除？").setCallback(new DisplayU.DialogBack() {
            @Override
            public void sure(View v) {
                // The position is stored only on confirm, so a cancelled dialog leaves the earlier
                // value as it was.
                MyDynamicActivity.this.dataPosition = dataPosition;
                presenter.delFinds(findsList.id);
            }

            @Override
            public void cancel(View v) {

            }
        });
    }
}
