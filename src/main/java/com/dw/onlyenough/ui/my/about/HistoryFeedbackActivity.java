/*
 * Lists past feedback in an EasyRecyclerView with pull-to-refresh and load-more paging through
 * MyContract.PresenterFeedbackList. The Complaint intent extra is passed to the presenter in
 * initData. Page 1 is requested on start and on refresh. Each time the load-more footer appears,
 * the presenter's page is incremented and requested. feedbackListBack clears the adapter only when
 * page is 1; otherwise it appends. Tapping a row's bar folds or unfolds that row's content.
 */
package com.dw.onlyenough.ui.my.about;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dw.onlyenough.R;
import com.dw.onlyenough.bean.FeedbackList;
import com.dw.onlyenough.contract.MyContract;
import com.dw.onlyenough.util.RefreshUtil;
import com.dw.onlyenough.util.ResourcesUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.gartetro.base.util.StringUtils;

import java.util.List;

/**
 * 历史意见
 */
public class HistoryFeedbackActivity extends BaseMvpActivity<MyContract.iViewFeedbackList, MyContract.PresenterFeedbackList> implements MyContract.iViewFeedbackList {

    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    private RecyclerArrayAdapter<FeedbackList> adapter;
    /**
     * Read from the Complaint extra, defaulting to false, and handed to the presenter before any
     * list request.
     */
    private boolean complaint;
    /**
     * Arrow drawables for the folded and unfolded row states. They are loaded once in
     * initEasyRecyclerView and shared by all rows.
     */
    private Drawable drawable_right;
    private Drawable drawable_down;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_history_feedback;
    }

    @Override
    protected void initData() {
        complaint = getIntent().getBooleanExtra("Complaint", false);
        presenter.setComplaint(complaint);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        initEasyRecyclerView();

    }

    private void initEasyRecyclerView() {
        drawable_down = ResourcesUtil.getCompoundDrawable(R.mipmap.pic170);
        drawable_right = ResourcesUtil.getCompoundDrawable(R.mipmap.ic_right_gray);
        RefreshUtil.RefreshViewHolder(easyRecyclerView);
        // Pull-to-refresh always requests page 1. Returning false from the load-more callback
        // declines the refresh layout's own loading, so paging runs through the adapter footer set
        // below.
        easyRecyclerView.getSwipeToRefresh().setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                presenter.feedbackList(1);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                return false;
            }
        });
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        easyRecyclerView.setAdapter(adapter = new RecyclerArrayAdapter<FeedbackList>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new BaseViewHolder<FeedbackList>(parent, R.layout.item_history_feedback) {
                    @Override
                    public void setData(FeedbackList data) {
                        View llBar = $(R.id.history_feedback_llBar);
                        View llConent = $(R.id.history_feedback_llConent);
                        TextView state = (TextView) $(R.id.history_feedback_state);
                        TextView time = (TextView) $(R.id.history_feedback_time);
                        TextView content = (TextView) $(R.id.history_feedback_content);
                        TextView huifu = (TextView) $(R.id.history_feedback_huifu);
                        TextView huifuContent = (TextView) $(R.id.history_feedback_huifuContent);
                        // Only a step exactly equal to the processed label gets the black badge.
                        // Any other step, including null, gets the red one.
                        if ("已处理".equals(data.step)) {
                            state.setBackgroundResource(R.drawable.shape_solidblack_round20);
                        } else {
                            state.setBackgroundResource(R.drawable.shape_solidred_round20);
                        }
                        state.setText(data.step);
                        // Falls back to add_time when addtime is empty, so a row filled in either
                        // field still shows a time.
                        time.setText(StringUtils.isEmpty(data.addtime) ? data.add_time : data.addtime);
                        content.setText(data.content);
                        // The reply heading shows only when reply_content is non-empty, but the
                        // reply text is set in both cases.
                        if (StringUtils.isEmpty(data.reply_content)) {
                            huifu.setVisibility(View.GONE);
                        } else {
                            huifu.setVisibility(View.VISIBLE);
                        }
                        huifuContent.setText(data.reply_content);
                        // A new listener is set on every bind, so a recycled holder toggles the
                        // current row's views. Hiding the content shows the right arrow on the
                        // time text, and showing it shows the down arrow.
                        llBar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (llConent.getVisibility() == View.VISIBLE) {
                                    llConent.setVisibility(View.GONE);
                                    time.setCompoundDrawables(null, null, drawable_right, null);
                                } else {
                                    llConent.setVisibility(View.VISIBLE);
                                    time.setCompoundDrawables(null, null, drawable_down, null);
                                }
                            }
                        });
                    }
                };
            }
        });
        easyRecyclerView.getRecyclerView().setNestedScrollingEnabled(false);
        // Shows the empty view until the first page is added to the adapter.
        easyRecyclerView.showEmpty();
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // The pre-increment updates the presenter's own page field before the request, for
                // example from 1 to 2. feedbackListBack then sees 2 and appends.
                presenter.feedbackList(++presenter.page);
            }

            @Override
            public void onMoreClick() {

            }
        });
        // Footer shown once the adapter has no more pages to load.
        adapter.setNoMore(R.layout.view_nomore);
        // Requests the first page when the list is set up.
        presenter.feedbackList(1);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public MyContract.PresenterFeedbackList initPresenter() {
        return new MyContract.PresenterFeedbackList();
    }

    @Override
    public void feedbackListBack(List<FeedbackList> data) {
        // Page 1 replaces the list, so a refresh does not duplicate rows; later pages are
        // appended. An empty first page leaves the adapter empty.
        if (presenter.page == 1)
            adapter.clear();
        adapter.addAll(data);
    }
}
