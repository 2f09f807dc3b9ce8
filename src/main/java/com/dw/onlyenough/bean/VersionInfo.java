/*
 * Plain holder for app version details: string fields plus a forced_update flag and an integer
 * version_code.
 */
package com.dw.onlyenough.bean;

public class VersionInfo {

    public String android_num;
    public String android_content;
    public String file;
    public boolean forced_update;

    public int version_code;
}
