package com.dw.onlyenough.widget;

import android.content.Context;
import android.graphics.PointF;
import android.widget.ImageView;

/**
 * The dot that flies to the cart; ObjectAnimator moves it through setMPointF.
 */
public class MoveImageView extends ImageView {

    public MoveImageView(Context context) {
        super(context);
    }

    public void setMPointF(PointF p) {
        setX(p.x);
        setY(p.y);
    }
}
