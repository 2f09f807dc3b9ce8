/*
 * Shows one goods row: picture, name, sales count, current price and struck-through old price,
 * plus a quantity stepper and an add button. The adapter supplies the shared quantity listener and
 * the click callbacks; setData gives the stepper the listener and the row's position and routes
 * picture taps and add taps to the callbacks. An add tap raises the item's curBuyNumber before
 * onAdd runs, so the callback already sees the new count.
 */
package com.dw.onlyenough.adapter;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.onlyenough.R;
import com.dw.onlyenough.bean.GoodsList;
import com.dw.onlyenough.widget.NumberEditView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.gartetro.base.util.GlideManagerUtils;
import com.gartetro.base.util.ListUtils;

public class ShoppingGoodsGoodsViewHolder extends BaseViewHolder<GoodsList.GoodsListEntity> {
    @BindView(R.id.item_goods_logo)
    ImageView itemGoodsLogo;
    @BindView(R.id.item_goods_name)
    TextView itemGoodsName;
    @BindView(R.id.item_goods_saleNumber)
    TextView itemGoodsSaleNumber;
    @BindView(R.id.item_goods_price)
    TextView itemGoodsPrice;
    @BindView(R.id.item_goods_old_price)
    TextView itemGoodsOldPrice;
    @BindView(R.id.item_goods_add)
    NumberEditView itemGoodsAdd;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    private final NumberEditView.NumAddOrCutListener mNumAddOrCutListener;
    ShoppingGoodsGoodsAdapter.MyClick click;

    public ShoppingGoodsGoodsViewHolder(ViewGroup parent, NumberEditView.NumAddOrCutListener listener,
                                        ShoppingGoodsGoodsAdapter.MyClick click) {
        super(parent, R.layout.item_shopping_goods_goods);
        this.mNumAddOrCutListener = listener;
        this.click = click;
        ButterKnife.bind(this, itemView);
        // Set to false here; setData sets the number first and only then switches this flag to
        // true.
        itemGoodsAdd.setNumZeroNoShow(false);
    }

    @Override
    public void setData(final GoodsList.GoodsListEntity data) {
        // The position lets the shared listener tell which row's stepper changed;
        // getAdapterPosition returns NO_POSITION (-1) when the holder has no adapter position.
        int adapterPosition = getAdapterPosition();
        itemGoodsAdd.setPostion(adapterPosition);
        itemGoodsLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null)
                    click.onLogo(data);
            }
        });
        itemGoodsAdd.setNumAddOrCutListener(mNumAddOrCutListener);
        // setHaveCut(true) only when the item has neither specs nor tags; an item with either one
        // gets false.
        if (ListUtils.isEmpty(data.goods_spec) && ListUtils.isEmpty(data.goods_tags)) {
            itemGoodsAdd.setHaveCut(true);
        } else {
            itemGoodsAdd.setHaveCut(false);
        }
        itemGoodsAdd.setNum(data.curBuyNumber);
        itemGoodsAdd.setNumZeroNoShow(true);
        // OR-ing the flag keeps the paint's other flags and adds a strikethrough to the old price;
        // repeating it on every bind changes nothing once the bit is set.
        itemGoodsOldPrice.getPaint().setFlags(itemGoodsOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        GlideManagerUtils.loadRoundRectImg(R.mipmap.icon_hone_ad1_def, data.img_url, itemGoodsLogo);
        itemGoodsName.setText(data.title);
        itemGoodsSaleNumber.setText("销量" + data.sale_num);
        itemGoodsPrice.setText("¥" + data.getPrices());
        itemGoodsOldPrice.setText("¥" + data.getMarketPrices());
        // The listener captures this bind's data, so the next setData on a reused row replaces it
        // with a listener for the new item.
        imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    // The count goes up only when a callback exists, so with a null click a tap
                    // does nothing. For example, curBuyNumber 2 becomes 3 before onAdd is called.
                    data.curBuyNumber = data.curBuyNumber + 1;
                    click.onAdd(imgAdd, data);
                }
            }
        });
    }
}
