package com.dw.onlyenough.bean;

import java.util.List;

/**
 点赞评论和@集合
 system_msg	系统消息分类<br>
 order_msg	订单消息分类<br>
 list	消息列表数据<br>
 */

public class Message {

    
    public String system_msg;
    public String order_msg;
    /**
     * list holds plain strings here, not MessageList objects.
     */
    public List<String> list;
    
}
