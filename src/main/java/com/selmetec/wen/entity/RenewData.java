/*
 * Carries an order number and a renewal expiry date as plain strings; Gson fills it by field name
 * from the decoded type 9 push payload.
 */
package com.selmetec.wen.entity;

public class RenewData {
    private String orderNo;
    private String renewExpiryDate;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getRenewExpiryDate() {
        return renewExpiryDate;
    }

    public void setRenewExpiryDate(String renewExpiryDate) {
        this.renewExpiryDate = renewExpiryDate;
    }
}
