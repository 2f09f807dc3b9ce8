/*
 * Holds one feed list entry (content, author, images, counts and location) and passes it between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor handle seventeen
 * fields in one fixed order. These mix strings with a float (distance), an int (good) and a string
 * list (img), so each read call must match the type and position of its write.
 */
package com.dw.onlyenough.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 发现列表<br>
 * GET参数：<br>
 id	发现详情id<br>
 user_id	发现人id<br>
 nickname	发现人名字<br>
 add_time	添加时间<br>
 time	格式后的时间时间3月18号 12:30<br>
 content	内容<br>
 head_portrait	头像<br>
 address	地址<br>
 comment_num	评论数量<br>
 praise_num	点赞数量<br>
 video	视频<br>
 img	图片集合<br>
 read_num	浏览次数<br>
 lat	纬度<br>
 lng	经度<br>
 distance	距离（0-... 0表示为同城）<br>


 */

public class FindsList implements Parcelable {


    public String id;
    public String user_id;
    public String content;
    public String address;
    public String read_num;
    public String video;
    public String add_time;
    public float distance;
    public String nickname;
    public String head_portrait;
    public String time;
    public int good;//0没赞，1赞过
    public List<String> img;
    public String praise_num;
    public String comment_num;
    public String lat;
    public String lng;

    public FindsList() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(user_id);
        parcel.writeString(content);
        parcel.writeString(address);
        parcel.writeString(read_num);
        parcel.writeString(video);
        parcel.writeString(add_time);
        parcel.writeFloat(distance);
        parcel.writeString(nickname);
        parcel.writeString(head_portrait);
        parcel.writeString(time);
        parcel.writeInt(good);
        // img is the only collection. writeStringList here pairs with createStringArrayList in the
        // constructor, and both must stay between good and praise_num.
        parcel.writeStringList(img);
        parcel.writeString(praise_num);
        parcel.writeString(comment_num);
        parcel.writeString(lat);
        parcel.writeString(lng);
    }

    /**
     * Reads in the same order writeToParcel writes; readFloat and readInt must line up with the
     * writeFloat and writeInt calls above.
     */
    protected FindsList(Parcel in) {
        id = in.readString();
        user_id = in.readString();
        content = in.readString();
        address = in.readString();
        read_num = in.readString();
        video = in.readString();
        add_time = in.readString();
        distance = in.readFloat();
        nickname = in.readString();
        head_portrait = in.readString();
        time = in.readString();
        good = in.readInt();
        img = in.createStringArrayList();
        praise_num = in.readString();
        comment_num = in.readString();
        lat = in.readString();
        lng = in.readString();
    }

    /**
     * CREATOR is the static field Android uses to rebuild FindsList objects from a Parcel; it
     * delegates to the protected Parcel constructor.
     */
    public static final Creator<FindsList> CREATOR = new Creator<FindsList>() {
        @Override
        public FindsList createFromParcel(Parcel in) {
            return new FindsList(in);
        }

        @Override
        public FindsList[] newArray(int size) {
            return new FindsList[size];
        }
    };
}
