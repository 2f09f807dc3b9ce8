/*
 * Base subscriber that ties a request to a BaseView. On start it checks connectivity and shows a
 * cancellable loading dialog, and on completion or error it hides that dialog. Results reach
 * subclasses through onNext2. Errors are routed by code to offline, re-login or message handling,
 * then logged.
 */
package com.ixvirel.subscribers;

import android.content.DialogInterface;

import com.orhanobut.logger.Logger;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.http.exception.ErrorType;
import com.ixvirel.utils.NetworkUtil;

public abstract class RxSubscriber<T> extends BaseSubscriber<T> {
    private static final String TAG = RxSubscriber.class.getSimpleName();

    private BaseView mView;

    public RxSubscriber(BaseView mView) {
        this.mView = mView;
    }


    @Override
    public void onStart() {
        super.onStart();
        // When offline, the view is told and the subscription is dropped before any request runs.
        if (!NetworkUtil.isNetworkAvailable()) {
            onCompleted();
            mView.noNetWork();
            if (!isUnsubscribed()) {
                unsubscribe();
            }
            return;
        }

        // Dismissing the dialog ends the subscription, so cancelling the dialog also cancels the
        // request.
        mView.showLoading(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                onCompleted();
                if (!isUnsubscribed()) {
                    unsubscribe();
                }
            }
        });
    }

    @Override
    public void onCompleted() {
        if (mView != null) {
            mView.hideLoading();
        }
    }

    @Override
    protected void onError(ApiException ex) {
        if (mView != null) {
            // Codes -1 and -2 both lead to reLogin; any other code shows the exception's message.
            mView.hideLoading();
            // 网络异常
            if (ex.code == ErrorType.NETWORD_ERROR) {
                mView.noNetWork();
            } else if (ex.code == ErrorType.RE_LOGIN || ex.code == ErrorType.RE_LOGIN2) {// 未登录异常
                mView.reLogin(ex);
            } else {
                mView.makeMessage(ex.message);
            }
        }
        Logger.e(TAG + " onError: " + ex.message + "code: " + ex.code);
        ex.printStackTrace();
    }

    @Override
    public void onNext(T t) {
        // Results are dropped when no view was given.
        if (mView != null) {
            onNext2(t);
        }
    }

    public abstract void onNext2(T t);

}
