/*
 * Shows order messages in swipeable rows. Tapping a row's content opens OrderDetailActivity with
 * the order id and the message id. The delete button closes the swipe menu and asks for
 * confirmation; if the user confirms, it asks the presenter to delete the message at the row's
 * position. An unread dot is shown unless is_read is "1". The presenter given to the constructor
 * is stored on the adapter and is where deletion is requested.
 */
package com.dw.onlyenough.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.onlyenough.R;
import com.dw.onlyenough.bean.MessageList;
import com.dw.onlyenough.contract.MessageContract;
import com.dw.onlyenough.ui.order.OrderDetailActivity;
import com.dw.onlyenough.util.DisplayU;
import com.dw.onlyenough.widget.SlidingButtonView;
import com.dw.onlyenough.widget.SwipeMenuLayout;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.gartetro.base.util.AppManager;
import com.gartetro.base.util.GoToHelp;
import com.gartetro.base.widget.CircleImageView;

public class MessageOrderAdapter extends RecyclerArrayAdapter<MessageList> {

    public MessageOrderAdapter(Context context, MessageContract.PresenterMessageOrder presenter) {
        super(context);
        this.presenter = presenter;
    }

    /**
     * Read by the delete confirmation through the enclosing adapter at the moment the user
     * confirms.
     */
    private MessageContract.PresenterMessageOrder presenter;
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageOrderViewHolder(parent, presenter);
    }

    class MessageOrderViewHolder extends BaseViewHolder<MessageList> {

        @BindView(R.id.message_order_title)
        TextView tvTitle;
        @BindView(R.id.message_order_time)
        TextView tvTime;
        @BindView(R.id.message_order_ordernumber)
        TextView tvOrderNumber;
        @BindView(R.id.img_point)
        CircleImageView imgPoint;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.layout_content)
        RelativeLayout layoutContent;
        @BindView(R.id.SlidingButtonView)
        SwipeMenuLayout slidingButtonView;

        public MessageOrderViewHolder(ViewGroup parent, MessageContract.PresenterMessageOrder presenter) {
            super(parent, R.layout.item_message_order);
            ButterKnife.bind(this, itemView);
            slidingButtonView.setIos(false);
            // Attached once per holder. It looks up the item by the holder's current adapter
            // position at click time, so it stays correct after the holder is recycled for another
            // message.
            layoutContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MessageList item = getItem(getAdapterPosition());
                    Bundle bundle = new Bundle();
                    // The order id goes under "id" and the message id under "msg_id"; the
                    // receiving screen must use these keys.
                    bundle.putString("id", item.order_id);
                    bundle.putString("msg_id", item.id);
                    GoToHelp.go(AppManager.getAppManager().currentActivity(), OrderDetailActivity.class, bundle);
                }
            });
        }

        @Override
        public void setData(final MessageList data) {
            tvTitle.setText(data.title);
            tvTime.setText(data.add_time);
            tvOrderNumber.setText(data.content);
            // Only the exact string "1" counts as read; null, "0" or any other value shows the
            // unread dot.
            if("1".equals(data.is_read)){
                imgPoint.setVisibility(View.GONE);
            }else{
                imgPoint.setVisibility(View.VISIBLE);
            }
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The row slides closed before the dialog appears, whether or not the user
                    // then confirms.
                    slidingButtonView.quickClose();
                    DisplayU.getInstall().showSureCancelDialog("确认删除？").setCallback(new DisplayU.DialogBack() {
                        @Override
                        public void sure(View v) {
                            // The position is read when the user confirms, not when the button was
                            // pressed. The message id comes from the data bound when the listener
                            // was set.
                            presenter.delMessage(data.id, getAdapterPosition());
                        }

                        @Override
                        public void cancel(View v) {

                        }
                    });
                }
            });

        }
    }

    private SlidingButtonView mMenu;
}
