/*
 * Shows a paged list of order messages, using the order-message presenter with type fixed to 1.
 * The first page is requested in initView and again on pull-to-refresh, and each later page is
 * requested when the more footer appears. The page counter lives on the presenter and is advanced
 * here before each load-more call. messageListBack reads that counter to choose between replacing
 * and appending, and delMessageBack removes a single row.
 */
package com.dw.onlyenough.ui.my.message;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dw.onlyenough.R;
import com.dw.onlyenough.adapter.MessageOrderAdapter;
import com.dw.onlyenough.bean.MessageList;
import com.dw.onlyenough.contract.MessageContract;
import com.dw.onlyenough.util.RefreshUtil;
import com.dw.onlyenough.util.ResourcesUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.ixvirel.bean.HttpResult;

import java.util.List;

public class MessageOrderActivity extends BaseMvpActivity<MessageContract.iViewMessageOrder, MessageContract.PresenterMessageOrder> implements MessageContract.iViewMessageOrder {


    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    private MessageOrderAdapter adapter;
    private int type;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_message_order;
    }

    @Override
    protected void initData() {
        // Sent with every list request to select order messages; the system list uses 2.
        type=1;

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        easyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        easyRecyclerView.setAdapter(adapter = new MessageOrderAdapter(this, presenter));
        // Rows are separated by a divider of height 1 in the app_xian colour.
        easyRecyclerView.addItemDecoration(new DividerDecoration(ResourcesUtil.getColor(R.color.app_xian), 1));
        easyRecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // The pre-increment raises presenter.page before the call. After page 1, the first
                // footer request therefore asks for page 2, and messageListBack sees a page other
                // than 1 and appends.
                presenter.messageListMore(++presenter.page);
            }

            @Override
            public void onMoreClick() {

            }
        });
        RefreshUtil.RefreshViewHolder(easyRecyclerView);
        easyRecyclerView.getSwipeToRefresh().setDelegate(new BGARefreshLayout
                .BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Refresh asks for page 1 again. messageListBack clears old rows only when
                // presenter.page equals 1 at the moment the reply arrives.
                presenter.messageList(1,type);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                return false;
            }
        });

        // This footer is shown once the adapter is told that no further data exists.
        adapter.setNoMore(R.layout.view_nomore);
        presenter.messageList(1,type); //type=1是订单消息 type=2是系统消息


    }

    @Override
    protected void initListener() {

    }

    @Override
    public MessageContract.PresenterMessageOrder initPresenter() {
        return new MessageContract.PresenterMessageOrder();
    }

    @Override
    public void messageListBack(List<MessageList> data) {
        if (presenter.page == 1) {
            adapter.clear();
        }
        adapter.addAll(data);
    }

    @Override
    public void delMessageBack(HttpResult data, int adapterPosition) {
        // The row at the position returned with the reply is removed, and later rows shift up by
        // one.
        adapter.remove(adapterPosition);
    }
}
