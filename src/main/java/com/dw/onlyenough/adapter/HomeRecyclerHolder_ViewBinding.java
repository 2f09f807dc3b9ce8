/*
 * Connects a HomeRecyclerHolder to the views of its inflated row. The constructor looks up each
 * required view id in source and assigns it to the matching field. unbind sets every one of those
 * fields, and the stored target, back to null. Utils.findRequiredViewAsType throws, naming the
 * field, when an id is absent or the view has another class, so the row layout and these ids must
 * stay in step.
 */
package com.dw.onlyenough.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;

public class HomeRecyclerHolder_ViewBinding<T extends HomeRecyclerHolder> implements Unbinder {
    protected T target;

    /**
     * Must run on the UI thread. The quoted field names are used only in the error thrown for a
     * missing or mistyped view.
     */
    @UiThread
    public HomeRecyclerHolder_ViewBinding(T target, View source) {
        this.target = target;

        target._Image = Utils.findRequiredViewAsType(source, R.id.item_home_recycler_image, "field '_Image'", ImageView.class);
        target._Title = Utils.findRequiredViewAsType(source, R.id.item_home_recycler_title, "field '_Title'", TextView.class);
        target._Shoplogo = Utils.findRequiredViewAsType(source, R.id.item_home_recycler_shoplogo, "field '_Shoplogo'", TextView.class);
        target._Givelogo = Utils.findRequiredViewAsType(source, R.id.item_home_recycler_givelogo, "field '_Givelogo'", TextView.class);
        target._Distance = Utils.findRequiredViewAsType(source, R.id.item_home_recycler_distance, "field '_Distance'", TextView.class);
        target._RatingBar = Utils.findRequiredViewAsType(source, R.id.item_home_recycler_ratingBar, "field '_RatingBar'", RatingBar.class);
        target._Star = Utils.findRequiredViewAsType(source, R.id.item_home_recycler_star, "field '_Star'", TextView.class);
        target._Salenumber = Utils.findRequiredViewAsType(source, R.id.item_home_recycler_salenumber, "field '_Salenumber'", TextView.class);
        target.activityRecyclerView = Utils.findRequiredViewAsType(source,R.id.item_home_recycler_recyclerView, "field 'activityRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // After the first unbind, target is null, so a second call throws; each binding can be
        // unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target._Image = null;
        target._Title = null;
        target._Shoplogo = null;
        target._Givelogo = null;
        target._Distance = null;
        target._RatingBar = null;
        target._Star = null;
        target._Salenumber = null;
        target.activityRecyclerView = null;

        this.target = null;
    }
}
