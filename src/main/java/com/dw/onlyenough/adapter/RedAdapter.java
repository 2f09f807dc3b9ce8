/*
 * Lists UserBonus entries in item_red rows. A single type value given at construction applies to
 * every row and picks the row background, the badge image, and whether the days count and its
 * label are shown. Each bind looks the child views up again with $() and then fills the money,
 * condition, name and days text.
 */
package com.dw.onlyenough.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dw.onlyenough.R;
import com.dw.onlyenough.bean.UserBonus;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class RedAdapter extends RecyclerArrayAdapter<UserBonus> {

    /**
     * Only values 1, 2 and 3 are handled; any other value sets no background or visibility, so
     * rows keep what the layout declares.
     */
    private int type;

    public RedAdapter(Context context,int type) {

        super(context);
        this.type=type;
    }



    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder is an anonymous subclass, so it reads the adapter's type through the
        // enclosing instance.
        return new BaseViewHolder<UserBonus>(parent, R.layout.item_red) {
            @Override
            public void setData(UserBonus data) {
                TextView money= (TextView) $(R.id.red_money);
                TextView intro= (TextView) $(R.id.red_intro);
                TextView title= (TextView) $(R.id.red_title);
                TextView time= (TextView) $(R.id.red_time);
                TextView timestr= (TextView) $(R.id.red_timestr);
                ImageView type= (ImageView) $(R.id.red_type);
                money.setText(""+data.getMoney());
                // The condition is wrapped in fixed text, for example a condition of 50 gives
                // "满50元可用".
                intro.setText("满"+data.getCondition()+"元可用");
                title.setText(data.name);
                // For example, days 7 gives "7天"; cases 1 and 2 then hide this view.
                time.setText(data.days+"天");
                // Qualified as RedAdapter.this because the local ImageView named type hides the
                // field.
                switch (RedAdapter.this.type){
                    // Types 1 and 2 share the background and hide the days; they differ only in
                    // the badge image.
                    case 1:
                        itemView.setBackgroundResource(R.mipmap.pic188);
                        type.setVisibility(View.VISIBLE);
                        type.setImageResource(R.mipmap.pic187);
                        time.setVisibility(View.GONE);
                        timestr.setVisibility(View.GONE);
                        break;
                    case 2:
                        itemView.setBackgroundResource(R.mipmap.pic188);
                        type.setImageResource(R.mipmap.pic189);
                        type.setVisibility(View.VISIBLE);
                        time.setVisibility(View.GONE);
                        timestr.setVisibility(View.GONE);
                        break;
                    case 3:
                        // Type 3 uses a different background, hides the badge and shows the days
                        // count with its label.
                        itemView.setBackgroundResource(R.mipmap.pic186);
                        type.setVisibility(View.GONE);
                        time.setVisibility(View.VISIBLE);
                        timestr.setVisibility(View.VISIBLE);
                        break;
                }
            }
        };
    }
}
