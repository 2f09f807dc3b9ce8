// Replaces EasyRecyclerView's BaseViewHolder: a row holder that shows one item of a RecyclerArrayAdapter.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseViewHolder<M> extends ViewFinderHolder {
    RecyclerArrayAdapter owner;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, int res) {
        super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
    }

    public void setData(M data) {
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public int getDataPosition() {
        return getAdapterPosition() - (owner == null ? 0 : owner.getHeaderCount());
    }
}
