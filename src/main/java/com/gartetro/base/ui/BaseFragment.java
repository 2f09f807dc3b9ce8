/*
 * Fixes the order in which a fragment builds itself: getlayout, then initView, then initListener.
 */
package com.gartetro.base.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates getlayout() into view and calls initView; initListener runs once the view is created.
 */
public abstract class BaseFragment extends Fragment {

    protected View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to the container; the fragment manager adds the returned view.
        view = inflater.inflate(getlayout(), container, false);
        // view is assigned first so that subclasses can find child views through it.
        initView();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned, so the views initView prepared already exist.
        initListener();
    }

    protected abstract int getlayout();

    protected abstract void initView();

    protected abstract void initListener();
}
