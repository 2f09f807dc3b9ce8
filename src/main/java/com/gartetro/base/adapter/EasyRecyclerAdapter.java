/*
 * Extends the library's array-backed recycler adapter with two ways to attach a footer. Each one
 * calls setMore with its own layout and an OnMoreListener that passes only one of the two footer
 * events to a single-method listener from the caller. The show variant uses view_more_show and
 * passes on onMoreShow; the click variant uses view_more_click and passes on onMoreClick.
 */
package com.gartetro.base.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.gartetro.base.R;

public class EasyRecyclerAdapter<T> extends RecyclerArrayAdapter<T> {
    public EasyRecyclerAdapter(Context context) {
        super(context);


    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    public void setOnMoreShowListener(final OnMoreShowListener onMoreShowListener) {
        setMore(R.layout.view_more_show, new OnMoreListener() {
            @Override
            public void onMoreShow() {
                onMoreShowListener.onMoreShow();
            }

            // Clicks on this footer reach no one; only its appearance is passed on.
            @Override
            public void onMoreClick() {

            }
        });
    }

    public void setOnMoreClickListener(final OnMoreClickListener onMoreClickListener) {
        setMore(R.layout.view_more_click, new OnMoreListener() {
            @Override
            public void onMoreShow() {

            }

            @Override
            public void onMoreClick() {
                onMoreClickListener.onMoreClick();
            }
        });
    }

    public interface OnMoreShowListener {
        void onMoreShow();
    }


    public interface OnMoreClickListener {
        void onMoreClick();
    }

}
