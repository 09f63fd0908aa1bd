// Stand-in for the app's API and news servers (which can't be had here): the article paths (news detail and edit servers, hot articles, publish records),
// each answer worked out from the request and the state.
package com.selmetec.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class NewsApi {

    private static final String BODY_MARK = "<div class=\"rich_media_content";
    private static final Pattern PARAGRAPH = Pattern.compile("<p(?:\\s+style=\"([^\"]*)\")?[^>]*>(.*?)</p>", Pattern.DOTALL);
    private static final Pattern IMG = Pattern.compile("<img[^>]*\\ssrc=\"([^\"]*)\"");

    private NewsApi() {
    }

    static void register(Routes r) {
        r.addOpen(Site.NEWS_DETAIL, "GET cms/{file}", NewsApi::detail);
        r.addOpen(Site.PICTURE, "GET cmsmainpage/article/{file}", NewsApi::sourcePage);
        r.addOpen(Site.NEWS_EDIT, "GET ios_android", NewsApi::paragraphs);
        r.addOpen(Site.NEWS_EDIT, "POST save_content", NewsApi::saveContent);
        r.addOpen(Site.PAGE, "GET xwpage/share/editindex.html", NewsApi::editedPage);
        r.add(Site.APP, "POST getSharingId", NewsApi::sharingId);
        r.add(Site.APP, "POST myHotSharing", NewsApi::myHotSharing);
        r.add(Site.APP, "POST addHotSharing", NewsApi::addHotSharing);
        r.add(Site.APP, "POST addSharing", NewsApi::addSharing);
        r.add(Site.APP, "GET autoIncrement", NewsApi::autoIncrement);
        r.add(Site.APP, "POST myAd", NewsApi::myAd);
        r.add(Site.APP, "GET articleRank/{sid}", NewsApi::articleRank);
        r.add(Site.APP, "GET articleLog/{sid}/{page}/{size}", NewsApi::articleLog);
        r.add(Site.APP, "POST article/report", NewsApi::report);
    }

    /** NewsDetail of the article {cid}.html. */
    static Reply detail(Call call) {
        String file = call.var("file");
        NewsData.Article a = file.endsWith(".html") ? article(call.state, file.substring(0, file.length() - 5)) : null;
        return a == null ? Reply.notFound(call.path) : Reply.json(a);
    }

    /**
     * The source page {cid}.html that a news item's from names ("//cms.site-a.example/cmsmainpage/
     * article/{cid}.html", read with "http:" before it): the article's HTML, or for an item of the
     * agent channels, which has no article, a page of its title and summary.
     */
    static Reply sourcePage(Call call) {
        String file = call.var("file");
        String cid = file.endsWith(".html") ? file.substring(0, file.length() - 5) : "";
        NewsData.Article a = article(call.state, cid);
        String html = a == null ? null : a.content;
        for (List<JsonObject> items : call.state.agent.news.values()) {
            for (JsonObject item : items) {
                if (html == null && cid.equals(item.get("cid").getAsString())) {
                    html = "<html><head><meta charset=\"utf-8\"></head><body><h2>" + item.get("title").getAsString()
                            + "</h2><p>" + item.get("descp").getAsString() + "</p></body></html>";
                }
            }
        }
        return html == null ? Reply.notFound(call.path)
                : new Reply(200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** The article's body split into paragraphs: {img} or {text}, each with its inline style. */
    static Reply paragraphs(Call call) {
        NewsData.Article a = article(call.state, call.query("cid"));
        if (a == null) {
            return Reply.notFound(call.path);
        }
        List<Map<String, String>> items = new ArrayList<>();
        String body = body(a.content);
        if (body != null) {
            Matcher m = PARAGRAPH.matcher(body);
            while (m.find()) {
                Map<String, String> item = new LinkedHashMap<>();
                Matcher img = IMG.matcher(m.group(2));
                if (img.find()) {
                    item.put("img", unescape(img.group(1)));
                } else {
                    item.put("text", unescape(m.group(2).replaceAll("<[^>]*>", "")));
                }
                item.put("style", m.group(1) == null ? "" : m.group(1));
                items.add(item);
            }
        }
        return Reply.json(items);
    }

    /**
     * Keeps the user's edited copy under uid + cid and gives it a sharing record; answers
     * {status 1, sid}, or status 0 with a message for an unknown user or article or no content.
     */
    static Reply saveContent(Call call) {
        Map<String, String> p = call.params();
        StubUser user = call.state.userById(p.get("uid"));
        NewsData.Article a = article(call.state, p.get("cid"));
        String content = p.get("content");
        if (user == null || a == null || content == null || content.trim().isEmpty()) {
            JsonObject o = new JsonObject();
            o.addProperty("status", 0);
            o.addProperty("message", user == null ? "用户不存在" : a == null ? "文章不存在" : "内容不能为空");
            return Reply.json(o);
        }
        String key = user.id + a.cid;
        NewsData.EditedCopy copy = call.state.editedCopies.get(key);
        NewsData.Record record;
        if (copy == null) {
            copy = new NewsData.EditedCopy();
            copy.cid = key;
            record = new NewsData.Record();
            record.id = nextSharingId(call.state);
            record.userId = user.id;
            record.type = "3";
            record.contentId = key;
            call.state.records.add(record);
            copy.recordId = record.id;
            call.state.editedCopies.put(key, copy);
        } else {
            record = record(call.state, String.valueOf(copy.recordId));
        }
        copy.title = p.get("title");
        copy.author = p.get("author");
        copy.intro = p.get("intro");
        copy.cover = p.get("cover");
        copy.content = content;
        record.title = copy.title;
        record.cover = copy.cover;
        record.desc = copy.intro;
        record.publishDate = System.currentTimeMillis();
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("sid", String.valueOf(record.id));
        return Reply.json(o);
    }

    /** The page a recipient of an edited article opens: ?cid=uid+cid&sid=, the stored copy. */
    static Reply editedPage(Call call) {
        NewsData.EditedCopy copy = call.state.editedCopies.get(call.query("cid"));
        if (copy == null || !String.valueOf(copy.recordId).equals(call.query("sid"))) {
            return Reply.notFound(call.path);
        }
        return new Reply(200, "text/html;charset=UTF-8", copy.content.getBytes(StandardCharsets.UTF_8));
    }

    /** A sharing record of an article the user shares: {sharingId}. */
    static Reply sharingId(Call call) {
        Map<String, String> p = call.params();
        StubUser user = call.state.userById(p.get("userId"));
        if (user == null) {
            return Reply.fail(Reply.FAILED, "用户不存在");
        }
        NewsData.Record record = new NewsData.Record();
        record.id = nextSharingId(call.state);
        record.userId = user.id;
        record.type = p.get("type");
        record.contentId = p.get("contentId");
        record.title = p.get("title");
        record.cover = p.get("cover");
        NewsData.Article a = article(call.state, record.contentId);
        record.desc = a == null ? null : a.intro;
        record.publishDate = System.currentTimeMillis();
        call.state.records.add(record);
        JsonObject o = new JsonObject();
        o.addProperty("sharingId", String.valueOf(record.id));
        return Reply.ok(o);
    }

    /** HotData: a page of the user's hot articles, their count and the user's hot-article shares. */
    static Reply myHotSharing(Call call) {
        Map<String, String> p = call.params();
        StubUser user = call.state.userById(p.get("userId"));
        if (user == null) {
            return Reply.fail(Reply.FAILED, "用户不存在");
        }
        List<NewsData.HotArticle> mine = new ArrayList<>();
        for (NewsData.HotArticle h : call.state.hotArticles) {
            if (h.userId == user.id) {
                mine.add(0, h);
            }
        }
        int shares = 0;
        for (NewsData.Share s : call.state.shares) {
            if (s.userId == user.id && "2".equals(s.type)) {
                shares++;
            }
        }
        int page = number(p.get("pageNumber"), 1);
        int size = number(p.get("pageSize"), 10);
        JsonObject o = new JsonObject();
        o.addProperty("hotShare", mine.size());
        o.addProperty("shareCount", shares);
        o.addProperty("pageTotal", mine.size());
        o.addProperty("nextPage", mine.size() > page * size ? page + 1 : page);
        JsonArray list = new JsonArray();
        for (NewsData.HotArticle h : page(mine, page, size)) {
            JsonObject item = new JsonObject();
            item.addProperty("id", h.id);
            item.addProperty("contentId", h.contentId);
            item.addProperty("title", h.title);
            item.addProperty("cover", h.cover);
            item.addProperty("desc", h.desc);
            item.addProperty("publishDate", h.publishDate);
            list.add(item);
        }
        o.add("pageList", list);
        return Reply.ok(o);
    }

    /**
     * Reads the page at url (one of the pages this stand-in knows), makes it an article of the
     * detail server and a hot article of the user.
     */
    static Reply addHotSharing(Call call) {
        Map<String, String> p = call.params();
        StubUser user = call.state.userById(p.get("userId"));
        String url = p.get("url") == null ? "" : p.get("url").trim();
        if (user == null) {
            return Reply.fail(Reply.FAILED, "用户不存在");
        }
        if (url.isEmpty()) {
            return Reply.fail(Reply.FAILED, "链接不能为空");
        }
        NewsData.WebPage page = null;
        for (NewsData.WebPage w : call.state.webPages) {
            if (w.url.equals(url)) {
                page = w;
            }
        }
        if (page == null) {
            return Reply.fail(Reply.FAILED, "无法读取该链接的文章");
        }
        for (NewsData.HotArticle h : call.state.hotArticles) {
            NewsData.Article a = article(call.state, h.contentId);
            if (h.userId == user.id && a != null && page.title.equals(a.title)) {
                return Reply.fail(Reply.FAILED, "该文章已添加");
            }
        }
        long now = System.currentTimeMillis();
        NewsData.Article a = new NewsData.Article();
        int cid = 0;
        for (NewsData.Article x : call.state.articles) {
            cid = Math.max(cid, number(x.cid, 0));
        }
        a.cid = String.valueOf(cid + 1);
        a.title = page.title;
        a.author = page.author;
        a.intro = page.intro;
        a.pic = page.pic;
        a.content = page.content;
        a.publishDate = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(now));
        call.state.articles.add(a);
        NewsData.HotArticle h = new NewsData.HotArticle();
        h.id = nextSharingId(call.state);
        h.userId = user.id;
        h.contentId = a.cid;
        h.title = a.title;
        h.cover = a.pic;
        h.desc = a.intro;
        h.publishDate = now;
        call.state.hotArticles.add(h);
        return Reply.okPlain("");
    }

    /** Counts a finished share of a hot article (type 2) or an article. */
    static Reply addSharing(Call call) {
        Map<String, String> p = call.params();
        StubUser user = call.state.userById(p.get("userId"));
        if (user == null || p.get("sharingId") == null) {
            return Reply.fail(Reply.FAILED, "参数错误");
        }
        NewsData.Share s = new NewsData.Share();
        s.userId = user.id;
        s.sharingId = p.get("sharingId");
        s.type = p.get("type");
        s.contentId = p.get("contentId");
        s.time = System.currentTimeMillis();
        call.state.shares.add(s);
        return Reply.okPlain("");
    }

    /** One more share of record ?sid=. */
    static Reply autoIncrement(Call call) {
        NewsData.Record record = record(call.state, call.query("sid"));
        if (record == null) {
            return Reply.fail(Reply.FAILED, "记录不存在");
        }
        record.shareTimes++;
        return Reply.okPlain("");
    }

    /** AdData: a page of the user's sharing records with the counts over all of them. */
    static Reply myAd(Call call) {
        Map<String, String> p = call.params();
        StubUser user = call.state.userById(p.get("userId"));
        if (user == null) {
            return Reply.fail(Reply.FAILED, "用户不存在");
        }
        List<NewsData.Record> mine = new ArrayList<>();
        int views = 0;
        int clicks = 0;
        for (NewsData.Record r : call.state.records) {
            if (r.userId == user.id) {
                mine.add(0, r);
                views += r.views.size();
                clicks += r.clicks;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("adCount", String.valueOf(mine.size()));
        o.addProperty("viewCount", String.valueOf(views));
        o.addProperty("clickCount", String.valueOf(clicks));
        o.addProperty("total", mine.size());
        JsonArray list = new JsonArray();
        for (NewsData.Record r : page(mine, number(p.get("pageNum"), 1), number(p.get("pageSize"), 10))) {
            JsonObject item = new JsonObject();
            item.addProperty("id", r.id);
            item.addProperty("contentId", r.contentId);
            item.addProperty("title", r.title);
            item.addProperty("cover", r.cover);
            item.addProperty("desc", r.desc);
            item.addProperty("publishDate", r.publishDate);
            item.addProperty("clickTime", String.valueOf(r.clicks));
            item.addProperty("viewTime", String.valueOf(r.views.size()));
            list.add(item);
        }
        o.add("articleList", list);
        return Reply.ok(o);
    }

    /** ArticleViewInfo: the views of record {sid} counted by area and by device. */
    static Reply articleRank(Call call) {
        NewsData.Record record = ownRecord(call, call.var("sid"));
        if (record == null) {
            return Reply.fail(Reply.FAILED, "记录不存在");
        }
        Map<String, Integer> areas = new LinkedHashMap<>();
        Map<String, Integer> mobiles = new LinkedHashMap<>();
        for (NewsData.ViewLog v : record.views) {
            areas.merge(v.userArea, 1, Integer::sum);
            mobiles.merge(v.userMobile, 1, Integer::sum);
        }
        JsonArray areaView = new JsonArray();
        for (Map.Entry<String, Integer> e : areas.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("area", e.getKey());
            item.addProperty("viewCount", e.getValue());
            areaView.add(item);
        }
        JsonArray mobileView = new JsonArray();
        for (Map.Entry<String, Integer> e : mobiles.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("mobileType", e.getKey());
            item.addProperty("countMobileView", e.getValue());
            mobileView.add(item);
        }
        JsonObject o = new JsonObject();
        o.add("areaView", areaView);
        o.add("mobileView", mobileView);
        return Reply.ok(o);
    }

    /** ArticleDetail: a page of the view log of record {sid}, newest first. */
    static Reply articleLog(Call call) {
        NewsData.Record record = ownRecord(call, call.var("sid"));
        if (record == null) {
            return Reply.fail(Reply.FAILED, "记录不存在");
        }
        List<NewsData.ViewLog> logs = new ArrayList<>(record.views);
        logs.sort((a, b) -> Long.compare(b.viewDatetime, a.viewDatetime));
        JsonArray list = new JsonArray();
        for (NewsData.ViewLog v : page(logs, number(call.var("page"), 1), number(call.var("size"), 20))) {
            JsonObject item = new JsonObject();
            item.addProperty("title", record.title);
            item.addProperty("viewDatetime", v.viewDatetime);
            item.addProperty("userArea", v.userArea);
            item.addProperty("userMobile", v.userMobile);
            list.add(item);
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", logs.size());
        o.add("list", list);
        return Reply.ok(o);
    }

    /** Keeps a report {title, userId, articleId, remarks, type 0-7}; type 0 needs remarks. */
    static Reply report(Call call) {
        Map<String, String> p = call.params();
        int type = number(p.get("type"), -1);
        String remarks = p.get("remarks");
        if (p.get("articleId") == null || type < 0 || type > 7) {
            return Reply.fail(Reply.FAILED, "参数错误");
        }
        if (type == 0 && (remarks == null || remarks.trim().isEmpty())) {
            return Reply.fail(Reply.FAILED, "请说明具体问题");
        }
        NewsData.Report report = new NewsData.Report();
        report.userId = p.get("userId");
        report.articleId = p.get("articleId");
        report.title = p.get("title");
        report.type = type;
        report.remarks = remarks;
        call.state.reports.add(report);
        return Reply.okPlain("");
    }

    static NewsData.Article article(StubState state, String cid) {
        for (NewsData.Article a : state.articles) {
            if (a.cid.equals(cid)) {
                return a;
            }
        }
        return null;
    }

    private static NewsData.Record record(StubState state, String sid) {
        for (NewsData.Record r : state.records) {
            if (String.valueOf(r.id).equals(sid)) {
                return r;
            }
        }
        return null;
    }

    /** The record, if it belongs to the user of the request's userId header. */
    private static NewsData.Record ownRecord(Call call, String sid) {
        NewsData.Record r = record(call.state, sid);
        return r != null && String.valueOf(r.userId).equals(call.header("userId")) ? r : null;
    }

    /** Records and hot articles share one id sequence (both are sharing ids). */
    private static int nextSharingId(StubState state) {
        int max = 0;
        for (NewsData.Record r : state.records) {
            max = Math.max(max, r.id);
        }
        for (NewsData.HotArticle h : state.hotArticles) {
            max = Math.max(max, h.id);
        }
        return max + 1;
    }

    /** The body of the rich_media_content div, up to its first closing div. */
    private static String body(String html) {
        if (html == null) {
            return null;
        }
        int start = html.indexOf(BODY_MARK);
        if (start < 0) {
            return null;
        }
        int open = html.indexOf('>', start);
        int end = html.indexOf("</div>", open);
        return end < 0 ? null : html.substring(open + 1, end);
    }

    private static String unescape(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&#39;", "'").replace("&amp;", "&");
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        int to = Math.min(all.size(), from + Math.max(size, 0));
        return from >= to ? new ArrayList<>() : new ArrayList<>(all.subList(from, to));
    }

    private static int number(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
