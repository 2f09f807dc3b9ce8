/*
 * Lists service posts in pages, either through getList or for one user through getUserList, chosen
 * by the from value given at creation. The page field is shared by the first load,
 * pull-to-refresh, the load-more footer and the result callback. Requests set or bump page, and
 * getUserListBack uses it to decide whether to replace or append rows. Tapping a row opens
 * ServicesDetailActivity. The adapter calls back through HandleBack to edit a post, which starts
 * PublishActivity for a result, or to delete one after a confirm dialog. The row is removed when
 * the presenter reports the delete back.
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
import com.dw.onlyenough.ui.my.MyPublishInfoActivity;
import com.dw.onlyenough.util.DisplayU;
import com.dw.onlyenough.util.RefreshUtil;
import com.dw.onlyenough.util.ResourcesUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.ixvirel.basemvp.BaseMvpFragment;
import com.gartetro.base.util.GoToHelp;

import java.util.List;

public class MyPublishFragment extends BaseMvpFragment<ServicesContract.iViewMyPublish, ServicesContract.PresenterMyPublish> implements ServicesContract.iViewMyPublish,
        ServicesListAdapter.HandleBack {

    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    Unbinder unbinder;
    private ServicesListAdapter adapter;
    private String userid;
    private int from;
    private int page = 1;

    /**
     * The keys "userid" and "from" must match the ones initData reads.
     */
    public static MyPublishFragment newInstance(String userid, int from) {
        MyPublishFragment fragment = new MyPublishFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userid", userid);
        bundle.putInt("from", from);
        fragment.setArguments(bundle);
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
        userid = getArguments().getString("userid");
        from = getArguments().getInt("from");
    }

    @Override
    protected void initView() {
        unbinder = ButterKnife.bind(this, view);
        // A from of 5, which MyPublishServicesActivity passes, skips the
        // RefreshUtil.RefreshViewHolder call.
        if (from != 5) {
            RefreshUtil.RefreshViewHolder(easyRecyclerView);
        }
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ServicesListAdapter(getContext(), from, this);
        easyRecyclerView.setAdapter(adapter);
        easyRecyclerView.addItemDecoration(new DividerDecoration(ResourcesUtil.getColor(R.color
                .app_xian), 1));
        easyRecyclerView.getRecyclerView().setFocusable(false);
        // A from of 3 loads the general list with getList. Every other value, 5 included, loads
        // the posts of userid.
        if (from == 3) {
            presenter.getList(page);
        } else {
            presenter.getUserList(userid, page);

        }
    }

    @Override
    protected void initListener() {
        easyRecyclerView.getSwipeToRefresh().setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                if (from == 3) {
                    // page = 1 both resets the field and passes 1, so getUserListBack sees page 1
                    // and clears the old rows.
                    presenter.getList(page = 1);
                } else {
                    presenter.getUserList(userid, page = 1);
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false means the refresh layout starts no load of its own. Paging is
                // done by the adapter's load-more footer set below.
                return false;
            }
        });

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                ReleaseList item = adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", item.id);
                GoToHelp.go(getActivity(), ServicesDetailActivity.class, bundle);
            }
        });
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                if (from == 3) {
                    // The pre-increment moves page before the request, so the callback sees the
                    // new value. After a first load at 1, the footer asks for 2 and
                    // getUserListBack appends.
                    presenter.getList(++page);
                } else {
                    presenter.getUserList(userid, ++page);
                }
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
    public ServicesContract.PresenterMyPublish initPresenter() {
        return new ServicesContract.PresenterMyPublish();
    }

    @Override
    public void getUserListBack(List<ReleaseList> data) {
        // Only page 1 clears the list. Rows from any later page are appended after the existing
        // ones.
        if (page == 1)
            adapter.clear();
        adapter.addAll(data);
    }

    @Override
    public void releaseDeleteBack(ReleaseList data) {
        // The row is found with indexOf, which matches by ReleaseList.equals. So the presenter
        // must hand back an object equal to the one shown.
        int indexOf = adapter.getAllData().indexOf(data);
        adapter.remove(indexOf);
    }

    @Override
    public void modify(final ReleaseList data) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("ReleaseList", data);
        // Started for a result with request code ModifyRequestCode through the host activity; whatever handles
        // the result must use the same code.
        GoToHelp.goResult(getActivity(), PublishActivity.class, MyPublishInfoActivity.ModifyRequestCode, bundle);
    }

    @Override
    public void del(final ReleaseList data) {
        // The delete request only goes to the presenter after the user confirms. Cancel does
        // nothing.
        DisplayU.getInstall().showSureCancelDialog("确认删除？").setCallback(new DisplayU.DialogBack() {
            @Override
            public void sure(View v) {
                presenter.releasedelete(data);
            }

            @Override
            public void cancel(View v) {

            }
        });
    }

    /**
     * 刷新主页
     */
    public void onRefresh() {
        // Always calls getList, whatever from is, and restarts at page 1 so getUserListBack
        // replaces the rows (the current page may already be past the last one).
        presenter.getList(page = 1);

    }
}
