/*
 * Connects AddAddressActivity's annotated view fields and its click handler to the views under a
 * given root. The constructor looks up each view by id, casts it to the field's type and stores it
 * in the target. The confirm button, the area row and the address row each get a listener that
 * forwards to onViewClicked with the tapped view, and the activity switches on that view's id.
 * Those three views are kept so that unbind can remove their listeners. unbind clears every field,
 * listener and the target in turn, and a second call throws IllegalStateException.
 */
package com.dw.onlyenough.ui.my.addr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;

public class AddAddressActivity_ViewBinding<T extends AddAddressActivity> implements Unbinder {
    /**
     * The bound activity, held until unbind sets it to null.
     */
    protected T target;

    /**
     * These keep the clickable views so their listeners can be removed in unbind.
     */
    private View view2131689689;
    private View view2131689677;
    private View view2131689679;

    @UiThread
    public AddAddressActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field when the id is absent or the view has
        // the wrong type.
        target.name = Utils.findRequiredViewAsType(source, R.id.add_address_name, "field 'name'", EditText.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.add_address_phone, "field 'phone'", EditText.class);
        target.quyu = Utils.findRequiredViewAsType(source, R.id.add_address_quyu, "field 'quyu'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.add_address_address, "field 'tvAddress'", TextView.class);
        target.addAddressDoor = Utils.findRequiredViewAsType(source, R.id.add_address_door, "field 'addAddressDoor'", EditText.class);
        // The confirm button is both a field and a click target, so it is looked up once, cast
        // into the field and then given a listener.
        View view = Utils.findRequiredView(source, R.id.sure_tv_btn, "field 'sureTvBtn' and method 'onViewClicked'");
        target.sureTvBtn = Utils.castView(view, R.id.sure_tv_btn, "field 'sureTvBtn'", TextView.class);
        view2131689689 = view;
        // The debouncing listener filters out rapid repeated taps before calling the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.addAddressRadioGroup = Utils.findRequiredViewAsType(source, R.id.add_address_RadioGroup, "field 'addAddressRadioGroup'", RadioGroup.class);
        // The area and address rows have no field; only their click listener is kept.
        view = Utils.findRequiredView(source, R.id.add_address_quyulayout, "method 'onViewClicked'");
        view2131689677 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_address_addresslayout, "method 'onViewClicked'");
        view2131689679 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.name = null;
        target.phone = null;
        target.quyu = null;
        target.tvAddress = null;
        target.addAddressDoor = null;
        target.sureTvBtn = null;
        target.addAddressRadioGroup = null;

        // Removing the listener drops the reference back to the activity held by the anonymous
        // class.
        view2131689689.setOnClickListener(null);
        view2131689689 = null;
        view2131689677.setOnClickListener(null);
        view2131689677 = null;
        view2131689679.setOnClickListener(null);
        view2131689679 = null;

        this.target = null;
    }
}
