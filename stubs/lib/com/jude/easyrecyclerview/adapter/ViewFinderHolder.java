// Replaces EasyRecyclerView's holder base: the non-generic part of BaseViewHolder, so raw subclasses can use $().
package com.jude.easyrecyclerview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class ViewFinderHolder extends RecyclerView.ViewHolder {
    public ViewFinderHolder(View itemView) {
        super(itemView);
    }

    public <T extends View> T $(int id) {
        return itemView.findViewById(id);
    }
}
