/*
 * Shows one goods line of an order (name, price, spec with tags, and quantity) and a comment
 * button that is visible only when the order allows reviewing this item. setOrderDetail must be
 * called before setData for that check to pass; without it the button stays hidden. Tapping the
 * button passes the last bound goods entry to the CommentClick given at construction.
 */
package com.dw.onlyenough.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.onlyenough.R;
import com.dw.onlyenough.bean.OrderDetail;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class OrderDetailViewHolder extends BaseViewHolder<OrderDetail.GoodsListEntity> implements View.OnClickListener{

    private final CommentClick mCommentClick;
    @BindView(R.id.textView5)
    TextView title;
    @BindView(R.id.textView6)
    TextView money;
    @BindView(R.id.textView7)
    TextView guige;
    @BindView(R.id.textView8)
    TextView number;
    @BindView(R.id.order_detailtv_comment)
    TextView comment;
    //用来判断是否能评论
    private OrderDetail orderDetail;
    /**
     * The last goods entry passed to setData; onClick sends this one, so a click refers to the
     * row's current item.
     */
    private OrderDetail.GoodsListEntity data;

    public OrderDetailViewHolder(ViewGroup parent, CommentClick commentClick) {
        super(parent, R.layout.item_orderdetail);
        this.mCommentClick=commentClick;
        ButterKnife.bind(this, itemView);
        // The holder itself handles the comment click, registered once here rather than on every
        // bind.
        comment.setOnClickListener(this);
    }

    @Override
    public void setData(OrderDetail.GoodsListEntity data) {
        this.data=data;
        title.setText(data.goods_name);
        money.setText("¥"+data.getGoodsPrice());
        guige.setText(data.attr_value+"  "+data.goods_tags);
        number.setText("x"+data.goods_number);
        //订单状态
        if (orderDetail != null && orderDetail.identify_type.equals("2") && "0".equals(data.is_comment) && orderDetail.status == 7 &&
                orderDetail.is_pay == 1 && orderDetail.shop_status == 1){
            //待评价
            comment.setVisibility(View.VISIBLE);
        }else {
            // Hidden when any condition fails: no order detail is set, identify_type is not "2",
            // is_comment is not "0", status is not 7, is_pay is not 1, or shop_status is not 1.
            comment.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        mCommentClick.commentClick(data);
    }

    public interface CommentClick{
        public void  commentClick(OrderDetail.GoodsListEntity goods);
    }

    /**
     * Must be set before setData runs; setData only reads the value it finds at that moment.
     */
    public void setOrderDetail(OrderDetail orderDetail) {
        this.orderDetail = orderDetail;
    }
}
