/*
 * Shows one post's detail screen as a scrolling list. Its headers are the post itself and, when
 * present, the people who liked it; the post's comments follow as rows. The detail presenter loads
 * page 1 on start and on pull-to-refresh, and findsDetailBack rebuilds the headers and comment
 * rows from each result; further pages are requested when the load-more footer appears. Commenting
 * goes through CommonDelegate, whose success callback hides the input and reloads page 1. Liking
 * goes through a separate praise presenter that bumps the shown count.
 */
package com.dw.onlyenough.ui.find;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.baidu.mapapi.BMapManager;
import com.dw.mylibrary.player.PolyvPlayerActivity;
import com.dw.onlyenough.R;
import com.dw.onlyenough.adapter.FindDetailAdapter;
import com.dw.onlyenough.bean.FindsDetail;
import com.dw.onlyenough.bean.FindsList;
import com.dw.onlyenough.contract.FindContract;
import com.dw.onlyenough.ui.home.services.MyPublishServicesActivity;
import com.dw.onlyenough.util.RefreshUtil;
import com.easefun.polyvsdk.PolyvBitRate;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.ixvirel.bean.HttpResult;
import com.gartetro.base.util.DisplayUtil;
import com.gartetro.base.util.GlideManagerUtils;
import com.gartetro.base.util.GoToHelp;
import com.gartetro.base.util.MathUtil;
import com.gartetro.base.util.StringUtils;
import com.gartetro.base.util.UIHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FindDetailActivity extends BaseMvpActivity<FindContract.iViewDetail, FindContract.PresenterDetail> implements FindContract.iViewDetail, FindContract.iViewCommont, FindContract.iViewPraise {
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    /**
     * Built in the field initializer with this activity as both host and comment view. The
     * constructor only attaches the presenter; the window is not touched until addCommontView
     * runs.
     */
    private final CommonDelegate commonDelegate = new CommonDelegate(this, this);
    private FindDetailAdapter adapter;
    /**
     * Post id from the launching intent's "fid" extra, used for every detail request and passed to
     * the comment delegate.
     */
    private String fid;
    private View commendView;
    private FindContract.PresenterPraise presenterPraise;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_find_detail;
    }

    @Override
    protected void initData() {
        // Resize mode shrinks the window when the keyboard opens so the overlaid comment bar stays
        // above it; the keyboard starts hidden.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Must run before any header tap can call showCommontView, which uses the views created
        // here.
        commonDelegate.addCommontView();
        fid = getIntent().getStringExtra("fid");
        commonDelegate.setFid(fid);
        // The praise presenter is attached outside the base class's presenter handling, so
        // onDestroy detaches it by hand.
        presenterPraise = new FindContract.PresenterPraise();
        presenterPraise.attach(this);

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        easyRecyclerView.setAdapter(adapter = new FindDetailAdapter(this));
        // One-pixel-size divider in the app's line colour, also drawn around headers and footers
        // and after the last item.
        DividerDecoration dividerDecoration = new DividerDecoration(getResources().getColor(R.color.app_xian), 1);
        dividerDecoration.setDrawHeaderFooter(true);
        dividerDecoration.setDrawLastItem(true);
        easyRecyclerView.addItemDecoration(dividerDecoration);
        RefreshUtil.RefreshViewHolder(easyRecyclerView);
        easyRecyclerView.getSwipeToRefresh().setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-to-refresh always restarts from page 1, and findsDetailBack replaces the
                // comments when the presenter reports page 1.
                presenter.findsDetail(fid, 1);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false keeps the refresh layout from running its own load-more; paging
                // is driven by the adapter's footer below.
                return false;
            }
        });
        // The empty state shows until the first result calls showRecycler.
        easyRecyclerView.showEmpty();
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // The footer coming into view requests the next page; the presenter tracks which
                // page that is.
                presenter.findsDetailLoadMore();
            }

            @Override
            public void onMoreClick() {
            }
        });
        presenter.findsDetail(fid, 1);
    }


    @Override
    protected void initListener() {

    }

    @Override
    public FindContract.PresenterDetail initPresenter() {
        return new FindContract.PresenterDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The comment and praise presenters were attached in initData, so they are detached here
        // along with the activity.
        commonDelegate.onDestroy();
        presenterPraise.dettach();
    }

    /**
     * Likes header currently in the adapter, or null while none has been added.
     */
    private ZanHeaderView zanHeaderView;

    @Override
    public void findsDetailBack(FindsDetail data) {
        if (itemFindHeaderView == null) {
            itemFindHeaderView = new ItemFindHeaderView(commonDelegate, data);
            adapter.addHeader(itemFindHeaderView);
        } else {
            adapter.removeHeader(itemFindHeaderView);
            itemFindHeaderView = null;
            itemFindHeaderView = new ItemFindHeaderView(commonDelegate, data);
            adapter.addHeader(itemFindHeaderView);
        }

        if (data.praise != null) {
            if (zanHeaderView == null) {
                zanHeaderView = new ZanHeaderView(data.praise);
                adapter.addHeader(zanHeaderView);
            } else {
                adapter.removeHeader(zanHeaderView);
                zanHeaderView = null;
                zanHeaderView = new ZanHeaderView(data.praise);
                adapter.addHeader(zanHeaderView);
            }
        }

        // On page 1 the old comments are dropped before adding, so a refresh replaces them; on
        // later pages they are appended. For example, a page 2 result adds its comments after
        // those already shown from page 1.
        if (presenter.page == 1) {
            adapter.clear();
        }
        adapter.addAll(data.comment);
        easyRecyclerView.showRecycler();
    }

    @Override
    public void findsCommentBack(HttpResult data) {
        // After a successful comment, the input and keyboard are hidden and page 1 is reloaded so
        // the new comment appears.
        commonDelegate.hide();
        presenter.findsDetail(fid, 1);
    }

    @Override
    public void findsPraiseBack(FindsList findsList, View zanView) {
        // zanView is the label passed to findsPraise from the header's click, so its number is
        // read and shown plus one, e.g. "12" becomes "13". A non-TextView is left unchanged.
        if (zanView instanceof TextView) {
            TextView zantv = (TextView) zanView;
            String text = zantv.getText() + "";
            int i = MathUtil.parseInteger(text);
            zantv.setText((i + 1) + "");
        }
    }


    /**
     * Post header currently in the adapter, or null before the first result.
     */
    ItemFindHeaderView itemFindHeaderView;

    /**
     * Header row for the post: author, time, text, images, video thumbnail and counts, with taps
     * for comment, like, play and the author's page. It keeps the data it was built with; each new
     * result creates a new instance instead of updating this one.
     */
    class ItemFindHeaderView implements RecyclerArrayAdapter.ItemView, View.OnClickListener, BGANinePhotoLayout.Delegate {

        @BindView(R.id.find_detail_title)
        TextView tvTitle;
        @BindView(R.id.find_detail_header)
        ImageView ivHeader;
        @BindView(R.id.find_detail_name)
        TextView tvName;
        @BindView(R.id.find_time)
        TextView findTime;
        @BindView(R.id.find_media)
        BGANinePhotoLayout findMedia;
        @BindView(R.id.find_count_addr)
        TextView findCountAddr;
        @BindView(R.id.find_commont)
        TextView findCommont;
        @BindView(R.id.find_zan)
        TextView findZan;
        @BindView(R.id.find_video)
        ImageView findVideo;
        @BindView(R.id.find_pay)
        RelativeLayout findPay;
        @BindView(R.id.find_videoLayout)
        RelativeLayout findVideoLayout;


        private CommonDelegate commonDelegate;
        private FindsDetail data;
        /**
         * Photo grid last tapped, read by the permission callback when it opens the preview.
         */
        private BGANinePhotoLayout mCurrentClickNpl;

        public ItemFindHeaderView(CommonDelegate commonDelegate, FindsDetail data) {
            this.commonDelegate = commonDelegate;
            this.data = data;
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find, parent, false);
            // Binding fills the view fields, so it must come before the listeners are set on them.
            ButterKnife.bind(this, view);
            findZan.setOnClickListener(this);
            findCommont.setOnClickListener(this);
            findPay.setOnClickListener(this);

            ivHeader.setOnClickListener(this);
            return view;
        }

        @Override
        public void onBindView(View view) {
            GlideManagerUtils.loadCircleImg(data.head_portrait, ivHeader);
            tvName.setText(data.nickname);
            findTime.setText(data.time);
            tvTitle.setText(data.content);
            // Read count and address share one label, separated by spaces.
            findCountAddr.setText("浏览" + data.read_num + "次    " + data.address);

            if (StringUtils.isEmpty(data.content)) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setVisibility(View.VISIBLE);
            }

            // Only good == 1 marks the like button selected; any other value leaves it unselected.
            if (data.good == 1) {
                findZan.setSelected(true);
            } else {
                findZan.setSelected(false);
            }
            // Image paths are relative, so each gets a fixed host prefix before going to the grid.
            // A null list hides the grid, while an empty list still shows it.
            if (data.img != null) {
                ArrayList<String> images = new ArrayList<>();
                for (int i = 0; i < data.img.size(); i++) {
                    images.add("http://api-host.example/" + data.img.get(i));
                }
                findMedia.setVisibility(View.VISIBLE);
                findMedia.setDelegate(this);
                findMedia.setData(images);

            } else {
                findMedia.setVisibility(View.GONE);
            }


            // The video section shows only when a video id is present, and its thumbnail is
            // fetched by that id.
            if (StringUtils.isEmpty(data.video)) {
                findVideoLayout.setVisibility(View.GONE);
            } else {
                findVideoLayout.setVisibility(View.VISIBLE);
                GlideManagerUtils.loadImg("http://v.polyv.net/uc/video/getImage?vid="+data.video+"&t=1", findVideo);
            }

        }


        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.find_commont:
                    commonDelegate.showCommontView();
                    break;
                case R.id.find_zan:
                    // The tapped view is passed along so findsPraiseBack can update that same
                    // label.
                    presenterPraise.findsPraise(data.id, v);
                    break;
                case R.id.find_pay:
                    // Without a video id, a message is shown instead of opening the player.
                    if (!StringUtils.isEmpty(data.video)) {
                        Intent intent = PolyvPlayerActivity.newIntent(FindDetailActivity.this,
                                PolyvPlayerActivity.PlayMode.portrait,
                                data.video,
                                PolyvBitRate.ziDong.getNum(),
                                true);
                        startActivity(intent);
                    }else {
                        UIHelper.makeMessage(FindDetailActivity.this, "视频id为空");
                    }
                    break;
                case R.id.find_detail_header:
                    // The author's details are handed to the publish-services screen under these
                    // bundle keys.
                    Bundle bundle = new Bundle();
                    bundle.putString("head_portrait", data.head_portrait);
                    bundle.putString("nickname", data.nickname);
                    bundle.putString("mobile", data.mobile);
                    bundle.putString("user_id", data.user_id);
                    GoToHelp.go(FindDetailActivity.this, MyPublishServicesActivity.class, bundle);
                    break;
            }


        }


        @Override
        public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
            // The grid itself later supplies the clicked item and position, so only the grid is
            // stored.
            mCurrentClickNpl = ninePhotoLayout;
            photoPreviewWrapper();
        }

        /**
         * 图片预览，兼容6.0动态权限
         */
        private void photoPreviewWrapper() {
            if (mCurrentClickNpl == null) {
                return;
            }
            // The preview is given a download folder on external storage, which is why write
            // permission is requested first.
            File downloadDir = new File(Environment.getExternalStorageDirectory(), "PhotoPickerDownload");
            String[] perms = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

            // Acp asks for the permission if needed, then calls onGranted or onDenied.
            Acp.getInstance(BMapManager.getContext()).request(new AcpOptions.Builder()
                            .setPermissions(perms)
                            .build(),
                    new AcpListener() {
                        @Override
                        public void onGranted() {

                            // One image opens a single-image preview, and several open a paged
                            // preview starting at the tapped one. A grid with no items opens
                            // nothing.
                            if (mCurrentClickNpl.getItemCount() == 1) {
                                // 预览单张图片
                                startActivity(BGAPhotoPreviewActivity.newIntent(BMapManager.getContext(),
                                        downloadDir,
                                        mCurrentClickNpl.getCurrentClickItem()));
                            } else if (mCurrentClickNpl.getItemCount() > 1) {
                                // 预览多张图片
                                startActivity(BGAPhotoPreviewActivity.newIntent(BMapManager.getContext(),
                                        downloadDir,
                                        mCurrentClickNpl.getData(),
                                        mCurrentClickNpl.getCurrentClickItemPosition()));
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            UIHelper.makeMessage(BMapManager.getContext(), "图片预览需要以下权限:\n\n1.访问设备上的照片");
                        }
                    });


        }
    }

    /**
     * Header row for the post's likers: a count label and a horizontal row of avatars.
     */
    class ZanHeaderView implements RecyclerArrayAdapter.ItemView {
        @BindView(R.id.zanheader_number)
        TextView number;
        @BindView(R.id.zanheader_recyclerview)
        RecyclerView recyclerview;

        private List<FindsDetail.PraiseEntity> praise;
        private RecyclerArrayAdapter<FindsDetail.PraiseEntity> praiseAdapte;

        public ZanHeaderView(List<FindsDetail.PraiseEntity> praise) {
            this.praise = praise;
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_find_detail_zanheader, parent, false);
            ButterKnife.bind(this, view);
            return view;
        }

        @Override
        public void onBindView(View view) {
            // The label counts the full list while the row shows at most five avatars; for
            // example, 8 likes shows "8" in the label with 5 avatars.
            number.setText(praise.size() + "人觉得很赞");
            recyclerview.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
            // Math.min keeps the subList end within bounds when there are fewer than five likers.
            recyclerview.setAdapter(praiseAdapte = new RecyclerArrayAdapter<FindsDetail.PraiseEntity>(view.getContext(), praise.subList(0, Math.min(5, praise.size()))) {
                @Override
                public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                    // Each avatar is a 35dp square with a 16dp left margin, built in code rather
                    // than from a layout.
                    int dip2px = DisplayUtil.dip2px(parent.getContext(), 35);
                    ImageView image = new ImageView(parent.getContext());
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    image.setAdjustViewBounds(true);
                    RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(dip2px, dip2px);
                    params.leftMargin = DisplayUtil.dip2px(parent.getContext(), 16);
                    image.setLayoutParams(params);

                    return new BaseViewHolder<FindsDetail.PraiseEntity>(image) {
                        @Override
                        public void setData(FindsDetail.PraiseEntity data) {
                            // itemView is the ImageView created above, so the cast always holds.
                            GlideManagerUtils.loadCircleImg(data.head_portrait, (ImageView) itemView);
                        }
                    };
                }
            });
        }
    }

}
