// Replaces com.allen.library.SuperTextView: a row of left image, left texts (top/middle/bottom), centre text, right text and right icon.
package com.allen.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SuperTextView extends LinearLayout {
    private static final String NS = "http://schemas.android.com/apk/res-auto";
    // index: 0 left, 1 left-top, 2 left-bottom, 3 centre, 4 right, 5 right icon, 6 left image
    private final View[] views = new View[7];
    private OnSuperTextViewClickListener listener;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(12);
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) setPadding(pad, getPaddingTop(), pad, getPaddingBottom());
        setMinimumHeight(dp(48));
        ImageView leftImage = new ImageView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.rightMargin = dp(10);
        addView(leftImage, lp);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(VERTICAL);
        addView(column);
        views[1] = text(column, 13, 0xFF333333);
        views[0] = text(column, 15, 0xFF333333);
        views[2] = text(column, 13, 0xFF666666);
        TextView center = new TextView(context);
        center.setGravity(Gravity.CENTER);
        addView(center, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        views[3] = center;
        views[4] = text(this, 14, 0xFF999999);
        ImageView rightIcon = new ImageView(context);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = dp(8);
        addView(rightIcon, lp);
        views[5] = rightIcon;
        views[6] = leftImage;
        for (View v : views) v.setId(View.generateViewId());
        if (attrs != null) {
            setLeftString(str(attrs, "sLeftText"));
            setLeftTopString(str(attrs, "sLeftTopText"));
            setLeftBottomString(str(attrs, "sLeftBottomText"));
            setRightString(str(attrs, "sRightText"));
            ((TextView) views[0]).setTextColor(0xFF333333);
            setRightTVColor(0xFF999999);
            int icon = attrs.getAttributeResourceValue(NS, "sLeftIcon", 0);
            if (icon != 0) leftImage.setImageResource(icon);
            icon = attrs.getAttributeResourceValue(NS, "sRightIcon", 0);
            if (icon != 0) rightIcon.setImageResource(icon);
        } else {
            setLeftString(null);
            setLeftTopString(null);
            setLeftBottomString(null);
        }
    }

    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private TextView text(LinearLayout parent, int sp, int color) {
        TextView tv = new TextView(getContext());
        tv.setTextSize(sp);
        tv.setTextColor(color);
        parent.addView(tv);
        return tv;
    }

    private String str(AttributeSet attrs, String name) {
        int res = attrs.getAttributeResourceValue(NS, name, 0);
        return res != 0 ? getContext().getString(res) : attrs.getAttributeValue(NS, name);
    }

    private SuperTextView setText(int index, String s) {
        TextView tv = (TextView) views[index];
        tv.setText(s);
        if (index < 3) tv.setVisibility(TextUtils.isEmpty(s) ? GONE : VISIBLE);
        return this;
    }

    public SuperTextView setLeftString(String s) {
        return setText(0, s);
    }

    public SuperTextView setLeftTopString(String s) {
        return setText(1, s);
    }

    public SuperTextView setLeftBottomString(String s) {
        return setText(2, s);
    }

    public SuperTextView setRightString(String s) {
        return setText(4, s);
    }

    public SuperTextView setRightTVColor(int color) {
        ((TextView) views[4]).setTextColor(color);
        return this;
    }

    public SuperTextView setRightIcon(Drawable drawable) {
        ((ImageView) views[5]).setImageDrawable(drawable);
        return this;
    }

    public int getViewId(int index) {
        return views[index].getId();
    }

    public View getView(int index) {
        return views[index];
    }

    public SuperTextView setOnSuperTextViewClickListener(OnSuperTextViewClickListener listener) {
        this.listener = listener;
        setClickable(true);
        return this;
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (listener != null) {
            listener.onSuperTextViewClick();
            listener.onClickListener(this);
            return true;
        }
        return handled;
    }

    public static class OnSuperTextViewClickListener {
        public void onSuperTextViewClick() {
        }

        public void onClickListener(SuperTextView superTextView) {
        }
    }
}
