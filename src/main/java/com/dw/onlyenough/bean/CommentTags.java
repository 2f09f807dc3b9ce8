package com.dw.onlyenough.bean;

import java.util.List;

/**
 * 商家标签<br>
 * run_tags	跑腿标签集合<br>
 * store_tags	餐品标签集合<br>
 */

public class CommentTags {
    /**
     * Both are plain strings. A list missing from the response stays null.
     */
    public List<String> store_tags;
    public List<String> run_tags;
}
