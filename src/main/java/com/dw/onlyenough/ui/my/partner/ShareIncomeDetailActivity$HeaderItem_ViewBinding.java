/*
 * Connects a HeaderItem's eight view fields to the views inside an inflated header layout, and
 * later releases them. The constructor looks up each id under the given source view and stores the
 * view on the target; unbind undoes this and refuses a second call.
 */
package com.dw.onlyenough.ui.my.partner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.onlyenough.R;

public class ShareIncomeDetailActivity$HeaderItem_ViewBinding<T extends ShareIncomeDetailActivity.HeaderItem>implements Unbinder {

    /**
     * Holds the bound header until unbind runs. It is null afterwards, which is how a repeated
     * unbind is detected.
     */
    protected T target;

    @UiThread
    public ShareIncomeDetailActivity$HeaderItem_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is missing under source or the view is not the
        // requested class, so the header layout must contain all eight ids with these types.
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.partner_share_right, "field 'ivRight'", ImageView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.share_income_detail_head, "field 'ivHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.partner_share_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.partner_share_phone, "field 'tvPhone'", TextView.class);
        target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.partner_share_total_amount, "field 'tvTotalAmount'", TextView.class);
        target.tvTotalAmountTv = Utils.findRequiredViewAsType(source, R.id.partner_share_total_amount_tv, "field 'tvTotalAmountTv'", TextView.class);
        target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.partner_share_total_money, "field 'tvTotalMoney'", TextView.class);
        target.tvTotalMoneyTv = Utils.findRequiredViewAsType(source, R.id.partner_share_total_money_tv, "field 'tvTotalMoneyTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is read into a local and then nulled at the end, so a second unbind throws
        // instead of silently doing nothing.
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Clearing these fields lets the header views be released even while the HeaderItem object
        // itself stays reachable.
        target.ivRight = null;
        target.ivHead = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvTotalAmount = null;
        target.tvTotalAmountTv = null;
        target.tvTotalMoney = null;
        target.tvTotalMoneyTv = null;

        this.target = null;
    }
}
