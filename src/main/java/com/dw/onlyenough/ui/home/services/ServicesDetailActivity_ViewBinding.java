/*
 * Looks up the views of a service detail screen by id inside source, assigns them to fields of the
 * target activity, and sends clicks on two further views to the target's onViewClicked. The
 * constructor does all lookups and listener wiring at once. unbind undoes this by nulling those
 * fields, removing both listeners and dropping the target. unbind is valid only once after
 * construction, because it treats a null target as already cleared and throws.
 */
package com.dw.onlyenough.ui.home.services;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;
import com.gartetro.base.widget.TitleBar;

public class ServicesDetailActivity_ViewBinding<T extends ServicesDetailActivity> implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    protected T target;

    /**
     * Clickable view kept only so unbind can remove its listener; it is not stored on the target.
     */
    private View view2131689869;

    private View view2131689925;

    @UiThread
    public ServicesDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from source or the view is not of the given
        // class, and the quoted text names the field in that error.
        target.tvtitle = Utils.findRequiredViewAsType(source, R.id.services_detail_tvtitle, "field 'tvtitle'", TextView.class);
        target.ivhead = Utils.findRequiredViewAsType(source, R.id.product_detail_ivhead, "field 'ivhead'", ImageView.class);
        target.tvname = Utils.findRequiredViewAsType(source, R.id.product_detail_tvname, "field 'tvname'", TextView.class);
        target.tvcontent = Utils.findRequiredViewAsType(source, R.id.services_detail_tvcontent, "field 'tvcontent'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.services_detail_tvAddress, "field 'tvAddress'", TextView.class);
        target.tvtime = Utils.findRequiredViewAsType(source, R.id.product_detail_tvtime, "field 'tvtime'", TextView.class);
        target.hotRecyclerView = Utils.findRequiredViewAsType(source, R.id.shopping_FeedRootRecyclerView, "field 'hotRecyclerView'", RecyclerView.class);
        target.shoppingGradationScrollView = Utils.findRequiredViewAsType(source, R.id.shopping_gradationScrollView, "field 'shoppingGradationScrollView'", NestedScrollView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.services_detail_tvTitlebar, "field 'titleBar'", TitleBar.class);
        target.linear_title = Utils.findRequiredViewAsType(source, R.id.shopping_title, "field 'linear_title'", LinearLayout.class);
        target.imageRecyclerView = Utils.findRequiredViewAsType(source, R.id.services_detail_RecyclerView, "field 'imageRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.product_detail_lllayout, "method 'onViewClicked'");
        view2131689869 = view;
        // Both listeners call the same target method with the clicked view, so onViewClicked must
        // tell them apart by id; the debouncing base drops further clicks until the current one
        // has been dispatched.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.services_detail_tvCallPhone, "method 'onViewClicked'");
        view2131689925 = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvtitle = null;
        target.ivhead = null;
        target.tvname = null;
        target.tvcontent = null;
        target.tvAddress = null;
        target.tvtime = null;
        target.hotRecyclerView = null;
        target.shoppingGradationScrollView = null;
        target.titleBar = null;
        target.linear_title = null;
        target.imageRecyclerView = null;

        // Removing the listeners breaks the link from these views back to the target through the
        // anonymous listeners.
        view2131689869.setOnClickListener(null);
        view2131689869 = null;
        view2131689925.setOnClickListener(null);
        view2131689925 = null;

        this.target = null;
    }
}
