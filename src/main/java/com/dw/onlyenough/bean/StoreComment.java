/*
 * Holds a store's average scores together with its comment entries and tag counts, all plain data
 * with no logic.
 */
package com.dw.onlyenough.bean;

import java.util.List;

public class StoreComment {

    public float total_avg;
    public float food_score;
    public float store_score;
    public List<CommentEntity> comment;
    public List<TagsEntity> tags;

    public static class CommentEntity {
        public String order_id;
        public String goods_name;
        public String attr_value;
        public String goods_tags;
        public String reply_content;
        public String user_id;
        public String head_portrait;
        public String nickname;
        public String store_score;
        /**
         * The per-comment average is a float, while food_score and store_score in the same entry
         * stay strings.
         */
        public float avg_score;
        public String add_time;
        public String content;
        public String food_score;

        public int type;

        public List<String> img;
    }

    public static class TagsEntity {

        public String tag_name;
        public String number;
    }
}
