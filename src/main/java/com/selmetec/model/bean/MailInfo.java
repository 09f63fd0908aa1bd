/*
 * Holds a mall postal address (province, city, district, detail line, recipient name and mobile)
 * plus its saved id and the owner's userId, and writes all of them to and from a Parcel.
 */
package com.selmetec.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A postal address for mall orders. id is null for an address not saved yet. Sent whole as the
 * JSON body of product/mall/addAddress, and Parcelable, because it travels to and from the
 * address form as the "mailInfo" extra.
 */
public class MailInfo implements Parcelable {
    /**
     * Integer, not int, so an unsaved address keeps no id at all instead of 0.
     */
    private Integer id;
    private String province;
    private String city;
    private String district;
    private String detail;
    private String name;
    private String mobile;
    private String userId;

    public Integer getId() {
        return id;
    }

    /**
     * Passing null marks the address as not saved yet.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * userId has no getter but is still written to the Parcel and read back.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor below. writeValue keeps a null id null.
        dest.writeValue(this.id);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.district);
        dest.writeString(this.detail);
        dest.writeString(this.name);
        dest.writeString(this.mobile);
        dest.writeString(this.userId);
    }

    /**
     * A new address starts with a null id, that is, unsaved.
     */
    public MailInfo() {
    }

    /**
     * Reads fields in the same order writeToParcel wrote them: the id value, then seven strings.
     */
    protected MailInfo(Parcel in) {
        // readValue returns the boxed Integer or null that writeValue stored; the cast fails if
        // the Parcel holds another type here.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.province = in.readString();
        this.city = in.readString();
        this.district = in.readString();
        this.detail = in.readString();
        this.name = in.readString();
        this.mobile = in.readString();
        this.userId = in.readString();
    }

    /**
     * Android looks this field up by name to rebuild addresses from a Parcel.
     */
    public static final Creator<MailInfo> CREATOR = new Creator<MailInfo>() {
        @Override
        public MailInfo createFromParcel(Parcel source) {
            return new MailInfo(source);
        }

        @Override
        public MailInfo[] newArray(int size) {
            return new MailInfo[size];
        }
    };
}
