/*
 * Holds four counters and a list of order entries, and runs a per-entry payment countdown in a
 * TextView. getTinme fixes an entry's deadline on its first call, then builds a
 * CountDownTimerUtils for whatever time is left. It keeps the timer as the view's tag so the next
 * call on that view can cancel it first. Each tick writes the remaining time formatted by cal, and
 * the finish hides the view.
 */
package com.dw.onlyenough.bean;

import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.dw.onlyenough.modle.OrderHandelData;
import com.gartetro.base.util.MathUtil;

import java.util.List;

public class OrderList {

    public int one;
    public int two;
    public int three;
    public int four;
    public List<ListEntity> list;

    /**
     * Non-static inner class, so each entry holds a reference to its enclosing OrderList. getTinme
     * relies on that reference to create the inner CountDownTimerUtils.
     */
    public class ListEntity {

        public String shang_name;
        public String order_sn;
        public String id;
        public String goods_img;
        public String goods_name;
        public int status;
        public int shop_status;
        public String balance;
        public String s_uid;
        public String distribution_type;
        public double paying_amount;
        public String step;
        public String cash_id;
        public String bonus_id;
        public String pay_time;
        public long add_time;
        public int is_pay;
        public int second;
        /**
         * Deadline on the SystemClock.elapsedRealtime clock, 0 until getTinme first runs. Being
         * transient, it is skipped by Java serialization and by Gson's default settings, so a
         * freshly parsed entry starts at 0.
         */
        private transient long payEnd;

        /**
         * Same shape as the handler data built from OrderDetail, but the amount here is this
         * entry's own paying_amount double.
         */
        public OrderHandelData getOrderHandelData() {
            OrderHandelData handelData = new OrderHandelData();
            handelData.balance = balance;
            handelData.paying_amount = paying_amount;
            handelData.order_id = id;
            handelData.distribution_type = distribution_type;
            handelData.s_uid = s_uid;
            return handelData;
        }

        public double getPayingAmount() {
            return MathUtil.invoke(paying_amount).doubleValue();
        }

        /**
         * Starts a countdown to the end of the second seconds counted from the first call, ticking
         * once a second into countdown_time. It replaces the timer an earlier call left on that view.
         */
        public void getTinme(TextView countdown_time) {
            // A reused view may still carry the timer of another entry. Cancelling it stops that
            // timer from writing into this view.
            if (countdown_time.getTag() instanceof CountDownTimer) ((CountDownTimer) countdown_time.getTag()).cancel();
            // The deadline is set only once, so binding again resumes the countdown instead of
            // restarting it. For example, second = 90 at elapsedRealtime 1,000,000 ms gives payEnd
            // 1,090,000, and a call at 1,030,000 starts a 60,000 ms timer. The 1000L keeps the
            // product in long.
            if (payEnd == 0) payEnd = SystemClock.elapsedRealtime() + second * 1000L;
            // Once the deadline has passed, the length is zero or negative. CountDownTimer then
            // goes straight to onFinish on start, which hides the view.
            CountDownTimerUtils mCountDownTimerUtilsMe = new CountDownTimerUtils(countdown_time, payEnd - SystemClock.elapsedRealtime(), 1000);
            countdown_time.setTag(mCountDownTimerUtilsMe);
            mCountDownTimerUtilsMe.start();

        }
    }

    public class CountDownTimerUtils extends CountDownTimer {
        private TextView mTextView;

        public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.mTextView = textView;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (mTextView != null) {
                // Integer division truncates, so 59,999 ms left shows as 59 seconds.
                mTextView.setText("付款剩余时间:" + cal(millisUntilFinished / 1000));

            }
        }

        @Override
        public void onFinish() {
            if (mTextView != null) {
                mTextView.setVisibility(View.GONE);
            }
        }
    }

    // Formats a number of seconds as hours, minutes and seconds
    public static String cal(long time) {
        long hour = 0;
        long minute = 0;
        long second = 0;
        // The part below one hour, used only when time reaches 3600.
        long rest = time % 3600;
        // Example: 3725 gives hour 1 and rest 125, so minute 2 and second 5. 3630 leaves minute at
        // 0 and second at 30.
        if (time >= 3600) {
            //小时
            hour = time / 3600;
            // A rest of 0 means a whole number of hours, so minute and second stay 0.
            if (rest != 0) {
                if (rest >= 60) {
                    //分
                    minute = rest / 60;
                    //秒
                    second = rest % 60;
                } else {
                    second = rest;
                }
            }
        } else {
            // Below one hour, 125 splits into 2 minutes and 5 seconds.
            minute = time / 60;
            second = time % 60;
        }
        String temp = "";
        // Units are dropped only from the top. 45 prints seconds alone, 125 prints minutes and
        // seconds, and any hour value prints all three, so 3600 shows zero minutes and zero
        // seconds.
        if (hour == 0) {
            if (minute == 0) {
                temp = second + "秒";
            } else {
                temp = minute + "分" + second + "秒";
            }

        } else {
            temp = hour + "时" + minute + "分" + second + "秒";
        }
        return temp;
    }
}
