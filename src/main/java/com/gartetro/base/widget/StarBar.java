/*
 * Draws five upward-pointing stars in a row, gray underneath and filled from the left in
 * proportion to a mark clamped to 0..5. A touch or drag sets a whole mark from 1 to 5. setStarMark
 * stores the mark and redraws. onTouchEvent turns the touch x into a star number, applies it
 * through setStarMark and notifies the listener only when the value changed. Star size is the view
 * height, with a gap of a quarter of that size between stars.
 */
package com.gartetro.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars showing a mark from 0 to 5 (fractions drawn partly filled); a touch sets a whole mark.
 */
public class StarBar extends View {

    private static final int COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float starMark;
    private OnStarChangeListener onStarChangeListener;

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }

    public void setOnStarChangeListener(OnStarChangeListener listener) {
        onStarChangeListener = listener;
    }

    public float getStarMark() {
        return starMark;
    }

    public void setStarMark(float mark) {
        // Clamping keeps onDraw's per-star fill in range, so 7 becomes 5 and -1 becomes 0.
        starMark = Math.max(0, Math.min(COUNT, mark));
        invalidate();
    }

    /**
     * The gap is a quarter of the star size, so a 40-pixel star gets a 10-pixel gap.
     */
    private float gap(int size) {
        return size / 4f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height defaults to 20dp unless the parent fixes it. Width is five stars plus four gaps,
        // so a 40-pixel height asks for 5*40 + 4*10 = 240 pixels.
        int size = resolveSize((int) (20 * getResources().getDisplayMetrics().density), heightMeasureSpec);
        setMeasuredDimension(resolveSize((int) (size * COUNT + gap(size) * (COUNT - 1)), widthMeasureSpec), size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = getHeight();
        float r = size / 2f;
        star.reset();
        // The outline is ten points, 36 degrees apart, alternating between the full radius and 0.4
        // of it. It starts at -90 degrees, so the first point is at the top. It is centred at (r,
        // r) inside a size-by-size cell.
        for (int i = 0; i < 10; i++) {
            double a = Math.PI * (i / 5.0 - 0.5);
            float len = i % 2 == 0 ? r : r * 0.4f;
            float x = r + (float) (len * Math.cos(a)), y = r + (float) (len * Math.sin(a));
            if (i == 0) star.moveTo(x, y); else star.lineTo(x, y);
        }
        star.close();
        for (int i = 0; i < COUNT; i++) {
            canvas.save();
            // Each cell starts size + gap further right, the same step onTouchEvent divides by.
            canvas.translate(i * (size + gap(size)), 0);
            paint.setColor(Color.LTGRAY);
            canvas.drawPath(star, paint);
            // This is the part of star i to fill. With a mark of 3.5, stars 0 to 2 get 1, star 3
            // gets 0.5 and star 4 gets 0.
            float fill = Math.max(0, Math.min(1, starMark - i));
            if (fill > 0) {
                // The clip limits the second draw to the left fraction of the cell. restore drops
                // the clip before the next star.
                canvas.clipRect(0, 0, size * fill, size);
                paint.setColor(0xFFFFB300);
                canvas.drawPath(star, paint);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            int size = getHeight();
            // Touch x is divided by one star-plus-gap step and rounded up. With size 40 the step
            // is 50, so x=75 gives ceil(1.5)=2 and x=0 gives 0, which the next line lifts to 1.
            float mark = (float) Math.ceil(event.getX() / (size + gap(size)));
            mark = Math.max(1, Math.min(COUNT, mark));
            if (mark != starMark) {
                setStarMark(mark);
                if (onStarChangeListener != null) {
                    onStarChangeListener.onStarChange(mark);
                }
            }
        }
        // Returning true for every action keeps the view receiving the MOVE events of a drag that
        // began on it.
        return true;
    }
}
