/*
 * Builds a square image cell for a publish-type item, sized so three cells fit across the window
 * width. The item view is a plain ImageView created in code, not inflated from a layout, and
 * setData loads the item's type image into it.
 */
package com.dw.onlyenough.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dw.onlyenough.bean.IndexB;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.gartetro.base.util.DisplayUtil;
import com.gartetro.base.util.GlideManagerUtils;

public class HomePublishViewHolder extends BaseViewHolder<IndexB.ReleaseTypeEntity> {
    private final Context mContext;

    public HomePublishViewHolder(ViewGroup parent) {
        super(new ImageView(parent.getContext()));
        mContext = parent.getContext();
        int windowWidth = DisplayUtil.getWindowWidth(mContext);
        int margin = DisplayUtil.dip2px(mContext, 10);

        // For example, a window 1080 px wide with a 10dp margin of 30 px gives (1080 - 60) / 3 =
        // 340 px per side.
        int size = (windowWidth - margin * 2) / 3;

        RecyclerView.LayoutParams layoutParamsParent = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // A newly created ImageView may have no layout params yet, so new ones are made; otherwise
        // the existing ones are resized.
        if (layoutParamsParent == null) {
            layoutParamsParent = new RecyclerView.LayoutParams(size, size);
        }else {
            layoutParamsParent.width = size;
            layoutParamsParent.height = size;
        }
        // Only the left margin is set, giving each cell a gap on its left side.
        layoutParamsParent.leftMargin = margin;
        itemView.setLayoutParams(layoutParamsParent);
    }

    @Override
    public void setData(IndexB.ReleaseTypeEntity i) {
        super.setData(i);
        // The cast holds because the constructor passed an ImageView as the item view.
        GlideManagerUtils.loadImg(i.type_img, (ImageView) itemView);
    }
}
