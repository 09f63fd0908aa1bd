/*
 * Records one withdrawal's state: settlement number, creation time text, integer status, remarks
 * and a BigDecimal total. settleNo is a string because sample values run to 26 digits, beyond the
 * 19 a long can hold. It is Parcelable, with writeToParcel and the Parcel constructor moving the
 * five fields in the same order, and CREATOR letting Android rebuild it.
 */
package com.selmetec.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * description: 提现状态
 */

public class ExtractState implements Parcelable {


    /**
     * createDatetime : 2018/3/22 15:36:45
     * settleNo : 16175279560016175278560002
     * status : 1
     * remarks :
     * total : 1.00
     */

    private String settleNo;
    /**
     * Kept as text in the server's format; nothing here parses it.
     */
    private String createDatetime;
    private int status;
    private String remarks;
    private BigDecimal total;

    public String getSettleNo() {
        return settleNo;
    }

    public void setSettleNo(String settleNo) {
        this.settleNo = settleNo;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }

    public void setCreateDatetime(String createDatetime) {
        this.createDatetime = createDatetime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public BigDecimal getTotal() {
        return total;
    }

    public void setTotal(BigDecimal total) {
        this.total = total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here must match the Parcel constructor field for field: string, string, int,
        // string, then the BigDecimal through serialization.
        dest.writeString(this.settleNo);
        dest.writeString(this.createDatetime);
        dest.writeInt(this.status);
        dest.writeString(this.remarks);
        dest.writeSerializable(this.total);
    }

    public ExtractState() {
    }

    /**
     * Reads in the write order; readSerializable returns a Serializable, hence the BigDecimal
     * cast.
     */
    protected ExtractState(Parcel in) {
        this.settleNo = in.readString();
        this.createDatetime = in.readString();
        this.status = in.readInt();
        this.remarks = in.readString();
        this.total = (BigDecimal) in.readSerializable();
    }

    /**
     * Android locates this static CREATOR by name to rebuild ExtractState objects and arrays.
     */
    public static final Parcelable.Creator<ExtractState> CREATOR = new Parcelable.Creator<ExtractState>() {
        @Override
        public ExtractState createFromParcel(Parcel source) {
            return new ExtractState(source);
        }

        @Override
        public ExtractState[] newArray(int size) {
            return new ExtractState[size];
        }
    };
}
