/*
 * Lists goods grouped under sticky category headers. Each row is a ShoppingGoodsGoodsViewHolder
 * that receives the quantity listener and click callbacks given to the constructor. The header
 * methods group rows by each item's getTabPostion() and label a header with that item's
 * getKindName().
 */
package com.dw.onlyenough.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dw.onlyenough.R;
import com.dw.onlyenough.bean.GoodsList;
import com.dw.onlyenough.widget.NumberEditView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

public class ShoppingGoodsGoodsAdapter extends RecyclerArrayAdapter<GoodsList.GoodsListEntity> implements StickyRecyclerHeadersAdapter {

    /**
     * One listener instance is passed to every row holder, so it receives quantity changes from
     * all rows.
     */
    private NumberEditView.NumAddOrCutListener mNumAddOrCutListener;
    private TextView header_decor;

    /**
     * Callbacks a row fires: onAdd when its add image is tapped, with that image view, and onLogo
     * when its picture is tapped.
     */
    public interface MyClick {
        void onAdd(View view, GoodsList.GoodsListEntity goodsListEntity);

        void onLogo(GoodsList.GoodsListEntity goodsListEntity);
    }

    MyClick click;

    public ShoppingGoodsGoodsAdapter(Context context, NumberEditView.NumAddOrCutListener listener, MyClick click) {
        super(context);
        this.mNumAddOrCutListener = listener;
        this.click = click;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShoppingGoodsGoodsViewHolder(parent, mNumAddOrCutListener, click);
    }


    @Override
    public long getHeaderId(int position) {
        return getAllData().get(position).getTabPostion();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header, parent, false);
        // The label view is kept in a field so that onBindHeaderViewHolder can set its text.
        header_decor = (TextView) view.findViewById(R.id.header_decor);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        header_decor.setText(getAllData().get(position).getKindName());
    }
}
