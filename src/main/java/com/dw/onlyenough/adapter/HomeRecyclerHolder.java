/*
 * Renders one store row of the home list. setData first calls discount to rebuild a nested list of
 * the store's discount entries, then fills the image, name, business-type badges, distance, rating
 * and monthly sales. Each discount row is drawn by ActivityRecyclerHolder, and tapping any
 * discount row opens ShoppingActivity with the store id in a Bundle under "id". The view fields
 * are filled by ButterKnife.bind in the constructor, so they are ready before any setData call.
 */
package com.dw.onlyenough.adapter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.onlyenough.R;
import com.dw.onlyenough.bean.IndexStoreB;
import com.dw.onlyenough.bean.IndexStoreB.StoreEntity;
import com.dw.onlyenough.ui.home.shopping.ShoppingActivity;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.gartetro.base.util.AppManager;
import com.gartetro.base.util.GlideManagerUtils;
import com.gartetro.base.util.GoToHelp;
import com.gartetro.base.util.ListUtils;
import com.gartetro.base.util.MathUtil;

import java.util.List;

public class HomeRecyclerHolder extends BaseViewHolder<IndexStoreB.StoreEntity>{

    @BindView(R.id.item_home_recycler_recyclerView)
    RecyclerView activityRecyclerView;
    @BindView(R.id.item_home_recycler_image)
    ImageView _Image;
    @BindView(R.id.item_home_recycler_title)
    TextView _Title;
    @BindView(R.id.item_home_recycler_shoplogo)
    TextView _Shoplogo;
    @BindView(R.id.item_home_recycler_givelogo)
    TextView _Givelogo;
    @BindView(R.id.item_home_recycler_distance)
    TextView _Distance;
    @BindView(R.id.item_home_recycler_ratingBar)
    RatingBar _RatingBar;
    @BindView(R.id.item_home_recycler_star)
    TextView _Star;
    @BindView(R.id.item_home_recycler_salenumber)
    TextView _Salenumber;

    /**
     * Holds the adapter of the nested discount list. It is replaced on every setData call, so it
     * only refers to the current store's list.
     */
    private RecyclerArrayAdapter adapter;

    public HomeRecyclerHolder(ViewGroup parent) {
        super(parent, R.layout.item_home_recycler);
        ButterKnife.bind(this, itemView);
        // With nested scrolling off, scroll gestures on the discount list pass to the outer list
        // instead of scrolling the inner one.
        activityRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void setData(IndexStoreB.StoreEntity data) {
        discount(data);
        GlideManagerUtils.loadRoundRectImg(data.head_portrait, _Image);
        _Title.setText(data.shang_name);
        // Badge choice: the give type shows only the give badge, and the shop type shows only the
        // shop badge. Any other value shows both, including null, because equals is called on the
        // constant.
        if(StoreEntity.business_type_give.equals(data.business_type)){
            _Givelogo.setVisibility(View.VISIBLE);
            _Shoplogo.setVisibility(View.GONE);
        }else if(StoreEntity.business_type_shop.equals(data.business_type)){
            _Givelogo.setVisibility(View.GONE);
            _Shoplogo.setVisibility(View.VISIBLE);
        }else{
            _Givelogo.setVisibility(View.VISIBLE);
            _Shoplogo.setVisibility(View.VISIBLE);
        }
        _Distance.setText(data.distance);
        // The comment field is parsed to an integer and used as both the star count and its label,
        // so "4" gives four stars and the text "4".
        _RatingBar.setRating(MathUtil.parseInteger(data.comment));
        _Star.setText("" + MathUtil.parseInteger(data.comment));
        // Shows the monthly sale count between a fixed prefix and suffix; for example, month_sale
        // 12 gives 月销12单.
        _Salenumber.setText("月销" + data.month_sale + "单");
    }

    /**
     * Sets a fresh layout manager and adapter on each call, so a recycled holder never keeps the
     * previous store's discount rows. store is final because the click listener captures it.
     */
    private void  discount(final StoreEntity store) {
        activityRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        activityRecyclerView.setAdapter(adapter = new RecyclerArrayAdapter<StoreEntity.DiscountEntity>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ActivityRecyclerHolder(parent);
            }
        });
        adapter.clear();
        List<StoreEntity.DiscountEntity> discount = store.discount;
        // With a null or empty discount list, nothing is added and no click listener is set, so
        // the nested list stays empty.
        if(!ListUtils.isEmpty(discount)){
            adapter.addAll(discount);
            adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", store.id);
                    // The screen is started from the activity that AppManager reports as current,
                    // not from the holder's own context.
                    GoToHelp.go(AppManager.getAppManager().currentActivity(), ShoppingActivity.class,
                            bundle);
                }
            });;
        }
    }

    /**
     * Row for one discount entry: a title text and an icon loaded from the entry's img URL. Its
     * views are found with $ in field initializers, which run after the super constructor has
     * inflated the layout.
     */
    static class ActivityRecyclerHolder extends BaseViewHolder<StoreEntity.DiscountEntity> {
        TextView text=$(R.id.item_home_recycler_activity_text);
        ImageView type=$(R.id.item_home_recycler_activity_type);
        public ActivityRecyclerHolder(ViewGroup parent) {
            super(parent, R.layout.item_home_recycler_activity);
        }

        @Override
        public void setData(StoreEntity.DiscountEntity data) {
            text.setText(data.title);
            GlideManagerUtils.loadImg(data.img,type);
        }
    }
}
