/*
 * Lists the comments of a post, one row per FindsDetail.CommentEntity, using the item_find_detail
 * layout. Each row shows the commenter's round avatar, nickname, time and comment text. No taps
 * are handled here.
 */
package com.dw.onlyenough.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.onlyenough.R;
import com.dw.onlyenough.bean.FindsDetail;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.gartetro.base.util.GlideManagerUtils;

public class FindDetailAdapter extends RecyclerArrayAdapter<FindsDetail.CommentEntity> {
    public FindDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new FindDetailViewHolder(parent);
    }

    class FindDetailViewHolder extends BaseViewHolder<FindsDetail.CommentEntity> {
        @BindView(R.id.find_detail_header)
        ImageView ivHeader;
        @BindView(R.id.find_detail_name)
        TextView tvName;
        @BindView(R.id.find_detail_time)
        TextView tvTime;
        @BindView(R.id.find_detail_title)
        TextView tvTitle;

        public FindDetailViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_find_detail);
            // ButterKnife.bind fills the four @BindView fields through the matching ViewBinding
            // class.
            ButterKnife.bind(this, itemView);
        }
        @Override
        public void setData(FindsDetail.CommentEntity item) {
            // Every field is set on every bind, so a recycled row never keeps text or an avatar
            // from its previous comment.
            GlideManagerUtils.loadCircleImg(item.head_portrait, ivHeader);
            tvName.setText(item.nickname);
            tvTime.setText(item.time);
            tvTitle.setText(item.content);
        }
    }
}
