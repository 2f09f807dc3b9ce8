/*
 * Shows one settlement line item from a FormatModle: its name, total price after a yuan sign, its
 * spec tags and its quantity. Views are looked up once in the constructor through ButterKnife, and
 * setData then fills them each time the list binds a row to this holder.
 */
package com.dw.onlyenough.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.onlyenough.R;
import com.dw.onlyenough.modle.FormatModle;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.gartetro.base.util.StringUtils;

public class SettlementViewHolder extends BaseViewHolder<FormatModle> {

    @BindView(R.id.textView5)
    TextView title;
    @BindView(R.id.textView6)
    TextView money;
    @BindView(R.id.textView7)
    TextView guige;
    @BindView(R.id.textView8)
    TextView number;

    public SettlementViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_settlement);
        // Binding has to follow super(), which inflates item_settlement into itemView; the
        // annotated TextViews stay null until this call runs.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(FormatModle data) {
        title.setText(data.goods_name);
        money.setText("¥" + data.getTotalMoney());
        // The spec line is hidden when StringUtils reports the tags empty, so the row collapses;
        // the text is still set in both branches.
        if (StringUtils.isEmpty(data.getGuiGeTags())) {
            guige.setVisibility(View.GONE);
        } else {
            guige.setVisibility(View.VISIBLE);
        }
        guige.setText(data.getGuiGeTags());
        number.setText("x" + data.getNumbers());
    }
}
