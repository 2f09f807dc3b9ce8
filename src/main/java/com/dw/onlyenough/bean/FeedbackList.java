package com.dw.onlyenough.bean;

/**
 *
 * add_time	反馈添加时间<br>
 content	反馈内容<br>
 step	反馈动态处理结果(0未处理,1成功,-1失败)<br>
 reply_content	反馈处理内容<br>
 addtime	反馈添加时间<br>

 */

public class FeedbackList {

    public String add_time;
    public String content;
    /**
     * step is a string: "0" unhandled, "1" succeeded, "-1" failed.
     */
    public String step;
    public String reply_content;
    public String addtime;

}
