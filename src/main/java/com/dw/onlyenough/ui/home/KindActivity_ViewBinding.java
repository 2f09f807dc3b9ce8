/*
 * Fills KindActivity's five annotated view fields from the source view by id and type, failing on
 * a missing or mistyped view, and clears them on unbind. Unbind nulls the fields and the target,
 * so calling it twice throws.
 */
package com.dw.onlyenough.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;
import com.gartetro.base.widget.TitleBar;

public class KindActivity_ViewBinding<T extends KindActivity> implements Unbinder {
    protected T target;

    @UiThread
    public KindActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.kind_titlebar, "field 'titlebar'", TitleBar.class);
        target.viewpage = Utils.findRequiredViewAsType(source, R.id.kind_viewpage, "field 'viewpage'", ViewPager.class);
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.home_tablayout, "field 'tablayout'", TabLayout.class);
        target.homeKind = Utils.findRequiredViewAsType(source, R.id.home_kind, "field 'homeKind'", LinearLayout.class);
        target.stickHome = Utils.findRequiredViewAsType(source, R.id.stick_home, "field 'stickHome'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is null only after a previous unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titlebar = null;
        target.viewpage = null;
        target.tablayout = null;
        target.homeKind = null;
        target.stickHome = null;

        // Clearing the target here lets the guard catch a repeat unbind.
        this.target = null;
    }
}
