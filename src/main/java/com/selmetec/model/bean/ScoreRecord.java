package com.selmetec.model.bean;

/**
 * One coin record. incomeCoin is negative for coins spent; createDatetime is text.
 */
public class ScoreRecord {
    private String remarks;
    private String createDatetime;
    private int incomeCoin;

    public String getRemarks() {
        return remarks;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }

    public int getIncomeCoin() {
        return incomeCoin;
    }
}
