/*
 * Lists MessageList items as rows showing time, title and content. A long press on a row's content
 * area is reported, with that message's id, to an optional MyClick listener. The listener is held
 * on the adapter and read at press time, so setMyClick may be called before or after rows are
 * bound.
 */
package com.dw.onlyenough.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.onlyenough.R;
import com.dw.onlyenough.bean.MessageList;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class MessageDetailAdapter extends RecyclerArrayAdapter<MessageList> {
    public MessageDetailAdapter(Activity context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageDetailViewHolder(parent);
    }
    /**
     * Null until setMyClick is called; while it is null, long presses are ignored.
     */
    MyClick myClick;
    class MessageDetailViewHolder extends BaseViewHolder<MessageList> {

        @BindView(R.id.message_title)
        TextView tvTitle;
        @BindView(R.id.message_time)
        TextView tvTime;
        @BindView(R.id.message_content)
        TextView tvContent;
        @BindView(R.id.layout_content)
        LinearLayout layoutContent;
        public MessageDetailViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_message_fragment);
            ButterKnife.bind(this, itemView);
        }
        @Override
        public void setData(final MessageList data) {
            tvTime.setText(data.add_time);
            tvTitle.setText(data.title);
            tvContent.setText(data.content);
            // The listener is set again on each bind so it captures the current data, since a
            // recycled holder shows a different message.
            layoutContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(myClick!=null){
                        myClick.onLongClick( data.id);
                    }
                    // Returning false leaves the long press unconsumed, so other handling of the
                    // same press on this view may still run.
                    return false;
                }
            });
        }
    }

    public void setMyClick(MyClick myClick) {
        this.myClick = myClick;
    }

    public interface MyClick{
        void onLongClick(String id);
    }
}
