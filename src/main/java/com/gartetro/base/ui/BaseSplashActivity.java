/*
 * Splash base that asks for storage read and write permission through Acp on each resume. Once
 * permission is granted, it routes the user after a 200 ms delay: an empty stored "first" value
 * leads to toGuideActivity, anything else to toMainActivity, and the splash then finishes. Denial
 * only shows a message. Subclasses supply the layout and both routes; the init hooks are left
 * empty.
 */
package com.gartetro.base.ui;

import android.Manifest;
import android.os.Handler;

import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.gartetro.base.util.AppConfig;
import com.gartetro.base.util.StringUtils;
import com.gartetro.base.util.UIHelper;

import java.util.List;

public abstract class BaseSplashActivity extends BaseFragmentActivity {

    /**
     * Set on the first grant and never cleared, so grants from later resumes post no second route.
     */
    private boolean routeScheduled;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every onResume, so returning to this screen asks again; the route is scheduled
        // only once.
        Acp.getInstance(this).
                request(getOptions(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                if (routeScheduled) {
                                    return;
                                }
                                routeScheduled = true;
                                // new Handler() binds to the looper of the thread running
                                // onGranted.
                                Handler x = new Handler();
                                x.postDelayed(new splashhandler(), 200);
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                // routeScheduled stays false here, so the next resume requests the
                                // permissions again.
                                UIHelper.makeMessage(BaseSplashActivity.this, "拒绝权限程序可能会奔溃！！！");
                            }
                        });
    }

    @Override
    protected void initListener() {

    }

    public AcpOptions getOptions() {
        return new AcpOptions.Builder()
                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .build();
    }

    protected abstract void toGuideActivity();

    protected abstract void toMainActivity();

    class splashhandler implements Runnable {

        @Override
        public void run() {

            String first = AppConfig.getAppConfig().get("first");
            // A missing config file or a missing key also yields "", so a fresh install goes to
            // the guide.
            if (StringUtils.isEmpty(first)) {
                toGuideActivity();
            } else {

                toMainActivity();
            }

            finish();
        }

    }
}
