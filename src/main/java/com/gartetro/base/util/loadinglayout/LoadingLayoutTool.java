/*
 * Sets the text, images, colors and sizes that LoadingLayout shows for the error, empty and
 * no-network states, plus the reload button, by writing them into the config returned by
 * LoadingLayout.getConfig().
 */
package com.gartetro.base.util.loadinglayout;

import com.weavey.loading.lib.LoadingLayout;
import com.gartetro.base.R;

public class LoadingLayoutTool {
    /**
     * 全局初始化rl_Loading设置语句
     */
    public static void initLoadingConfig() {
        // The colors are passed as resource IDs from R.color, while the sizes 14 and 150 by 40 are
        // passed as plain numbers.
        LoadingLayout.getConfig()
                .setErrorText("出错啦 O(∩_∩)O")
                .setEmptyText("抱歉，暂无数据 (^_^)").setNoNetworkText("无网络连接，请检查您的网络（*∩_∩*）")
                .setErrorImage(R.drawable.ic_base_error)
                .setEmptyImage(R.drawable.ic_base_no_data)
                .setNoNetworkImage(R.drawable.ic_base_no_network)
                .setAllTipTextColor(R.color.gray)
                .setAllTipTextSize(14)
                .setReloadButtonText("点击重试")
                .setReloadButtonTextSize(14)
                .setReloadButtonTextColor(R.color.gray)
                .setReloadButtonWidthAndHeight(150, 40);
    }

}
