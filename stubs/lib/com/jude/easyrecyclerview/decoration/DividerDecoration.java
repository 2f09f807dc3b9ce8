// Replaces EasyRecyclerView's DividerDecoration: colour dividers (or plain gaps) between rows of a linear list.
package com.jude.easyrecyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int height, paddingLeft, paddingRight;
    private boolean drawLastItem = true, drawHeaderFooter = false;

    public DividerDecoration(int color, int height) {
        this(color, height, 0, 0);
    }

    public DividerDecoration(int color, int height, int paddingLeft, int paddingRight) {
        paint.setColor(color);
        this.height = height;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
    }

    public void setDrawLastItem(boolean drawLastItem) {
        this.drawLastItem = drawLastItem;
    }

    public void setDrawHeaderFooter(boolean drawHeaderFooter) {
        this.drawHeaderFooter = drawHeaderFooter;
    }

    private boolean skip(RecyclerView parent, int position) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || position == RecyclerView.NO_POSITION) return true;
        int start = 0, end = adapter.getItemCount();
        if (adapter instanceof RecyclerArrayAdapter) {
            start = ((RecyclerArrayAdapter) adapter).getHeaderCount();
            end = start + ((RecyclerArrayAdapter) adapter).getCount();
        }
        if (position < start || position >= end) return !drawHeaderFooter;
        return position == end - 1 && !drawLastItem;
    }

    private static boolean horizontal(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof LinearLayoutManager && ((LinearLayoutManager) lm).getOrientation() == LinearLayoutManager.HORIZONTAL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (skip(parent, parent.getChildAdapterPosition(view))) return;
        if (horizontal(parent)) outRect.right = height;
        else outRect.bottom = height;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (paint.getColor() == 0) return;
        boolean horizontal = horizontal(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (skip(parent, parent.getChildAdapterPosition(child))) continue;
            if (horizontal) {
                c.drawRect(child.getRight(), child.getTop() + paddingLeft, child.getRight() + height, child.getBottom() - paddingRight, paint);
            } else {
                c.drawRect(child.getLeft() + paddingLeft, child.getBottom(), child.getRight() - paddingRight, child.getBottom() + height, paint);
            }
        }
    }
}
