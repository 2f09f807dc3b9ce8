/*
 * Shows a user's vouchers in one of three modes chosen by type. Types 1 and 2 draw each voucher on
 * a gray background and add a no-more footer with a notice: used vouchers for 1, expired vouchers
 * for 2. Type 3 uses a red background and adds no footer. Every row shows the minimum spend,
 * amount, store name and store logo. Any other type leaves the background and type text as the
 * layout sets them.
 */
package com.dw.onlyenough.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dw.onlyenough.R;
import com.dw.onlyenough.bean.UserCash;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.gartetro.base.util.GlideManagerUtils;

public class MyDaiJinQuanAdapter extends RecyclerArrayAdapter<UserCash> {

    /**
     * type is stored before the switch. For types 1 and 2, the footer view is inflated without a
     * parent and passed to setNoMore as the view for the no-more state.
     */
    public MyDaiJinQuanAdapter(Context context, int type) {
        super(context);
        this.type=type;
        View more;
        switch (this.type){
            case 1:
                more=LayoutInflater.from(context).inflate(R.layout.view_more_red, null);
                TextView moremore_t1=(TextView)more.findViewById(R.id.more_red_textview);
                moremore_t1.setText("以上是近期已使用的代金券");
                setNoMore(more);
                break;
            case 2:
                more=LayoutInflater.from(context).inflate(R.layout.view_more_red, null);
                TextView moremore_t2=(TextView)more.findViewById(R.id.more_red_textview);
                moremore_t2.setText("以上是近期已过期的代金券");
                setNoMore(more);
                break;
        }
    }
    /**
     * Fixed for the adapter's life; the holder reads it on every bind.
     */
    private int type;

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<UserCash>(parent,R.layout.item_mydaijinquan) {
            @Override
            public void setData(UserCash data) {
                // The views are looked up with $ on each bind rather than kept in holder fields.
                TextView typeview= $(R.id.mydaijinquan_type);
                TextView intro= $(R.id.mydaijinquan_intro);
                TextView money= $(R.id.mydaijinquan_money);
                TextView name= $(R.id.mydaijinquan_name);
                ImageView timage= $(R.id.mydaijinquan_timage);
                // For example, a minimum of 50 gives 满50元可用, meaning usable with a spend of 50.
                intro.setText("满" + data.getMinMoney() + "元可用");
                money.setText(data.getMoney()+"");
                name.setText(data.shang_name);
                GlideManagerUtils.loadCircleImg(data.shang_img,timage);
                switch (type){
                    case 1:
                        itemView.setBackgroundResource(R.mipmap.pic_daijinquan_bg_gray);
                        typeview.setText(data.limit_date);
                        break;
                    case 2:
                        itemView.setBackgroundResource(R.mipmap.pic_daijinquan_bg_gray);
                        typeview.setText(data.limit_date);
                        break;
                    case 3:
                        itemView.setBackgroundResource(R.mipmap.pic_daijinquan_bg_red);
                        typeview.setText(data.limit_date);
                        break;
                }
            }
        };
    }
}
