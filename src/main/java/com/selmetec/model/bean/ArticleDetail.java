package com.selmetec.model.bean;

import java.util.List;

/**
 * One page of the click log of a published article. total counts all rows, list holds this
 * page's rows.
 */
public class ArticleDetail {
    private int total;
    private List<ArticleItem> list;

    public int getTotal() {
        return total;
    }

    public List<ArticleItem> getList() {
        return list;
    }

    /**
     * One click: which article, when (milliseconds), and the reader's area and phone model.
     */
    public static class ArticleItem {
        private String title;
        private long viewDatetime;
        private String userArea;
        private String userMobile;

        public String getTitle() {
            return title;
        }

        public long getViewDatetime() {
            return viewDatetime;
        }

        public String getUserArea() {
            return userArea;
        }

        public String getUserMobile() {
            return userMobile;
        }
    }
}
