/*
 * Content side of the linked pair. selectSection jumps the list so the section's first item is at
 * the top. User scrolling maps the first visible item back to its section and tells the linked tab
 * list. mFromTab stops a tab-driven jump from feeding back: selectSection sets it, and it is
 * cleared only when the user starts a drag.
 */
package com.sybetro.linkedscroll.content;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.sybetro.linkedscroll.base.BaseScrollableContainer;

/**
 * 右侧内容列表：滚动时选中第一个可见内容所在的分类，点击分类时滚动到该分类的开头
 */
public class RecyclerViewContentContainer extends BaseScrollableContainer {
    /**
     * The last section reported or selected. Only a change is sent to the tab side, so scrolling
     * within one section sends nothing.
     */
    private int mSection;
    /** 由点击分类引起的滚动不反过来改变分类，直到用户再次拖动 */
    private boolean mFromTab;

    public RecyclerViewContentContainer(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) mFromTab = false;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (mFromTab || mSectionIndexer == null) return;
                // The cast requires the list to use a LinearLayoutManager.
                int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // NO_POSITION (-1) comes back when no item is in view.
                if (first < 0) return;
                int section = mSectionIndexer.getSectionForPosition(first);
                if (section != mSection) {
                    mSection = section;
                    if (mLinked != null) mLinked.selectSection(section);
                }
            }
        });
    }

    @Override
    public void selectSection(int section) {
        mSection = section;
        // The flag is set before the jump, so the onScrolled calls the jump causes are ignored.
        // This method requires the indexer to be set, because it is used here without a null
        // check.
        mFromTab = true;
        ((LinearLayoutManager) mRecyclerView.getLayoutManager())
                .scrollToPositionWithOffset(mSectionIndexer.getPositionForSection(section), 0);
    }
}
