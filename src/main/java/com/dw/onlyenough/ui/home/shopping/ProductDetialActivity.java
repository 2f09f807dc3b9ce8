/*
 * Shows one product's page from a GoodsListEntity passed in the launching intent, together with
 * the shop info and cart list. Those two go to ShopCarDelegate, which drives the cart views.
 * initView fills the banner, title, prices and image from the entity, then asks the presenter for
 * the product details and the first page of comments. The replies land in goodsDetailBack, which
 * appends image or text blocks, and goodsCommentBack, which appends comments. Scrolling fades the
 * title bar in. Leaving the page returns the delegate's cart list with RESULT_OK. initView reads
 * goodsListEntity, so initData must run first.
 */
package com.dw.onlyenough.ui.home.shopping;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.baidu.mapapi.BMapManager;
import com.dw.onlyenough.R;
import com.dw.onlyenough.adapter.ShoppingCommonAdapter;
import com.dw.onlyenough.bean.GoodsDetail;
import com.dw.onlyenough.bean.GoodsList;
import com.dw.onlyenough.bean.ShopInfo;
import com.dw.onlyenough.bean.StoreComment;
import com.dw.onlyenough.contract.ShoppingContract;
import com.dw.onlyenough.modle.FormatModle;
import com.dw.onlyenough.ui.home.shopping.delegate.ShopCarDelegate;
import com.dw.onlyenough.util.ResourcesUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.gartetro.base.util.DisplayUtil;
import com.gartetro.base.util.GlideManagerUtils;
import com.gartetro.base.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductDetialActivity extends BaseMvpActivity<ShoppingContract.iViewProductDetial, ShoppingContract.PresenterProductDetial> implements ShoppingContract.iViewProductDetial {


    @BindView(R.id.product_detail_banner)
    BGABanner banner;
    @BindView(R.id.product_detail_tvname)
    TextView name;
    @BindView(R.id.product_detail_tvpackage)
    TextView package_;
    @BindView(R.id.product_detail_tvsales)
    TextView sales;
    @BindView(R.id.product_detail_tvmoney)
    TextView money;
    @BindView(R.id.product_detail_tv_money_old)
    TextView MoneyOld;
    @BindView(R.id.linear_titlename)
    TextView titleName;
    @BindView(R.id.product_detail_iviamge)
    ImageView productDetailIviamge;
    @BindView(R.id.product_detail_lllayout)
    LinearLayout lllayout;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    @BindView(R.id.shopGoods_tv_priceSum)
    TextView shopGoodsTvPriceSum;
    @BindView(R.id.shopGoods_tv_free)
    TextView shopGoodsFree;
    @BindView(R.id.shopGoods_tv_submit)
    TextView shopGoodsTvSubmit;
    @BindView(R.id.gouwuche)
    ImageView gouwuche;
    @BindView(R.id.shopGoods_tv_carNum)
    TextView shopGoodsTvCarNum;
    @BindView(R.id.shopGoods_relative_car)
    RelativeLayout shopGoodsRelativeCar;

    /**
     * Raw-typed comment adapter, a ShoppingCommonAdapter built with identify_type.
     */
    private RecyclerArrayAdapter commentAdapter;
    private GoodsList.GoodsListEntity goodsListEntity;
    @BindView(R.id.product_detail_nsscrollview)
    NestedScrollView nsscrollview;
    @BindView(R.id.linear_title)
    RelativeLayout linear_title;
    @BindView(R.id.product_detail_detailtext)
    TextView detailtext;
    @BindView(R.id.product_detail_commenttext)
    TextView commenttext;
    @BindView(R.id.product_detail_comment_xian)
    View comment_xian;

    /**
     * Holds the cart list that onBackPressed sends back to the caller.
     */
    private ShopCarDelegate shopCarDelegate;
    private String identify_type;

    @Override
    public ShoppingContract.PresenterProductDetial initPresenter() { return new ShoppingContract.PresenterProductDetial(); }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_product_detial;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        goodsListEntity = intent.getParcelableExtra("GoodsListEntity");
        ShopInfo shopData = intent.getParcelableExtra("ShopInfo");
        identify_type = intent.getStringExtra("identify_type");
        ArrayList<FormatModle> carDatas = intent.getParcelableArrayListExtra("CarDatas");
        // The caller's cart list goes to the delegate, so changes made on this page can be
        // returned in onBackPressed.
        shopCarDelegate = new ShopCarDelegate(this, carDatas, goodsListEntity);
        shopCarDelegate.addCarView();
        shopCarDelegate.setShopInfo(shopData);
        shopCarDelegate.setCarDatas(carDatas);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        // The banner is filled only when there are image URLs, with one ImageView per URL.
        // Auto-play is switched on only for two or more pages, so a single image stays still.
        if (!ListUtils.isEmpty(goodsListEntity.goods_imgs)) {
            final int layout = R.layout.bga_banner_item_image;
            List<View> mViews = new ArrayList<>();
            for (int i = 0; i < goodsListEntity.goods_imgs.size(); i++) {
                final ImageView inflate = (ImageView) View.inflate(BMapManager.getContext(), layout, null);
                GlideManagerUtils.loadImg(goodsListEntity.goods_imgs.get(i), inflate);
                mViews.add(inflate);
            }
            banner.setData(mViews);
            if (mViews.size() > 1) {
                banner.setAutoPlayAble(true);
            }
        }

        name.setText(goodsListEntity.title);
        titleName.setText(goodsListEntity.title);
        package_.setText(goodsListEntity.getKindName());
        sales.setText("月销 " + goodsListEntity.sale_num);
        money.setText("¥" + goodsListEntity.getPrices());
        MoneyOld.setText("¥" + goodsListEntity.getMarketPrices());
        // The strike-through flag is added to the paint's existing flag set.
        MoneyOld.getPaint().setFlags(MoneyOld.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        GlideManagerUtils.loadCircleImg(goodsListEntity.img_url, productDetailIviamge);

        easyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        easyRecyclerView.setAdapter(commentAdapter = new ShoppingCommonAdapter(this, identify_type));
        // Keeps the comment list from scrolling by itself inside the NestedScrollView page.
        easyRecyclerView.getRecyclerView().setNestedScrollingEnabled(false);


        // Both requests use the product id. Comments start at page 1, and later pages come from
        // the footer through goodsCommentLoadMore.
        presenter.goodsDetail(goodsListEntity.id);
        presenter.goodsComment(goodsListEntity.id, 1);
    }

    @Override
    protected void initListener() {
        nsscrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The title bar and title text share one alpha: 0 at or above the top, rising
                // linearly over a distance of 375 dp, and fully opaque beyond it.
                if (scrollY <= 0) {
                    linear_title.setBackgroundColor(Color.argb(0, 37, 37, 37));
                    titleName.setTextColor(Color.argb(0, 255, 255, 255));
                } else if (scrollY > 0 && scrollY <= DisplayUtil.dip2px(getApplicationContext(), 375)) {
                    // If 375 dp converts to 750 px, scrollY 375 gives scale 0.5 and alpha (int)
                    // 127.5 = 127.
                    float scale = (float) scrollY / DisplayUtil.dip2px(getApplicationContext(), 375);
                    float alpha = (255 * scale);
                    linear_title.setBackgroundColor(Color.argb((int) alpha, 37, 37, 37));
                    titleName.setTextColor(Color.argb((int) alpha, 255, 255, 255));
                } else {
                    linear_title.setBackgroundColor(Color.argb(255, 37, 37, 37));
                    titleName.setTextColor(Color.argb(255, 255, 255, 255));
                }
            }
        });

        // The footer shown when no more comments exist, and a load-more footer whose appearance
        // requests the next comment page.
        commentAdapter.setNoMore(R.layout.view_nomore);
        commentAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                presenter.goodsCommentLoadMore(goodsListEntity.id);
            }

            @Override
            public void onMoreClick() {

            }
        });
    }

    /**
     * Each detail entry of type "2" becomes an image loaded with content as its URL. Any other
     * type becomes a padded TextView showing content. Views are appended to lllayout in list
     * order, all image views sharing one params object. A null or empty list hides the detail
     * heading.
     */
    @Override
    public void goodsDetailBack(GoodsDetail data) {
        List<GoodsDetail.DetailEntity> detail = data.detail;
        if (!ListUtils.isEmpty(detail)) {
            detailtext.setVisibility(View.VISIBLE);
            int padding = (int) ResourcesUtil.getDimension(R.dimen.spacing_16);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            View view;
            for (GoodsDetail.DetailEntity detailEntity : detail) {
                if (detailEntity.type.equals("2")) {
                    view = new ImageView(this);
                    // Full width with wrap-content height plus adjusted view bounds lets each
                    // image's height follow its aspect ratio.
                    view.setLayoutParams(params);
                    ((ImageView) view).setAdjustViewBounds(true);
                    view.setPadding(padding, padding, padding, padding);
                    GlideManagerUtils.loadImg(detailEntity.content, ((ImageView) view));
                } else {
                    view = new TextView(this);
                    view.setPadding(padding, padding, padding, padding);
                    ((TextView) view).setText(detailEntity.content);
                }
                lllayout.addView(view);
            }
        } else
            detailtext.setVisibility(View.GONE);
    }

    /**
     * The heading and divider are hidden only when the first page is empty, so an empty later page
     * keeps them visible. Rows are appended on every call.
     */
    @Override
    public void goodsCommentBack(List<StoreComment.CommentEntity> datas, int page) {
        if (ListUtils.isEmpty(datas) && page == 1) {
            commenttext.setVisibility(View.GONE);
            comment_xian.setVisibility(View.GONE);
        } else {
            commenttext.setVisibility(View.VISIBLE);
            comment_xian.setVisibility(View.VISIBLE);
        }
        commentAdapter.addAll(datas);
    }

    /**
     * The title bar's close button goes through onBackPressed, so the cart result is still set.
     */
    @OnClick(R.id.linear_titlecha)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * Both system back and the close button put the delegate's cart list under "CarDatas" with
     * RESULT_OK before finishing.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("CarDatas", shopCarDelegate.getCarDatas());
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }
}
