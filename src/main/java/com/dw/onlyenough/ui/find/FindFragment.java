/*
 * Shows a feed with two tabs, type 1 (all) and type 2 (nearby), each in its own refreshable list
 * that is created the first time its tab is shown. Both lists are stacked in one container, and
 * only the selected one is visible. The radio group, pull-to-refresh and the scroll-to-bottom
 * footer each ask the list presenter for a page, and results arrive in findsListBack. Item taps
 * open a detail screen with the item id, and the publish button opens the publishing screen.
 * Praise taps go through a second presenter whose reply bumps the count in the tapped view.
 */
package com.dw.onlyenough.ui.find;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dw.onlyenough.R;
import com.dw.onlyenough.adapter.FindAdapter;
import com.dw.onlyenough.bean.FindsList;
import com.dw.onlyenough.contract.FindContract;
import com.dw.onlyenough.util.RefreshUtil;
import com.dw.onlyenough.util.ResourcesUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.ixvirel.basemvp.BaseMvpFragment;
import com.gartetro.base.util.GoToHelp;
import com.gartetro.base.util.MathUtil;

import java.util.List;

//发现
public class FindFragment extends BaseMvpFragment<FindContract.iView, FindContract.Presenter> implements FindContract.iView, FindAdapter.FindsPraise, FindContract.iViewPraise {

    Unbinder unbinder;
    @BindView(R.id.find_title_all)
    RadioButton findTitleAll;
    @BindView(R.id.find_title_nearby)
    RadioButton findTitleNearby;
    @BindView(R.id.feelback_title_radioGroup)
    RadioGroup feelbackTitleRadioGroup;
    @BindView(R.id.find_content)
    RelativeLayout _Content;
    /**
     * Both lists stay null until their tab is first selected, so code that touches them either
     * checks for null or creates them through selectAll or selectNearby.
     */
    private EasyRecyclerView allView, nearbyView;
    /**
     * Each adapter is created inside initAllView or initNearbyView, so it is null until its list
     * exists.
     */
    private FindAdapter allAdapter, nearebyAdapter;
    /**
     * A second presenter used only for praise requests; it is created in initData and attached to
     * this fragment on each praise tap.
     */
    private FindContract.PresenterPraise presenterPraise;


    public static FindFragment newInstance() {
        Bundle args = new Bundle();
        FindFragment fragment = new FindFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is kept so onDestroyView can clear the bound fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Reloads page 1 of whichever tab is checked, building that tab's list first if it has never
     * been shown. It does nothing until the fragment has a view, and it binds again if the radio
     * group field was cleared.
     */
    public void tabOnClick() {
        if (view != null) {
            if (feelbackTitleRadioGroup == null) {
                unbinder = ButterKnife.bind(this, view);
            }
            if (feelbackTitleRadioGroup.getCheckedRadioButtonId() == R.id.find_title_all) {
                if (allView == null)
                    selectAll();
                presenter.findsList(1, 1);
            } else {
                if (nearbyView == null) {
                    selectNearby();
                }
                presenter.findsList(2, 1);
            }
        }
    }

    @Override
    protected int getlayout() {
        return R.layout.fragment_find;
    }

    @Override
    protected void initView() {
        unbinder = ButterKnife.bind(this, view);
        // The all tab is the starting tab, so its list is built and its first page is requested
        // right away.
        selectAll();
        presenter.findsList(1, 1);
    }

    @Override
    protected void initListener() {

        feelbackTitleRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Starting at 1 means an id other than the two tabs falls back to reloading the
                // all list.
                int type = 1;
                switch (checkedId) {
                    case R.id.find_title_all:
                        selectAll();
                        type = 1;
                        break;
                    case R.id.find_title_nearby:
                        selectNearby();
                        type = 2;
                        break;
                }
                presenter.findsList(type, 1);
            }
        });
    }

    private void selectAll() {
        if (allView == null) {
            // The list is inflated with no parent so it can be added below with explicit full-size
            // layout params.
            allView = (EasyRecyclerView) LayoutInflater.from(getContext()).inflate(R.layout.view_easyrecyclerview, null);
            initAllView();
            // Index 0 puts the list beneath the container's other children, so views declared in
            // the layout stay drawn on top of it.
            _Content.addView(allView, 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
        // Showing this list and hiding the other keeps only one visible, although both stay in the
        // container.
        allView.setVisibility(View.VISIBLE);
        if (nearbyView != null)
            nearbyView.setVisibility(View.GONE);
    }

    private void selectNearby() {
        if (nearbyView == null) {
            nearbyView = (EasyRecyclerView) LayoutInflater.from(getContext()).inflate(R.layout.view_easyrecyclerview, null);
            initNearbyView();
            _Content.addView(nearbyView, 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
        nearbyView.setVisibility(View.VISIBLE);
        if (allView != null)
            allView.setVisibility(View.GONE);
    }

    private void initNearbyView() {
        nearbyView.setLayoutManager(new LinearLayoutManager(getContext()));
        nearbyView.setAdapter(nearebyAdapter = new FindAdapter(getActivity(), this));
        // Draws a one-pixel divider in the line color between rows.
        nearbyView.addItemDecoration(new DividerDecoration(ResourcesUtil.getColor(R.color.app_xian), 1));
        //刷新
        RefreshUtil.RefreshViewHolder(nearbyView);
        nearbyView.getSwipeToRefresh().setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-to-refresh reloads page 1 of type 2.
                presenter.findsList(2, 1);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false declines the refresh layout's own load-more, so further pages
                // come only from the adapter's more footer.
                return false;
            }
        });
        // This footer is shown once the adapter is told there is no more data.
        nearebyAdapter.setNoMore(R.layout.view_nomore);
        nearebyAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                //滑动到了底部监听事件
                presenter.findsListLoadMore(2);
            }

            @Override
            public void onMoreClick() {

            }
        });
        // The list starts in its empty state until the first result arrives.
        nearbyView.showEmpty();

        nearebyAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                FindsList storeEntity = nearebyAdapter.getItem(position);
                Bundle bundle = new Bundle();
                // Like the all list, nearby passes the id under "fid", the extra the detail screen
                // reads.
                bundle.putString("fid", storeEntity.id);
                GoToHelp.go(getActivity(), FindDetailActivity.class, bundle);
            }
        });
        nearebyAdapter.setPresenter(presenter);
    }

    /**
     * Sets up the all list the same way initNearbyView sets up the nearby one, but with type 1 in
     * every request.
     */
    private void initAllView() {
        //刷新
        RefreshUtil.RefreshViewHolder(allView);
        allView.getSwipeToRefresh().setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                presenter.findsList(1, 1);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                return false;
            }
        });
        allView.setLayoutManager(new LinearLayoutManager(getContext()));
        allView.setAdapter(allAdapter = new FindAdapter(getActivity(), this));
        allView.addItemDecoration(new DividerDecoration(ResourcesUtil.getColor(R.color.app_xian), 1));
        allView.showEmpty();

        allAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                presenter.findsListLoadMore(1);
            }

            @Override
            public void onMoreClick() {

            }
        });

        allAdapter.setNoMore(R.layout.view_nomore);
        allAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                FindsList storeEntity = allAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("fid", storeEntity.id);
                GoToHelp.go(getActivity(), FindDetailActivity.class, bundle);
            }
        });
        allAdapter.setPresenter(presenter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields; tabOnClick checks for this and binds again.
        unbinder.unbind();
        presenterPraise.dettach();
    }

    @OnClick(R.id.find_publish)
    public void onViewClicked() {
        GoToHelp.go(getActivity(), PublishFindActivity.class);
    }

    @Override
    public FindContract.Presenter initPresenter() {
        return new FindContract.Presenter();
    }

    @Override
    protected void initData() {
        // The base class gets only the list presenter, through initPresenter, while the fragment
        // itself creates and detaches this praise presenter.
        presenterPraise = new FindContract.PresenterPraise();
    }

    @Override
    public void findsListBack(List<FindsList> data, int type) {
        // Type 1 results go to the all list and any other type goes to the nearby list. When the
        // presenter's page for that type is 1 the list is cleared first, so a refresh replaces the
        // rows, while later pages are appended.
        if (type == 1) {
            if (presenter.pageAll == 1)
                allAdapter.clear();
            allAdapter.addAll(data);

        } else {
            if (presenter.pageNearby == 1)
                nearebyAdapter.clear();
            nearebyAdapter.addAll(data);
        }
    }

    @Override
    public void addReadBack(FindsList findsList, BGANinePhotoLayout mCurrentClickNpl, TextView findCountAddr) {
        // Sends the read update to the list being shown: nearby if it exists and is visible,
        // otherwise the all list if it exists. With neither list, nothing happens.
        if (nearbyView != null && nearbyView.getVisibility() == View.VISIBLE) {
            nearebyAdapter.addReadBack(findsList, mCurrentClickNpl, findCountAddr);

        } else if (allView != null) {
            allAdapter.addReadBack(findsList, mCurrentClickNpl, findCountAddr);

        }
    }

    @Override
    public void praise(FindsList findsList, View praiseView) {
        // Attaching on every tap ensures the reply reaches this fragment.
        presenterPraise.attach(this);
        presenterPraise.findsPraise(findsList, praiseView);
    }

    @Override
    public void findsPraiseBack(FindsList findsList, View zanView) {
        // Only a TextView holds a count to update; any other view is left unchanged.
        if (zanView instanceof TextView) {
            TextView zantv = (TextView) zanView;
            // Reads the shown count and writes it back one higher, so "12" becomes "13". The same
            // string is then stored in the item so the item matches what is displayed.
            String s = "" + zantv.getText();
            s = "" + (MathUtil.parseInteger(s) + 1);
            zantv.setText(s);
            findsList.praise_num = s;
        }
    }
}
