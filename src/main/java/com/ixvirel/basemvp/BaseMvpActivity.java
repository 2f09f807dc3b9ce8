/*
 * Base activity that builds its presenter from the subclass, attaches to it for the activity's
 * lifetime, and offers loading, message, offline and re-login hooks. onPause drops any progress
 * dialog and closes the keyboard. When offline, the view tree is walked to put an EasyRecyclerView
 * into its error state.
 */
package com.ixvirel.basemvp;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.ixvirel.http.exception.ApiException;
import com.gartetro.base.ui.BaseFragmentActivity;
import com.gartetro.base.util.KeyBoardUtils;
import com.gartetro.base.util.UIHelper;
import com.gartetro.base.widget.LightProgressDialog;

public abstract class BaseMvpActivity<V, T extends BasePresenter<V>> extends BaseFragmentActivity {

    public T presenter;

    // 创建P
    public abstract T initPresenter();

    /**
     * The presenter is created and attached before super.onCreate, so it is already attached when
     * the base class runs its setup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 初始化P
        presenter = initPresenter();
        // 绑定V
        presenter.attach(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LightProgressDialog.clear();
        KeyBoardUtils.closeKeybord(this);
    }

    @Override
    protected void onDestroy() {
        presenter.dettach();
        super.onDestroy();
    }


    public void showLoading(DialogInterface.OnDismissListener onDismissListener) {
        LightProgressDialog.show(this, onDismissListener);

    }


    public void hideLoading() {
        LightProgressDialog.dismiss_think();
    }


    public void makeMessage(String message) {
        UIHelper.makeMessage(getApplicationContext(), message);
    }


    public void noNetWork() {
        findview(view);
        makeMessage("网络走丢了");
    }



    /**
     * The default does nothing; subclasses override it to react to login-required codes.
     */
    public void reLogin(ApiException ex) {
    }

    /**
     * Depth-first walk: in each group, the first direct child that is an EasyRecyclerView gets
     * showError and ends that group's loop; a null or non-group view does nothing.
     */
    public void findview(View view){
        if (view != null && view instanceof ViewGroup) {
            ViewGroup v = (ViewGroup) view;
            for (int i = 0; i < v.getChildCount(); i++) {
                View childAt = v.getChildAt(i);
                if (childAt instanceof EasyRecyclerView) {
                    EasyRecyclerView tmp = (EasyRecyclerView) childAt;
                    tmp.showError();
                    return;
                }
                findview(childAt);
            }
        }
    }

}
