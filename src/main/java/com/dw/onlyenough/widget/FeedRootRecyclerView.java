/*
 * A RecyclerView subclass that adds no behaviour; both constructors only pass their arguments
 * through, so it can be declared in XML.
 */
package com.dw.onlyenough.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The RecyclerView of the choose-spec popup.
 */
public class FeedRootRecyclerView extends RecyclerView {

    public FeedRootRecyclerView(Context context) {
        super(context);
    }

    public FeedRootRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
