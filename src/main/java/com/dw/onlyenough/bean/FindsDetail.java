package com.dw.onlyenough.bean;

import java.util.List;

/**
 * 发现详情key（登录用户不需要，带了也没事）<br>
 id	发现ID
 集合<br>
 user_id	发现所属UID<br>
 nickname	发现所属昵称<br>
 good	是否点赞(0否,1是)<br>
 head_portrait	发现所属头像<br>
 content	发现内容<br>
 read_num	浏览次数<br>
 add_time	添加时间<br>
 time	时间描述<br>
 mobile	发现所属手机号<br>
 address	发现地址<br>
 count_praise	点赞数量<br>
 img	发现图片<br>
 video	发现视频<br>
 praise	点赞用户<br>
 comment	评论内容<br>
 comment_num	评论数量<br>
 praise_num	点赞数量<br>
 ["praise"]	点赞用户<br>
 user_id	点赞用户uid<br>
 head_portrait	点赞用户头像<br>
 ["comment"]	评论数据<br>
 add_time	time	评论时间<br>
 head_portrait	评论所属头像<br>
 nickname	评论所属昵称<br>
 content	评论内容<br>

 */

public class FindsDetail {


    public String id;
    public String user_id;
    public String nickname;
    public String head_portrait;
    public String content;
    public String read_num;
    public String add_time;
    public String time;
    public String address;
    /**
     * count_praise and good are ints, while praise_num and comment_num stay strings as the server
     * sends them.
     */
    public int count_praise;
    /**
     * good is 1 when the viewer has liked this post and 0 otherwise.
     */
    public int good;
    public String video;
    public String comment_num;
    public String praise_num;
    public String mobile;//发现所属手机号
    public List<String> img;
    public List<PraiseEntity> praise;
    public List<CommentEntity> comment;


    /**
     * One liking user. Only the uid and avatar are kept.
     */
    public static class PraiseEntity {

        public String user_id;
        public String head_portrait;

    }

    public static class CommentEntity {

        public String add_time;
        public String time;
        public String head_portrait;
        public String nickname;
        public String content;

    }
}
