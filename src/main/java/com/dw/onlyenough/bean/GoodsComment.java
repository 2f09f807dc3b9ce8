package com.dw.onlyenough.bean;

import java.util.List;

/**
 * 商家商品JSON
 {
 "user_id": "",  //评论者会员
 "nickname": "",  //名称
 "head_portrait": "",
 "add_time": "2018-02-02 09:24:35",
 "store_score": "5",
 "food_score": "5",
 "reply_content": "",  //商家回复内容
 "content": "",  //评论内容
 "img": [],  //评论图
 "goods_name": "",
 "goods_id": "256",
 "attr_value": null,
 "goods_tags": "好吃,量大,美味",
 "avg_score": 4.8   //综合评分
 "order_id": "33",
 "type": "1",  //评论类型（1普通 2追加）
 }
 */

public class GoodsComment {


    public String user_id;
    public String nickname;
    public String head_portrait;
    public String add_time;
    public String store_score;
    public String food_score;
    public String reply_content;
    public String content;
    public String goods_name;
    public String goods_id;
    public String goods_tags;
    public String attr_value;
    /**
     * avg_score is the overall rating as a number, while store_score and food_score stay strings.
     */
    public float avg_score;
    public String order_id;//'订单ID', 'int(10)'
    /**
     * type "1" is a normal review and "2" a follow-up review.
     */
    public String type;//'评论类型', 'tinyint(1)'
    public List<String> img;
}
