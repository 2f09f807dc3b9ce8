/*
 * Customer-service screen that only inflates activity_online_customer; no data, views or listeners
 * are set up in code.
 */
package com.dw.onlyenough.ui.my.about;

import com.dw.onlyenough.R;
import com.gartetro.base.ui.BaseFragmentActivity;

/**
 * 在线客服
 */
public class OnlineCustomerActivity extends BaseFragmentActivity {


    @Override
    protected int getContentViewId() {
        return R.layout.activity_online_customer;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }
}
