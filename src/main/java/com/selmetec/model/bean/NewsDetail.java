/*
 * A public-field article detail that Android can pass inside a Parcel. writeToParcel and the
 * Parcel constructor move eight strings and then the int platform, and both must keep that exact
 * order.
 */
package com.selmetec.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NewsDetail implements Parcelable {

    public String author;
    public String content;
    public String intro;
    public String pic;
    public String title;
    public String publishDate;
    public String video;
    public String autio;
    public int platform;
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.author);
        dest.writeString(this.content);
        dest.writeString(this.intro);
        dest.writeString(this.pic);
        dest.writeString(this.title);
        dest.writeString(this.publishDate);
        dest.writeString(this.video);
        dest.writeString(this.autio);
        dest.writeInt(this.platform);
    }

    public NewsDetail() {
    }

    /**
     * Reads fields in the order writeToParcel wrote them. Reading an int where a string was
     * written would corrupt every value after it.
     */
    protected NewsDetail(Parcel in) {
        this.author = in.readString();
        this.content = in.readString();
        this.intro = in.readString();
        this.pic = in.readString();
        this.title = in.readString();
        this.publishDate = in.readString();
        this.video = in.readString();
        this.autio = in.readString();
        this.platform = in.readInt();
    }

    /**
     * The framework uses this CREATOR to rebuild single objects and arrays from a Parcel.
     */
    public static final Creator<NewsDetail> CREATOR = new Creator<NewsDetail>() {
        @Override
        public NewsDetail createFromParcel(Parcel source) {
            return new NewsDetail(source);
        }

        @Override
        public NewsDetail[] newArray(int size) {
            return new NewsDetail[size];
        }
    };
}
