// Replaces EasyRecyclerView: a RecyclerView inside a BGARefreshLayout, with empty, error and progress views that follow the adapter's data.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

public class EasyRecyclerView extends FrameLayout {
    private final BGARefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private final FrameLayout emptyBox, errorBox, progressBox;
    private View emptyView;
    private RecyclerView.Adapter adapter;
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            update();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            update();
        }
    };

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshLayout = new BGARefreshLayout(context);
        recyclerView = new RecyclerView(context);
        refreshLayout.addView(recyclerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(refreshLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        emptyBox = box();
        errorBox = box();
        progressBox = box();
        // Only the empty, error and progress layout attributes are read; the library's other
        // attributes, such as the recycler padding and clipToPadding ones, are ignored here.
        setEmptyView(layoutAttr(attrs, "layout_empty"));
        int error = layoutAttr(attrs, "layout_error"), progress = layoutAttr(attrs, "layout_progress");
        if (error != 0) setErrorView(LayoutInflater.from(context).inflate(error, errorBox, false));
        if (progress != 0) progressBox.addView(LayoutInflater.from(context).inflate(progress, progressBox, false));
        showRecycler();
    }

    private static int layoutAttr(AttributeSet attrs, String name) {
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) return attrs.getAttributeResourceValue(i, 0);
        }
        return 0;
    }

    private FrameLayout box() {
        FrameLayout box = new FrameLayout(getContext());
        addView(box, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        return box;
    }

    private void update() {
        refreshLayout.endRefreshing();
        int count = adapter instanceof RecyclerArrayAdapter ? ((RecyclerArrayAdapter) adapter).getCount() : adapter.getItemCount();
        if (count == 0 && emptyView != null) showEmpty();
        else showRecycler();
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recyclerView.setLayoutManager(manager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (this.adapter != null) this.adapter.unregisterAdapterDataObserver(observer);
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        adapter.registerAdapterDataObserver(observer);
        showRecycler();
    }

    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        setAdapter(adapter);
        show(progressBox);
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        recyclerView.setItemAnimator(animator);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Gives a BGARefreshLayout, where the library's getSwipeToRefresh gives a SwipeRefreshLayout.
     */
    public BGARefreshLayout getSwipeToRefresh() {
        return refreshLayout;
    }

    /**
     * Takes a BGARefreshLayout delegate, where the library takes a
     * SwipeRefreshLayout.OnRefreshListener.
     */
    public void setRefreshListener(BGARefreshLayout.BGARefreshLayoutDelegate delegate) {
        refreshLayout.setDelegate(delegate);
    }

    public View getEmptyView() {
        return emptyView;
    }

    public void setEmptyView(int layout) {
        if (layout != 0) setEmptyView(LayoutInflater.from(getContext()).inflate(layout, emptyBox, false));
    }

    public void setEmptyView(View view) {
        emptyBox.removeAllViews();
        emptyBox.addView(view);
        emptyView = view;
    }

    public void setErrorView(View view) {
        errorBox.removeAllViews();
        errorBox.addView(view);
    }

    private void show(View which) {
        refreshLayout.setVisibility(which == refreshLayout ? VISIBLE : GONE);
        emptyBox.setVisibility(which == emptyBox ? VISIBLE : GONE);
        errorBox.setVisibility(which == errorBox ? VISIBLE : GONE);
        progressBox.setVisibility(which == progressBox ? VISIBLE : GONE);
    }

    public void showEmpty() {
        show(emptyBox);
    }

    public void showError() {
        show(errorBox);
    }

    public void showRecycler() {
        show(refreshLayout);
    }
}
