/*
 * Fragment counterpart of the MVP base: the presenter is created and attached in onAttach,
 * subclass data setup runs in onCreate through initData, and onDestroy detaches the presenter and
 * closes any loading dialog. The same loading, message, offline and re-login hooks are offered,
 * and offline handling locates the first EasyRecyclerView in the view tree.
 */
package com.ixvirel.basemvp;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.ixvirel.http.exception.ApiException;
import com.gartetro.base.ui.BaseFragment;
import com.gartetro.base.util.UIHelper;
import com.gartetro.base.widget.LightProgressDialog;

public abstract class BaseMvpFragment<V, T extends BasePresenter<V>> extends BaseFragment {

    public T presenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // 初始化P
        presenter = initPresenter();
        // 绑定V
        presenter.attach(this);

    }


    // 创建P
    public abstract T initPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();

    }

    @Override
    public void onDestroy() {

        presenter.dettach();
        hideLoading();
        super.onDestroy();
    }

    /**
     * Any exception raised while showing the dialog is swallowed, so the loading dialog is simply
     * not shown.
     */
    public void showLoading(DialogInterface.OnDismissListener response) {
        try {
            LightProgressDialog.show(getActivity(), response);
        } catch (Exception e) {
        }
    }


    public void hideLoading() {
        LightProgressDialog.dismiss_think();
    }


    public void makeMessage(String message) {
        UIHelper.makeMessage(getActivity(), message);
    }


    /**
     * Only the first EasyRecyclerView found is set to error; the message is shown even when there
     * is none.
     */
    public void noNetWork() {
        EasyRecyclerView findview = findEasyRecyclerView(view);
        if (findview != null) {
            findview.showError();
        }
        makeMessage("网络走丢了");
    }


    protected abstract void initData();




    public void reLogin(ApiException ex) {
    }

    /**
     * Pre-order depth-first search that returns the first EasyRecyclerView, or null for a null
     * view, a non-group view or no match.
     */
    public EasyRecyclerView findEasyRecyclerView(View view){
        if (view != null && view instanceof ViewGroup) {
            ViewGroup v = (ViewGroup) view;
            for (int i = 0; i < v.getChildCount(); i++) {
                View childAt = v.getChildAt(i);
                if (childAt instanceof EasyRecyclerView) {
                    return (EasyRecyclerView) childAt;
                }
                EasyRecyclerView found = findEasyRecyclerView(childAt);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }




}
