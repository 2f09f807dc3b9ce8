package com.sybetro.linkedscroll.widget;

import com.sybetro.linkedscroll.ui.LinkedBean;

import java.util.List;

/**
 * 联动滑动的索引
 */
public interface LinkSectionIndexer<T> {

    /**
     * Gets the section objects.
     *
     * @return the section objects.
     */
    List<? extends LinkedBean> getSections();

    /**
     * Gets the position that the section starts at.
     *
     * @param sectionIndex the section index in the array of section objects
     *                     returned by {@link #getSections()}.
     * @return the start position of the section
     */
    int getPositionForSection(int sectionIndex);

    /**
     * For the given position in the list of items, what section
     * the item is in.
     *
     * @param position the position of the item.
     * @return the section index in the array of section objects
     * returned by {@link #getSections()}.
     */
    int getSectionForPosition(int position);

    /**
     * 更新最新的section
     *
     * @param sectionPosition section index
     */
    void setSectionPosition(int sectionPosition);
}
