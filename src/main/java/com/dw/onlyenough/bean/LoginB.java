package com.dw.onlyenough.bean;

import java.io.Serializable;

/**
 * id	主键ID
 * mobile	手机号
 * key	登录密钥（用户验证）
 * nickname	用户昵称
 * head_portrait	头像
 * easemobname	环信用户名
 * easemobword	环信密码
 * user_rank	用户等级（0普通用户, 1：代理商, 2：渠道商）
 * balance	余额
 */


public class LoginB implements Serializable {

    /**
     * Serializable, not Parcelable. id is an int while the other fields, balance and user_rank
     * included, are strings.
     */
    public int id;
    public String mobile;
    public String key;
    public String nickname;
    public String head_portrait;
    public String easemobname;
    public String easemobword;
    public String user_rank;
    public String balance;

    public String status;

}
