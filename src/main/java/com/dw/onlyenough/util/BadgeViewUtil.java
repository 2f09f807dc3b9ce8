/*
 * Attaches a numeric badge to a view, or updates one it finds. Repeated calls change the count
 * instead of adding more badges. The three-argument form looks among the target's own children
 * when the target is a FrameLayout, and otherwise builds a 15dp-high badge with white text of size
 * 8. The two-argument form looks among the target's parent's children, and otherwise builds a 5dp
 * square badge with transparent text, so only a dot shows.
 */
package com.dw.onlyenough.util;

import android.graphics.Color;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.jauker.widget.BadgeView;
import com.gartetro.base.util.DisplayUtil;

public class BadgeViewUtil {
    public static void setBadgeView(int badgeCount, View targetView, int  wh) {
        if(targetView instanceof FrameLayout){
            FrameLayout frameLayout = (FrameLayout) targetView;
            // Turning off child and padding clipping lets children of this frame draw outside its
            // bounds and padding.
            frameLayout.setClipChildren(false);
            frameLayout.setClipToPadding(false);
            int childCount = frameLayout.getChildCount();
            if(childCount>=1){
                for (int i = 0; i < childCount; i++) {
                    View childAt = frameLayout.getChildAt(i);
                    // Only the first BadgeView child found is updated, and the return skips
                    // creating a second badge.
                    if(childAt instanceof BadgeView){
                        ((BadgeView) childAt).setBadgeCount(badgeCount);
                        return;
                    }
                }
            }
        }

        int sizePx = DisplayUtil.dip2px(targetView.getContext(),15);
        BadgeView badgeView = new BadgeView(targetView.getContext());

        badgeView.setHeight(sizePx);
        badgeView.setTargetView(targetView);
        badgeView.setTextColor(Color.WHITE);
        badgeView.setTextSize(8);
        badgeView.setBadgeMargin(0, -10, -10, 0);
        badgeView.setBadgeCount(badgeCount);
    }

    public static void setBadgeView(int badgeCount, View targetView) {

        ViewParent parentView = targetView.getParent();
        if(parentView instanceof FrameLayout){
            FrameLayout frameLayout = (FrameLayout) parentView;
            int childCount = frameLayout.getChildCount();
            // A parent with only one child can hold nothing but the target itself, so the scan
            // runs only when there are at least two children.
            if(childCount>1){
                for (int i = 0; i < childCount; i++) {
                    View childAt = frameLayout.getChildAt(i);
                    if(childAt instanceof BadgeView){
                        ((BadgeView) childAt).setBadgeCount(badgeCount);
                        return;
                    }
                }
            }
        }

        // Equal 5dp width and height give a small square, and the transparent text hides the
        // count.
        int sizePx = DisplayUtil.dip2px(targetView.getContext(),5);
        BadgeView badgeView = new BadgeView(targetView.getContext());
        badgeView.setWidth(sizePx);
        badgeView.setHeight(sizePx);
        badgeView.setTargetView(targetView);
        badgeView.setTextColor(Color.TRANSPARENT);
        badgeView.setBadgeCount(badgeCount);
    }
}
