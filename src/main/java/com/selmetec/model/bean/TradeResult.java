/*
 * A trade result record with private fields behind getters and setters, which Android can also
 * send as a Parcelable. writeToParcel and the Parcel constructor move the fields in one fixed
 * order: three strings, two ints, then renewExpiryDate. That order differs from the declaration
 * order, so both methods must change together. toString prints all six fields for logging.
 */
package com.selmetec.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TradeResult implements Parcelable {
    private String expiryDate;
    private String flowNo;
    private String status;
    /**
     * Declared fourth but written and read last in the Parcel, and that position must stay the
     * same in both methods.
     */
    private String renewExpiryDate;
    private int orgId;
    private int xwMember;

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getFlowNo() {
        return flowNo;
    }

    public void setFlowNo(String flowNo) {
        this.flowNo = flowNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public int getXwMember() {
        return xwMember;
    }

    public void setXwMember(int xwMember) {
        this.xwMember = xwMember;
    }

    public String getRenewExpiryDate() {
        return renewExpiryDate;
    }

    public void setRenewExpiryDate(String renewExpiryDate) {
        this.renewExpiryDate = renewExpiryDate;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.expiryDate);
        dest.writeString(this.flowNo);
        dest.writeString(this.status);
        dest.writeInt(this.orgId);
        dest.writeInt(this.xwMember);
        dest.writeString(this.renewExpiryDate);
    }

    public TradeResult() {
    }

    /**
     * Reads in the same sequence as writeToParcel: expiryDate, flowNo, status, orgId, xwMember,
     * then renewExpiryDate. Swapping any string read with an int read would misalign every field
     * after it.
     */
    protected TradeResult(Parcel in) {
        this.expiryDate = in.readString();
        this.flowNo = in.readString();
        this.status = in.readString();
        this.orgId = in.readInt();
        this.xwMember = in.readInt();
        this.renewExpiryDate = in.readString();
    }

    /**
     * The framework finds this static CREATOR to rebuild TradeResult objects and arrays from a
     * Parcel.
     */
    public static final Creator<TradeResult> CREATOR = new Creator<TradeResult>() {
        @Override
        public TradeResult createFromParcel(Parcel source) {
            return new TradeResult(source);
        }

        @Override
        public TradeResult[] newArray(int size) {
            return new TradeResult[size];
        }
    };

    @Override
    public String toString() {
        return "TradeResult{" +
                "expiryDate='" + expiryDate + '\'' +
                ", flowNo='" + flowNo + '\'' +
                ", status='" + status + '\'' +
                ", orgId=" + orgId +
                ", xwMember=" + xwMember + ", renewExpiryDate=" + renewExpiryDate + '}';
    }
}
