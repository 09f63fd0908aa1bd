/*
 * One page of hot share results: hotShare and shareCount counts, the paging numbers nextPage and
 * pageTotal, and a HotArticle list. It has the same page shape as GeneralizeData but carries share
 * counts in place of view and click counts.
 */
package com.selmetec.model.bean;

import java.util.List;

public class HotData {


    /**
     * hotShare : 1
     * nextPage : 1
     * shareCount : 7
     * pageTotal : 1
     * pageList : []
     */

    private int hotShare;
    private int nextPage;
    private int shareCount;
    private int pageTotal;
    /**
     * As the sample shows, an empty page arrives as [] and becomes an empty list, while a missing
     * key leaves the field null.
     */
    private List<HotArticle> pageList;

    public int getHotShare() {
        return hotShare;
    }

    public void setHotShare(int hotShare) {
        this.hotShare = hotShare;
    }

    public int getNextPage() {
        return nextPage;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    public int getPageTotal() {
        return pageTotal;
    }

    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public List<HotArticle> getPageList() {
        return pageList;
    }

    public void setPageList(List<HotArticle> pageList) {
        this.pageList = pageList;
    }
}
