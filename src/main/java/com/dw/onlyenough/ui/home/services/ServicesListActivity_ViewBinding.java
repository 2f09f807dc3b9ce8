/*
 * Connects the services list screen's views to fields of the target activity and sends clicks on
 * six views, including the mask behind the area panel and the area tab, to the target's
 * onViewClicked. The constructor finds every view by id in source and wires the listeners. unbind
 * nulls the fields, removes the six listeners and drops the target. unbind may run once after
 * construction; a second call finds target null and throws.
 */
package com.dw.onlyenough.ui.home.services;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class ServicesListActivity_ViewBinding<T extends ServicesListActivity> implements Unbinder {
    /**
     * Null after unbind, which marks the binding as cleared.
     */
    protected T target;

    /**
     * Each of these six views is kept only so unbind can remove its click listener.
     */
    private View view2131689944;

    private View view2131689936;

    private View view2131689937;

    private View view2131689938;

    private View view2131689761;

    private View view2131689939;

    /**
     * Runs on the main thread. Any lookup throws if its id is absent from source or the view has
     * the wrong class, and the quoted text names the field or method involved.
     */
    @UiThread
    public ServicesListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tabs = Utils.findRequiredViewAsType(source, R.id.services_tabs, "field 'tabs'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.services_viewpager, "field 'viewpager'", ViewPager.class);
        // Views that are both a field and a click target are found once untyped and then cast for
        // the field, while the untyped view keeps the listener.
        view = Utils.findRequiredView(source, R.id.services_floatingActionButton, "field 'floatingActionButton' and method 'onViewClicked'");
        target.floatingActionButton = Utils.castView(view, R.id.services_floatingActionButton, "field 'floatingActionButton'", ImageView.class);
        view2131689944 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tabs3 = Utils.findRequiredViewAsType(source, R.id.services_tabs3, "field 'tabs3'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.services_tabs3_1, "field 'tabs31' and method 'onViewClicked'");
        target.tabs31 = Utils.castView(view, R.id.services_tabs3_1, "field 'tabs31'", TextView.class);
        view2131689936 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.services_tabs3_2, "field 'tabs32' and method 'onViewClicked'");
        target.tabs32 = Utils.castView(view, R.id.services_tabs3_2, "field 'tabs32'", TextView.class);
        view2131689937 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.services_tabs3_3, "field 'tabs33' and method 'onViewClicked'");
        target.tabs33 = Utils.castView(view, R.id.services_tabs3_3, "field 'tabs33'", TextView.class);
        view2131689938 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tabs34tv = Utils.findRequiredViewAsType(source, R.id.services_tabs3_4_tv, "field 'tabs34tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.view_mask_bg, "field 'viewMaskBg' and method 'onViewClicked'");
        // The mask is stored as a plain View, so no cast is needed.
        target.viewMaskBg = view;
        view2131689761 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
        target.contentView = Utils.findRequiredViewAsType(source, R.id.view_mask_content, "field 'contentView'", FrameLayout.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.services_tabs3_4_iv, "field 'imageView'", ImageView.class);
        // The area tab gets only a click listener and no field; its text and arrow are bound
        // separately as tabs34tv and imageView.
        view = Utils.findRequiredView(source, R.id.services_tabs3_4, "method 'onViewClicked'");
        view2131689939 = view;
        // All six listeners call one target method, which tells the views apart by id; the
        // debouncing base drops repeat clicks until the current one has been handled.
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
        // A repeated unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tabs = null;
        target.viewpager = null;
        target.floatingActionButton = null;
        target.tabs3 = null;
        target.tabs31 = null;
        target.tabs32 = null;
        target.tabs33 = null;
        target.tabs34tv = null;
        target.viewMaskBg = null;
        target.easyRecyclerView = null;
        target.contentView = null;
        target.imageView = null;

        // Clearing the listeners stops these views from reaching the target through the anonymous
        // listeners after unbind.
        view2131689944.setOnClickListener(null);
        view2131689944 = null;
        view2131689936.setOnClickListener(null);
        view2131689936 = null;
        view2131689937.setOnClickListener(null);
        view2131689937 = null;
        view2131689938.setOnClickListener(null);
        view2131689938 = null;
        view2131689761.setOnClickListener(null);
        view2131689761 = null;
        view2131689939.setOnClickListener(null);
        view2131689939 = null;

        this.target = null;
    }
}
