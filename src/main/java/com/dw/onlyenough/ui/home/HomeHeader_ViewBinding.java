/*
 * Binds HomeHeader's annotated view fields to views found by id in a source view, and clears them
 * again on unbind. The constructor fills each field with Utils.findRequiredViewAsType, which fails
 * if a view is missing or of another type. unbind sets them all to null and drops the target, so a
 * second unbind throws.
 */
package com.dw.onlyenough.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.allen.library.SuperTextView;
import com.dw.onlyenough.R;

public class HomeHeader_ViewBinding<T extends HomeHeader> implements Unbinder {
    protected T target;

    @UiThread
    public HomeHeader_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted field names serve only as error text when a lookup fails.
        target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_Banner, "field 'homeBanner'", BGABanner.class);
        target.homeGild = Utils.findRequiredViewAsType(source, R.id.home_gild, "field 'homeGild'", BGABanner.class);
        target.homeAd1 = Utils.findRequiredViewAsType(source, R.id.home_ad1, "field 'homeAd1'", ImageView.class);
        target.homeAd2 = Utils.findRequiredViewAsType(source, R.id.home_ad2, "field 'homeAd2'", ImageView.class);
        target.homeAd3 = Utils.findRequiredViewAsType(source, R.id.home_ad3, "field 'homeAd3'", ImageView.class);
        target.homeAgent = Utils.findRequiredViewAsType(source, R.id.home_agent, "field 'homeAgent'", ImageView.class);
        target.homePartner = Utils.findRequiredViewAsType(source, R.id.home_partner, "field 'homePartner'", ImageView.class);
        target.homePublish = Utils.findRequiredViewAsType(source, R.id.home_publish, "field 'homePublish'", SuperTextView.class);
        target.publishEasyRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_publish_easyRecyclerView, "field 'publishEasyRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run; this guard makes a repeat call fail instead
        // of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.homeBanner = null;
        target.homeGild = null;
        target.homeAd1 = null;
        target.homeAd2 = null;
        target.homeAd3 = null;
        target.homeAgent = null;
        target.homePartner = null;
        target.homePublish = null;
        target.publishEasyRecyclerView = null;

        // Dropping the target is what arms the guard above for the next call.
        this.target = null;
    }
}
