/*
 * Plain data holder whose public fields are filled directly, with the counts kept as ints and
 * every other value as a string.
 */
package com.dw.onlyenough.bean;

public class UserCenter {

    public int cash_number;
    public int bonus_number;
    public String wxUnionId;
    public String extend;
    public String nickname;
    public String realname;
    public String head_portrait;
    public String mobile;
    public String pay_password;
    public int msg_num;
}
