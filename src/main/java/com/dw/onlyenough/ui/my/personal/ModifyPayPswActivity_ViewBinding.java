/*
 * Wires ModifyPayPswActivity's three password fields and its confirm button to views under the
 * source view. Clicks on the confirm button and the forgot link both go to onViewClicked. unbind
 * clears the fields and both listeners, and may be called only once.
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

public class ModifyPayPswActivity_ViewBinding<T extends ModifyPayPswActivity>implements Unbinder {

    protected T target;

    /**
     * These two references are kept only so unbind can remove the click listeners. The forgot link
     * has no field on the activity, so this is its only reference.
     */
    private View sureTvBtnView;

    private View modifyPayPswForgetView;

    @UiThread
    public ModifyPayPswActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.oldPassword = Utils.findRequiredViewAsType(source, R.id.modify_pay_psw_old, "field 'oldPassword'", EditText.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.modify_pay_psw_password, "field 'password'", EditText.class);
        target.surePassword = Utils.findRequiredViewAsType(source, R.id.modify_pay_psw_surePassword, "field 'surePassword'", EditText.class);
        View view;
        // The confirm button is both a field and a click target. It is looked up once and then
        // cast, which fails if it is not a TextView.
        view = Utils.findRequiredView(source, R.id.sure_tv_btn, "field 'sureTvBtn' and method 'onViewClicked'");
        target.sureTvBtn = Utils.castView(view, R.id.sure_tv_btn, "field 'sureTvBtn'", TextView.class);
        sureTvBtnView = view;
        // The debounced listener passes on the clicked view so that onViewClicked can switch on
        // its id.
        view.setOnClickListener(new DebouncingOnClickListener()

        {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.modify_pay_psw_forget, "method 'onViewClicked'");
        modifyPayPswForgetView = view;
        view.setOnClickListener(new DebouncingOnClickListener()

        {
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
        // A null target means unbind already ran.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.oldPassword = null;
        target.password = null;
        target.surePassword = null;
        target.sureTvBtn = null;

        // Removing the listeners drops their hold on the activity.
        sureTvBtnView.setOnClickListener(null);
        sureTvBtnView = null;

        modifyPayPswForgetView.setOnClickListener(null);
        modifyPayPswForgetView = null;

        this.target = null;
    }
}
