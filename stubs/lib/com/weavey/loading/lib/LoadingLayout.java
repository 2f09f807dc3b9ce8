// Replaces weavey's LoadingLayout: wraps one content child and swaps it for an empty, error, no-network or loading view.
package com.weavey.loading.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingLayout extends FrameLayout {
    public interface OnReloadListener {
        void onReload(View v);
    }

    public static class Config {
        String errorText = "", emptyText = "", noNetworkText = "", reloadText = "";
        int errorImage, emptyImage, noNetworkImage, tipColor, tipSize = 14, reloadColor, reloadSize = 14, reloadWidth = 150, reloadHeight = 40;

        public Config setErrorText(String text) { errorText = text; return this; }

        public Config setEmptyText(String text) { emptyText = text; return this; }

        public Config setNoNetworkText(String text) { noNetworkText = text; return this; }

        public Config setErrorImage(int id) { errorImage = id; return this; }

        public Config setEmptyImage(int id) { emptyImage = id; return this; }

        public Config setNoNetworkImage(int id) { noNetworkImage = id; return this; }

        public Config setAllTipTextColor(int colorId) { tipColor = colorId; return this; }

        public Config setAllTipTextSize(int sp) { tipSize = sp; return this; }

        public Config setReloadButtonText(String text) { reloadText = text; return this; }

        public Config setReloadButtonTextSize(int sp) { reloadSize = sp; return this; }

        public Config setReloadButtonTextColor(int colorId) { reloadColor = colorId; return this; }

        public Config setReloadButtonWidthAndHeight(int widthDp, int heightDp) { reloadWidth = widthDp; reloadHeight = heightDp; return this; }
    }

    private static final Config config = new Config();
    private OnReloadListener listener;
    private View content;
    private LinearLayout tip;
    private ImageView tipImage;
    private TextView tipText;
    private Button reload;
    private ProgressBar progress;

    public LoadingLayout(Context context) {
        super(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static Config getConfig() {
        return config;
    }

    public void setOnReloadListener(OnReloadListener listener) {
        this.listener = listener;
    }

    /** 0 content, 1 empty, 2 error, 3 no network (2 and 3 offer reload), 4 loading. */
    public void setStatus(int status) {
        // This stub builds its views on the first setStatus call and takes whatever child is at
        // index 0 as the content. The library builds its pages once inflation finishes, and it
        // throws if there is more than one child.
        if (tip == null) build();
        if (content != null) content.setVisibility(status == 0 ? VISIBLE : GONE);
        progress.setVisibility(status == 4 ? VISIBLE : GONE);
        tip.setVisibility(status >= 1 && status <= 3 ? VISIBLE : GONE);
        reload.setVisibility(status == 2 || status == 3 ? VISIBLE : GONE);
        tipText.setText(status == 1 ? config.emptyText : status == 2 ? config.errorText : config.noNetworkText);
        int image = status == 1 ? config.emptyImage : status == 2 ? config.errorImage : config.noNetworkImage;
        if (image != 0) tipImage.setImageResource(image);
        if (config.tipColor != 0) tipText.setTextColor(getResources().getColor(config.tipColor));
        if (config.reloadColor != 0) reload.setTextColor(getResources().getColor(config.reloadColor));
        tipText.setTextSize(config.tipSize);
        reload.setTextSize(config.reloadSize);
        reload.setText(config.reloadText);
        reload.setLayoutParams(new LinearLayout.LayoutParams(dp(config.reloadWidth), dp(config.reloadHeight)));
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void build() {
        content = getChildAt(0);
        tip = new LinearLayout(getContext());
        tip.setOrientation(LinearLayout.VERTICAL);
        tip.setGravity(Gravity.CENTER);
        tipImage = new ImageView(getContext());
        tipText = new TextView(getContext());
        tipText.setGravity(Gravity.CENTER);
        reload = new Button(getContext());
        reload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onReload(v);
            }
        });
        tip.addView(tipImage);
        tip.addView(tipText);
        tip.addView(reload);
        addView(tip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        progress = new ProgressBar(getContext());
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
