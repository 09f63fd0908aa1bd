// Stand-in for the app's API and news servers (which can't be had here): the article data they
// keep: articles (detail pages), source pages that can be added as hot articles, hot articles,
// sharing records with their view log, share events, edited copies and reports.
package com.selmetec.server;

import java.util.ArrayList;
import java.util.List;

final class NewsData {

    private NewsData() {
    }

    /** An article of the detail server: NEWS_DETAIL_SERVER{cid}.html. */
    static final class Article {
        String cid;
        String title;
        String author;
        String intro;
        String pic;
        /** "yyyy-MM-dd HH:mm:ss" */
        String publishDate;
        /** the full HTML page; the body paragraphs sit in a div of class rich_media_content */
        String content;
        String video;
        String autio;
        int platform;
    }

    /** A page on the web that a user may paste as a hot article (addHotSharing). */
    static final class WebPage {
        String url;
        String title;
        String author;
        String intro;
        String pic;
        String content;
    }

    /** A hot article of a user (myHotSharing); id is its sharing id. */
    static final class HotArticle {
        int id;
        int userId;
        String contentId;
        String title;
        String cover;
        String desc;
        long publishDate;
    }

    /** One view of a shared article. */
    static final class ViewLog {
        long viewDatetime;
        String userArea;
        String userMobile;
    }

    /** A sharing record (getSharingId, save_content): the user's published article and its views. */
    static final class Record {
        int id;
        int userId;
        /** "1" article, "3" edited article */
        String type;
        String contentId;
        String title;
        String cover;
        String desc;
        long publishDate;
        /** clicks on the user's ad in the shared page */
        int clicks;
        /** times the record was shared again (autoIncrement) */
        int shareTimes;
        List<ViewLog> views = new ArrayList<>();
    }

    /** A finished share of a hot article (addSharing). */
    static final class Share {
        int userId;
        String sharingId;
        String type;
        String contentId;
        long time;
    }

    /** The user's edited copy of an article (save_content), shown by the edit share page. */
    static final class EditedCopy {
        /** uid + cid */
        String cid;
        int recordId;
        String title;
        String author;
        String intro;
        String cover;
        String content;
    }

    /** A report of an article (/article/report). */
    static final class Report {
        String userId;
        String articleId;
        String title;
        int type;
        String remarks;
    }
}
