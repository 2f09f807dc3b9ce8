/*
 * Connects MyPartnerActivity's annotated fields and click handler to the views found in a given
 * source view, and undoes that in unbind. The constructor finds the banner, the counter and two
 * text views, failing if any required one is absent. It attaches to the two text views a
 * debouncing click listener that forwards to onViewClicked. Those two views are kept in private
 * fields so unbind can remove the listeners again.
 */
package com.dw.onlyenough.ui.my.partner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.dw.onlyenough.R;

public class MyPartnerActivity_ViewBinding<T extends MyPartnerActivity> implements Unbinder {
    protected T target;

    private View view2131689792;

    private View view2131689793;

    @UiThread
    public MyPartnerActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.bGABanner = Utils.findRequiredViewAsType(source, R.id.my_partner_BGABanner, "field 'bGABanner'", BGABanner.class);
        target.Number = Utils.findRequiredViewAsType(source, R.id.my_partner_number, "field 'Number'", TextView.class);
        // The description string is used in the exception message if the view is missing from the
        // source.
        view = Utils.findRequiredView(source, R.id.my_partner_share, "field 'Share' and method 'onViewClicked'");
        target.Share = Utils.castView(view, R.id.my_partner_share, "field 'Share'", TextView.class);
        view2131689792 = view;
        // Both listeners call the same onViewClicked, which tells the two clicks apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_partner_sharedetail, "field 'Sharedetail' and method 'onViewClicked'");
        target.Sharedetail = Utils.castView(view, R.id.my_partner_sharedetail, "field 'Sharedetail'", TextView.class);
        view2131689793 = view;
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
        // unbind may run only once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.bGABanner = null;
        target.Number = null;
        target.Share = null;
        target.Sharedetail = null;

        // The listeners capture target, so detaching them drops the views' references to the
        // activity.
        view2131689792.setOnClickListener(null);
        view2131689792 = null;
        view2131689793.setOnClickListener(null);
        view2131689793 = null;

        this.target = null;
    }
}
