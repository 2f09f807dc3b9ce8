/*
 * Renders a list of store comments: avatar, nickname, star score, time and text, an optional grid
 * of attached images, an optional goods line and an optional reply. The adapter passes
 * identify_type unchanged to every holder it creates, and that value alone decides whether the
 * goods section appears. Each holder works out its thumbnail size and spacing once in its
 * constructor and reuses them for every nested image cell it builds during setData.
 */
package com.dw.onlyenough.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.onlyenough.R;
import com.dw.onlyenough.bean.StoreComment;
import com.dw.onlyenough.util.ResourcesUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.gartetro.base.util.DisplayUtil;
import com.gartetro.base.util.GlideManagerUtils;
import com.gartetro.base.util.StringUtils;
import com.gartetro.base.widget.StarBar;

public class ShoppingCommonAdapter extends RecyclerArrayAdapter<StoreComment.CommentEntity> {
    /**
     * Handed to each new holder; when it equals "1" the holders hide the goods section.
     */
    private String identify_type;

    public ShoppingCommonAdapter(Context context, String identify_type) {
        super(context);
        this.identify_type = identify_type;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShoppingCommonViewHolder(parent, identify_type);
    }

    /**
     * Bound to item_shopping_common. RecyclerView reuses holders, so setData sets the visibility
     * of every optional section on each call, and nothing shown for the previous comment carries
     * over.
     */
    static class ShoppingCommonViewHolder extends BaseViewHolder<StoreComment.CommentEntity> {
        @BindView(R.id.item_shopComment_head)
        ImageView ivHead;
        @BindView(R.id.item_shopComment_name)
        TextView tvName;
        @BindView(R.id.item_shopComment_starbar)
        StarBar starBar;
        @BindView(R.id.item_shopComment_time)
        TextView tvTime;
        @BindView(R.id.item_shopComment_content)
        TextView tvContent;
        @BindView(R.id.item_shopComment_img_parent)
        RecyclerView llImgParent;
        @BindView(R.id.item_shopComment_reply)
        TextView tvReply;
        @BindView(R.id.item_shopComment_reply_type)
        TextView tvReplyType;
        @BindView(R.id.item_shopComment_reply_root)
        LinearLayout llReplyRoot;
        @BindView(R.id.item_shopComment_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.item_shopComment_tagarrs)
        TextView tvTagarrs;
        @BindView(R.id.item_shopComment_goods_root)
        LinearLayout llGoodsRoot;
        private final int dip70;
        private String identify_type;
        private final int spacing_8;

        public ShoppingCommonViewHolder(ViewGroup parent, String identify_type) {
            super(parent, R.layout.item_shopping_common);
            this.identify_type = identify_type;
            ButterKnife.bind(this, itemView);
            // Width and height of each image cell, computed once here from 70 through
            // DisplayUtil.dip2px and reused for every cell this holder creates.
            dip70 = DisplayUtil.dip2px(getContext(), 70);
            // Margin on the top, right and bottom of each image cell, cast to int so it can go
            // into setMargins.
            spacing_8 = (int) ResourcesUtil.getDimension(R.dimen.spacing_8);
        }

        @Override
        public void setData(StoreComment.CommentEntity data) {
            GlideManagerUtils.loadCircleImg(data.head_portrait, ivHead);
            tvName.setText(data.nickname);
            starBar.setStarMark(data.avg_score);
            tvTime.setText(data.add_time);
            tvContent.setText(data.content);
            // Only a null list hides the grid; an empty list still shows it, just with no cells.
            if (data.img != null) {
                llImgParent.setVisibility(View.VISIBLE);
                // With nested scrolling off, the inner grid moves along with the outer list
                // instead of taking the scroll itself.
                llImgParent.setNestedScrollingEnabled(false);
                // Three columns, so five images lay out as two rows, three and then two.
                llImgParent.setLayoutManager(new GridLayoutManager(getContext(), 3));
                // A new adapter wraps data.img on every bind, so the grid shows the current
                // comment's images and not those of the row this holder displayed before.
                llImgParent.setAdapter(new RecyclerArrayAdapter<String>(getContext(), data.img) {
                    @Override
                    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                        ImageView imageView = new ImageView(parent.getContext());
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // Fixed square cells built from the sizes measured in the holder
                        // constructor, which this inner class reads from the enclosing holder.
                        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(dip70, dip70);
                        // No left margin, so the first column sits against the grid's left edge
                        // while each cell keeps space on its right and below.
                        layoutParams.setMargins(0, spacing_8, spacing_8, spacing_8);
                        imageView.setLayoutParams(layoutParams);
                        return new BaseViewHolder<String>(imageView) {
                            @Override
                            public void setData(String data) {
                                GlideManagerUtils.loadImg(data, (ImageView) itemView);
                            }
                        };
                    }
                });
            } else {
                llImgParent.setVisibility(View.GONE);
            }
            // Putting the constant first also treats a null identify_type as different from "1",
            // so the goods block is shown.
            if ("1".equals(identify_type)) {
                llGoodsRoot.setVisibility(View.GONE);
            } else {
                llGoodsRoot.setVisibility(View.VISIBLE);
                tvGoodsName.setText(data.goods_name);
                // Spec value and tags are joined with three spaces; by Java string concatenation,
                // a null field appears as the text null.
                tvTagarrs.setText(data.attr_value + "   " + data.goods_tags);
            }
            // The reply block appears only for a non-empty reply_content; type 1 picks the
            // merchant-reply label and any other value the platform-reply label.
            if (!StringUtils.isEmpty(data.reply_content)) {
                llReplyRoot.setVisibility(View.VISIBLE);
                if (data.type == 1) {
                    tvReplyType.setText("商家回复：");
                } else {
                    tvReplyType.setText("平台回复：");
                }

                tvReply.setText(data.reply_content);
            } else {
                llReplyRoot.setVisibility(View.GONE);
            }
        }
    }
}
