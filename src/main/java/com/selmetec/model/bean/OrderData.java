/*
 * Holds one mall order as plain get/set fields: the goods name, picture URL and coin total, a
 * status and receipt code, a date string, and the recipient's name, mobile and address, both split
 * into province, city, district and detail and as one address string.
 */
package com.selmetec.model.bean;

import java.io.Serializable;

/**
 * One mall order: the goods (name, picture, total coins), the delivery address and its state.
 * Serializable, so it can travel to the order detail screen in an Intent.
 */
public class OrderData implements Serializable {
    /**
     * Fixed serialVersionUID; Java serialization rejects a stream whose id differs, so change it
     * only when the fields become incompatible.
     */
    private static final long serialVersionUID = 1L;

    private String name;
    private String url;
    /**
     * total holds the coins as an int; status and receipt are plain int codes, zero when absent.
     */
    private int total;
    private int status;
    private int receipt;
    /**
     * dateStr is already text, so it is shown as given, with no parsing here.
     */
    private String dateStr;
    private String userName;
    private String mobile;
    private String province;
    private String city;
    private String district;
    private String detail;
    /**
     * address is stored apart from the four parts; setting one does not update the other.
     */
    private String address;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getReceipt() {
        return receipt;
    }

    public void setReceipt(int receipt) {
        this.receipt = receipt;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
