/*
 * Lays its children side by side so only the first fits on screen, and reveals the others by
 * scrolling its own content left. The touch handlers share downX and lastX. The intercept step
 * records the press and claims the gesture once it turns horizontal. onTouchEvent then scrolls by
 * the finger's movement and snaps open or closed on release.
 */
package com.dw.onlyenough.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A row whose first child is the content and whose other children are a menu laid out to its
 * right; a swipe to the left opens the menu, a swipe back or quickClose closes it.
 */
public class SwipeMenuLayout extends ViewGroup {

    /**
     * Minimum travel in pixels before a move counts as a swipe rather than a tap.
     */
    private final int touchSlop;
    private float downX, lastX;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** iOS-style blocking of other rows while a menu is open is not offered. */
    public void setIos(boolean ios) {
    }

    public void quickClose() {
        // Closes at once, with no animation.
        scrollTo(0, 0);
    }

    private int menuWidth() {
        int w = 0;
        // The summed width of all children after the first, which is how far the row may scroll.
        for (int i = 1; i < getChildCount(); i++) w += getChildAt(i).getMeasuredWidth();
        return w;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child is measured against the row's own width spec, so a match_parent content
            // child fills the row and the menu sits past its right edge.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) downX = lastX = ev.getX();
        // Returns false for the press and for small moves, so taps still reach the children. lastX
        // stays at the press point, so the first scroll step includes the slop distance.
        return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Stops an enclosing list from taking over the gesture for its own scrolling.
                getParent().requestDisallowInterceptTouchEvent(true);
                // Example: with menuWidth 200 and scrollX 150, a finger moving from 300 to 250
                // adds 50, giving 200. Results outside 0..200 are clamped.
                scrollTo(Math.max(0, Math.min(menuWidth(), getScrollX() + (int) (lastX - ev.getX()))), 0);
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps to the nearer end: with menuWidth 200, scrollX 101 opens the menu and 100
                // closes it.
                scrollTo(getScrollX() > menuWidth() / 2 ? menuWidth() : 0, 0);
                break;
        }
        // Claiming every event keeps the rest of the gesture coming to this view.
        return true;
    }
}
