// Part of the cn.bingoogolapple.photopicker replacement: pages of full-screen photos (paths or URLs) for the preview screens.
package cn.bingoogolapple.photopicker.activity;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

class PhotoPagerAdapter extends PagerAdapter {
    private final List<String> photos;
    private final View.OnClickListener onClick;

    PhotoPagerAdapter(List<String> photos, View.OnClickListener onClick) {
        this.photos = photos;
        this.onClick = onClick;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView iv = new ImageView(container.getContext());
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iv.setOnClickListener(onClick);
        Glide.with(container.getContext()).load(photos.get(position)).into(iv);
        container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object o) {
        container.removeView((View) o);
    }

    /** Adds a dark bar holding a title and an action text to root; returns both. */
    static TextView[] topBar(LinearLayout root) {
        Context c = root.getContext();
        int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, c.getResources().getDisplayMetrics());
        LinearLayout bar = new LinearLayout(c);
        bar.setBackgroundColor(0xFF333333);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(h / 4, 0, h / 4, 0);
        root.addView(bar, ViewGroup.LayoutParams.MATCH_PARENT, h);
        TextView[] tv = {new TextView(c), new TextView(c)};
        for (TextView t : tv) {
            t.setTextColor(Color.WHITE);
            t.setTextSize(16);
        }
        bar.addView(tv[0], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(tv[1]);
        return tv;
    }
}
