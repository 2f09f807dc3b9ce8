// Replaces BGA's MeiTuan refresh header: takes the header art ids, which the SwipeRefreshLayout-based BGARefreshLayout does not draw.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;

public class BGAMeiTuanRefreshViewHolder {
    public BGAMeiTuanRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
    }

    public void setPullDownImageResource(int resId) {
    }

    public void setChangeToReleaseRefreshAnimResId(int resId) {
    }

    public void setRefreshingAnimResId(int resId) {
    }
}
