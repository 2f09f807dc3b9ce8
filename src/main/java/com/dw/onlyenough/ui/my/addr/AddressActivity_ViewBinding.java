/*
 * Connects AddressActivity's annotated fields to views under a root, and sends taps on the confirm
 * button to onViewClicked through a debouncing listener that filters rapid repeats. The button is
 * kept so that unbind can remove its listener, after clearing the fields and target. Calling
 * unbind twice throws.
 */
package com.dw.onlyenough.ui.my.addr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class AddressActivity_ViewBinding<T extends AddressActivity> implements Unbinder {
    protected T target;

    private View view2131689689;

    @UiThread
    public AddressActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
        // The confirm button is both a field and a click target, so it is found once and then
        // cast.
        View view = Utils.findRequiredView(source, R.id.sure_tv_btn, "field 'sureTvBtn' and method 'onViewClicked'");
        target.sureTvBtn = Utils.castView(view, R.id.sure_tv_btn, "field 'sureTvBtn'", TextView.class);
        view2131689689 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.addressAddFramelayout = Utils.findRequiredViewAsType(source, R.id.address_add_framelayout, "field 'addressAddFramelayout'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against clearing the bindings a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.easyRecyclerView = null;
        target.sureTvBtn = null;
        target.addressAddFramelayout = null;

        // Dropping the listener releases its reference to the activity.
        view2131689689.setOnClickListener(null);
        view2131689689 = null;

        this.target = null;
    }
}
