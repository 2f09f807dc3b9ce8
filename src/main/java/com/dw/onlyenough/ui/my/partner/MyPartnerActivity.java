/*
 * Shows a banner of promotion images with a page counter, and offers two actions: sharing an
 * invitation link and opening the share-income screen. initView asks the presenter for the images.
 * promoteAdsBack turns the returned URLs into ImageViews, lays out the pager with side margins and
 * a scaling transformer, and writes the first counter text. After that, the page-change listener
 * keeps the counter current. The share helper created in initView is used by both the click
 * handler and onActivityResult.
 */
package com.dw.onlyenough.ui.my.partner;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BGAViewPager;

import com.dw.onlyenough.R;
import com.dw.onlyenough.contract.MyPartnerContract;
import com.dw.onlyenough.util.UMShareUtil;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.gartetro.base.util.AppConfig;
import com.gartetro.base.util.DisplayUtil;
import com.gartetro.base.util.GlideManagerUtils;
import com.gartetro.base.util.GoToHelp;

import java.util.ArrayList;
import java.util.List;

public class MyPartnerActivity extends BaseMvpActivity<MyPartnerContract.iView, MyPartnerContract.Presenter> implements MyPartnerContract.iView {

    @BindView(R.id.my_partner_BGABanner)
    BGABanner bGABanner;
    @BindView(R.id.my_partner_number)
    TextView Number;
    @BindView(R.id.my_partner_share)
    TextView Share;
    @BindView(R.id.my_partner_sharedetail)
    TextView Sharedetail;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_partner;
    }

    @Override
    protected void initData() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Requests the banner image URLs; promoteAdsBack is the view callback in the contract that
        // receives them.
        presenter.promoteAds();
        // The field has the same name as its class, so UMShareUtil in the calls below refers to
        // this instance and not to the type.
        UMShareUtil = new UMShareUtil(this);
    }

    @Override
    protected void initListener() {
        bGABanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The page index is zero-based, so with 5 views, index 2 reads "3/5".
                String str = i + 1 + "/" + bGABanner.getViews().size();
                SpannableString msp = new SpannableString(str);
                // The span ends one past the slash, so the current number and the slash are
                // enlarged by 1.5x. For "12/15", indexOf("/") is 2, so characters 0 to 2 ("12/")
                // are enlarged while "15" keeps normal size.
                msp.setSpan(new RelativeSizeSpan(1.5f), 0, str.indexOf("/") + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                Number.setText(msp);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public MyPartnerContract.Presenter initPresenter() {
        return new MyPartnerContract.Presenter();
    }

    @OnClick({R.id.my_partner_share, R.id.my_partner_sharedetail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_partner_share:
                // Shares a fixed title and text with a local image and a link whose pid query
                // parameter is the user_id read from AppConfig.
                UMShareUtil.Share("红包来了","邀请好友注册唯够立得20元红包，新用户注册立得15元！老用户月享超级红包！", R.mipmap.pic100, "http://partner.example/UserSide/declare/recommendReg/?pid="+ AppConfig.getAppConfig().get("user_id"));

                break;
            case R.id.my_partner_sharedetail:
                GoToHelp.go(this,ShareIncomeActivity.class);
                break;
        }
    }

    private UMShareUtil UMShareUtil;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result on to the share helper after the superclass has handled it.
        UMShareUtil.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void promoteAdsBack(List<String> data) {

        List<View> views = new ArrayList<>();
        final int screenWidth = DisplayUtil.getWindowWidth(this);
        // Builds one ImageView per image URL. An empty list leaves the banner with no views, and
        // the counter then reads "0/0".
        for (int i = 0; i < data.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideManagerUtils.loadImg(R.mipmap.pic6_, data.get(i), imageView);
            views.add(imageView);
        }
        // The pages are set before the pager is fetched and laid out below.
        bGABanner.setData(views);
        // Lets the pager draw outside its own bounds, so neighbouring pages can appear in the side
        // margins set below.
        bGABanner.setClipChildren(false);
        BGAViewPager viewPager = bGABanner.getViewPager();
        // Keeps up to three pages on each side of the current one attached, so the peeking
        // neighbours are not recreated while swiping.
        viewPager.setOffscreenPageLimit(3);
        bGABanner.setPageTransformer(new ScaleTransformer2());
        // The cast requires the pager's layout params to be RelativeLayout params; any other
        // params type throws ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        // Each margin is 12% of the window width, so on a 1080-pixel-wide window both become 129
        // (129.6 truncated by the int cast).
        params.leftMargin = (int) (screenWidth * 0.12);
        params.rightMargin = (int) (screenWidth * 0.12);
        viewPager.setLayoutParams(params);
        // Sets the initial counter to the first page, "1/N", with the same 1.5x span the page
        // listener uses.
        String str = (views.isEmpty() ? "0/" : "1/") + views.size();
        SpannableString msp = new SpannableString(str);
        msp.setSpan(new RelativeSizeSpan(1.5f), 0, str.indexOf("/") + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        Number.setText(msp);
    }

    /**
     * Shrinks each page by 10% per page of distance from the centre, pivoting on its midpoint.
     * Position 0 gives scale 1.0, a page half way out (±0.5) gives 0.95, and a full neighbour (±1)
     * gives 0.9.
     */
    public class ScaleTransformer2 implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            page.setPivotX(page.getWidth() / 2.0f);
            page.setPivotY(page.getHeight() / 2.0f);
            float scale = 1.0f - 0.1f * Math.abs(position);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
