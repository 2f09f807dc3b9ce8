/*
 * Hosts a MyPublishFragment built from the stored user_id and the value 3 inside the
 * my_publish_info_content frame. When a screen started with ModifyRequestCode returns RESULT_OK,
 * the fragment is told to refresh.
 */
package com.dw.onlyenough.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.onlyenough.R;
import com.dw.onlyenough.ui.home.services.MyPublishFragment;
import com.gartetro.base.ui.BaseFragmentActivity;
import com.gartetro.base.util.AppConfig;

public class MyPublishInfoActivity extends BaseFragmentActivity {
    /**
     * Request code matched in onActivityResult; only results that arrive with this code can
     * trigger a refresh.
     */
    public static final int ModifyRequestCode = 12312;
    @BindView(R.id.my_publish_info_content)
    FrameLayout mContent;
    private MyPublishFragment myPublishFragment;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_publish_info;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        myPublishFragment = MyPublishFragment.newInstance(AppConfig.getAppConfig().get("user_id"), 3);
        // Uses the activity's simple class name as the fragment tag. commitAllowingStateLoss lets
        // the commit go ahead even after the state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.my_publish_info_content,myPublishFragment,getClass().getSimpleName()).commitAllowingStateLoss();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both conditions must hold: a cancelled result or any other request code leaves the list
        // as it is. myPublishFragment is assigned in initView, so that must have run first.
        if(ModifyRequestCode == requestCode&&resultCode == RESULT_OK) {
            myPublishFragment.onRefresh();
        }
    }
}
