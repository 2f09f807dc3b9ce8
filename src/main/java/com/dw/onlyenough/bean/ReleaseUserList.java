/*
 * Holds the text fields of one listed release as plain strings, with no logic.
 */
package com.dw.onlyenough.bean;

public class ReleaseUserList {

    public String id;
    public String title;
    public String content;
    public String read_number;
    public String address;
    public String update_time;
    public String type_name;
}
