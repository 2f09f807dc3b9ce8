// Replaces BGARefreshLayout: pull-to-refresh container (built on SwipeRefreshLayout) that reports to a delegate.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class BGARefreshLayout extends SwipeRefreshLayout implements SwipeRefreshLayout.OnRefreshListener {
    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /**
         * This stub never calls onBGARefreshLayoutBeginLoadingMore, since it has no load-more
         * footer. The library's layout calls it when the content is scrolled to its end and
         * loading more is enabled.
         */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    private BGARefreshLayoutDelegate delegate;

    public BGARefreshLayout(Context context) {
        this(context, null);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(this);
        setEnabled(false);
    }

    /** Under a scrolling parent (height unspecified) it is as tall as its content. */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) return;
        int h = 0;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY), heightMeasureSpec);
            h = Math.max(h, getChildAt(i).getMeasuredHeight());
        }
        setMeasuredDimension(getMeasuredWidth(), h);
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        this.delegate = delegate;
        setEnabled(delegate != null);
    }

    /** Header art is not drawn: the SwipeRefreshLayout spinner shows instead. */
    public void setRefreshViewHolder(BGAMeiTuanRefreshViewHolder refreshViewHolder) {
    }

    public void beginRefreshing() {
        setRefreshing(true);
        onRefresh();
    }

    public void endRefreshing() {
        setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        if (delegate != null) delegate.onBGARefreshLayoutBeginRefreshing(this);
    }
}
