/*
 * Slides a view up into place over 300 ms.
 */
package com.dw.onlyenough.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimationUtils {

    /** The view slides up from below its own height. */
    public static void slideToUp(View view) {
        // Offsets are in multiples of the view's own size: y goes from 1 to 0 and x stays 0. Only
        // the drawing moves; the layout position does not.
        Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        slide.setDuration(300);
        view.startAnimation(slide);
    }
}
