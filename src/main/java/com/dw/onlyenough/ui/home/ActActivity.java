/*
 * Shows a scrolling list of activity entries, with an optional banner image as a header, loaded
 * page by page through a presenter. initView binds the views, attaches the adapter, wires
 * pull-to-refresh and the adapter's more/no-more footers, then requests the first page. Results
 * arrive in latestActivityBack, which replaces the rows for page 1 and appends them for later
 * pages. A scroll listener fades the title bar's background and title text from transparent to
 * opaque over the first 100 dp of scrolling.
 */
package com.dw.onlyenough.ui.home;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dw.onlyenough.R;
import com.dw.onlyenough.adapter.ActAdapter;
import com.dw.onlyenough.bean.LatestActivity;
import com.dw.onlyenough.contract.HomeContract;
import com.dw.onlyenough.util.RefreshUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.gartetro.base.util.DisplayUtil;
import com.gartetro.base.util.GlideManagerUtils;
import com.gartetro.base.widget.TitleBar;

import java.util.List;

public class ActActivity extends BaseMvpActivity<HomeContract.iViewAct, HomeContract.PresenterAct> implements HomeContract.iViewAct {

    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    @BindView(R.id.shopping_titlebar)
    TitleBar titlebar;
    @BindView(R.id.shopping_title)
    LinearLayout linear_title;
    private ActAdapter adapter;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_act;
    }

    @Override
    protected void setStatusBar(int statusBarColor) {
        super.setStatusBar(statusBarColor);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Binding must happen first, because the next lines dereference easyRecyclerView.
        ButterKnife.bind(this);
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is assigned here, so initEasyRecyclerView, which calls adapter.setMore, must
        // run after this line.
        easyRecyclerView.setAdapter(adapter = new ActAdapter(this));
        initEasyRecyclerView();
    }


    private void initEasyRecyclerView() {
        RefreshUtil.RefreshViewHolder(easyRecyclerView);
        // Pull-down restarts from the presenter's refresh. Returning false from the load-more
        // callback leaves paging to the adapter's more footer below.
        easyRecyclerView.getSwipeToRefresh().setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                presenter.onRefresh();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                return false;
            }
        });
        // onMoreShow fires when the view_more footer scrolls into view, and that is what requests
        // the next page. Clicking the footer does nothing.
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                presenter.loadMore();
            }

            @Override
            public void onMoreClick() {

            }
        });
        adapter.setNoMore(R.layout.view_nomore);

        // The first load at startup takes the same path as a pull-to-refresh.
        presenter.onRefresh();
    }

    @Override
    protected void initListener() {
        easyRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 滚动的距离
                int y = recyclerView.computeVerticalScrollOffset();
                //最大滚动的距离
                int max=DisplayUtil.dip2px(getApplicationContext(),100);
                // Alpha grows linearly with the offset. For example, with max = 300 px (100 dp at
                // density 3), y = 150 gives scale 0.5 and alpha 127.5, which is cast to 127. At
                // zero both colors are fully transparent, and beyond max they stay fully opaque.
                if (y<=0){
                    linear_title.setBackgroundColor(Color.argb(0,37,37,37));
                    titlebar.setNameColorArgb(Color.argb(0, 255, 255, 255));
                }else if (y>0&&y<=max){
                    //标题栏 滑动渐变
                    float scale = (float) y/max;
                    float alpha = (255 * scale);
                    linear_title.setBackgroundColor(Color.argb((int) alpha, 37, 37, 37));
                    //标题字体颜色变化
                    titlebar.setNameColorArgb(Color.argb((int) alpha, 255, 255, 255));
                }else {
                    linear_title.setBackgroundColor(Color.argb(255, 37, 37, 37));
                    titlebar.setNameColorArgb(Color.argb(255, 255, 255, 255));
                }
            }
        });
    }

    @Override
    public HomeContract.PresenterAct initPresenter() {
        return new HomeContract.PresenterAct();
    }

    @Override
    public void latestActivityBack(LatestActivity dataBeans, int page) {
        // The banner header is added only while the adapter has no header, so later pages and
        // refreshes neither stack a second one nor replace its image.
        if (dataBeans.banner!=null){
            if (adapter.getHeaderCount()==0)
                adapter.addHeader(new ImageHeader(dataBeans.banner.img));
        }
        List<LatestActivity.ListEntity> list=dataBeans.list;
        // Page 1 is treated as a refresh, so the old rows are cleared before the new list is
        // appended. Any other page only appends.
        if (page==1)
            adapter.clear();
        adapter.addAll(list);
    }


    /**
     * Header view that shows the banner image at full width and 170 dp tall, cropped to fill. The
     * image is loaded again each time the header is bound.
     */
    private class ImageHeader implements RecyclerArrayAdapter.ItemView {
        private String img;

        public ImageHeader(String img) {
            this.img = img;
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            ImageView imageView = new ImageView(parent.getContext());
            int height = DisplayUtil.dip2px(parent.getContext(), 170);
            imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void onBindView(View headerView) {
            GlideManagerUtils.loadImg(img, (ImageView) headerView);

        }
    }
}
