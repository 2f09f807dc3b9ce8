// Replaces BGARefreshLayout: pull-to-refresh container (built on SwipeRefreshLayout) that reports to a delegate.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class BGARefreshLayout extends SwipeRefreshLayout implements SwipeRefreshLayout.OnRefreshListener {
    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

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
