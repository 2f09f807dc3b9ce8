/*
 * Builds a two-button alert from a title and a message, and hands only the positive press to the
 * caller's MyClick callback.
 */
package com.dw.onlyenough.dialogfragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A confirm dialog: confirm calls onSureClick, cancel only closes.
 */
public class HintDialog extends AlertDialog {

    public HintDialog(String title, String content, Context context, final MyClick myClick) {
        super(context);
        setTitle(title);
        setMessage(content);
        // A null listener still closes the dialog, because AlertDialog dismisses itself after any
        // button press.
        setButton(BUTTON_NEGATIVE, "取消", (OnClickListener) null);
        setButton(BUTTON_POSITIVE, "确定", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                myClick.onSureClick();
            }
        });
    }

    public interface MyClick {
        void onSureClick();
    }
}
