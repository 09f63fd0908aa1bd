/*
 * Holds an ad summary response: ad, click and view counts kept as strings exactly as received, an
 * int total, and a list of PublicArticle entries, with plain getters and setters and no logic or
 * validation.
 */
package com.selmetec.model.bean;

import java.util.List;

public class AdData {
    private String adCount;
    private String clickCount;
    private String viewCount;
    /**
     * Unlike the three counts above, total is a primitive int, so it reads 0 when never set rather
     * than null.
     */
    private int total;
    private List<PublicArticle> articleList;


    public String getAdCount() {
        return adCount;
    }

    public void setAdCount(String adCount) {
        this.adCount = adCount;
    }

    public String getClickCount() {
        return clickCount;
    }

    public void setClickCount(String clickCount) {
        this.clickCount = clickCount;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }


    public List<PublicArticle> getArticleList() {
        return articleList;
    }

    public void setArticleList(List<PublicArticle> articleList) {
        this.articleList = articleList;
    }


}
