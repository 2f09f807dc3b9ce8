/*
 * Shows a shop's details: main business, address, hours, phone, which badge labels apply, a food
 * license image and up to three store photos. initData reads the shop id from the host activity's
 * intent and sizes a photo tile. initView asks the presenter for the store, and storeBack fills
 * the views when the reply arrives. The shop and its photo list are kept in fields for the two
 * click handlers, which only show a message or do nothing until storeBack has run.
 */
package com.dw.onlyenough.ui.home.shopping;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.dw.onlyenough.R;
import com.dw.onlyenough.bean.Shop;
import com.dw.onlyenough.contract.ShoppingContract;
import com.ixvirel.basemvp.BaseMvpFragment;
import com.gartetro.base.util.DisplayUtil;
import com.gartetro.base.util.GlideManagerUtils;
import com.gartetro.base.util.GoToHelp;
import com.gartetro.base.util.ListUtils;
import com.gartetro.base.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家信息
 */
public class ShopInfoFragment extends BaseMvpFragment<ShoppingContract.iViewShopInfo, ShoppingContract.PresenterShopInfo> implements ShoppingContract.iViewShopInfo {


    @BindView(R.id.shopInfo_tv_main)
    TextView tvMain;
    @BindView(R.id.shopInfo_tv_address)
    TextView tvAddress;
    @BindView(R.id.shopInfo_tv_time)
    TextView tvTime;
    @BindView(R.id.shopInfo_tv_phone)
    TextView tvPhone;
    @BindView(R.id.shopInfo_tv_shoplogo)
    TextView tvShoplogo;
    @BindView(R.id.shopInfo_tv_givelogo)
    TextView tvGivelogo;
    @BindView(R.id.shopInfo_tv_food_license1)
    ImageView food_license1;
    @BindView(R.id.shopInfo_iv_imageViewnull)
    View imageViewnull;
    @BindView(R.id.shopInfo_iv_imageView3text)
    TextView tvImageView3text;

    Unbinder unbinder;
    private String storeid;
    private Shop shop;
    private int imageWidth;
    /**
     * Photo URLs from the last storeBack; null until then, which the click handler treats like an
     * empty list.
     */
    private List<String> storeImg;


    public static ShopInfoFragment newInstance() {
        Bundle args = new Bundle();
        ShopInfoFragment fragment = new ShopInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getlayout() {
        return R.layout.fragment_shop_info;
    }

    @Override
    protected void initData() {
        // Null if the hosting activity's intent has no "id" extra; the value goes to the presenter
        // as is.
        storeid = getActivity().getIntent().getStringExtra("id");
        int windowWidth = DisplayUtil.getWindowWidth(getContext());
        int layoutWidth = windowWidth - DisplayUtil.dip2px(getContext(), 20);
        // Tile width is the screen width less 20dp, less another 20dp, split three ways. For
        // example, on a 1080px screen at 3x density: 1080 - 60 = 1020, then (1020 - 60) / 3 =
        // 320px per square tile.
        imageWidth = (layoutWidth - DisplayUtil.dip2px(getContext(), 20)) / 3;
    }

    @Override
    protected void initView() {

        unbinder = ButterKnife.bind(this, view);
        presenter.store(storeid);

    }

    @Override
    protected void initListener() {
        food_license1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Covers both a click before storeBack has run and a shop with no license path.
                if (shop == null || StringUtils.isEmpty(shop.food_license)) {
                    makeMessage("暂无图片");
                } else {
                    // The preview URL is the stored relative path with a fixed image host in
                    // front.
                    startActivity(BGAPhotoPreviewActivity.newIntent(getActivity(), null, "http://shop-images.example/" + shop.food_license));
                }

            }
        });
    }

    @Override
    public ShoppingContract.PresenterShopInfo initPresenter() {
        return new ShoppingContract.PresenterShopInfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so storeBack must not run after this point.
        unbinder.unbind();
    }

    @Override
    public void storeBack(Shop shop) {

        storeImg = shop.store_img;
        this.shop = shop;

        tvMain.setText(shop.getMainBusiness());
        tvAddress.setText(shop.getAddress());
        tvTime.setText(shop.getOpenTime());
        tvPhone.setText(shop.getMobile());

        // business_type "1" shows only the give badge and "2" only the shop badge. Any other
        // value, null included, shows both. Badges are only ever made visible here, never hidden.
        if ("1".equals(shop.business_type)) {
            tvGivelogo.setVisibility(View.VISIBLE);
        } else if ("2".equals(shop.business_type)) {
            tvShoplogo.setVisibility(View.VISIBLE);
        } else {
            tvGivelogo.setVisibility(View.VISIBLE);
            tvShoplogo.setVisibility(View.VISIBLE);
        }

        // Loads the license path as given, without the host prefix that the click preview adds.
        GlideManagerUtils.loadImg(shop.food_license, food_license1);

        if (ListUtils.isEmpty(storeImg)) {
            imageViewnull.setVisibility(View.VISIBLE);
        } else {
            imageViewnull.setVisibility(View.GONE);

            for (int i = 0; i < storeImg.size(); i++) {

                if (i < 3) {
                    // Looks up the slot by name (shopInfo_iv_imageView1 to 3), so each of these
                    // ids must exist in the layout; otherwise findViewById returns null and the
                    // next line throws.
                    int id = getResources().getIdentifier("shopInfo_iv_imageView" + (i + 1), "id", getContext().getPackageName());
                    ImageView imageview = (ImageView) view.findViewById(id);
                    imageview.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams layoutParams = imageview.getLayoutParams();
                    layoutParams.width = imageWidth;
                    layoutParams.height = imageWidth;
                    imageview.setLayoutParams(layoutParams);
                    GlideManagerUtils.loadImg(storeImg.get(i), imageview);
                } else {
                    break;
                }
            }
            // With more than three photos, the overlay is sized like a tile and shows "+" followed
            // by the shop's store_img_num field, not storeImg.size().
            if (storeImg.size() > 3) {
                ViewGroup.LayoutParams layoutParams = tvImageView3text.getLayoutParams();
                layoutParams.width = imageWidth;
                layoutParams.height = imageWidth;
                tvImageView3text.setLayoutParams(layoutParams);
                tvImageView3text.setText("+" + shop.store_img_num);
            }
        }
    }

    @OnClick({R.id.shopInfo_iv_imageView1, R.id.shopInfo_iv_imageView2, R.id.shopInfo_iv_imageView3text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shopInfo_iv_imageView1:
            case R.id.shopInfo_iv_imageView2:
            case R.id.shopInfo_iv_imageView3text:
                // Sends a copy of the whole photo list under "storeImg" to ShoppingImagesActivity.
                // Nothing happens before storeBack or when the shop has no photos.
                if (!ListUtils.isEmpty(storeImg)) {
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("storeImg", new ArrayList<>(storeImg));
                    GoToHelp.go(getActivity(), ShoppingImagesActivity.class, bundle);

                }
                break;
        }
    }
}
