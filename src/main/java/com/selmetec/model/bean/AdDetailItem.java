/*
 * One ad view record: area, mobile, title and a numeric viewTime held as a long.
 */
package com.selmetec.model.bean;

public class AdDetailItem {
    public String area;
    public String mobile;
    public String title;
    public long viewTime;
}
