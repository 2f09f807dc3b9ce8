/*
 * Shows image URLs as square, center-cropped cells loaded through GlideManagerUtils. Each cell's
 * side is computed from the window width when the view is created, so all cells share one size and
 * setData only loads the image.
 */
package com.dw.onlyenough.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.gartetro.base.util.DisplayUtil;
import com.gartetro.base.util.GlideManagerUtils;

public class ShoppingImagesAdapter extends RecyclerArrayAdapter<String> {

    public ShoppingImagesAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        int windowWidth = DisplayUtil.getWindowWidth(parent.getContext());
        int padding = DisplayUtil.dip2px(parent.getContext(), 10);
        // Splits the width into three columns after four 10dp gaps, one at each edge and two
        // between. For example, a 1080px window with 30px gaps gives (1080 - 120) / 3 = 320px.
        windowWidth = (windowWidth - padding * 4) / 3;
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // A newly built ImageView has no layout params yet, so the first branch is the one that
        // runs here; the else branch would keep params that already exist.
        if (null == layoutParams) {
            layoutParams = new ViewGroup.LayoutParams(windowWidth, windowWidth);
        } else {
            layoutParams.width = windowWidth;
            layoutParams.height = windowWidth;
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(layoutParams);
        return new ShoppingImagesViewHolder(imageView);
    }

    private class ShoppingImagesViewHolder extends BaseViewHolder<String> {


        public ShoppingImagesViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(String data) {
            GlideManagerUtils.loadImg(data, (ImageView) itemView);
        }
    }
}
