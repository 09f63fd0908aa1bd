package com.selmetec.model.bean;

/**
 * One published article of the user. id is the sharing id (sid); a contentId of ten or more
 * characters marks an article the user edited. The click and view counts are text.
 */
public class PublicArticle {
    private int id;
    private String contentId;
    private String title;
    private String cover;
    private String desc;
    private long publishDate;
    private String clickTime;
    private String viewTime;

    public int getId() {
        return id;
    }

    public String getContentId() {
        return contentId;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getDesc() {
        return desc;
    }

    public long getPublishDate() {
        return publishDate;
    }

    public String getClickTime() {
        return clickTime;
    }

    public String getViewTime() {
        return viewTime;
    }
}
