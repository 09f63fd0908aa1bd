/*
 * Holds an agent's account figures: ids and level, point totals, account quantities, many money
 * balances and today's figures. Money values use BigDecimal so decimal amounts stay exact. The
 * class is Parcelable: writeToParcel and the Parcel constructor must move the twenty fields in the
 * same order with matching types, and CREATOR lets Android rebuild it from a Parcel. Two money
 * fields take their JSON keys from @SerializedName, so their Java names differ from the names on
 * the wire.
 */
package com.selmetec.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class AgentData implements Parcelable {

    /**
     * Boxed Integer fields can hold null when a value is absent, which is why they pass through
     * the parcel with writeValue and readValue rather than writeInt.
     */
    private Integer id;

    private Integer level;

    private Integer rid;

    /**
     * Kept as the string received; nothing here parses or checks it as a date.
     */
    private String expiryDate ;

    /**
     * Primitive ints default to 0 and are parcelled with writeInt, so they never come back null.
     */
    private int totalPoint;

    private int promotePoint;

    private BigDecimal totalEarning;

    private Integer buyAccountQty;

    private Integer sellAccountQty;

    // 账户余额
    private BigDecimal balanceMoney;

    // 销售总额
    private BigDecimal saleTotalMoney;

    // 奖金余额
    private BigDecimal rewardMoney;

    /**
     * Gson fills secondMoney from the JSON key sideguestMoney; renaming the Java field keeps that
     * mapping, but changing the annotation changes which key is read.
     */
    @SerializedName("sideguestMoney")
    // 见习编辑余额
    private BigDecimal secondMoney;

    // 月工资余额
    private BigDecimal monthMoney;

    // 推广资金余额
    private BigDecimal spreadMoney;

    /**
     * Likewise firstMoney is read from the key directguestMoney, not from a key named firstMoney.
     */
    @SerializedName("directguestMoney")
    // 初级编辑
    private BigDecimal firstMoney;

    // 不可结算余额
    private BigDecimal unbalanceMoney;


    // 今日成交金额
    private BigDecimal todayTotalMoney;

    //今日网站销售额
    private BigDecimal todaySaleMoney;

    //今日已成功售出账号数量
    private String todayOrder;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getRid() {
        return rid;
    }

    public void setRid(Integer rid) {
        this.rid = rid;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public BigDecimal getTotalEarning() {
        return totalEarning;
    }

    public void setTotalEarning(BigDecimal totalEarning) {
        this.totalEarning = totalEarning;
    }

    public Integer getBuyAccountQty() {
        return buyAccountQty;
    }

    public void setBuyAccountQty(Integer buyAccountQty) {
        this.buyAccountQty = buyAccountQty;
    }

    public Integer getSellAccountQty() {
        return sellAccountQty;
    }

    public void setSellAccountQty(Integer sellAccountQty) {
        this.sellAccountQty = sellAccountQty;
    }

    public BigDecimal getBalanceMoney() {
        return balanceMoney;
    }

    public void setBalanceMoney(BigDecimal balanceMoney) {
        this.balanceMoney = balanceMoney;
    }

    public BigDecimal getSaleTotalMoney() {
        return saleTotalMoney;
    }

    public void setSaleTotalMoney(BigDecimal saleTotalMoney) {
        this.saleTotalMoney = saleTotalMoney;
    }

    public BigDecimal getRewardMoney() {
        return rewardMoney;
    }

    public void setRewardMoney(BigDecimal rewardMoney) {
        this.rewardMoney = rewardMoney;
    }

    public BigDecimal getSecondMoney() {
        return secondMoney;
    }

    public void setSecondMoney(BigDecimal secondMoney) {
        this.secondMoney = secondMoney;
    }

    public BigDecimal getMonthMoney() {
        return monthMoney;
    }

    public void setMonthMoney(BigDecimal monthMoney) {
        this.monthMoney = monthMoney;
    }

    public BigDecimal getSpreadMoney() {
        return spreadMoney;
    }

    public void setSpreadMoney(BigDecimal spreadMoney) {
        this.spreadMoney = spreadMoney;
    }

    public BigDecimal getFirstMoney() {
        return firstMoney;
    }

    public void setFirstMoney(BigDecimal firstMoney) {
        this.firstMoney = firstMoney;
    }

    public BigDecimal getUnbalanceMoney() {
        return unbalanceMoney;
    }

    public void setUnbalanceMoney(BigDecimal unbalanceMoney) {
        this.unbalanceMoney = unbalanceMoney;
    }

    public int getTotalPoint() {
        return totalPoint;
    }

    public void setTotalPoint(int totalPoint) {
        this.totalPoint = totalPoint;
    }

    public int getPromotePoint() {
        return promotePoint;
    }

    public void setPromotePoint(int promotePoint) {
        this.promotePoint = promotePoint;
    }


    public BigDecimal getTodayTotalMoney() {
        return todayTotalMoney;
    }

    public void setTodayTotalMoney(BigDecimal todayTotalMoney) {
        this.todayTotalMoney = todayTotalMoney;
    }

    public BigDecimal getTodaySaleMoney() {
        return todaySaleMoney;
    }

    public void setTodaySaleMoney(BigDecimal todaySaleMoney) {
        this.todaySaleMoney = todaySaleMoney;
    }

    public String getTodayOrder() {
        return todayOrder;
    }

    public void setTodayOrder(String todayOrder) {
        this.todayOrder = todayOrder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes all twenty fields in declaration order, picking the Parcel call by type:
        // writeValue for Integer wrappers, writeInt for primitives, writeString for strings and
        // writeSerializable for BigDecimal, which implements Serializable.
        dest.writeValue(this.id);
        dest.writeValue(this.level);
        dest.writeValue(this.rid);
        dest.writeString(this.expiryDate);
        dest.writeInt(this.totalPoint);
        dest.writeInt(this.promotePoint);
        // BigDecimal has no dedicated Parcel method, so it goes through Java serialization, which
        // keeps its scale: 1.50 comes back as 1.50, not 1.5.
        dest.writeSerializable(this.totalEarning);
        dest.writeValue(this.buyAccountQty);
        dest.writeValue(this.sellAccountQty);
        dest.writeSerializable(this.balanceMoney);
        dest.writeSerializable(this.saleTotalMoney);
        dest.writeSerializable(this.rewardMoney);
        dest.writeSerializable(this.secondMoney);
        dest.writeSerializable(this.monthMoney);
        dest.writeSerializable(this.spreadMoney);
        dest.writeSerializable(this.firstMoney);
        dest.writeSerializable(this.unbalanceMoney);
        dest.writeSerializable(this.todayTotalMoney);
        dest.writeSerializable(this.todaySaleMoney);
        dest.writeString(this.todayOrder);
    }

    /**
     * No-arg constructor for callers and JSON libraries that fill fields through setters; every
     * object field starts null and every int field starts at 0.
     */
    public AgentData() {
    }

    /**
     * Reads back in the exact order written; readValue needs a class loader and returns Object,
     * hence the Integer casts, and readSerializable likewise needs the BigDecimal cast. Any drift
     * from writeToParcel's order would misassign later values or fail on a cast.
     */
    protected AgentData(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.level = (Integer) in.readValue(Integer.class.getClassLoader());
        this.rid = (Integer) in.readValue(Integer.class.getClassLoader());
        this.expiryDate = in.readString();
        this.totalPoint = in.readInt();
        this.promotePoint = in.readInt();
        this.totalEarning = (BigDecimal) in.readSerializable();
        this.buyAccountQty = (Integer) in.readValue(Integer.class.getClassLoader());
        this.sellAccountQty = (Integer) in.readValue(Integer.class.getClassLoader());
        this.balanceMoney = (BigDecimal) in.readSerializable();
        this.saleTotalMoney = (BigDecimal) in.readSerializable();
        this.rewardMoney = (BigDecimal) in.readSerializable();
        this.secondMoney = (BigDecimal) in.readSerializable();
        this.monthMoney = (BigDecimal) in.readSerializable();
        this.spreadMoney = (BigDecimal) in.readSerializable();
        this.firstMoney = (BigDecimal) in.readSerializable();
        this.unbalanceMoney = (BigDecimal) in.readSerializable();
        this.todayTotalMoney = (BigDecimal) in.readSerializable();
        this.todaySaleMoney = (BigDecimal) in.readSerializable();
        this.todayOrder = in.readString();
    }

    /**
     * Android finds this static CREATOR by name when unparcelling; createFromParcel delegates to
     * the protected Parcel constructor.
     */
    public static final Parcelable.Creator<AgentData> CREATOR = new Parcelable.Creator<AgentData>() {
        @Override
        public AgentData createFromParcel(Parcel source) {
            return new AgentData(source);
        }

        @Override
        public AgentData[] newArray(int size) {
            return new AgentData[size];
        }
    };
}
