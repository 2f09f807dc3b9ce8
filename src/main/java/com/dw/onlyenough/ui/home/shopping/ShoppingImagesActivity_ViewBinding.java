/*
 * ButterKnife binder that looks up the title bar and the recycler view in the inflated layout and
 * stores them in the activity's fields. unbind clears those fields, and a second unbind call
 * throws.
 */
package com.dw.onlyenough.ui.home.shopping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.gartetro.base.widget.TitleBar;

public class ShoppingImagesActivity_ViewBinding<T extends ShoppingImagesActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ShoppingImagesActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails with a message naming the field if the layout lacks that id or the
        // view has another type.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.shopping_images_titleBar, "field 'titleBar'", TitleBar.class);
        target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so this guard catches a repeated call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;
        target.easyRecyclerView = null;

        this.target = null;
    }
}
