/*
 * Store page with a collapsing header above three tabs (goods, shop details, comments) in a
 * ViewPager. The header holds the shop's avatar, name, sales count, a favourite toggle and a
 * rotating discount line, and a cart delegate is tied to the goods tab. initData validates the
 * "id" extra and creates the goods fragment and cart delegate. initView builds the tabs and asks
 * the presenter for store info, and storeInfoBack fills the header and passes data to the comments
 * fragment and the cart. collectBack flips the favourite state after a successful request, and
 * results from a goods detail screen are forwarded to the cart.
 */
package com.dw.onlyenough.ui.home.shopping;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dw.onlyenough.App;
import com.dw.onlyenough.R;
import com.dw.onlyenough.adapter.ViewPagerAdapter;
import com.dw.onlyenough.bean.ShopInfo;
import com.dw.onlyenough.contract.ShoppingContract;
import com.dw.onlyenough.hyphenate.ui.ChatActivity;
import com.dw.onlyenough.modle.FormatModle;
import com.dw.onlyenough.ui.home.shopping.delegate.ShopCarDelegate;
import com.dw.onlyenough.ui.loginreg.LoginActivity;
import com.jaeger.library.StatusBarUtil;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.ixvirel.bean.HttpResult;
import com.gartetro.base.util.DisplayUtil;
import com.gartetro.base.util.GoToHelp;
import com.gartetro.base.util.ListUtils;
import com.gartetro.base.util.StringUtils;
import com.gartetro.base.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ShoppingActivity extends BaseMvpActivity<ShoppingContract.iView, ShoppingContract.Presenter> implements ShoppingContract.iView {


    @BindView(R.id.shopping_tablayout)
    TabLayout shoppingTablayout;
    @BindView(R.id.shopping_viewpage)
    ViewPager viewpage;
    @BindView(R.id.shopping_title_name)
    TextView titleName;
    @BindView(R.id.shopping_title_chat)
    ImageView shoppingTitleChat;
    @BindView(R.id.shopping_title_favorite)
    ImageView favorite;
    @BindView(R.id.shopping_img)
    CircleImageView shoppingImg;
    @BindView(R.id.shopping_name)
    TextView shoppingName;
    @BindView(R.id.shopping_salenumber)
    TextView salenumber;
    @BindView(R.id.shopping_huodong)
    TextSwitcher switcherAd;
    @BindView(R.id.shopping_AppBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.shopping_huodongnull)
    TextView huodongnull;

    @BindView(R.id.ll_chat)
    LinearLayout llChat;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;

    /**
     * Created only in initData's valid-id branch; the page listener, storeInfoBack, onBackPressed
     * and onActivityResult all use it without a null check.
     */
    public ShopCarDelegate shopCarDelegate;
    /**
     * Discounts shown by the ticker; index_text is the next entry to show and wraps back to 0 at
     * the list size.
     */
    private List<ShopInfo.DiscountEntity> text_contents;
    private int index_text;
    private TextHandler textHandler;
    private boolean isStopTextSwitcher;

    private String shopId;
    private ShoppingCommonFragment commonFragment;
    private ShoppingGoodsFragment shoppingGoodsFragment;
    /**
     * Latest store info, read by the chat button; null until storeInfoBack.
     */
    private ShopInfo shopInfo;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A message already queued still arrives, but handleMessage then neither updates the view
        // nor posts the next one.
        isStopTextSwitcher = true;
    }

    @Override
    protected void setStatusBar(int color) {
        super.setStatusBar(color);
        // After the base setup, lets the header image draw under a translucent status bar.
        StatusBarUtil.setTranslucentForImageView(this, null);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_shopping;
    }

    @Override
    protected void initData() {
        shopId = getIntent().getStringExtra("id");
        // On a missing, "0" or empty id, the activity shows the id in a message and finishes,
        // leaving shoppingGoodsFragment and shopCarDelegate null.
        if (shopId == null || "0".equals(shopId)
                || StringUtils.isEmpty(shopId)) {
            makeMessage("店铺id错误" + shopId);
            finish();
        } else {
            shoppingGoodsFragment = ShoppingGoodsFragment.newInstance();
            shopCarDelegate = new ShopCarDelegate(this, shoppingGoodsFragment);
            shopCarDelegate.addCarView();
        }
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        commonFragment = ShoppingCommonFragment.newInstance();
        //主营，商家，评论
        ArrayList<Fragment> mFragments = new ArrayList<>();
        ArrayList<String> mPageTitleList = new ArrayList<>();
        // Page order matters: index 0 is the goods page that shows the cart, and index 2 is the
        // tab that setComment relabels.
        mFragments.add(shoppingGoodsFragment);
        mFragments.add(ShopInfoFragment.newInstance());
        mFragments.add(commonFragment);

        mPageTitleList.add("主营");
        mPageTitleList.add("商家");
        mPageTitleList.add("评论");

        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(this, getSupportFragmentManager());
        pagerAdapter.setmFragments(mFragments, mPageTitleList);
        viewpage.setAdapter(pagerAdapter);
        shoppingTablayout.setupWithViewPager(viewpage);
        // With three pages, a limit of 3 keeps every page's fragment in memory while the user
        // swipes.
        viewpage.setOffscreenPageLimit(3);

        presenter.storeInfo(shopId);

    }

    @Override
    protected void initListener() {
        viewpage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The cart view shows only on the goods page; car may be null if the delegate has
                // not created it.
                if (shopCarDelegate.car != null) {
                    if (position == 0) {
                        shopCarDelegate.car.setVisibility(View.VISIBLE);
                    } else {
                        shopCarDelegate.car.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset is 0 when the header is fully expanded and runs down to minus the
                // total scroll range, so alpha = -i / range. For example, a range of 300 and an
                // offset of -150 give 0.5, an alpha byte of 127 and a half-opaque white title;
                // fully collapsed gives 255.
                if (i == 0) {
                    titleName.setTextColor(Color.argb(0, 255, 255, 255));
                } else {
                    float alpha = ((float) (-i)) / appBarLayout.getTotalScrollRange();
                    titleName.setTextColor(Color.argb((int) (alpha * 255), 255, 255, 255));
                }
            }
        });

        llCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current selected state with the shop id; the star changes only later,
                // in collectBack.
                presenter.collect(favorite.isSelected(), shopId);
            }
        });


    }

    @Override
    public ShoppingContract.Presenter initPresenter() {
        return new ShoppingContract.Presenter();
    }

    @OnClick({R.id.shopping_title_back, R.id.ll_chat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shopping_title_back:
                finish();
                break;
            case R.id.ll_chat:
                // Chat needs a logged-in user and the shop's easemobname as the chat peer id.
                // Without a login the user is sent to the login screen; without the name only an
                // error message appears.
                if (!App.getAppContext().islogin()) {
                    makeMessage("请先完成登录");
                    GoToHelp.go(this, LoginActivity.class);
                } else {
                    if (shopInfo == null || StringUtils.isEmpty(shopInfo.easemobname)) {
                        makeMessage("获取聊天对象失败");
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("userId", shopInfo.easemobname);
                        GoToHelp.go(this, ChatActivity.class, bundle);
                    }

                }
                break;
        }
    }

    private void setTextSwitcher() {

        // The factory and the ticker are set up only on the first call, so a later storeInfoBack
        // replaces text_contents without starting a second message loop.
        if (textHandler == null) {
            switcherAd.setFactory(new ViewSwitcher.ViewFactory() {
                @Override
                public View makeView() {
                    TextView mTextView = new TextView(ShoppingActivity.this);
                    //字符串较长时是否只显示一行
                    mTextView.setSingleLine();
                    //文字大小
                    mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    //字体颜色
                    mTextView.setTextColor(getResources().getColor(R.color.white));
                    //文字溢出处理
                    mTextView.setEllipsize(TextUtils.TruncateAt.END);
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
                    //设置显示位置（TextSwitcher继承自FrameLayout）
                    lp.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
                    //设置Gravity必须设置它的布局参数
                    mTextView.setLayoutParams(lp);
                    return mTextView;
                }
            });
            textHandler = new TextHandler();
            // The first message shows the first discount at once, and each handled message
            // schedules the next one.
            textHandler.sendEmptyMessage(0);
        }

    }

    @Override
    public void storeInfoBack(ShopInfo indexB) {
        shopInfo = indexB;
        commonFragment.onRefresh(indexB.identify_type);
        titleName.setText(indexB.shang_name);

        // Loads a 65dp square bitmap, with the fixed image host in front of the stored path, and
        // shows the placeholder until it arrives.
        int dip2px = DisplayUtil.dip2px(this, 65);
        Glide.with(this).load("http://shop-images.example/" + indexB.head_portrait).asBitmap()
                .placeholder(R.mipmap.def_photo).into(new SimpleTarget<Bitmap>(dip2px, dip2px) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                shoppingImg.setImageBitmap(resource);
            }
        });

        shoppingName.setText(indexB.shang_name);

        salenumber.setText("已售" + indexB.order_num + "单     " + indexB.distance);

        text_contents = indexB.discount;
        // With no discounts the ticker is not started, and the empty-state view keeps the
        // visibility its layout gives it.
        if (!ListUtils.isEmpty(text_contents)) {
            setTextSwitcher();
            huodongnull.setVisibility(View.GONE);
        }

        // The favourite star is selected only when is_collect is exactly 1.
        if (1 == indexB.is_collect) {
            favorite.setSelected(true);
        } else {
            favorite.setSelected(false);
        }

        shopCarDelegate.setShopInfo(indexB);
    }

    @Override
    public void collectBack(HttpResult data) {
        makeMessage(data.getMessage());
        if (data.getStatus() == 1) {
            // The message shows either way, but the star flips only on status 1.
            favorite.setSelected(favorite.isSelected() ? false : true);
        }
    }

    public void setComment(String score) {

        // Index 2 is the comments tab added third in initView; getTabAt returns null before the
        // tabs exist, so this must run after initView.
        TabLayout.Tab tabAt = shoppingTablayout.getTabAt(2);
        tabAt.setText("评论(" + score + ")");
    }


    class TextHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!isStopTextSwitcher && text_contents != null) {
                // Shows the entry at index_text and then advances. For example, with three entries
                // the ticker shows 0, 1, 2, 0 and so on, every 2500 ms.
                switcherAd.setText(text_contents.get(index_text).title);
                index_text++;
                if (index_text == text_contents.size())
                    index_text = 0;

                textHandler.sendEmptyMessageDelayed(0, 2500);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the cart panel if it is shown, and leaves the page only otherwise.
        if (shopCarDelegate.isShow()) {
            shopCarDelegate.backClick();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cart items returned from the goods detail screen reach the cart delegate only when the
        // request code is ShoppingGoodsFragment.detailRequestcode and the result is RESULT_OK.
        if (ShoppingGoodsFragment.detailRequestcode == requestCode && resultCode == RESULT_OK) {
            ArrayList<FormatModle> parcelableArrayListExtra = data.getParcelableArrayListExtra("CarDatas");
            shopCarDelegate.setCarDatas(parcelableArrayListExtra);
        }
    }

}
