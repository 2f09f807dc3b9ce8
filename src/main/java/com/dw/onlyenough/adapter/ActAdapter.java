/*
 * Displays a vertical list of activity sections, each with a title and a horizontally scrolling
 * row of goods. ActAdapter creates one ActViewHolder per section. That holder builds a new
 * HorizontalAdapter on every bind and fills it with the section's goods_list. HorizontalViewHolder
 * renders each good as a square image with two prices and a sales figure. Tapping a good puts its
 * uid in a Bundle and passes it to GoToHelp.go with ShoppingActivity and the current activity.
 */
package com.dw.onlyenough.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dw.onlyenough.R;
import com.dw.onlyenough.bean.LatestActivity;
import com.dw.onlyenough.ui.home.shopping.ShoppingActivity;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.gartetro.base.util.AppManager;
import com.gartetro.base.util.DisplayUtil;
import com.gartetro.base.util.GlideManagerUtils;
import com.gartetro.base.util.GoToHelp;

public class ActAdapter extends RecyclerArrayAdapter<LatestActivity.ListEntity> {

    public ActAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ActViewHolder(parent);
    }

    /**
     * Each bind replaces the nested layout manager and adapter, so goods from a recycled section
     * never carry over into the next one.
     */
    class ActViewHolder extends BaseViewHolder<LatestActivity.ListEntity> {

        TextView title;
        RecyclerView recyclerview;
        /**
         * Replaced on each setData. The click listener reads this field when the click happens, so
         * it resolves positions against the adapter from the latest bind.
         */
        private HorizontalAdapter hadapter;

        public ActViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_act);
            title = $(R.id.item_act_title);
            recyclerview = $(R.id.item_act_recyclerview);
        }

        @Override
        public void setData(LatestActivity.ListEntity data) {
            title.setText(data.title);

            LinearLayoutManager llm = new LinearLayoutManager(itemView.getContext());
            llm.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerview.setLayoutManager(llm);
            hadapter = new HorizontalAdapter(itemView.getContext());
            recyclerview.setAdapter(hadapter);
            hadapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    // The position indexes into the items that addAll puts into hadapter below.
                    LatestActivity.ListEntity.GoodsListEntity item = hadapter.getItem(position);
                    Bundle bundle = new Bundle();
                    // The key "id" carries the good's uid and nothing from the enclosing section.
                    bundle.putString("id", item.uid);
                    GoToHelp.go(AppManager.getAppManager().currentActivity(), ShoppingActivity.class, bundle);
                }
            });

            // The listener is attached first, and then addAll fills the new adapter, which starts
            // empty.
            hadapter.addAll(data.goods_list);
        }
    }

    class HorizontalAdapter extends RecyclerArrayAdapter<LatestActivity.ListEntity.GoodsListEntity> {

        public HorizontalAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new HorizontalViewHolder(parent, R.layout.item_shopping_horizontal);
        }
    }

    class HorizontalViewHolder extends BaseViewHolder<LatestActivity.ListEntity.GoodsListEntity> {

        ImageView image;
        TextView title;
        TextView money;
        TextView old;
        TextView sales;

        public HorizontalViewHolder(ViewGroup parent, @LayoutRes int res) {
            super(parent, res);
            image = (ImageView) itemView.findViewById(R.id.shopping_horizontal_image);
            title = (TextView) itemView.findViewById(R.id.shopping_horizontal_title);
            money = (TextView) itemView.findViewById(R.id.shopping_horizontal_money);
            old = (TextView) itemView.findViewById(R.id.shopping_horizontal_old);
            sales = (TextView) itemView.findViewById(R.id.shopping_horizontal_sales);


            // The image side length is the window width minus twice the DisplayUtil.dip2px value
            // for 10, split three ways with integer division. For example, a width of 1080 and a
            // margin of 30 give (1080 - 60) / 3 = 340.
            int w = DisplayUtil.getWindowWidth(parent.getContext());
            int dip2px = DisplayUtil.dip2px(parent.getContext(), 10);
            int width = (w - dip2px * 2) / 3;
            ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
            // When the image has no layout params, a new square set is created. Otherwise the
            // existing params object is resized in place, so its other settings are kept.
            if (layoutParams == null) layoutParams = new ViewGroup.LayoutParams(width, width);
            else {
                layoutParams.width = width;
                layoutParams.height = width;
            }
            image.setLayoutParams(layoutParams);

            // OR-ing adds strike-through to the old price without clearing the paint's existing
            // flags. It is done once here because the flag persists across binds.
            old.getPaint().setFlags(old.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        @Override
        public void setData(LatestActivity.ListEntity.GoodsListEntity data) {
            GlideManagerUtils.loadImg(data.img_url, image);
            title.setText(data.title);
            // Both prices are shown with a leading yen sign.
            money.setText("¥" + data.getPrices());
            old.setText("¥" + data.getMarketPrices());
            sales.setText(data.sale_num);
        }
    }
}
