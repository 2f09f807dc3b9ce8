/*
 * Connects ShopInfoFragment's annotated fields and click method to views in the inflated layout,
 * and undoes that connection on request. The constructor looks up each required view, casts it to
 * its field type and stores it on the target. It also wires three views to forward clicks to
 * onViewClicked through a debouncing listener. unbind nulls those same fields, detaches the
 * listeners and drops the target, so it can succeed only once.
 */
package com.dw.onlyenough.ui.home.shopping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;

public class ShopInfoFragment_ViewBinding<T extends ShopInfoFragment> implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the binding as already
     * cleared.
     */
    protected T target;

    /**
     * These clickable views are kept only so that unbind can remove their listeners.
     */
    private View clickImageView3text;

    private View clickImageView1;

    private View clickImageView2;

    @UiThread
    public ShopInfoFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method because this one view serves as a
        // bound field and as a click source.
        view = Utils.findRequiredView(source, R.id.shopInfo_iv_imageView3text, "field 'tvImageView3text' and method 'onViewClicked'");
        target.tvImageView3text = Utils.castView(view, R.id.shopInfo_iv_imageView3text, "field 'tvImageView3text'", TextView.class);
        clickImageView3text = view;
        // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvMain = Utils.findRequiredViewAsType(source, R.id.shopInfo_tv_main, "field 'tvMain'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.shopInfo_tv_address, "field 'tvAddress'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.shopInfo_tv_time, "field 'tvTime'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.shopInfo_tv_phone, "field 'tvPhone'", TextView.class);
        target.tvShoplogo = Utils.findRequiredViewAsType(source, R.id.shopInfo_tv_shoplogo, "field 'tvShoplogo'", TextView.class);
        target.tvGivelogo = Utils.findRequiredViewAsType(source, R.id.shopInfo_tv_givelogo, "field 'tvGivelogo'", TextView.class);
        target.food_license1 = Utils.findRequiredViewAsType(source, R.id.shopInfo_tv_food_license1, "field 'food_license1'", ImageView.class);
        target.imageViewnull = Utils.findRequiredView(source, R.id.shopInfo_iv_imageViewnull, "field 'imageViewnull'");
        // Photo slots 1 and 2 get only a click listener; no target field holds them.
        view = Utils.findRequiredView(source, R.id.shopInfo_iv_imageView1, "method 'onViewClicked'");
        clickImageView1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shopInfo_iv_imageView2, "method 'onViewClicked'");
        clickImageView2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            // A second unbind throws instead of repeating silently.
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulls the same fields the constructor assigned, so the fragment's later use of them
        // would throw NullPointerException.
        target.tvImageView3text = null;
        target.tvMain = null;
        target.tvAddress = null;
        target.tvTime = null;
        target.tvPhone = null;
        target.tvShoplogo = null;
        target.tvGivelogo = null;
        target.food_license1 = null;
        target.imageViewnull = null;

        clickImageView3text.setOnClickListener(null);
        clickImageView3text = null;
        clickImageView1.setOnClickListener(null);
        clickImageView1 = null;
        clickImageView2.setOnClickListener(null);
        clickImageView2 = null;

        this.target = null;
    }
}
