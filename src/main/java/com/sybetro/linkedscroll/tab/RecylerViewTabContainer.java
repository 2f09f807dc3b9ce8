/*
 * Tab side of the linked pair: it marks the item at the selected position as selected and scrolls
 * it into view. RecyclerView reuses item views, so the state is applied both to the children
 * attached now and to each child as it attaches later.
 */
package com.sybetro.linkedscroll.tab;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sybetro.linkedscroll.base.BaseScrollableContainer;

/**
 * 左侧分类列表：选中的分类项 setSelected(true)，并滚动到可见
 */
public class RecylerViewTabContainer<T> extends BaseScrollableContainer {
    /**
     * Adapter position of the selected tab, 0 until a section is selected.
     */
    private int mSelected;

    public RecylerViewTabContainer(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // A recycled view may still carry an old selected state, so it is set true or
                // false on every attach.
                view.setSelected(mRecyclerView.getChildAdapterPosition(view) == mSelected);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    @Override
    public void selectSection(int section) {
        mSelected = section;
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            View child = mRecyclerView.getChildAt(i);
            child.setSelected(mRecyclerView.getChildAdapterPosition(child) == section);
        }
        // scrollToPosition only scrolls as far as needed to bring the item into view.
        mRecyclerView.scrollToPosition(section);
    }
}
