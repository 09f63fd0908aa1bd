/*
 * A share payload of title, description, local image path, thumbnail, page URL and text that can
 * travel in an Intent as a Parcelable. writeToParcel writes the six strings, and the Parcel
 * constructor reads them back in the same fixed order. CREATOR is what Android uses to rebuild the
 * object. The fields are set once in a constructor and afterwards only read.
 */
package com.selmetec.wen.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 网页的分享信息，随 X5WebActivity 的路由参数传递（Parcelable）。
 * imagePath（本地图片）与 text 在现有调用处都是 null
 */
public class ShareMsg implements Parcelable {
    private String title;
    private String desc;
    private String imagePath;
    private String thumb;
    private String url;
    private String text;

    public ShareMsg(String title, String desc, String imagePath, String thumb, String url, String text) {
        this.title = title;
        this.desc = desc;
        this.imagePath = imagePath;
        this.thumb = thumb;
        this.url = url;
        this.text = text;
    }

    /**
     * Reads must follow the exact write order. All six fields are strings, so swapping two reads,
     * e.g. title and desc, would silently swap their values with no error.
     */
    protected ShareMsg(Parcel in) {
        title = in.readString();
        desc = in.readString();
        imagePath = in.readString();
        thumb = in.readString();
        url = in.readString();
        text = in.readString();
    }

    /**
     * Parcelable requires this public static CREATOR; without it, unparcelling fails at runtime.
     */
    public static final Creator<ShareMsg> CREATOR = new Creator<ShareMsg>() {
        @Override
        public ShareMsg createFromParcel(Parcel in) {
            return new ShareMsg(in);
        }

        @Override
        public ShareMsg[] newArray(int size) {
            // Returns an array of nulls, sized by the framework, for it to fill.
            return new ShareMsg[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getThumb() {
        return thumb;
    }

    public String getUrl() {
        return url;
    }

    public String getText() {
        return text;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    /**
     * 写入顺序须与 ShareMsg(Parcel) 的读取顺序一致
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(imagePath);
        dest.writeString(thumb);
        dest.writeString(url);
        dest.writeString(text);
    }
}
