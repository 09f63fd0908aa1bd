/*
 * Carries an agent package order: payer name and ID card number, order name and amount, and agent
 * level, user id, user type and org id. Only the order name and amount can be both read and set;
 * name and idcard can be read but not set, and the last four fields can only be set.
 */
package com.selmetec.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An agent package order. Parcelable, because it travels between the agent screens in a Bundle,
 * and sent whole as the JSON body of agent/pay, so every field is a JSON key.
 */
public class AgentPay implements Parcelable {
    private String name;
    private String idcard;
    private String orderName;
    private String orderAmount;
    private String agentLevel;
    private String userId;
    private String userType;
    private String orgId;

    public String getName() {
        return name;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setAgentLevel(String agentLevel) {
        this.agentLevel = agentLevel;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor below.
        dest.writeString(this.name);
        dest.writeString(this.idcard);
        dest.writeString(this.orderName);
        dest.writeString(this.orderAmount);
        dest.writeString(this.agentLevel);
        dest.writeString(this.userId);
        dest.writeString(this.userType);
        dest.writeString(this.orgId);
    }

    /**
     * Empty order; callers fill it through the setters.
     */
    public AgentPay() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; adding a field means adding it
     * at the same place in both, or every field after it shifts.
     */
    protected AgentPay(Parcel in) {
        this.name = in.readString();
        this.idcard = in.readString();
        this.orderName = in.readString();
        this.orderAmount = in.readString();
        this.agentLevel = in.readString();
        this.userId = in.readString();
        this.userType = in.readString();
        this.orgId = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up by name to rebuild an AgentPay from a Parcel.
     */
    public static final Creator<AgentPay> CREATOR = new Creator<AgentPay>() {
        @Override
        public AgentPay createFromParcel(Parcel source) {
            return new AgentPay(source);
        }

        @Override
        public AgentPay[] newArray(int size) {
            return new AgentPay[size];
        }
    };
}
