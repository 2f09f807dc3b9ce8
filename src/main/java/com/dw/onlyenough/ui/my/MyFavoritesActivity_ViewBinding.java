/*
 * Connects MyFavoritesActivity's annotated fields and back-button handler to views found in a
 * source view, and undoes that on unbind. The constructor looks up each required view by id and
 * stores it in the target's field. It also attaches a debouncing click listener that calls
 * onViewClicked. unbind clears those fields and the listener, and it can run only once.
 */
package com.dw.onlyenough.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;

public class MyFavoritesActivity_ViewBinding<T extends MyFavoritesActivity> implements Unbinder {
    protected T target;

    /**
     * Back-button view, kept so unbind can remove its click listener.
     */
    private View view2131689785;

    @UiThread
    public MyFavoritesActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted text names the field in that error.
        target._TitleRadioGroup = Utils.findRequiredViewAsType(source, R.id.my_favorites_title_radioGroup, "field '_TitleRadioGroup'", RadioGroup.class);
        target.shopRadioButton = Utils.findRequiredViewAsType(source, R.id.my_favorites_title_shop, "field 'shopRadioButton'", RadioButton.class);
        target._Content = Utils.findRequiredViewAsType(source, R.id.my_favorites_content, "field '_Content'", FrameLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.my_favorites_title_back, "method 'onViewClicked'");
        view2131689785 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target._TitleRadioGroup = null;
        target.shopRadioButton = null;
        target._Content = null;

        view2131689785.setOnClickListener(null);
        view2131689785 = null;

        this.target = null;
    }
}
