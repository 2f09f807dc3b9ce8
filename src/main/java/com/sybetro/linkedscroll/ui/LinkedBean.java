/*
 * Contract for one tab's data in the linked lists: its name, its index, where its items start in
 * the flat content list, and those items. Each item records the tab it belongs to.
 */
package com.sybetro.linkedscroll.ui;

import java.util.List;

/**
 * 联动的分类（tab）数据：名称、位置、内容起始位置和内容列表
 */
public interface LinkedBean {

    String getTabName();

    void setTabName(String name);

    int getTabPostion();

    void setTabPostion(int postion);

    /** 该分类内容在整个内容列表中的起始position */
    int getItemSize();

    void setItemSize(int itemSize);

    List<? extends Item> getListdata();

    void setListdata(List<? extends Item> listdata);

    /** 分类下的一条内容 */
    interface Item {
        int getTabPostion();

        void setTabPostion(int tabPostion);

        String getKindName();

        void setKindName(String kindName);
    }
}
