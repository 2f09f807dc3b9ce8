/*
 * Carries the keyword, unionid, nickname and head portrait of a third-party login, and can be
 * written to a Parcel and rebuilt from one.
 */
package com.dw.onlyenough.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ThirdLogin implements Parcelable {

    public String keyword;
    public String unionid;
    public String nickname;
    public String head_portrait;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The constructor below reads the four strings in this same order. A null field is written and
     * read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.keyword);
        dest.writeString(this.unionid);
        dest.writeString(this.nickname);
        dest.writeString(this.head_portrait);
    }

    public ThirdLogin() {
    }

    protected ThirdLogin(Parcel in) {
        this.keyword = in.readString();
        this.unionid = in.readString();
        this.nickname = in.readString();
        this.head_portrait = in.readString();
    }

    public static final Creator<ThirdLogin> CREATOR = new Creator<ThirdLogin>() {
        @Override
        public ThirdLogin createFromParcel(Parcel source) {
            return new ThirdLogin(source);
        }

        @Override
        public ThirdLogin[] newArray(int size) {
            return new ThirdLogin[size];
        }
    };
}
