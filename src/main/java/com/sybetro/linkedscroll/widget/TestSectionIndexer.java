/*
 * Maps list positions to section indices, taking each LinkedBean's getItemSize as its start
 * position and its getListdata size as its item count; the last matched range is cached so
 * positions inside it skip the linear scan.
 */
package com.sybetro.linkedscroll.widget;

import com.sybetro.linkedscroll.ui.LinkedBean;

import java.util.List;

/**
 * 测试案例的SectionIndexer
 */
public class TestSectionIndexer implements LinkSectionIndexer<LinkedBean> {
    private List<? extends LinkedBean> listData;

    /**
     * 最上面显示的菜单的position
     */
    private int lastSectionPos = 0;
    /**
     * 最上面显示的菜单的下面的内容数
     */
    private int lastContentSize = 0;
    /**
     * 最上面显示的菜单的下面的内容的起始position
     */
    private int lastContentPos = 0;

    public TestSectionIndexer(List<? extends LinkedBean> list) {
        listData = list;
    }

    @Override
    public List<? extends LinkedBean> getSections() {
        return listData;
    }


    @Override
    public int getPositionForSection(int sectionIndex) {
        return sectionIndex == -1 ? 0 : listData.get(sectionIndex).getItemSize();
    }

    @Override
    public int getSectionForPosition(int position) {
        // lastContentSize starts at 0, so the first call scans; a bean with getItemSize 5 and
        // three items covers positions 5 to 7.
        if (position < lastContentPos || position >= (lastContentPos + lastContentSize)) {
            for (LinkedBean data : listData) {
                if (position >= data.getItemSize() && position < data.getItemSize() + data.getListdata().size()) {
                    lastSectionPos = data.getTabPostion();
                    lastContentPos = data.getItemSize();
                    lastContentSize = data.getListdata().size();
                    break;
                }
            }
        }
        return lastSectionPos;
    }

    @Override
    public void setSectionPosition(int sectionPosition) {
        // Only the section changes; the cached range stays, so positions inside it then return
        // this value.
        lastSectionPos = sectionPosition;
    }
}
