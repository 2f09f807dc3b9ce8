/*
 * Shows the home screen: a header, a sortable and filterable list of stores, and a search bar in
 * the toolbar, with data requested through presenters. Every store-list refresh and load-more uses
 * the one IndexListM query. Location writes its longitude and latitude, tabs write its order, and
 * the category pop writes its category ids. initData starts location, category and index requests.
 * indexBack installs the headers and triggers a store refresh, and storeListBack replaces or
 * appends rows. A scroll listener fades the toolbar, widens the search bar, finishes two-step
 * scrolls from moveToPosition and shows the pinned tab strip once the sticky header reaches the
 * toolbar.
 */
package com.dw.onlyenough.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.transition.AutoTransition;
import android.support.transition.TransitionManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.dw.onlyenough.App;
import com.dw.onlyenough.R;
import com.dw.onlyenough.adapter.HomeRecyclerHolder;
import com.dw.onlyenough.bean.ApplyAgent;
import com.dw.onlyenough.bean.Category;
import com.dw.onlyenough.bean.IndexB;
import com.dw.onlyenough.bean.IndexStoreB;
import com.dw.onlyenough.contract.AgentContract;
import com.dw.onlyenough.contract.HomeContract;
import com.dw.onlyenough.contract.KindContract;
import com.dw.onlyenough.modle.IndexListM;
import com.dw.onlyenough.ui.bdaddress.LocactionDelegate;
import com.dw.onlyenough.ui.home.seach.ChooseAddressActivity;
import com.dw.onlyenough.ui.home.seach.SeachActivity;
import com.dw.onlyenough.ui.home.shopping.ShoppingActivity;
import com.dw.onlyenough.ui.my.agent.AgentActivity;
import com.dw.onlyenough.ui.my.agent.AgentStateActivity;
import com.dw.onlyenough.util.RefreshUtil;
import com.dw.onlyenough.util.ResourcesUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.orhanobut.logger.Logger;
import com.ixvirel.basemvp.BaseMvpFragment;
import com.gartetro.base.util.AppConfig;
import com.gartetro.base.util.DisplayUtil;
import com.gartetro.base.util.GoToHelp;
import com.gartetro.base.util.Log;

import java.util.List;

/**
 * Acts as its own callback for location fixes, load-more, agent info, categories, the kind button
 * and tab selection, so each presenter or view result lands in a method below.
 */
public class HomeFragment2 extends BaseMvpFragment<HomeContract.iView, HomeContract.Presenter> implements HomeContract.iView, BDLocationListener, RecyclerArrayAdapter.OnMoreListener, AgentContract.iViewAgentInfo, KindContract.iView, View.OnClickListener, TabLayout.OnTabSelectedListener {
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    @BindView(R.id.home_title_name)
    TextView homeTitleName;
    @BindView(R.id.home_title_namelayout)
    LinearLayout namelayout;

    @BindView(R.id.home_title_right)
    ImageView homeTitleRight;
    @BindView(R.id.seach_seachlayout)
    LinearLayout seachlayout;
    @BindView(R.id.home_toolbar)
    Toolbar toolbar;
    @BindView(R.id.home_tablayout)
    TabLayout homeTablayout;
    @BindView(R.id.home_kind)
    LinearLayout kind;
    @BindView(R.id.stick_home)
    LinearLayout stickHome;

    public HomeFragment2() {

    }

    Unbinder unbinder;
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this,view);
        super.onActivityCreated(savedInstanceState);
    }

    public KindPopDelegate kindPopDelegate;
    private RecyclerArrayAdapter<IndexStoreB.StoreEntity> adapter;
    private HomeHeader homeHeader;
    private LocactionDelegate mLocactionDelegate;
    /**
     * The single query object shared by every refresh and load-more. Each filter set on it stays
     * set until another path overwrites it.
     */
    private IndexListM mIndexListM;

    /**
     * Location updates are stopped here and again in onDestroy; the delegate is created in
     * initData.
     */
    @Override
    public void onPause() {
        super.onPause();
        mLocactionDelegate.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mLocactionDelegate.stop();
    }

    @Override
    protected int getlayout() {
        return R.layout.fragment_home2;
    }

    @Override
    public HomeContract.Presenter initPresenter() {
        return new HomeContract.Presenter();
    }

    private AgentContract.PresenterAgentInfo presenterAgentInfo;
    private KindContract.Presenter kindPresenter;

    /**
     * The query object must exist before location starts, because onReceiveLocation writes
     * coordinates into it. kindPresenter is attached before category() so categoryBack reaches
     * this fragment. presenterAgentInfo is only created here and handed to HomeHeader in
     * indexBack.
     */
    @Override
    protected void initData() {
        mIndexListM = new IndexListM();
        //初始化定位
        mLocactionDelegate = new LocactionDelegate(this);
        mLocactionDelegate.location();
        presenterAgentInfo = new AgentContract.PresenterAgentInfo();
        kindPresenter = new KindContract.Presenter();
        kindPresenter.attach(this);
        kindPresenter.category();
        presenter.index();
    }

    /**
     * The list starts in its empty state until storeListBack calls showRecycler, and the pinned
     * strip stays hidden until the scroll listener shows it. stickHeader is built here so
     * indexBack can add it as the second header.
     */
    @Override
    protected void initView() {
        unbinder = ButterKnife.bind(this,view);


        kindPopDelegate = new KindPopDelegate(view);
        kindPopDelegate.initLeftRecyclerView(getActivity());

        stickHome.setVisibility(View.GONE);

        easyRecyclerView.getRecyclerView().setBackgroundColor(ResourcesUtil.getColor(R.color.colorBackGround));
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        easyRecyclerView.setLayoutManager(mLinearLayoutManager);

        // A one-unit divider in the line colour goes between store rows but not around header and
        // footer rows.
        DividerDecoration decoration = new DividerDecoration(ResourcesUtil.getColor(R.color.app_xian), 1);
        decoration.setDrawHeaderFooter(false);
        easyRecyclerView.addItemDecoration(decoration);

        easyRecyclerView.setAdapter(adapter = new RecyclerArrayAdapter<IndexStoreB.StoreEntity>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new HomeRecyclerHolder(parent);
            }
        });

        easyRecyclerView.showEmpty();
        stickHeader = new StickyHomeTabLayout(this);
        mRecyclerView= easyRecyclerView.getRecyclerView();
        mRecyclerView.setFocusable(false);
    }

    @Override
    protected void initListener() {
        DisplayUtil.dip2px(getContext(), 175);
        easyRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Toolbar opacity grows linearly over the first 200 pixels of scroll. For example,
                // scrollY 100 gives 0.5 and alpha 127, and anything from 200 up stays at 255, a
                // fully opaque gray.
                int scrollY = easyRecyclerView.getRecyclerView().computeVerticalScrollOffset();
                float minCount = scrollY / 200.0f;
                if (minCount > 1f) {
                    minCount = 1f;
                }
                int alpha = (int) (minCount * 255f);
                toolbar.setBackgroundColor(Color.argb(alpha, 184, 184, 184));

                // isExpand makes expand and reduce run once per crossing of the top. On collapse,
                // the title and icon reappear only after 300 ms, the same length as the width
                // transition, and the flag flips back at that moment.
                if (scrollY > 0 && !isExpand) {
                    namelayout.setVisibility(View.GONE);
                    homeTitleRight.setVisibility(View.GONE);
                    expand();
                    isExpand = true;
                } else if (scrollY <= 0 && isExpand) {
                    reduce();
                    easyRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            namelayout.setVisibility(View.VISIBLE);
                            homeTitleRight.setVisibility(View.VISIBLE);
                            isExpand = false;
                        }
                    }, 300);
                }

                //判断是否已经移动到目标项
                if (move) {
                    // The flag is cleared first so the correction runs once per moveToPosition. n
                    // converts the adapter position to a child index: with mIndex 1 and first
                    // visible 0, n is 1. Scrolling by top minus toolbar height puts that item's
                    // top just under the toolbar.
                    move = false;
                    //获取要置顶的项在当前屏幕的位置，mIndex是记录的要置顶项在RecyclerView中的位置
                    int n = mIndex - mLinearLayoutManager.findFirstVisibleItemPosition();
                    if (0 <= n && n < mRecyclerView.getChildCount()) {
                        //获取要置顶的项顶部离RecyclerView顶部的距离
                        int top = mRecyclerView.getChildAt(n).getTop();
                        int toolbarHeight = toolbar.getHeight();
                        //最后的移动
                        mRecyclerView.scrollBy(0, top - toolbarHeight);
                    }
                }

                // Child 0 is the HomeHeader and child 1 is the sticky tab header, because
                // indexBack adds them in that order. For example, top 120 with a 150-high toolbar
                // shows the pinned strip. Once the first visible position is past 0, the header is
                // off screen and the strip always shows.
                int firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                Log.e("firstVisibleItemPosition", firstVisibleItemPosition + "");
                if (firstVisibleItemPosition == 0) { //顶部可见

                    View childAt = mRecyclerView.getChildAt(1);//获取第1个View，0是Header
                    if (childAt != null) {
                        int top = childAt.getTop();
                        int toolbarHeight = toolbar.getHeight();
                        Log.e("top", "top" + top + " : toolbarHeight " + toolbarHeight + " scrollY:" + scrollY);
                        if (top <= toolbarHeight) {
                            stickHome.setVisibility(View.VISIBLE);
                        }else {
                            stickHome.setVisibility(View.GONE);
                        }
                    }
                } else {
                    stickHome.setVisibility(View.VISIBLE);
                }
            }
        });

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Opens the shop page with the clicked store's id under the key "id".
                IndexStoreB.StoreEntity storeEntity = adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("id",storeEntity.id);
                GoToHelp.go(getActivity(), ShoppingActivity.class, bundle);
            }
        });

        RefreshUtil.RefreshViewHolder(easyRecyclerView.getSwipeToRefresh());
        // Pull-to-refresh reloads only the index; indexBack then clears the category filter and
        // refreshes the store list. Returning false declines the refresh layout's own load-more,
        // because paging comes from the adapter's more view.
        easyRecyclerView.getSwipeToRefresh().setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                presenter.index();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                return false;
            }
        });

        // When the more view appears, onMoreShow asks the presenter for the next page with the
        // same query.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);


        kind.setOnClickListener(this);

        homeTablayout.addOnTabSelectedListener(this);

        // A category pick sets both category ids from the left and right items and refreshes. The
        // sort order and coordinates already in the query are kept.
        kindPopDelegate.setRightClick(new KindPopDelegate.RightClick() {
            @Override
            public void click(Category leftitem, Category rightitem) {
                mIndexListM.setCid(leftitem.type_id);
                mIndexListM.setCat_id(rightitem.type_id);
                presenter.onRefsh(mIndexListM);
            }
        });
    }


    /**
     * Unbinding nulls the bound view fields, which the null check in onReceiveLocation relies on.
     * kindPresenter is detached so later category results are not delivered here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        kindPresenter.dettach();
    }

    /**
     * The address choice comes back through onActivityResult under AddressRequestCode. The right
     * icon and the search bar both open search.
     */
    @OnClick({R.id.home_title_name, R.id.home_title_right, R.id.seach_seachlayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_title_name: {
                //定位
                GoToHelp.goResult(getActivity(), ChooseAddressActivity.class,AddressRequestCode);
            }
            break;
            case R.id.home_title_right:
            case R.id.seach_seachlayout: {
                //搜索
                GoToHelp.go(getActivity(), SeachActivity.class);
            }
            break;
        }
    }

    /**
     * Only the first index result creates HomeHeader and adds both headers. Their order fixes
     * child index 1 as the sticky header for the scroll listener. Each index result also clears
     * both category ids, so any category filter is dropped, then reloads stores and ends the
     * refresh spinner.
     */
    @Override
    public void indexBack(IndexB indexB) {
        if (homeHeader == null) {
            homeHeader = new HomeHeader(indexB, getActivity(), presenterAgentInfo,this);
            adapter.addHeader(homeHeader);
            adapter.addHeader(stickHeader);
        } else {
            homeHeader.setData(indexB);
        }
        mIndexListM.setCid("");
        mIndexListM.setCat_id("");
        presenter.onRefsh(mIndexListM);

        easyRecyclerView.getSwipeToRefresh().endRefreshing();
    }

    /**
     * For page 1, the new rows are appended before the old rows are removed from the front. For
     * example, 10 old rows plus 8 new makes 18, and removing index 0 ten times leaves the 8 new
     * ones. Other pages are appended.
     */
    @Override
    public void storeListBack(IndexStoreB indexList, int page) {
        if (page == 1) {
            int size = adapter.getCount();
            adapter.addAll(indexList.store);
            for (int i = 0; i < size; i++){
                adapter.remove(0);
            }
        } else {
            adapter.addAll(indexList.store);
        }
        easyRecyclerView.showRecycler();
    }


    /**
     * The UI work is posted to the main thread. The query gets the coordinates as decimal strings
     * before that. When the title field has been nulled by unbinding, both the title update and
     * the refresh are skipped.
     */
    @Override
    public void onReceiveLocation(final BDLocation location) {
        double longitude = location.getLongitude();
        double latitude = location.getLatitude();

        mIndexListM.setLng(longitude+"");
        mIndexListM.setLat(latitude+"");

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(null != homeTitleName) {
                    Logger.w(homeTitleName + "  " + location);
                    homeTitleName.setText(location.getAddrStr());
                    presenter.onRefsh(mIndexListM);
                }
            }
        });


    }

    @Override
    public void onConnectHotSpotMessage(String s, int i) {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onMoreShow() {
        presenter.loadMore(mIndexListM);
    }

    @Override
    public void onMoreClick() {

    }

    /**
     * Status 3 opens AgentActivity; any other status opens AgentStateActivity. Both get the record
     * under "ApplyAgent".
     */
    @Override
    public void agentInfoBack(ApplyAgent data) {
        //跳转到代理
        Bundle bundle = new Bundle();
        bundle.putParcelable("ApplyAgent",data);
        if (data.status == 3){
            GoToHelp.go(getActivity(), AgentActivity.class,bundle);
        }else {
            GoToHelp.go(getActivity(), AgentStateActivity.class,bundle);
        }
    }

    /**
     * Replaces the left category list in the pop each time categories arrive.
     */
    @Override
    public void categoryBack(List<Category> data) {
        kindPopDelegate.leftAdapter.clear();
        kindPopDelegate.leftAdapter.addAll(data);
    }

    /**
     * Only the kind button is registered with this listener. The list scrolls so position 1, the
     * sticky tab header, sits under the toolbar before the pop opens.
     */
    @Override
    public void onClick(View v) {
        //分类

        moveToPosition(1);
        kindPopDelegate.show(1);
    }

    /**
     * Each known tab label maps to an order code, and an unmatched label leaves the order as it
     * was. Work happens only when the order changes. When the matching tab in homeTablayout is
     * selected, this callback runs again with an unchanged order and stops at the check. The sync
     * matches by label in homeTablayout and uses the same index in the sticky layout, so both must
     * list tabs in the same order.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        String oldOrder =  mIndexListM.getOrder();
        String text = tab.getText()+"";
        if ("\u8ddd\u79bb\u6700\u8fd1".equals(text)){
            mIndexListM.setOrder("5");
        }else if ("\u9500\u91cf\u6700\u9ad8".equals(text)){
            mIndexListM.setOrder("4");
        }else if ("\u8bc4\u5206\u6700\u9ad8".equals(text)){
            mIndexListM.setOrder("2");
        }
        String newOrder =  mIndexListM.getOrder();
        if (!oldOrder.equals(newOrder)) {
            presenter.onRefsh(mIndexListM);
            //同步普通TabLayout与粘性头部TabLayout的选中项
            int tabCount = homeTablayout.getTabCount();
            for (int i = 0; i < tabCount; i++) {
                TabLayout.Tab tabAt = homeTablayout.getTabAt(i);
                String tabAtText = tabAt.getText()+"";
                if (tabAtText.equals(text)) { //一样的排序选择就处理对应的
                    //在普通TabLayout中选择的，则同步到粘性头部，否则同步到普通TabLayout
                    if (tab == tabAt) {
                        TabLayout.Tab tabAt2 = stickHeader.tmpTablayout.getTabAt(i);
                        tabAt2.select();
                    } else {
                        tabAt.select();
                    }
                    break;
                }

            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    public static final int AddressRequestCode = 111;

    /**
     * On success, the picked point and address are stored as string properties on the app context,
     * and the title shows the place name. A missing coordinate is stored as "0.0".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        if (resultCode == Activity.RESULT_OK) {
            App.getAppContext().setProperty("longitude",data.getDoubleExtra("longitude",0)+"");
            App.getAppContext().setProperty("latitude",data.getDoubleExtra("latitude",0)+"");
            App.getAppContext().setProperty(AppConfig.addrStr,data.getStringExtra("address")+"");
            homeTitleName.setText(data.getStringExtra("name")+"");
            // The reload reads the picked coordinates from these properties (storeList copies them
            // into mIndexListM).
            presenter.onRefsh(mIndexListM);
        }
    }



    private boolean isExpand;
    private StickyHomeTabLayout stickHeader;
    private LinearLayoutManager mLinearLayoutManager;
    private RecyclerView mRecyclerView;
    /**
     * The position the scroll listener aligns in its second step. moveToPosition leaves it at 1,
     * the only value passed here.
     */
    private int mIndex = 1;
    boolean move;
    /**
     * scrollToPosition only brings the item on screen, often at an edge, so move asks the scroll
     * listener to finish the alignment. An item already visible is aligned at once. For example,
     * with first 0, last 5 and n 1, it scrolls by child 1's top minus the toolbar height.
     */
    public void moveToPosition(int n) {
        int toolbarHeight = toolbar.getHeight();
        //先从RecyclerView的LayoutManager中获取第一项和最后一项的Position
        int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();
        //然后区分情况
        if (n <= firstItem) {
            //当要置顶的项在当前显示的第一个项的前面时
            mRecyclerView.scrollToPosition(n);
            move = true;
        } else if (n <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.scrollBy(0, top - toolbarHeight);
        } else {
            //当要置顶的项在当前显示的最后一项的后面时
            mRecyclerView.scrollToPosition(n);
            //这里这个变量是用在RecyclerView滚动监听里面的
            move = true;
        }
    }
    /**
     * The new width takes effect at the next layout pass, so the transition begun just after still
     * sees the old bounds as its start.
     */
    private void expand(){
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) seachlayout.getLayoutParams();
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        seachlayout.setLayoutParams(params);
        beginDelayedTransition(seachlayout);
    }

    private void reduce(){
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) seachlayout.getLayoutParams();
        params.width = 0;
        seachlayout.setLayoutParams(params);
        beginDelayedTransition(seachlayout);
    }

    private AutoTransition mSet;

    /**
     * A fresh 300 ms AutoTransition per call, matching the 300 ms delay in the scroll listener.
     */
    void beginDelayedTransition(ViewGroup view) {
        mSet = new AutoTransition();
        mSet.setDuration(300);
        TransitionManager.beginDelayedTransition(view, mSet);
    }

}
