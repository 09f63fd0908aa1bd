/*
 * A plain public-field record of three int counts and four strings, with no methods.
 */
package com.selmetec.model.bean;

public class VipInfo {
    public int totalCount;
    public int clickCount;
    public int viewCount;
    public String countTime;
    public String enddate;
    public String formdate;
    public String user;

}
