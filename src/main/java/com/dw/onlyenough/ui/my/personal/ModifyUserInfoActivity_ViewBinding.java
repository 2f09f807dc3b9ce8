/*
 * Binds ModifyUserInfoActivity's title bar and edit field, and sends debounced clicks on the
 * confirm button to onViewClicked. The button is not stored on the activity, only here, so that
 * unbind can remove its listener. A second unbind throws.
 */
package com.dw.onlyenough.ui.my.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;
import com.gartetro.base.widget.TitleBar;

public class ModifyUserInfoActivity_ViewBinding<T extends ModifyUserInfoActivity>implements Unbinder {

    protected T target;

    private View sureTvBtnView;

    @UiThread
    public ModifyUserInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.modify_userinfo_titlebar, "field 'titlebar'", TitleBar.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.modify_userinfo_editText, "field 'editText'", EditText.class);
        View view;
        // The button is looked up only for its click. A missing id fails at bind time.
        view = Utils.findRequiredView(source, R.id.sure_tv_btn, "method 'onViewClicked'");
        sureTvBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener()

        {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means the bindings were already cleared.
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.titlebar = null;
        target.editText = null;

        // Detaching the listener drops its hold on the activity.
        sureTvBtnView.setOnClickListener(null);
        sureTvBtnView = null;

        this.target = null;
    }
}
