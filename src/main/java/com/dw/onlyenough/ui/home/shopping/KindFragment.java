/*
 * Lists stores in a refreshable recycler and opens a store's page when one is tapped. A single
 * IndexListM query is shared by all requests. Its latitude and longitude come from AppConfig, its
 * cid from the host activity's "id" extra (or from catId), and its search and order from the
 * fragment arguments. That query is handed to the presenter on first display, on pull-down
 * refresh, on load-more and on search or category changes. initData must build the query before
 * initView issues the first request. catId may run earlier and build it itself.
 */
package com.dw.onlyenough.ui.home.shopping;

import android.graphics.Color;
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
import com.dw.onlyenough.adapter.HomeRecyclerHolder;
import com.dw.onlyenough.bean.IndexB;
import com.dw.onlyenough.bean.IndexStoreB;
import com.dw.onlyenough.contract.HomeContract;
import com.dw.onlyenough.modle.IndexListM;
import com.dw.onlyenough.util.RefreshUtil;
import com.dw.onlyenough.util.ResourcesUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.ixvirel.basemvp.BaseMvpFragment;
import com.gartetro.base.util.AppConfig;
import com.gartetro.base.util.DisplayUtil;
import com.gartetro.base.util.GoToHelp;

public class KindFragment extends BaseMvpFragment<HomeContract.iView, HomeContract.Presenter> implements HomeContract.iView, RecyclerArrayAdapter.OnMoreListener {

    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    Unbinder unbinder;
    /**
     * Created in initView, so the click listener added in initListener depends on initView having
     * run first.
     */
    private RecyclerArrayAdapter<IndexStoreB.StoreEntity> adapter;
    /**
     * The one query object reused by every presenter call; catId and creation set its page field
     * to "1".
     */
    private IndexListM indexListM;

    /**
     * The title string is stored under the "order" key, so it later becomes the query's sort
     * order.
     */
    public static KindFragment newInstance(String titles, String search) {
        Bundle args = new Bundle();
        args.putString("order", titles);
        args.putString("search", search);
        KindFragment fragment = new KindFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public HomeContract.Presenter initPresenter() {
        return new HomeContract.Presenter();
    }

    @Override
    protected void initData() {
        // The null check keeps a query already built by catId, so its cid and cat_id are not
        // replaced by the intent's "id" extra.
        if (indexListM == null) {
            String id = getActivity().getIntent().getStringExtra("id");
            Bundle args = getArguments();
            indexListM = new IndexListM();
            indexListM.setLat(AppConfig.getAppConfig().get("latitude"));
            indexListM.setLng(AppConfig.getAppConfig().get("longitude"));
            indexListM.setCid(id);
            indexListM.setSearch(args.getString("search"));
            indexListM.setPage("1");
            indexListM.setOrder(args.getString("order"));
        }
    }

    @Override
    protected int getlayout() {
        return R.layout.view_easyrecyclerview;
    }

    @Override
    protected void initView() {
        unbinder = ButterKnife.bind(this, view);
        easyRecyclerView.getRecyclerView().setBackgroundColor(Color.WHITE);

        easyRecyclerView.setPadding(0, DisplayUtil.dip2px(getContext(), 1), 0, 0);
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        easyRecyclerView.setAdapter(adapter = new RecyclerArrayAdapter<IndexStoreB.StoreEntity>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new HomeRecyclerHolder(parent);
            }
        });
        easyRecyclerView.getRecyclerView().setNestedScrollingEnabled(false);
        easyRecyclerView.addItemDecoration(new DividerDecoration(ResourcesUtil.getColor(R.color.app_xian), 1));

        // The list starts in the empty state; the first request is sent at the end of this method.
        easyRecyclerView.showEmpty();
        // When the load-more footer comes into view, onMoreShow asks the presenter for more using
        // the same query.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);

        // Depends on initData having built indexListM; otherwise a null query is passed.
        presenter.onRefsh(indexListM);
    }

    @Override
    protected void initListener() {
        RefreshUtil.RefreshViewHolder(easyRecyclerView);
        // Pull-down runs the same refresh as first display; returning false from the load-more
        // callback leaves paging to the adapter footer.
        easyRecyclerView.getSwipeToRefresh().setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                presenter.onRefsh(indexListM);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                return false;
            }
        });

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped store's id is passed under the "id" key to ShoppingActivity.
                IndexStoreB.StoreEntity storeEntity = adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", storeEntity.id);
                GoToHelp.go(getActivity(), ShoppingActivity.class, bundle);
            }
        });
    }

    @Override
    public void indexBack(IndexB data) {

    }

    /**
     * A first page replaces the list and any other page appends. For example, a refresh with 10
     * stores clears the old rows and shows 10, and a following page of 10 brings it to 20.
     */
    @Override
    public void storeListBack(IndexStoreB indexList, int page) {
        if (page == 1) adapter.clear();
        adapter.addAll(indexList.store);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState); // 调用父类实现
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view references when the fragment's view is torn down.
        unbinder.unbind();
    }

    @Override
    public void onMoreShow() {
        presenter.loadMore(indexListM);
    }

    @Override
    public void onMoreClick() {

    }

    /**
     * Changes only the search term of the existing query and then refreshes, so it needs
     * indexListM to exist already.
     */
    public void seach(String seach) {
        indexListM.setSearch(seach);
        presenter.onRefsh(indexListM);
    }

    /**
     * Can be called before initData, in which case it builds the query with the given cid instead
     * of the intent extra. It then always sets cid and cat_id and resets the page to "1". Without
     * a presenter it skips the request, and the first request in initView later uses the updated
     * query.
     */
    public void catId(String cid, String cat_id) {
        if (indexListM == null) {
            Bundle args = getArguments();
            indexListM = new IndexListM();
            indexListM.setLat(AppConfig.getAppConfig().get("latitude"));
            indexListM.setLng(AppConfig.getAppConfig().get("longitude"));
            indexListM.setCid(cid);
            indexListM.setSearch(args.getString("search"));
            indexListM.setPage("1");
            indexListM.setOrder(args.getString("order"));
        }
        indexListM.setCid(cid);
        indexListM.setCat_id(cat_id);
        indexListM.setPage("1");
        if (presenter != null)
            presenter.onRefsh(indexListM);
    }
}
