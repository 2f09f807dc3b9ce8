/*
 * Wires a two-pane list: a left tab list of sections, and a right content list of every section's
 * items under sticky headers. MyLinkedLayout keeps the two in step through a shared section
 * indexer. Calls must go initData, then initTab and initContent, then initLinkedLayout, because
 * each later step reads fields the earlier ones set. initContent casts its adapter to
 * RecyclerArrayAdapter, fills it with the flattened item list and returns that list to the caller.
 */
package com.dw.onlyenough.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sybetro.linkedscroll.base.BaseScrollableContainer;
import com.sybetro.linkedscroll.content.RecyclerViewContentContainer;
import com.sybetro.linkedscroll.tab.RecylerViewTabContainer;
import com.sybetro.linkedscroll.ui.LinkedBean;
import com.sybetro.linkedscroll.ui.MyLinkedLayout;
import com.sybetro.linkedscroll.widget.TestSectionIndexer;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 功能：联动的代理，一部分逻辑
 */
public class LinkedDeleget {
    private List<LinkedBean> mList;
    /**
     * Holds the items of all sections, concatenated in section order.
     */
    private LinkedList mreData;
    private BaseScrollableContainer mTabContainer;
    private RecyclerViewContentContainer mContentContainer;
    private TestSectionIndexer testSectionIndexer;
    private Context mContext;

    public LinkedDeleget(Context mContext) {
        this.mContext = mContext;
    }

    public void initData(List<? extends LinkedBean> list) {
        // A null or empty list returns early, keeping any data from a previous call.
        if (list != null && !list.isEmpty()) {
            if (mList != null) {
                mList.clear();
            } else {
                mList = new ArrayList<>();
            }
            mList.addAll(list);
            mreData = new LinkedList();
            for (LinkedBean t : list) {
                // Each section receives the item count gathered so far, which is its starting
                // offset. For example, sections of 3, 2 and 4 items receive 0, 3 and 5.
                t.setItemSize(mreData.size());
                mreData.addAll(t.getListdata());
            }
            // The indexer is built from the same list, so its sections line up with the offsets
            // set above.
            testSectionIndexer = new TestSectionIndexer(list);
        }
    }

    /**
     * +  数据
     *
     * @param leftListView
     * @param leftAdapter
     */
    public void initTab(RecyclerView leftListView, final RecyclerArrayAdapter leftAdapter) {
        mTabContainer = new RecylerViewTabContainer<LinkedList>(mContext, leftListView);
        //左侧菜单的item的监听器
        leftAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // A tab click passes the clicked position to the tab container.
                mTabContainer.setTabItemClick(position);
            }
        });
        // The left adapter receives the section beans themselves, not their items.
        leftAdapter.addAll(mList);
    }

    /**
     * +  数据
     *
     * @param mRecyclerView
     * @param rightAdapter
     */
    public LinkedList initContent(RecyclerView mRecyclerView, StickyRecyclerHeadersAdapter rightAdapter) {
        //+data
        ((RecyclerArrayAdapter) rightAdapter).addAll(mreData);
        //添加HeadView
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(rightAdapter);
        // The header decoration reads from the adapter that was just filled with the flattened
        // items.
        mRecyclerView.addItemDecoration(headersDecor);
        mContentContainer = new RecyclerViewContentContainer(mContext,mRecyclerView);
        // The content container and initLinkedLayout share one indexer, so both map sections to
        // positions the same way.
        mContentContainer.setSectionIndexer(testSectionIndexer);
        return mreData;
    }

    /**
     * 监听器
     *
     * @param mLinkedLayout
     */
    public void initLinkedLayout(MyLinkedLayout mLinkedLayout) {
        mLinkedLayout.setmSectionIndexer(testSectionIndexer);
        mLinkedLayout.setContainers(mTabContainer, mContentContainer);
    }
}
