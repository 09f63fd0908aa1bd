package com.selmetec.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One ad or poster template. Parcelable, because it travels to the template and poster screens
 * in an Intent or Bundle. type splits posters into tabs (1 new, 2 holiday, other activity).
 */
public class AdTemplate implements Parcelable {
    private int id;
    private String name;
    /**
     * The full template picture.
     */
    private String adPicUrl;
    /**
     * The thumbnail shown in lists.
     */
    private String adDemoPicUrl;
    /**
     * How many times the template has been used.
     */
    private int useTime;
    private int type;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAdPicUrl() {
        return adPicUrl;
    }

    public String getAdDemoPicUrl() {
        return adDemoPicUrl;
    }

    public int getUseTime() {
        return useTime;
    }

    public int getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor below.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.adPicUrl);
        dest.writeString(this.adDemoPicUrl);
        dest.writeInt(this.useTime);
        dest.writeInt(this.type);
    }

    public AdTemplate() {
    }

    protected AdTemplate(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.adPicUrl = in.readString();
        this.adDemoPicUrl = in.readString();
        this.useTime = in.readInt();
        this.type = in.readInt();
    }

    public static final Creator<AdTemplate> CREATOR = new Creator<AdTemplate>() {
        @Override
        public AdTemplate createFromParcel(Parcel source) {
            return new AdTemplate(source);
        }

        @Override
        public AdTemplate[] newArray(int size) {
            return new AdTemplate[size];
        }
    };
}
