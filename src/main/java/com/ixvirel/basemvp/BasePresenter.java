package com.ixvirel.basemvp;

/**
 * Holds the view between attach and dettach; mView is null once the view is gone.
 */
public class BasePresenter<V> {

    protected V mView;

    @SuppressWarnings("unchecked")
    public void attach(Object view) {
        mView = (V) view;
    }

    public void dettach() {
        mView = null;
    }

    public void makeMessage(String msg) {
        if (mView != null) {
            ((BaseView) mView).makeMessage(msg);
        }
    }
}
