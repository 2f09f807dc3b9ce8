/*
 * A LinearLayout that links the tab and content containers. setContainers gives both the same
 * indexer and makes each one the other's linked container.
 */
package com.sybetro.linkedscroll.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.sybetro.linkedscroll.base.BaseScrollableContainer;
import com.sybetro.linkedscroll.widget.LinkSectionIndexer;

/**
 * 联动布局：包含分类列表和内容列表，并把两者互相连接
 */
public class MyLinkedLayout extends LinearLayout {
    private LinkSectionIndexer mSectionIndexer;

    public MyLinkedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Call this before setContainers, which passes on the indexer held at that moment. A later
     * call reaches neither container.
     */
    public void setmSectionIndexer(LinkSectionIndexer sectionIndexer) {
        mSectionIndexer = sectionIndexer;
    }

    public void setContainers(BaseScrollableContainer tab, BaseScrollableContainer content) {
        tab.setSectionIndexer(mSectionIndexer);
        content.setSectionIndexer(mSectionIndexer);
        tab.setLinkedContainer(content);
        content.setLinkedContainer(tab);
    }
}
