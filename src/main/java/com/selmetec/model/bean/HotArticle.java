package com.selmetec.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One hot article. id is the sharing id (sid), contentId the article to load, and publishDate a
 * time in milliseconds. Parcelable, because it travels to the article page in a Bundle.
 */
public class HotArticle implements Parcelable {
    private int id;
    private String contentId;
    private String title;
    private String cover;
    private String desc;
    private long publishDate;

    public int getId() {
        return id;
    }

    public String getContentId() {
        return contentId;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getDesc() {
        return desc;
    }

    public long getPublishDate() {
        return publishDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor below.
        dest.writeInt(this.id);
        dest.writeString(this.contentId);
        dest.writeString(this.title);
        dest.writeString(this.cover);
        dest.writeString(this.desc);
        dest.writeLong(this.publishDate);
    }

    public HotArticle() {
    }

    protected HotArticle(Parcel in) {
        this.id = in.readInt();
        this.contentId = in.readString();
        this.title = in.readString();
        this.cover = in.readString();
        this.desc = in.readString();
        this.publishDate = in.readLong();
    }

    public static final Creator<HotArticle> CREATOR = new Creator<HotArticle>() {
        @Override
        public HotArticle createFromParcel(Parcel source) {
            return new HotArticle(source);
        }

        @Override
        public HotArticle[] newArray(int size) {
            return new HotArticle[size];
        }
    };
}
