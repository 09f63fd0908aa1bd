/*
 * Summarises one agent's sales record: id, phone, sales level and type, plus sales figures kept as
 * preformatted strings. Gson maps the JSON key createDatetime onto createDateTime, a long, while
 * expiry stays a date string.
 */
package com.selmetec.model.bean;

import com.google.gson.annotations.SerializedName;

public class AgentShow {


    /**
     * id : 2
     * salesLevel : 3
     * salesType : 0
     * salesMemberQty : 4,654/39,542
     * salesTotal : 5341465.00
     * incomeAmount : 23895.00
     * totalCount : 234
     * expiry : 2020-05-31 07:40:19
     * createDatetime : 1525306071000
     */


    private int id;
    private String phone;
    private int salesLevel;
    private int salesType;
    /**
     * A string because values like the sample's 4,654/39,542 carry a comma separator and a slash,
     * which no number type can hold.
     */
    private String salesMemberQty;
    /**
     * salesTotal and incomeAmount stay strings, so the two decimal places of values such as
     * 5341465.00 survive exactly as received.
     */
    private String salesTotal;
    private String incomeAmount;
    private String totalCount;
    private String expiry;
    /**
     * The JSON key differs from the field name only by the case of one letter, and Gson matches
     * names exactly, so without this annotation the field would stay 0.
     */
    @SerializedName("createDatetime")
    private long createDateTime;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    public int getSalesLevel() {
        return salesLevel;
    }

    public void setSalesLevel(int salesLevel) {
        this.salesLevel = salesLevel;
    }

    public int getSalesType() {
        return salesType;
    }

    public void setSalesType(int salesType) {
        this.salesType = salesType;
    }

    public String getSalesMemberQty() {
        return salesMemberQty;
    }

    public void setSalesMemberQty(String salesMemberQty) {
        this.salesMemberQty = salesMemberQty;
    }

    public String getSalesTotal() {
        return salesTotal;
    }

    public void setSalesTotal(String salesTotal) {
        this.salesTotal = salesTotal;
    }

    public String getIncomeAmount() {
        return incomeAmount;
    }

    public void setIncomeAmount(String incomeAmount) {
        this.incomeAmount = incomeAmount;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getExpiry() {
        return expiry;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public long getCreateDateTime() {
        return createDateTime;
    }

    public void setCreateDateTime(long createDateTime) {
        this.createDateTime = createDateTime;
    }
}
