package com.dw.onlyenough.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The pay-password box; its layout makes it a masked 6-digit number field.
 */
public class PayPsdInputView extends EditText {

    public PayPsdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
