/*
 * Wraps Glide. Every loader starts from request(url), can add one drawable as both placeholder and
 * error image, and can add a GlideCircleTransform before loading into the ImageView. The transform
 * uses radius 0 for a circle or 5 dp for rounded corners.
 */
package com.gartetro.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Glide loaders on the application context; the int argument is the placeholder and error image.
 */
public class GlideManagerUtils {

    private static DrawableRequestBuilder<String> request(String url) {
        // Using the application context ties these loads to the application's lifecycle rather
        // than to a screen's.
        return Glide.with(AppContext.getAppContext()).load(url);
    }

    public static void loadImg(String url, ImageView imageView) {
        request(url).into(imageView);
    }

    public static void loadImg(int placeholder, String url, ImageView imageView) {
        request(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public static void loadCircleImg(String url, ImageView imageView) {
        request(url).transform(new GlideCircleTransform(AppContext.getAppContext())).into(imageView);
    }

    public static void loadCircleImg(int placeholder, String url, ImageView imageView) {
        request(url).placeholder(placeholder).error(placeholder).transform(new GlideCircleTransform(AppContext.getAppContext())).into(imageView);
    }

    public static void loadRoundRectImg(String url, ImageView imageView) {
        request(url).transform(roundRect()).into(imageView);
    }

    public static void loadRoundRectImg(int placeholder, String url, ImageView imageView) {
        request(url).placeholder(placeholder).error(placeholder).transform(roundRect()).into(imageView);
    }

    private static GlideCircleTransform roundRect() {
        Context context = AppContext.getAppContext();
        // dip2px turns 5 dp into whole pixels for the current density.
        return new GlideCircleTransform(context, DisplayUtil.dip2px(context, 5));
    }

    /**
     * Crops to a circle; with a corner radius, to a centre-cropped rounded rectangle.
     */
    public static class GlideCircleTransform extends BitmapTransformation {

        /**
         * 0 selects the circle; any positive value is the corner radius in pixels.
         */
        private final float radius;

        public GlideCircleTransform(Context context) {
            this(context, 0);
        }

        GlideCircleTransform(Context context, float radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // Only the rounded-rectangle path is scaled and cropped to the target size first; the
            // circle path works on the source at its own size.
            Bitmap src = radius > 0 ? TransformationUtils.centerCrop(null, source, outWidth, outHeight) : source;
            // The circle output is a square of the shorter side, so a 400×300 source gives
            // 300×300.
            int w = radius > 0 ? src.getWidth() : Math.min(src.getWidth(), src.getHeight());
            int h = radius > 0 ? src.getHeight() : w;
            Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            BitmapShader shader = new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            // Centres the source in the output; for a 400×300 source the shift is (-50, 0), so the
            // middle square is kept.
            matrix.setTranslate((w - src.getWidth()) / 2f, (h - src.getHeight()) / 2f);
            shader.setLocalMatrix(matrix);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(shader);
            // A corner radius of half the side makes drawRoundRect draw a full circle, and the
            // ARGB_8888 output stays transparent outside it.
            float r = radius > 0 ? radius : w / 2f;
            new Canvas(out).drawRoundRect(new RectF(0, 0, w, h), r, r, paint);
            return out;
        }

        @Override
        public String getId() {
            // Glide caches results by this id, and including radius keeps circle and
            // rounded-rectangle results apart.
            return getClass().getName() + radius;
        }
    }
}
