/*
 * Countdown that disables a TextView and shows the remaining whole seconds on each tick. When it
 * finishes, it shows "重新获取" and enables the view again.
 */
package com.gartetro.base.util;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;

    /**
     * @param textView          使用倒计时的textView
     * @param millisInFuture    倒计时总时间（毫秒）
     * @param countDownInterval 倒计时间隔时间（毫秒）
     */
    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setEnabled(false);
        // Integer division truncates: 59,500 ms left shows "59s", and under one second shows "0s".
        mTextView.setText(millisUntilFinished / 1000 + "s");
        SpannableString spannableString = new SpannableString(mTextView.getText().toString());  //获取控件上的文字
        // The text always has at least two characters, so a span end of 2 fits. For "59s" it
        // colours "59"; for "120s" it colours only "12".
        ForegroundColorSpan span = new ForegroundColorSpan(Color.WHITE);
        /**
         * 第一个参数为前景色样式
         * 第二个参数为开始变色的位置
         * 第三个参数为结束变色的位置
         * 第四个参数为标志位
         */
        spannableString.setSpan(span, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setText(spannableString);
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取");
        mTextView.setEnabled(true);
    }
}
