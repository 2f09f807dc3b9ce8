package com.dw.onlyenough.ui;

import com.gartetro.base.ui.BaseSplashActivity;
import com.gartetro.base.util.GoToHelp;

/**
 * The launcher. There is no guide screen, so both routes open MainActivity.
 */
public class SplashActivity extends BaseSplashActivity {

    @Override
    protected int getContentViewId() {
        return 0;
    }

    @Override
    protected void toGuideActivity() {
        toMainActivity();
    }

    @Override
    protected void toMainActivity() {
        GoToHelp.go(this, MainActivity.class);
    }
}
