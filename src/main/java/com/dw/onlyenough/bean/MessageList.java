package com.dw.onlyenough.bean;

/**
 * id     消息列表数据id<br>
 title     消息标题<br>
 add_time     消息添加时间<br>
 content     消息内容<br>
 order_id     消息订单id<br>
 is_read     是否已读（0未读，1表示已读）<br>
 */

public class MessageList {


    public String id;
    public String title;
    public String add_time;
    public String content;
    public String order_id;
    /**
     * is_read is compared as a string, "0" or "1", not as a boolean or int.
     */
    public String is_read;
    
}
