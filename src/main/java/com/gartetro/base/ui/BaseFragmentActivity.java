/*
 * Base activity that fixes the startup order for subclasses. onCreate sets the keyboard mode,
 * registers with AppManager, sets the subclass layout when its id is nonzero, then calls initData,
 * initView and initListener in that order. The setContentView override keeps the inflated root in
 * view and resets the status bar colour. onDestroy closes the keyboard and unregisters from
 * AppManager. replaceFragment switches the visible fragment in one container in a single
 * transaction.
 */
package com.gartetro.base.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.jaeger.library.StatusBarUtil;
import com.gartetro.base.R;
import com.gartetro.base.util.AppManager;
import com.gartetro.base.util.KeyBoardUtils;

public abstract class BaseFragmentActivity extends AppCompatActivity {

    protected View view;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan the window instead of resizing it when the keyboard opens, and keep the keyboard
        // hidden on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        AppManager.getAppManager().addActivity(this);

        // A subclass returning 0 gets no layout here, so view stays null until it calls
        // setContentView itself.
        if (0 != getContentViewId()) {
            setContentView(getContentViewId());
        }

        initData();
        initView();
        initListener();
    }


    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        view = LayoutInflater.from(this).inflate(layoutResID, null);
        super.setContentView(view);
        // Runs after every setContentView, so a subclass that wants another colour must call
        // setStatusBar afterwards.
        setStatusBar(R.color.darker_gray);
    }

    /**
     * 设置布局
     *
     */
    protected abstract int getContentViewId();

    /**
     * 设置数据
     */
    protected abstract void initData();

    /**
     * 设置控件
     */
    protected abstract void initView();

    /**
     * 设置监听
     */
    protected abstract void initListener();

    /**
     * 设置状态栏颜色
     */
    protected void setStatusBar(int colorId) {
        StatusBarUtil.setColor(this, getResources().getColor(colorId), 60);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //关闭键盘
        KeyBoardUtils.closeKeybord(this);
        AppManager.getAppManager().finishActivity(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * @param now        当前显示的fragment
     * @param target     目标视图
     * @param fragmentId 要替换的fragment传入的Id
     * @param tag        目标fragment的tag
     * @param isRefresh  是否移除当前fragment
     */
    protected void replaceFragment(Fragment now, Fragment target, int fragmentId, String tag, boolean isRefresh) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // With no current fragment, target is simply added. Otherwise now is removed (isRefresh)
        // or hidden, and target is shown if already added or added if not. For example, going from
        // tab A to tab B with isRefresh false: the first switch hides A and adds B, and later
        // switches only hide and show.
        if (now == null) {
            fragmentTransaction.add(fragmentId, target, tag);
        } else {
            if (target.isAdded()) {
                if (isRefresh) {
                    fragmentTransaction.remove(now).show(target);
                } else {
                    fragmentTransaction.hide(now).show(target);
                }
            } else {
                if (isRefresh) {
                    fragmentTransaction.remove(now).add(fragmentId, target, tag);
                } else {
                    fragmentTransaction.hide(now).add(fragmentId, target, tag);
                }
            }
        }
        fragmentTransaction.commit();
    }
}
