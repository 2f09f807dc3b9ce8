/*
 * Callbacks a screen exposes so subscribers can show or hide loading, show messages, and report
 * offline or re-login states.
 */
package com.ixvirel.basemvp;

import android.content.DialogInterface;

import com.ixvirel.http.exception.ApiException;

public interface BaseView {

    void showLoading(DialogInterface.OnDismissListener response);

    void hideLoading();

    void makeMessage(String message);

    void noNetWork();

    void reLogin(ApiException e);
}
