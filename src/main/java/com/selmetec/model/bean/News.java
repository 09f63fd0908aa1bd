/*
 * A public-field news item that Gson can fill from differently named keys and that Android can
 * pass between components as a Parcelable. The @SerializedName annotations let one class accept
 * several source layouts: for example, a key named "cover" or "pic" lands in pic. writeToParcel
 * and the Parcel constructor form a pair that must keep the same field order and types. toString
 * prints every field for logging.
 */
package com.selmetec.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class News implements Parcelable {
    public int type;
    /**
     * Gson writes this field as "pic" and also accepts "cover" when reading. If both keys appear,
     * the value processed last wins.
     */
    @SerializedName(value = "pic", alternate = {"cover"})
    public String pic;
    public String pic2;
    public String pic3;
    public String title;
    @SerializedName(value = "publishDate", alternate = {"publish_date"})
    public String publishDate;
    @SerializedName(value = "descp", alternate = {"description"})
    public String descp;
    /**
     * Three alternate keys map here, so a cid, id or contentId key all fill this one string.
     */
    @SerializedName(value = "cid", alternate = {"id","contentId"})
    public String cid;
    public String author;
    @SerializedName(value = "from", alternate = {"detailedUrl"})
    public String from;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes ten values in a fixed order, starting with the int type. The Parcel constructor
        // reads them back in the same sequence, so adding a field means changing both places
        // together.
        dest.writeInt(this.type);
        dest.writeString(this.pic);
        dest.writeString(this.pic2);
        dest.writeString(this.pic3);
        dest.writeString(this.title);
        dest.writeString(this.publishDate);
        dest.writeString(this.descp);
        dest.writeString(this.cid);
        dest.writeString(this.author);
        dest.writeString(this.from);
    }

    public News() {
    }

    /**
     * Reading in any order other than the one writeToParcel used would shift values into the wrong
     * fields.
     */
    protected News(Parcel in) {
        this.type = in.readInt();
        this.pic = in.readString();
        this.pic2 = in.readString();
        this.pic3 = in.readString();
        this.title = in.readString();
        this.publishDate = in.readString();
        this.descp = in.readString();
        this.cid = in.readString();
        this.author = in.readString();
        this.from = in.readString();
    }

    /**
     * The Android framework looks up this public static CREATOR to rebuild News objects and arrays
     * from a Parcel.
     */
    public static final Creator<News> CREATOR = new Creator<News>() {
        @Override
        public News createFromParcel(Parcel source) {
            return new News(source);
        }

        @Override
        public News[] newArray(int size) {
            return new News[size];
        }
    };

    @Override
    public String toString() {
        return "News{" +
                "type=" + type +
                ", pic='" + pic + '\'' +
                ", pic2='" + pic2 + '\'' +
                ", pic3='" + pic3 + '\'' +
                ", title='" + title + '\'' +
                ", publishDate='" + publishDate + '\'' +
                ", descp='" + descp + '\'' +
                ", cid='" + cid + '\'' +
                ", author='" + author + '\'' +
                ", from='" + from + '\'' +
                '}';
    }
}
