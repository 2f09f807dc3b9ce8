/*
 * Shows one category tab name from a LinkedBean. The root view inflated from
 * item_shopping_goods_left must itself be a TextView, because setData casts itemView directly.
 */
package com.dw.onlyenough.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.sybetro.linkedscroll.ui.LinkedBean;
import com.dw.onlyenough.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class ShoppingGoodsLeftViewHolder extends BaseViewHolder<LinkedBean> {

    public ShoppingGoodsLeftViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_shopping_goods_left);
    }

    @Override
    public void setData(LinkedBean data) {
        TextView textView = (TextView) itemView;
        textView.setText(data.getTabName());
    }
}
