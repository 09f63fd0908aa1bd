/*
 * One page of promotion results: sharing, view and click counts, the paging numbers nextPage and
 * pageTotal, and the page's HotArticle list. All counts are primitive ints, so absent values read
 * as 0.
 */
package com.selmetec.model.bean;

import java.util.List;

public class GeneralizeData {


    /**
     * nextPage : 1
     * sharingCount : 32
     * viewCount : 1
     * clickCount : 18707
     * pageTotal : 1
     * pageList : []
     */

    private int nextPage;
    private int sharingCount;
    private int viewCount;
    private int clickCount;
    private int pageTotal;
    /**
     * The sample's [] yields an empty list, while a response that omits pageList leaves it null,
     * so callers check for both before use.
     */
    private List<HotArticle> pageList;

    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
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

    public int getSharingCount() {
        return sharingCount;
    }

    public void setSharingCount(int sharingCount) {
        this.sharingCount = sharingCount;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public List<HotArticle> getPageList() {
        return pageList;
    }

    public void setPageList(List<HotArticle> pageList) {
        this.pageList = pageList;
    }
}
