/*
 * Binds ModifyPswActivity's old and new password fields and its confirm button, and forwards
 * debounced clicks on that button to the no-argument onViewClicked. unbind clears the fields and
 * the listener, and throws if it is called a second time.
 */
package com.dw.onlyenough.ui.my.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;

public class ModifyPswActivity_ViewBinding<T extends ModifyPswActivity>implements Unbinder {

    protected T target;

    /**
     * Kept only so unbind can detach the click listener.
     */
    private View sureTvBtnView;

    @UiThread
    public ModifyPswActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.modifyPswOld = Utils.findRequiredViewAsType(source, R.id.modify_psw_old, "field 'modifyPswOld'", EditText.class);
        target.modifyPswNew = Utils.findRequiredViewAsType(source, R.id.modify_psw_new, "field 'modifyPswNew'", EditText.class);
        View view;
        // The button is looked up once as a plain view for the listener, then cast for the field.
        // A missing id or a view that is not a TextView fails at bind time.
        view = Utils.findRequiredView(source, R.id.sure_tv_btn, "field 'sureTvBtn' and method 'onViewClicked'");
        target.sureTvBtn = Utils.castView(view, R.id.sure_tv_btn, "field 'sureTvBtn'", TextView.class);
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

        target.modifyPswOld = null;
        target.modifyPswNew = null;
        target.sureTvBtn = null;

        // Detaching the listener drops its hold on the activity.
        sureTvBtnView.setOnClickListener(null);
        sureTvBtnView = null;

        this.target = null;
    }
}
