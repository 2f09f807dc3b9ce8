/*
 * Shared base of the two linked lists. Each container holds its RecyclerView, the indexer that
 * maps sections to item positions, and the container on the other side. A tab click records the
 * section on the indexer, then makes this side and the linked side both show it through
 * selectSection.
 */
package com.sybetro.linkedscroll.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sybetro.linkedscroll.widget.LinkSectionIndexer;

/**
 * 包装一个可滚动的列表，与另一侧的容器联动
 */
public abstract class BaseScrollableContainer {
    protected Context mContext;
    protected RecyclerView mRecyclerView;
    protected LinkSectionIndexer mSectionIndexer;
    /** 联动的另一侧 */
    protected BaseScrollableContainer mLinked;

    public BaseScrollableContainer(Context context, RecyclerView recyclerView) {
        mContext = context;
        mRecyclerView = recyclerView;
    }

    public void setSectionIndexer(LinkSectionIndexer sectionIndexer) {
        mSectionIndexer = sectionIndexer;
    }

    public void setLinkedContainer(BaseScrollableContainer linked) {
        mLinked = linked;
    }

    /**
     * 点击了第position个分类：两侧都显示该分类
     */
    public void setTabItemClick(int position) {
        // The null checks allow a click before MyLinkedLayout.setContainers has set the indexer
        // and the other side.
        if (mSectionIndexer != null) mSectionIndexer.setSectionPosition(position);
        selectSection(position);
        if (mLinked != null) mLinked.selectSection(position);
    }

    /**
     * 显示第section个分类
     */
    public abstract void selectSection(int section);
}
