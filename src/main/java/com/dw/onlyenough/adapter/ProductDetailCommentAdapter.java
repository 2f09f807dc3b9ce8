/*
 * Recycler adapter that shows goods comments, one item_product_detail_comment row each. Each
 * holder inflates its row and then calls ButterKnife.bind, which fills the @BindView fields
 * through the generated ProductDetailCommentViewHolder_ViewBinding class. setData then copies the
 * avatar, name, score, time and text of one GoodsComment into those views.
 */
package com.dw.onlyenough.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.onlyenough.R;
import com.dw.onlyenough.bean.GoodsComment;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.gartetro.base.util.GlideManagerUtils;

public class ProductDetailCommentAdapter extends RecyclerArrayAdapter<GoodsComment> {

    public ProductDetailCommentAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored: every row uses the same holder and layout.
        return new ProductDetailCommentViewHolder(parent);
    }

    /**
     * Its fields are package-private rather than private, since the generated binding class writes
     * them directly.
     */
    class ProductDetailCommentViewHolder extends BaseViewHolder<GoodsComment> {
        @BindView(R.id.product_detail_ivhead)
        ImageView ivhead;
        @BindView(R.id.product_detail_tvname)
        TextView tvname;
        @BindView(R.id.product_detail_rbratingBar)
        RatingBar ratingBar;
        @BindView(R.id.product_detail_tvtime)
        TextView tvtime;
        @BindView(R.id.product_detail_content)
        TextView tvContent;

        public ProductDetailCommentViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_product_detail_comment);
            // Must run after super has inflated itemView; the returned Unbinder is not kept, so
            // the views stay bound as long as the holder lives.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(GoodsComment data) {
            // The avatar is loaded with a circular crop.
            GlideManagerUtils.loadCircleImg(data.head_portrait, ivhead);
            // The name view shows the comment's goods_name field.
            tvname.setText(data.goods_name);
            // avg_score is passed to the rating bar as it is.
            ratingBar.setRating(data.avg_score);
            tvtime.setText(data.add_time);
            tvContent.setText(data.content);
        }
    }
}
