/*
 * Shows a ReleaseType's type_name in an item_releasetype row.
 */
package com.dw.onlyenough.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.dw.onlyenough.R;
import com.dw.onlyenough.bean.ReleaseType;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class ReleaseTypeViewHolder extends BaseViewHolder<ReleaseType> {
    public ReleaseTypeViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_releasetype);
    }

    @Override
    public void setData(ReleaseType data) {
        // The cast needs the root view of item_releasetype to be a TextView.
        TextView tv= (TextView) itemView;
        tv.setText(data.type_name);
    }
}
