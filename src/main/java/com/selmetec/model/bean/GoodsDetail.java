package com.selmetec.model.bean;

import java.util.List;

/**
 * Details of one mall item. pdesc is Base64 of the HTML description; picList holds the banner
 * picture URLs.
 */
public class GoodsDetail {
    private int sales;
    private String unit;
    private List<String> picList;
    private String pdesc;

    public int getSales() {
        return sales;
    }

    public String getUnit() {
        return unit;
    }

    public List<String> getPicList() {
        return picList;
    }

    public String getPdesc() {
        return pdesc;
    }
}
