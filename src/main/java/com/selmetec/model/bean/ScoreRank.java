package com.selmetec.model.bean;

/**
 * One row of the coin ranking. coinQty is text, as the row shows it as it is.
 */
public class ScoreRank {
    private String nickname;
    private String coinQty;
    private String cover;

    public String getNickname() {
        return nickname;
    }

    public String getCoinQty() {
        return coinQty;
    }

    public String getCover() {
        return cover;
    }
}
