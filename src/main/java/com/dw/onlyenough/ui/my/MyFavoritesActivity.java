/*
 * Shows the user's favourites under two radio-button tabs, shops and saved posts, which share one
 * FrameLayout. The first time a tab is selected, its list view is inflated from the same layout,
 * set up, added to the container and loaded from page 1. After that, switching tabs only toggles
 * visibility, so each list keeps its rows. The shop tab counts its own pages in shopPage, while
 * the post tab reads the presenter's collectRePage. Both result callbacks clear their adapter on
 * page 1 and append otherwise.
 */
package com.dw.onlyenough.ui.my;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dw.onlyenough.R;
import com.dw.onlyenough.adapter.HomeRecyclerHolder;
import com.dw.onlyenough.adapter.ServicesListAdapter;
import com.dw.onlyenough.bean.IndexStoreB;
import com.dw.onlyenough.bean.ReleaseList;
import com.dw.onlyenough.contract.MyContract;
import com.dw.onlyenough.ui.home.services.ServicesDetailActivity;
import com.dw.onlyenough.ui.home.shopping.ShoppingActivity;
import com.dw.onlyenough.util.RefreshUtil;
import com.dw.onlyenough.util.ResourcesUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.gartetro.base.util.GoToHelp;
import com.gartetro.base.util.loadinglayout.LoadingLayoutTool;

import java.util.List;

public class MyFavoritesActivity extends BaseMvpActivity<MyContract.iViewMyFavorites, MyContract.PresenterMyFavorites> implements MyContract.iViewMyFavorites {

    @BindView(R.id.my_favorites_title_shop)
    RadioButton shopRadioButton;
    @BindView(R.id.my_favorites_title_radioGroup)
    RadioGroup _TitleRadioGroup;
    @BindView(R.id.my_favorites_content)
    FrameLayout _Content;

    /**
     * Anonymous adapter for the shop tab, created in initShopView and null until that tab is first
     * built.
     */
    private RecyclerArrayAdapter<IndexStoreB.StoreEntity> shopAdapter;
    /**
     * Adapter for the saved-posts tab, created in initMessageView and null until that tab is first
     * selected.
     */
    private ServicesListAdapter adapter;
    /**
     * Each tab view stays null until it is first inflated. The null checks make sure each view is
     * inflated and added to the container only once.
     */
    private View messageView;
    private View shopView;
    /**
     * Page counter for the shop tab. It is set to 1 on the first load and on refresh, and raised
     * by one on each more request. collectListBack reads it to decide between clearing and
     * appending.
     */
    private int shopPage;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_favorites;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        LoadingLayoutTool.initLoadingConfig();
        // Marks the shop tab as selected and builds its list directly, so the screen opens on shop
        // favourites.
        shopRadioButton.setChecked(true);
        selectShop();
    }

    @Override
    protected void initListener() {
        _TitleRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                switch (i) {
                    case R.id.my_favorites_title_shop:
                        selectShop();
                        break;
                    case R.id.my_favorites_title_message:
                        // The first visit to the posts tab builds its list and triggers its first
                        // load, and later visits reuse that list.
                        if (messageView == null) {
                            messageView = LayoutInflater.from(MyFavoritesActivity.this).inflate(R.layout.view_easyrecyclerview, null);
                            initMessageView();
                            _Content.addView(messageView);
                        }
                        messageView.setVisibility(View.VISIBLE);
                        // Hides the shop list if it has been built, since both views sit in the
                        // same FrameLayout.
                        if (shopView != null) shopView.setVisibility(View.GONE);

                        break;
                }
            }
        });
    }

    private void selectShop() {
        // This guard lets selectShop run repeatedly, for example from initView and again from the
        // checked-change listener, without adding a second view.
        if (shopView == null) {
            shopView = LayoutInflater.from(this).inflate(R.layout.view_easyrecyclerview, null);
            initShopView();
            _Content.addView(shopView);
        }
        shopView.setVisibility(View.VISIBLE);
        if (messageView != null) messageView.setVisibility(View.GONE);
    }

    @OnClick({R.id.my_favorites_title_back})
    public void onViewClicked() {
        finish();
    }

    private void initMessageView() {
        EasyRecyclerView easyRecyclerView = messageView.findViewById(R.id.easyRecyclerView);
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The assignment inside setAdapter keeps the field pointing at the adapter the list shows,
        // and the calls below rely on it being set.
        easyRecyclerView.setAdapter(adapter = new ServicesListAdapter(this, 4));
        easyRecyclerView.addItemDecoration(new DividerDecoration(ResourcesUtil.getColor(R.color.app_xian), 1));
        RefreshUtil.RefreshViewHolder(easyRecyclerView);
        easyRecyclerView.getSwipeToRefresh().setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                presenter.collectRelList(1);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                return false;
            }
        });
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                presenter.collectRelListMore();
            }

            @Override
            public void onMoreClick() {

            }
        });
        // The list's own empty view gets a post-specific image and text, and it stays shown until
        // data arrives.
        View emptyView = easyRecyclerView.getEmptyView();
        ImageView empty_img = emptyView.findViewById(R.id.empty_img);
        TextView empty_text = emptyView.findViewById(R.id.empty_text);
        empty_img.setImageResource(R.mipmap.pic193);
        empty_text.setText("主人你还没有收藏任何信息哟~");
        easyRecyclerView.showEmpty();
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                ReleaseList item = adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", item.id);
                GoToHelp.go(MyFavoritesActivity.this, ServicesDetailActivity.class, bundle);
            }
        });
        // Loads the first page, and the presenter keeps the page number that collectRelListBack
        // reads.
        presenter.collectRelList(1);
    }

    private void initShopView() {
        EasyRecyclerView easyRecyclerView = shopView.findViewById(R.id.easyRecyclerView);
        RefreshUtil.RefreshViewHolder(easyRecyclerView);
        easyRecyclerView.getSwipeToRefresh().setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Resetting shopPage to 1 before the request makes collectListBack clear the old
                // rows.
                presenter.collectList(shopPage = 1);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                return false;
            }
        });
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        easyRecyclerView.setAdapter(shopAdapter = new RecyclerArrayAdapter<IndexStoreB.StoreEntity>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new HomeRecyclerHolder(parent);
            }
        });
        easyRecyclerView.getRecyclerView().setNestedScrollingEnabled(false);
        easyRecyclerView.addItemDecoration(new DividerDecoration(ResourcesUtil.getColor(R.color.app_xian), 1));
        View emptyView = easyRecyclerView.getEmptyView();
        ImageView empty_img = emptyView.findViewById(R.id.empty_img);
        TextView empty_text = emptyView.findViewById(R.id.empty_text);
        empty_img.setImageResource(R.mipmap.pic193);
        empty_text.setText("主人你还没有收藏任何店铺哟~");
        easyRecyclerView.showEmpty();
        shopAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // The pre-increment means that after page 1, showing the footer requests page 2.
                // shopPage is already 2 when collectListBack runs, so the rows are appended.
                presenter.collectList(++shopPage);
            }

            @Override
            public void onMoreClick() {

            }
        });
        shopAdapter.setNoMore(R.layout.view_nomore);
        shopAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The row is read through getAllData, and the store id is passed under "id" to the
                // shop screen.
                IndexStoreB.StoreEntity storeEntity = shopAdapter.getAllData().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", storeEntity.id);
                GoToHelp.go(MyFavoritesActivity.this, ShoppingActivity.class, bundle);
            }
        });
        presenter.collectList(shopPage = 1);
    }

    @Override
    public MyContract.PresenterMyFavorites initPresenter() {
        return new MyContract.PresenterMyFavorites();
    }

    @Override
    public void collectListBack(List<IndexStoreB.StoreEntity> data) {
        // A shopPage of 1 means a first load or a refresh, so earlier shops are removed before
        // adding. For example, a refresh after reaching page 3 sets shopPage to 1 and the list
        // starts over.
        if (shopPage == 1) shopAdapter.clear();
        shopAdapter.addAll(data);
    }

    @Override
    public void collectRelListBack(List<ReleaseList> data) {
        // Follows the same clear-or-append rule as the shop tab, but the page number lives in the
        // presenter.
        if (presenter.collectRePage == 1) {
            adapter.clear();
        }
        adapter.addAll(data);
    }
}
