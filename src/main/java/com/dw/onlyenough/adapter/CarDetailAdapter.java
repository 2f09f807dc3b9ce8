/*
 * Shows FormatModle items one item_cardetail row at a time, each with a name, optional tags, a
 * total price and a NumberEditView quantity control. The single NumAddOrCutListener given to the
 * adapter is passed to every holder's counter. Each bind tells the counter its row position.
 */
package com.dw.onlyenough.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.onlyenough.R;
import com.dw.onlyenough.modle.FormatModle;
import com.dw.onlyenough.widget.NumberEditView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.gartetro.base.util.StringUtils;

import java.math.BigDecimal;

public class CarDetailAdapter extends RecyclerArrayAdapter<FormatModle> {
    private NumberEditView.NumAddOrCutListener numAddOrCutListener;

    public CarDetailAdapter(Context context, NumberEditView.NumAddOrCutListener numAddOrCutListener) {
        super(context);
        this.numAddOrCutListener = numAddOrCutListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CarDetailViewHolder(parent, numAddOrCutListener);
    }

    /**
     * The holder is static, so it takes the listener as a constructor argument instead of reading
     * the adapter's field.
     */
    static class CarDetailViewHolder extends BaseViewHolder<FormatModle> {
        @BindView(R.id.cardetail_name)
        TextView name;
        @BindView(R.id.cardetail_tags)
        TextView tagsView;
        @BindView(R.id.cardetail_money)
        TextView money;
        @BindView(R.id.cardetail_addcut)
        NumberEditView addcut;

        public CarDetailViewHolder(ViewGroup parent, NumberEditView.NumAddOrCutListener numAddOrCutListener) {
            super(parent, R.layout.item_cardetail);
            ButterKnife.bind(this, itemView);
            // The listener is set once per holder, and only the position changes between binds.
            addcut.setNumAddOrCutListener(numAddOrCutListener);
            addcut.getEdit_num().setEms(2);
        }

        @Override
        public void setData(FormatModle data) {
            // Holders are recycled, so the counter's position is refreshed on every bind.
            addcut.setPostion(getAdapterPosition());
            name.setText(data.getGoodsNameGuige());
            String tagValues = data.getTagValues();
            // When StringUtils.isEmpty reports the tags empty, the view's text is cleared and the
            // view is set GONE. This stops a recycled row from keeping earlier tags or leaving
            // empty space.
            if(!StringUtils.isEmpty(tagValues)) {
                tagsView.setText(tagValues);
                tagsView.setVisibility(View.VISIBLE);
            }
            else {
                tagsView.setText("");
                tagsView.setVisibility(View.GONE);
            }
            BigDecimal totalMoney = data.getTotalMoney();
            // The total passes through doubleValue before it is shown, so a total of 12.50 appears
            // as ¥12.5.
            money.setText("¥" + totalMoney.doubleValue());
            addcut.setNum(data.getNumbers());
        }
    }
}
