/*
 * Lists wallet entries, one item_balance row per WalletList.ListEntity. The holder binds its views
 * through ButterKnife in its constructor and fills them in setData.
 */
package com.dw.onlyenough.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.onlyenough.R;
import com.dw.onlyenough.bean.WalletList;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class BalanceAdapter extends RecyclerArrayAdapter<WalletList.ListEntity> {
    public BalanceAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BalanceViewHolder(parent);
    }

    class BalanceViewHolder extends BaseViewHolder<WalletList.ListEntity> {

        @BindView(R.id.balance_type)
        TextView tvType;
        @BindView(R.id.balance_state)
        TextView tvState;
        @BindView(R.id.balance_time)
        TextView tvTime;
        @BindView(R.id.balance_money)
        TextView tvMoney;

        public BalanceViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_balance);
            // Binding happens in the constructor, so setData only has to set text. The four fields
            // stay null until this call runs.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(WalletList.ListEntity data) {
            // Each view shows one entry field unchanged: the state view shows paid_time and the
            // time view shows add_time.
            tvType.setText(data.type);
            tvState.setText(data.paid_time);
            tvTime.setText(data.add_time);
            tvMoney.setText(data.amount);
        }
    }
}
