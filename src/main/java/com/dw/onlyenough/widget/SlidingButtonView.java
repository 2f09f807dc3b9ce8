package com.dw.onlyenough.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The older name of the swipe-to-delete row; SwipeMenuLayout does the work.
 */
public class SlidingButtonView extends SwipeMenuLayout {

    public SlidingButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
