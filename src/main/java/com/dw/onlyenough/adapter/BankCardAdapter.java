/*
 * Lists saved bank cards and sends user actions on them to a YuEContract.PresenterBankCard, which
 * the adapter hands to every holder it creates. Each row shows an icon, the bank name and the
 * trimmed account number. Tapping the content area reports the card to the presenter. The delete
 * view closes the swipe menu, asks for confirmation, and then asks the presenter to delete the
 * card by id and row position.
 */
package com.dw.onlyenough.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.onlyenough.R;
import com.dw.onlyenough.bean.CardList;
import com.dw.onlyenough.contract.YuEContract;
import com.dw.onlyenough.util.DisplayU;
import com.dw.onlyenough.widget.SwipeMenuLayout;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.gartetro.base.util.GlideManagerUtils;

public class BankCardAdapter extends RecyclerArrayAdapter<CardList> {

    private YuEContract.PresenterBankCard presenter;

    public BankCardAdapter(Context context, YuEContract.PresenterBankCard presenter) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BankCardViewHolder(parent, presenter);
    }

    class BankCardViewHolder extends BaseViewHolder<CardList> {

        @BindView(R.id.bankcard_image)
        ImageView image;
        @BindView(R.id.bankcard_name)
        TextView name;
        @BindView(R.id.bankcard_number)
        TextView number;
        @BindView(R.id.bankcard_context)
        RelativeLayout rlContext;
        @BindView(R.id.tv_delete)
        TextView delete;
        @BindView(R.id.bankcard_SwipeMenuLayout)
        SwipeMenuLayout bankcardSwipeMenuLayout;
        private final YuEContract.PresenterBankCard presenter;

        public BankCardViewHolder(ViewGroup parent, YuEContract.PresenterBankCard presenter) {
            super(parent, R.layout.item_bankcard);
            this.presenter = presenter;
            ButterKnife.bind(this, itemView);

        }

        @Override
        public void setData(CardList data) {
            GlideManagerUtils.loadCircleImg(R.mipmap.def_photo, data.img, image);
            name.setText(data.open_bank);
            // account_number must be non-null because trim is called on it.
            number.setText(data.account_number.trim());

            // Listeners are set again on each bind, so they capture this row's data rather than an
            // earlier card's.
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((SwipeMenuLayout) itemView).quickClose();

                    // The item view is cast to SwipeMenuLayout, which requires the root of
                    // item_bankcard to be one. The menu is closed before the dialog is shown.
                    DisplayU.getInstall().showSureCancelDialog("确认删除？").setCallback(new DisplayU.DialogBack() {
                        @Override
                        public void sure(View v) {
                            // The position is read when the user confirms, not when delete was
                            // tapped, so it reflects any shift in between.
                            presenter.delCard(data.id, getAdapterPosition());
                        }

                        @Override
                        public void cancel(View v) {

                        }
                    });
                }
            });

            rlContext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.itemOnClickListener(data);
                }
            });

        }


    }
}
