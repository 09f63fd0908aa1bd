/*
 * A mutable record of seventeen fields, each exposed through a plain getter and setter with no
 * checks, conversions or derived values. Thirteen fields are int, the two date-time fields are
 * long and two fields are strings. An unset numeric field therefore reads as 0, and an unset
 * string reads as null.
 */
package com.selmetec.model.bean;

public class Protocol {
    private int accountAvailQty;
    private int accountQty;
    /**
     * The end and start values are held as raw strings. Nothing here parses or compares them, so
     * an end that comes before the start is stored as given.
     */
    private String adEnddate;
    private String adFromdate;
    private int adType;
    private int clickTime;
    private int countTime;
    /**
     * Kept as a long rather than an int, so values beyond int range are held without overflow;
     * updateDatetime works the same way.
     */
    private long createDatetime;
    private int createUserId;
    private int id;
    private int orgId;
    private int status;
    /**
     * The total counters are separate from clickTime and viewTime. No method here links them, so
     * setting one leaves the others unchanged.
     */
    private int totalclickTime;
    private int totalviewTime;
    private long updateDatetime;
    private int updateUserId;
    private int viewTime;

    public int getAccountAvailQty() {
        return accountAvailQty;
    }

    public void setAccountAvailQty(int accountAvailQty) {
        this.accountAvailQty = accountAvailQty;
    }

    public int getAccountQty() {
        return accountQty;
    }

    public void setAccountQty(int accountQty) {
        this.accountQty = accountQty;
    }

    public String getAdEnddate() {
        return adEnddate;
    }

    public void setAdEnddate(String adEnddate) {
        this.adEnddate = adEnddate;
    }

    public String getAdFromdate() {
        return adFromdate;
    }

    public void setAdFromdate(String adFromdate) {
        this.adFromdate = adFromdate;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getClickTime() {
        return clickTime;
    }

    public void setClickTime(int clickTime) {
        this.clickTime = clickTime;
    }

    public int getCountTime() {
        return countTime;
    }

    public void setCountTime(int countTime) {
        this.countTime = countTime;
    }

    public long getCreateDatetime() {
        return createDatetime;
    }

    public void setCreateDatetime(long createDatetime) {
        this.createDatetime = createDatetime;
    }

    public int getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(int createUserId) {
        this.createUserId = createUserId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTotalclickTime() {
        return totalclickTime;
    }

    public void setTotalclickTime(int totalclickTime) {
        this.totalclickTime = totalclickTime;
    }

    public int getTotalviewTime() {
        return totalviewTime;
    }

    public void setTotalviewTime(int totalviewTime) {
        this.totalviewTime = totalviewTime;
    }

    public long getUpdateDatetime() {
        return updateDatetime;
    }

    public void setUpdateDatetime(long updateDatetime) {
        this.updateDatetime = updateDatetime;
    }

    public int getUpdateUserId() {
        return updateUserId;
    }

    public void setUpdateUserId(int updateUserId) {
        this.updateUserId = updateUserId;
    }

    public int getViewTime() {
        return viewTime;
    }

    /**
     * Like every setter in this class, this stores any int, including zero or a negative value,
     * without validation.
     */
    public void setViewTime(int viewTime) {
        this.viewTime = viewTime;
    }


}
