/*
 * Binds the six views of ShareIncomeActivity.HeaderItem (five TextViews and one SuperTextView)
 * from the inflated header view given as source, and clears them again in unbind. Each lookup is
 * required, so a header layout lacking any of these ids fails here rather than later in setData.
 */
package com.dw.onlyenough.ui.my.partner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.dw.onlyenough.R;

public class ShareIncomeActivity$HeaderItem_ViewBinding<T extends ShareIncomeActivity.HeaderItem> implements Unbinder {
    protected T target;

    @UiThread
    public ShareIncomeActivity$HeaderItem_ViewBinding(T target, View source) {
        this.target = target;

        target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.share_income_total_amount, "field 'tvTotalAmount'", TextView.class);
        target.tvUserCount = Utils.findRequiredViewAsType(source, R.id.share_income_user_count, "field 'tvUserCount'", TextView.class);
        target.tvUserAmount = Utils.findRequiredViewAsType(source, R.id.share_income_user_amount, "field 'tvUserAmount'", TextView.class);
        target.tvShangCount = Utils.findRequiredViewAsType(source, R.id.share_income_shang_count, "field 'tvShangCount'", TextView.class);
        target.tvShangAmount = Utils.findRequiredViewAsType(source, R.id.share_income_shang_amount, "field 'tvShangAmount'", TextView.class);
        target.stvMoney = Utils.findRequiredViewAsType(source, R.id.share_income_money, "field 'stvMoney'", SuperTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind may run only once per binding; after this.target is cleared, a repeated call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // No listeners are registered here, so clearing the field references is all that unbinding
        // needs.
        target.tvTotalAmount = null;
        target.tvUserCount = null;
        target.tvUserAmount = null;
        target.tvShangCount = null;
        target.tvShangAmount = null;
        target.stvMoney = null;

        this.target = null;
    }
}
