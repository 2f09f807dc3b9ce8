/*
 * Holds a shop's profile. It returns one fixed placeholder text in place of the main business,
 * address, opening time or mobile whenever StringUtils.isEmpty holds for that string.
 */
package com.dw.onlyenough.bean;

import com.gartetro.base.util.StringUtils;

import java.util.List;

public class Shop {

    public String id;
    public String shang_name;
    public String open_date;
    public String open_time;
    public String mobile;
    public String address;
    public int store_img_num;
    public String main_business;
    public String business_type;
    public String food_license;
    public List<String> store_img;
    /**
     * Per-instance placeholder returned by all four getters.
     */
    private String def = "商家持续更新中…";

    public String getMainBusiness() {
        return StringUtils.isEmpty(main_business) ? def : main_business;
    }

    public String getAddress() {
        return StringUtils.isEmpty(address) ? def : address;
    }

    public String getOpenTime() {
        return StringUtils.isEmpty(open_time) ? def : open_time;
    }

    public String getMobile() {
        return StringUtils.isEmpty(mobile) ? def : mobile;
    }
}
