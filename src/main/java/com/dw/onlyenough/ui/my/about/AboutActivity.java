/*
 * Shows the app version read from the package info and handles four rows. Two rows open
 * WebActivity with a fixed address and title, one opens FeedbackActivity, and one runs an update
 * check with UpdateBuilder. Of the check callbacks, only noUpdate does anything here, showing a
 * short message.
 */
package com.dw.onlyenough.ui.my.about;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.dw.onlyenough.R;
import com.dw.onlyenough.ui.WebActivity;
import com.gartetro.base.ui.BaseFragmentActivity;
import com.gartetro.base.util.GoToHelp;
import com.gartetro.base.util.HUtil;
import com.gartetro.base.util.UIHelper;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.callback.UpdateCheckCB;
import org.lzh.framework.updatepluginlib.model.Update;

/**
 * 关于
 */
public class AboutActivity extends BaseFragmentActivity {

    @BindView(R.id.about_checkupdate)
    SuperTextView checkupdate;
    @BindView(R.id.about_verson)
    TextView aboutVerson;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // The versionName gets a leading V, so 1.2.0 is shown as V1.2.0.
        String nowVersion = HUtil.getVersion(getApplicationContext()).versionName;
        aboutVerson.setText("V" + nowVersion);
    }

    @Override
    protected void initListener() {

    }

    /**
     * 绑定点击
     */
    @OnClick({R.id.about_businesscome, R.id.about_onlineCustomerservice, R.id.about_feedback, R.id.about_checkupdate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.about_businesscome:
                // Each web row builds its own Bundle with url and title keys and passes it to
                // WebActivity.
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://app-host.example/UserSide/declare/agentDeclare/");
                bundle.putString("title", "商家入驻");
                GoToHelp.go(this, WebActivity.class, bundle);
                break;
            case R.id.about_onlineCustomerservice:
                Bundle bundle2 = new Bundle();
                bundle2.putString("url", "http://app-host.example/UserSide/declare/onlineTel/");
                bundle2.putString("title", "在线客服");
                GoToHelp.go(this, WebActivity.class, bundle2);
                break;
            case R.id.about_feedback:
                GoToHelp.go(this, FeedbackActivity.class);
                break;
            case R.id.about_checkupdate:
                // A new builder is made on every tap. checkCB is registered before check() so the
                // callbacks are in place when results arrive.
                UpdateBuilder updateBuilder = UpdateBuilder.create();
                updateBuilder.checkCB(new UpdateCheckCB() {
                    // The start, update-found, error, cancel and ignore callbacks are empty, so
                    // this activity shows nothing for those outcomes.
                    @Override
                    public void onCheckStart() {

                    }

                    @Override
                    public void hasUpdate(Update update) {

                    }

                    @Override
                    public void noUpdate() {
                        // The only feedback from this screen: a message on the application context
                        // when no newer version is reported.
                        UIHelper.makeMessage(getApplicationContext(),"当前已是最新版本");
                    }

                    @Override
                    public void onCheckError(Throwable t) {

                    }

                    @Override
                    public void onUserCancel() {

                    }

                    @Override
                    public void onCheckIgnore(Update update) {

                    }
                });
                updateBuilder.check();
                break;
        }
    }

}
