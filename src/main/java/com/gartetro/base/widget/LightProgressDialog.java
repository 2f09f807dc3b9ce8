/*
 * Keeps one app-wide progress dialog in a static field. Whichever show overload runs while the
 * field is null inflates progress_dialog and fixes its cancel settings and listener, and later
 * calls reuse that dialog until clear() drops it. Only the listener overload raises showCount, so
 * dismiss_think hides the dialog when the last of several overlapping requests ends. dismiss hides
 * it at once without touching the count.
 */
package com.gartetro.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.gartetro.base.R;

public class LightProgressDialog
{
    /**
     * Built against the context of the first show call and reused by later calls until clear()
     * sets it back to null.
     */
    private static Dialog dialog = null;

    /**
     * isCancle takes effect only when this call creates the dialog; if a dialog already exists,
     * its earlier settings stay.
     */
    public static void show(Context context, boolean isCancle)
    {
        if (dialog == null)
        {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.progress_dialog, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(context,
                    R.style.alertDialogTheme).setView(view).setCancelable(
                    isCancle);
            AlertDialog alertDialog;
            alertDialog = builder.create();
            alertDialog.setCanceledOnTouchOutside(isCancle);
            dialog = alertDialog;
        }

        if (!dialog.isShowing())
        {
            dialog.show();
        }
    }

    public static void show(Context context, final DialogInterface.OnDismissListener onDismissListener)
    {
        if (dialog == null)
        {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.progress_dialog, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(context,
                    R.style.alertDialogTheme).setView(view).setCancelable(
                    false);
            AlertDialog alertDialog;
            alertDialog = builder.create();
            alertDialog.setOnDismissListener(onDismissListener);//实现监听
            alertDialog.setCanceledOnTouchOutside(false);
            dialog = alertDialog;
        }
        // This is counted on every call, even when the dialog is already showing, so two
        // overlapping requests give a count of 2 and need two dismiss_think calls.
        showCount++;
        if (!dialog.isShowing())
        {
            // An exception from show() is printed and swallowed, so the caller never sees it, and
            // showCount has already been raised.
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static int showCount=0;//这个变量是为了控制，在请求未返回的多个异步请求的情况而准备的计数
    public static void dismiss_think()
    {
        // Clamping at zero keeps extra dismiss_think calls from pushing the count negative; for
        // example, 0 becomes -1 and then 0, and the dialog is still hidden.
        showCount--;
        if(showCount<0){
            showCount=0;
        }
        if ( showCount==0 && dialog != null && dialog.isShowing())
        {
            dismiss();
        }
    }
    public static void dismiss()
    {
        if (dialog != null && dialog.isShowing())
        {
            dialog.dismiss();
        }
    }

    public static void clear()
    {
        dismiss();
        // Dropping the reference makes the next show build a new dialog with the new context and
        // settings; showCount is left unchanged.
        dialog = null;
    }

}
