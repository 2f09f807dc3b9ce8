package com.dw.onlyenough.bean;

import java.util.List;

/**
 * 举报
 POST参数：key(□)
 集合
 "type": [
 "内容低俗",
 "广告或骚扰",
 "侵犯个人隐私",
 "侵犯知识产权",
 "内容抄袭",
 "重复发布",
 "内容与主题无关",
 "视频质量差",
 "其他"
 ]
 type	举报类型
 状态
 false
 状态：
 "status": 1, //登录错误

 */

public class FeedbackType {

    /**
     * Report reasons are plain display strings with no id beside them.
     */
    public List<String> type;

}
