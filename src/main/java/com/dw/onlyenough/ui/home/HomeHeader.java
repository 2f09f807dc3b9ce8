/*
 * Builds the header block shown above a home list from one IndexB: an image banner, a paged grid
 * of categories, five fixed promotional images and a horizontal strip of publish types. The list
 * adapter calls onCreateView to inflate the layout. It then calls onBindView to bind the views,
 * set up both adapters and the click listeners, and fill everything through indexBack. setData
 * later swaps in a new IndexB and refills the same views. Clicks start other screens through the
 * held Activity, except the agent image, which hands off to the agent presenter.
 */
package com.dw.onlyenough.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.allen.library.SuperTextView;
import com.dw.onlyenough.R;
import com.dw.onlyenough.adapter.HomeGridAdapter;
import com.dw.onlyenough.adapter.HomePublishViewHolder;
import com.dw.onlyenough.bean.IndexB;
import com.dw.onlyenough.contract.AgentContract;
import com.dw.onlyenough.ui.home.services.PublishActivity;
import com.dw.onlyenough.ui.home.services.ServicesListActivity;
import com.dw.onlyenough.ui.home.shopping.ShoppingActivity;
import com.dw.onlyenough.ui.my.partner.MyPartnerActivity;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.gartetro.base.util.DisplayUtil;
import com.gartetro.base.util.GlideManagerUtils;
import com.gartetro.base.util.GoToHelp;
import com.gartetro.base.util.ListUtils;
import com.gartetro.base.util.Log;
import com.gartetro.base.util.MathUtil;

import java.util.ArrayList;
import java.util.List;

class HomeHeader implements RecyclerArrayAdapter.ItemView, View.OnClickListener, View.OnAttachStateChangeListener {
    @BindView(R.id.home_Banner)
    BGABanner homeBanner;
    @BindView(R.id.home_gild)
    BGABanner homeGild;
    @BindView(R.id.home_ad1)
    ImageView homeAd1;
    @BindView(R.id.home_ad2)
    ImageView homeAd2;
    @BindView(R.id.home_ad3)
    ImageView homeAd3;
    @BindView(R.id.home_agent)
    ImageView homeAgent;
    @BindView(R.id.home_partner)
    ImageView homePartner;
    @BindView(R.id.home_publish_easyRecyclerView)
    RecyclerView publishEasyRecyclerView;
    @BindView(R.id.home_publish)
    SuperTextView homePublish;

    private View view;
    private RecyclerArrayAdapter<IndexB.ReleaseTypeEntity> publishAdapter;

    /**
     * Data drawn by indexBack; set at construction and replaced by setData.
     */
    private IndexB indexB;

    /**
     * Used both as the context for adapters and views and to start every target screen.
     */
    private Activity context;
    private AgentContract.PresenterAgentInfo presenterAgentInfo;
    private AgentContract.iViewAgentInfo agentInfo;

    public HomeHeader(IndexB indexB, Activity context, AgentContract.PresenterAgentInfo presenterAgentInfo, AgentContract.iViewAgentInfo agentInfo) {
        this.indexB = indexB;
        this.context = context;
        this.presenterAgentInfo = presenterAgentInfo;
        this.agentInfo = agentInfo;
    }

    /**
     * Stores the new data and redraws at once, so onBindView must have run first: indexBack
     * touches publishAdapter and the bound views.
     */
    public void setData(IndexB indexB) {
        this.indexB = indexB;
        indexBack(indexB);
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.part_home_head, null);
        return view;
    }

    @Override
    public void onBindView(View view) {
        this.view = view;
        // Binding has to come before everything below, which reads the annotated view fields.
        ButterKnife.bind(this, view);
        homeBanner.setAdapter(new BGABanner.Adapter<ImageView, IndexB.BannerEntity>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, final IndexB.BannerEntity model, int position) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("mohao", "banner click type =  " + model.type);
                        // Only type 1 entries with a url longer than three characters open the
                        // shop screen. The first three characters are dropped and the rest becomes
                        // the id extra, so a url of length 6 passes on its last three characters.
                        // Other types only log the click.
                        if (model.type == 1 && !TextUtils.isEmpty(model.url) && model.url.length() > 3) {
                            Intent intent = new Intent(context, ShoppingActivity.class);
                            intent.putExtra("id", model.url.substring(3, model.url.length()));
                            context.startActivity(intent);
                        }
                    }
                });
                // The mipmap is given as the default image for the slot, with model.img as the
                // source to load.
                GlideManagerUtils.loadImg(R.mipmap.icon_banner_def, model.img, itemView);
            }
        });

        int windowWidth = DisplayUtil.getWindowWidth(view.getContext());
        int dip2px = DisplayUtil.dip2px(view.getContext(), 10);
        // Width of one publish cell is the screen width minus two 10dp gaps, split in three; at
        // 1080 px wide with 30 px per 10dp this is (1080 - 60) / 3 = 340 px.
        int w = (windowWidth - dip2px * 2) / 3;

        ViewGroup.LayoutParams layoutParams = publishEasyRecyclerView.getLayoutParams();
        // The strip height is that cell width plus the two gaps (400 px in the same example), so
        // the horizontal list gets a fixed height.
        layoutParams.height = dip2px * 2 + w;
        publishEasyRecyclerView.setLayoutParams(layoutParams);

        publishEasyRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        publishEasyRecyclerView.setAdapter(
                publishAdapter = new RecyclerArrayAdapter<IndexB.ReleaseTypeEntity>(context) {
                    @Override
                    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                        return new HomePublishViewHolder(parent);
                    }
                }
        );
        // Listeners go on only after publishAdapter exists, since initListener registers on it;
        // indexBack fills the views last.
        initListener();
        indexBack(indexB);
    }

    /**
     * Routes the three ad images, the agent and partner images and the publish button to onClick,
     * and makes each publish type open the services list with that type's id.
     */
    protected void initListener() {
        homeAd1.setOnClickListener(this);
        homeAd2.setOnClickListener(this);
        homeAd3.setOnClickListener(this);
        homeAgent.setOnClickListener(this);
        homePartner.setOnClickListener(this);
        homePublish.setOnClickListener(this);

        publishAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                IndexB.ReleaseTypeEntity item = publishAdapter.getItem(position);

                Bundle bundle = new Bundle();
                bundle.putString("id", item.id);
                GoToHelp.go(context, ServicesListActivity.class, bundle);
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(View v) {

    }

    @Override
    public void onViewDetachedFromWindow(View v) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_ad1:
            case R.id.home_ad2:
            case R.id.home_ad3:
                // All three ad slots open the same screen, whichever image was tapped.
                GoToHelp.go(context, ActActivity.class);
                break;
            case R.id.home_partner:
                //合作商
                GoToHelp.go(context, MyPartnerActivity.class);
                break;
            // The view is attached to the presenter before every request, so the agent info result
            // has a target.
            case R.id.home_agent:
                //代理商
                presenterAgentInfo.attach(agentInfo);
                presenterAgentInfo.agentInfo();
                break;
            case R.id.home_publish:
                //发布
                GoToHelp.go(context, PublishActivity.class);
                break;
        }
    }

    //首页图片加载处理
    public void indexBack(IndexB indexB) {
        // Clearing before addAll makes a repeat call replace the publish types rather than append
        // to them.
        publishAdapter.clear();
        publishAdapter.addAll(indexB.release_type);

        if (!ListUtils.isEmpty(indexB.banner)) {
            // The second list has a capacity but no elements, so the banner gets an empty tips
            // list.
            homeBanner.setData(indexB.banner, new ArrayList(indexB.banner.size()));
            // Auto play starts only with two or more banners; a single banner stays still, and an
            // empty or missing list leaves the banner untouched.
            if (indexB.banner.size() > 1) {
                homeBanner.setAutoPlayAble(true);
                homeBanner.startAutoPlay();
            }
        }
        gild(indexB.cat_list);
        // The five fixed images map in reverse order: five goes to the first ad, down to one on
        // the partner image.
        GlideManagerUtils.loadImg(R.mipmap.icon_hone_ad1_def, indexB.five.img, homeAd1);
        GlideManagerUtils.loadImg(R.mipmap.icon_banner_def, indexB.four.img, homeAd2);
        GlideManagerUtils.loadImg(R.mipmap.icon_banner_def, indexB.three.img, homeAd3);
        GlideManagerUtils.loadImg(R.mipmap.icon_banner_def, indexB.two.img, homeAgent);
        GlideManagerUtils.loadImg(R.mipmap.icon_banner_def, indexB.one.img, homePartner);
    }

    /**
     * Splits the categories into pages of 4 columns by 2 rows and gives the gild banner one
     * RecyclerView per page; a null list leaves the banner as it was.
     */
    private void gild(List<IndexB.CatListEntity> list) {
        if (list != null) {
            //分组个数
            int size = list.size();
            //列数
            int lcount = 4;
            //每页的显示个数
            int pcount = lcount * 2;
            //页数
            int divideUp = MathUtil.divideUp(size, pcount);
            // One 12dp spacing decoration object is shared by every page.
            SpaceDecoration itemDecoration = new SpaceDecoration(DisplayUtil.dip2px(context, 12));
            itemDecoration.setPaddingEdgeSide(true);
            itemDecoration.setPaddingStart(true);
            itemDecoration.setPaddingHeaderFooter(false);
            ArrayList<View> views = new ArrayList<>();
            // Page i takes the positions i*8 through i*8+7 that exist; with 10 entries and
            // divideUp giving 2 pages, page 0 gets 0 to 7 and page 1 gets 8 and 9.
            for (int i = 0; i < divideUp; i++) {
                RecyclerView easyRecyclerView = new RecyclerView(context);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
                // Each page's adapter receives the full list, and the inner loop adds only this
                // page's positions.
                HomeGridAdapter gridAdapter = new HomeGridAdapter(context, list);
                easyRecyclerView.addItemDecoration(itemDecoration);
                gridLayoutManager.setSpanSizeLookup(gridAdapter.obtainGridSpanSizeLookUp(lcount));
                easyRecyclerView.setLayoutManager(gridLayoutManager);
                easyRecyclerView.setAdapter(gridAdapter);
                for (int t = 0; t < pcount; t++) {
                    int pos = i * 8 + t;
                    if (pos < list.size()) {
                        gridAdapter.add(pos);
                    }
                }
                views.add(easyRecyclerView);
                gridAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, int position) {
                        // Reads the clicked entity from the item view's tag_first tag rather than
                        // from the position, then passes its title and id on to KindActivity.
                        IndexB.CatListEntity tag = (IndexB.CatListEntity) itemView.getTag(R.id.tag_first);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", tag.title);
                        bundle.putString("id", tag.id);
                        GoToHelp.go(context, KindActivity.class, bundle);
                    }
                });

            }
            // Auto play is switched off for the category pages.
            homeGild.setAutoPlayAble(false);
            homeGild.setData(views);

        }
    }


}
