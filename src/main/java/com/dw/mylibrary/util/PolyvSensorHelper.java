/*
 * Listens to device orientation angles and switches the activity between portrait and landscape
 * while auto-rotation is turned on through toggle. Callbacks arrive only between enable() and
 * disable(). isLandscape acts as a gate rather than a plain state: it flips once the physical
 * angle matches the current screen orientation. A rotation to the other orientation is applied
 * only while it holds the matching value.
 */
package com.dw.mylibrary.util;

import android.app.Activity;
import android.view.OrientationEventListener;

import java.lang.ref.WeakReference;

/**
 * 重力感应的帮助类
 * <p>
 * 思想：检测重力感应角度并设置横竖屏
 * <p>
 * 实现
 * 1、开始监听时调用：{@link PolyvSensorHelper#enable()}
 * <p>
 * 2、停止监听时调用：{@link PolyvSensorHelper#disable()}
 * <p>
 * 3、通过 {@link PolyvSensorHelper#toggle(boolean, boolean)} 开启|关闭重力感应并设置当前横竖屏状态
 */
public class PolyvSensorHelper {
    private OrientationEventListener eventListener;
    private boolean switchFlag;// 是否开启重力感应
    private boolean isLandscape;// 当前横竖屏状态

    public PolyvSensorHelper(Activity activity) {
        // The listener holds the activity only weakly and is built on the application context, so
        // it does not keep the activity alive; callbacks after collection do nothing.
        final WeakReference<Activity> activityRef = new WeakReference<>(activity);
        eventListener = new OrientationEventListener(activity.getApplicationContext()) {

            @Override
            public void onOrientationChanged(int orientation) {
                Activity activity = activityRef.get();
                if (activity == null) {
                    return;
                }
                // Angles within 10 degrees of 0 or 180 count as portrait, and within 10 of 90 or
                // 270 as landscape; other angles, and the unknown value -1, change nothing.
                boolean isPortrait = PolyvScreenUtils.isPortrait(activity);
                // 检测重力感应的角度
                if (orientation > -1 && orientation <= 10
                        || orientation >= 350
                        || (orientation <= 190 && orientation >= 170)) {
                    // For example, with switchFlag true, isLandscape false and a landscape screen,
                    // a portrait angle rotates the activity back to portrait.
                    if (!isPortrait && switchFlag && !isLandscape) {
                        PolyvScreenUtils.setPortrait(activity);
                    }
                    // 针对随机旋转，不需要旋转
                    if (isPortrait && !isLandscape) {
                        isLandscape = !isLandscape;
                    }
                } else if ((orientation <= 100 && orientation >= 80)
                        || (orientation <= 280 && orientation >= 260)) {
                    if (isPortrait && switchFlag && isLandscape) {
                        PolyvScreenUtils.setLandscape(activity);
                    }
                    // 针对随机旋转，不需要旋转
                    if (!isPortrait && isLandscape) {
                        isLandscape = !isLandscape;
                    }
                }
            }
        };
    }

    /**
     * 启动重力感应
     */
    public void enable() {
        eventListener.enable();
    }

    /**
     * 关闭重力感应
     */
    public void disable() {
        eventListener.disable();
    }

    /**
     * 开启|关闭重力感应的横竖屏
     *
     * @param switchFlag  是否开启重力感应
     * @param isLandscape 当前横竖屏状态
     */
    public void toggle(boolean switchFlag, boolean isLandscape) {
        // With switchFlag false no rotation happens, but the gate still flips as angles match the
        // screen.
        this.switchFlag = switchFlag;
        this.isLandscape = isLandscape;
    }

}
