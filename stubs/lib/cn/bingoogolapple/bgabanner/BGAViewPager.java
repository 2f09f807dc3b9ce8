// Replaces cn.bingoogolapple.bgabanner.BGAViewPager: the pager inside BGABanner.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class BGAViewPager extends ViewPager {
    public BGAViewPager(Context context) {
        super(context);
    }

    public BGAViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
