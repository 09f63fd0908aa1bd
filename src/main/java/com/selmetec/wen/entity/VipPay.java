/*
 * Purchase details (count, money as a string, type and subscription id) passed between screens as
 * a Parcelable. writeToParcel writes int, string, int, string, and the Parcel constructor reads
 * them in that same order.
 */
package com.selmetec.wen.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 会员购买信息，由 VipPayActivity 经 Bundle（key "vipPay"）传给支付页和结果页。
 * type：3 加入会员，4 续费，5 购买会员
 */
public class VipPay implements Parcelable {
    private int count;
    private String money;
    /**
     * Type codes are as listed above; nothing here rejects other values.
     */
    private int type;
    private String subId;

    public VipPay(int count, String money, int type, String subId) {
        this.count = count;
        this.money = money;
        this.type = type;
        this.subId = subId;
    }

    /**
     * Must mirror writeToParcel. Reading money with readInt here would misread the stream and
     * shift every later field.
     */
    protected VipPay(Parcel in) {
        count = in.readInt();
        money = in.readString();
        type = in.readInt();
        subId = in.readString();
    }

    public static final Creator<VipPay> CREATOR = new Creator<VipPay>() {
        @Override
        public VipPay createFromParcel(Parcel in) {
            return new VipPay(in);
        }

        @Override
        public VipPay[] newArray(int size) {
            return new VipPay[size];
        }
    };

    public int getCount() {
        return count;
    }

    public String getMoney() {
        return money;
    }

    public int getType() {
        return type;
    }

    public String getSubId() {
        return subId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 写入顺序须与 VipPay(Parcel) 的读取顺序一致
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(count);
        dest.writeString(money);
        dest.writeInt(type);
        dest.writeString(subId);
    }
}
