/*
 * Shows dialogs on whichever activity AppManager reports as current: a confirm dialog, a tip
 * dialog with optional title and button labels, and a payment-password dialog. The confirm and tip
 * dialogs report clicks through the shared DialogBack, which setCallback can supply any time
 * before the click. Each click or cancel removes the callback from the instance, so it fires at
 * most once. The password dialog instead calls the callback passed in as its argument. The show
 * methods return the instance.
 */
package com.dw.onlyenough.util;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.dw.onlyenough.R;
import com.dw.onlyenough.ui.my.personal.ModifyPayPswActivity;
import com.dw.onlyenough.widget.PayPsdInputView;
import com.gartetro.base.util.AppManager;
import com.gartetro.base.util.GoToHelp;

/**
 * 功能：对话框显示
 */
public class DisplayU {
    /**
     * Lazily created and unsynchronized. Every caller shares the one instance, so titleShow persists
     * from one dialog to the next; the callback is released once a dialog uses it or is cancelled.
     */
    private static DisplayU mDisplayl;
    /**
     * All open confirm and tip dialogs share this one field. A later setCallback replaces the
     * earlier callback, and the first dialog clicked or cancelled consumes it.
     */
    private DialogBack mCallback;
    private boolean titleShow = true;

    public static DisplayU getInstall() {
        if (null == mDisplayl)
            mDisplayl = new DisplayU();
        return mDisplayl;
    }

    public void setCallback(DialogBack mCallback) {
        this.mCallback = mCallback;
    }

    /** A cancelled dialog drops the callback unused. */
    private final DialogInterface.OnCancelListener releaseCallback = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface d) {
            takeCallback();
        }
    };

    /**
     * Reading and clearing happen together, so any later click or cancel gets null and calls
     * nothing.
     */
    private DialogBack takeCallback() {
        DialogBack callback = mCallback;
        mCallback = null;
        return callback;
    }

    public interface DialogBack {
        void sure(View v);

        void cancel(View v);
    }

    public void setTitleShow(boolean titleShow) {
        this.titleShow = titleShow;
    }

    public DisplayU showSureCancelDialog(String context) {

        // The dialog uses the current activity as its context, so it appears over that activity's
        // window.
        final Dialog dialog = new Dialog(AppManager.getAppManager().currentActivity(), R.style.dialog_style);
        dialog.setContentView(R.layout.my_dialog);//设置对话框内容
        dialog.setCancelable(true);//设计是否可以取消
        dialog.setOnCancelListener(releaseCallback);
        TextView alertdialogrightbtn = (TextView) dialog.findViewById(R.id.alert_dialog_right_btn);
        TextView alertdialogleftbtn = (TextView) dialog.findViewById(R.id.alert_dialog_left_btn);
        TextView dialogtitle = (TextView) dialog.findViewById(R.id.dialog_title);

        alertdialogrightbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // dismiss() does not fire the cancel listener, so a button click and a cancel
                // never both release the callback.
                DialogBack callback = takeCallback();
                if (callback != null) callback.sure(v);
                dialog.dismiss();
            }
        });

        alertdialogleftbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogBack callback = takeCallback();
                if (callback != null) callback.cancel(v);
                dialog.dismiss();
            }
        });
        // The context parameter holds the message text shown in the title view.
        dialogtitle.setText(context);

        dialog.show();
        return this;
    }

    /**
     * 显示提示框
     */
    public DisplayU showTipDialog(String title, String content, String cancel, String sure) {
        final Dialog dialog = new Dialog(AppManager.getAppManager().currentActivity(), R.style.dialog_style);
        dialog.setContentView(R.layout.dialog_tip);
        dialog.setCancelable(true);
        dialog.setOnCancelListener(releaseCallback);
        dialog.show();

        TextView titleTv = (TextView) dialog.findViewById(R.id.alert_tipdialog_title_tv);
        TextView surebtn = (TextView) dialog.findViewById(R.id.alert_tipdialog_sure_btn);
        TextView canlebtn = (TextView) dialog.findViewById(R.id.alert_tipdialog_canle_btn);
        TextView contenttv = (TextView) dialog.findViewById(R.id.alert_tipdialog_content_tv);

        // Visibility depends only on titleShow. A non-null title is still set on a hidden view.
        if (titleShow) {
            titleTv.setVisibility(View.VISIBLE);
        } else {
            titleTv.setVisibility(View.GONE);
        }
        // A null argument leaves the layout's default text in that view.
        if (title != null) titleTv.setText(title);
        if (content != null) contenttv.setText(content);
        //显示确认按钮
        if (sure != null) surebtn.setText(sure);
        //显示取消按钮
        if (cancel != null) canlebtn.setText(cancel);

        surebtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogBack callback = takeCallback();
                if (callback != null) callback.sure(v);
                dialog.dismiss();
            }
        });

        canlebtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogBack callback = takeCallback();
                if (callback != null) callback.cancel(v);
                dialog.dismiss();
            }
        });

        return this;
    }

    public DisplayU showTipDialog(String content, String cancle, String sure) {
        // With a null title, the title view keeps its layout text and is still shown while
        // titleShow is true.
        return showTipDialog(null, content, cancle, sure);
    }

    public DisplayU showTipDialog(String content) {
        return showTipDialog(null, content, null, null);
    }

    public interface PasswordDialog {
        void sure(String psw);

        void forget();
    }

    /**
     * The callback is called without a null check on confirm and on forget, so it must not be
     * null. Cancel, back or an outside touch only closes the dialog.
     */
    public void showPasswordDialog(final PasswordDialog callback) {
        final Dialog dialog = new Dialog(AppManager.getAppManager().currentActivity(), R.style.dialog_style);
        dialog.setContentView(R.layout.dialog_password);//设置对话框内容
        dialog.setCancelable(true);//设计是否可以取消
        dialog.show();

        TextView surebtn = (TextView) dialog.findViewById(R.id.alert_dialog_sure_btn);
        TextView canlebtn = (TextView) dialog.findViewById(R.id.alert_dialog_canle_btn);
        TextView forgettv = (TextView) dialog.findViewById(R.id.alert_dialog_forget_tv);
        final PayPsdInputView psw6et = (PayPsdInputView) dialog.findViewById(R.id.alert_dialog_password);
        canlebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }

        });

        surebtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Concatenating with "" turns whatever getText returns into a String before it is
                // passed on.
                String pasword = psw6et.getText() + "";
                callback.sure(pasword);
            }
        });
        //忘记密码
        forgettv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                callback.forget();
                // The callback's forget runs first, and then the password-change screen opens from
                // the current activity.
                GoToHelp.go(AppManager.getAppManager().currentActivity(), ModifyPayPswActivity.class);
            }
        });
    }
}
