// Stand-in for the app's API and news servers (which can't be had here): the reader's article paths
// (comments and likes, search and its hot words, favourites, browsing history), each answer worked
// out from the request and the state.
package com.selmetec.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class ArticleApi {

    /** hot words answered by the search rank */
    static final int HOT_WORDS = 10;

    /** A comment on an article (article_comment/), its replies and the users who like it. */
    static final class Comment {
        int commentId;
        String articleId;
        int userId;
        String content;
        String location;
        String createDatetime;
        List<Answer> replies = new ArrayList<>();
        Set<Integer> likes = new HashSet<>();
    }

    /** A reply to a comment. */
    static final class Answer {
        int fromUid;
        int toUid;
        String content;
        String createDatetime;
    }

    /** A favourite or a history entry of a user: the article as the app sent it. */
    static final class Saved {
        int userId;
        String contentId;
        String title;
        String author;
        String cover;
        /** "yyyy-MM-dd HH:mm:ss", as the app sends it */
        String publishDate;
        String detailedUrl;
        long time;
    }

    private ArticleApi() {
    }

    static void register(Routes r) {
        r.addOpen(Site.NEWS_EDIT, "POST article_comment", ArticleApi::comment);
        r.addOpen(Site.NEWS_EDIT, "POST comment_like", ArticleApi::like);
        r.add(Site.APP, "GET /solr/search", ArticleApi::search);
        r.add(Site.APP, "POST /sysCode/article/search/rank", ArticleApi::hotWords);
        r.add(Site.APP, "POST /user/article/collection/collection", ArticleApi::toggleFavour);
        r.add(Site.APP, "POST /user/article/collection/view/status", ArticleApi::favourStatus);
        r.add(Site.APP, "GET /user/article/collection/findList", c -> savedList(c, c.state.favourites));
        r.add(Site.APP, "POST /user/article/collection/record/save", ArticleApi::saveView);
        r.add(Site.APP, "GET /user/article/collection/record/list", c -> savedList(c, c.state.viewed));
    }

    /**
     * {article_id, comment_control, user_id, ...}: "8" loads, "3" adds a comment {content,
     * position}, "1" adds a reply {comment_id, to_uid, from_uid, reply_content}. Each answers the
     * article's comments, oldest first (so a new comment is the last), like "1" where user_id likes it.
     */
    static Reply comment(Call call) {
        Map<String, String> p = call.params();
        String articleId = p.get("article_id");
        if (NewsApi.article(call.state, articleId) == null) {
            return Reply.notFound(call.path);
        }
        String control = p.get("comment_control");
        StubUser user = call.state.userById(p.get("user_id"));
        if ("3".equals(control) || "1".equals(control)) {
            String text = "3".equals(control) ? p.get("content") : p.get("reply_content");
            if (user == null || text == null || text.trim().isEmpty()) {
                return bad("用户或内容为空");
            }
            if ("3".equals(control)) {
                Comment c = new Comment();
                int max = 0;
                for (Comment x : call.state.comments) {
                    max = Math.max(max, x.commentId);
                }
                c.commentId = max + 1;
                c.articleId = articleId;
                c.userId = user.id;
                c.content = text;
                c.location = p.get("position");
                c.createDatetime = now();
                call.state.comments.add(c);
            } else {
                Comment c = comment(call.state, articleId, p.get("comment_id"));
                if (c == null) {
                    return bad("评论不存在");
                }
                Answer reply = new Answer();
                reply.fromUid = user.id;
                reply.toUid = c.userId;
                reply.content = text;
                reply.createDatetime = now();
                c.replies.add(reply);
            }
        } else if (!"8".equals(control)) {
            return bad("comment_control 无效");
        }
        JsonArray list = new JsonArray();
        for (Comment c : call.state.comments) {
            if (!c.articleId.equals(articleId)) {
                continue;
            }
            StubUser author = call.state.userById(String.valueOf(c.userId));
            JsonObject o = new JsonObject();
            o.addProperty("commentId", String.valueOf(c.commentId));
            o.addProperty("userId", String.valueOf(c.userId));
            o.addProperty("nickname", author == null ? "" : author.nickname);
            o.addProperty("headerUrl", author == null ? "" : author.headImgUrl);
            o.addProperty("content", c.content);
            o.addProperty("location", c.location);
            o.addProperty("createDatetime", c.createDatetime);
            o.addProperty("favourCount", c.likes.size());
            o.addProperty("like", user != null && c.likes.contains(user.id) ? "1" : "0");
            o.addProperty("replyCount", c.replies.size());
            JsonArray replies = new JsonArray();
            for (Answer r : c.replies) {
                StubUser from = call.state.userById(String.valueOf(r.fromUid));
                JsonObject ro = new JsonObject();
                ro.addProperty("nickname", from == null ? "" : from.nickname);
                ro.addProperty("replyContent", r.content);
                replies.add(ro);
            }
            o.add("replyList", replies);
            list.add(o);
        }
        return Reply.json(list);
    }

    /** {like_control "1"/"0", like_uid, article_id, comment_id}: sets or clears the user's like. */
    static Reply like(Call call) {
        Map<String, String> p = call.params();
        StubUser user = call.state.userById(p.get("like_uid"));
        Comment c = comment(call.state, p.get("article_id"), p.get("comment_id"));
        if (user == null || c == null) {
            return Reply.fail(Reply.FAILED, "评论不存在");
        }
        if ("1".equals(p.get("like_control"))) {
            c.likes.add(user.id);
        } else {
            c.likes.remove(user.id);
        }
        return Reply.okPlain(String.valueOf(c.likes.size()));
    }

    /**
     * ?title=: the articles whose title holds every word of it (space-separated), as News; the
     * search is counted for the hot words.
     */
    static Reply search(Call call) {
        String title = call.query("title") == null ? "" : call.query("title").trim();
        JsonArray list = new JsonArray();
        if (!title.isEmpty()) {
            call.state.searchCounts.merge(title, 1, Integer::sum);
            for (NewsData.Article a : call.state.articles) {
                boolean all = true;
                for (String word : title.split("\\s+")) {
                    all &= a.title.toLowerCase(Locale.ROOT).contains(word.toLowerCase(Locale.ROOT));
                }
                if (all) {
                    JsonObject o = new JsonObject();
                    o.addProperty("type", a.pic == null || a.pic.isEmpty() ? 0 : 1);
                    o.addProperty("id", a.cid);
                    o.addProperty("title", a.title);
                    o.addProperty("author", a.author);
                    o.addProperty("cover", a.pic);
                    o.addProperty("description", a.intro);
                    o.addProperty("publishDate", a.publishDate);
                    list.add(o);
                }
            }
        }
        return Reply.okObject(list);
    }

    /** The most searched words, most first (ties by word), at most HOT_WORDS. */
    static Reply hotWords(Call call) {
        List<Map.Entry<String, Integer>> entries = new ArrayList<>(call.state.searchCounts.entrySet());
        entries.sort((a, b) -> b.getValue().equals(a.getValue())
                ? a.getKey().compareTo(b.getKey()) : b.getValue() - a.getValue());
        List<String> words = new ArrayList<>();
        for (Map.Entry<String, Integer> e : entries.subList(0, Math.min(HOT_WORDS, entries.size()))) {
            words.add(e.getKey());
        }
        return Reply.okObject(words);
    }

    /** {contentId, userId, title, author, cover, publishDate, detailedUrl}: adds or removes the favourite. */
    static Reply toggleFavour(Call call) {
        Map<String, String> p = call.params();
        if (!own(call, p.get("userId")) || empty(p.get("contentId"))) {
            return Reply.fail(Reply.FAILED, "参数错误");
        }
        Saved s = find(call.state.favourites, p.get("userId"), p.get("contentId"));
        if (s != null) {
            call.state.favourites.remove(s);
        } else {
            call.state.favourites.add(saved(p));
        }
        return Reply.okPlain("success");
    }

    /** {userId, contentId}: data "true" when it is a favourite of the user, else "false". */
    static Reply favourStatus(Call call) {
        Map<String, String> p = call.params();
        if (!own(call, p.get("userId"))) {
            return Reply.fail(Reply.FAILED, "参数错误");
        }
        return Reply.okPlain(String.valueOf(find(call.state.favourites, p.get("userId"), p.get("contentId")) != null));
    }

    /** A read article (fields as a favourite): kept once per user, the latest read first. */
    static Reply saveView(Call call) {
        Map<String, String> p = call.params();
        if (!own(call, p.get("userId")) || empty(p.get("contentId"))) {
            return Reply.fail(Reply.FAILED, "参数错误");
        }
        Saved old = find(call.state.viewed, p.get("userId"), p.get("contentId"));
        if (old != null) {
            call.state.viewed.remove(old);
        }
        call.state.viewed.add(saved(p));
        return Reply.okPlain("success");
    }

    /**
     * ?userId=: the user's own entries, the latest first, as News with publishDate in epoch
     * milliseconds (the app sends the text form and reads the number back).
     */
    static Reply savedList(Call call, List<Saved> all) {
        String userId = call.query("userId");
        if (!own(call, userId)) {
            return Reply.fail(Reply.FAILED, "参数错误");
        }
        JsonArray list = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            Saved s = all.get(i);
            if (!String.valueOf(s.userId).equals(userId)) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("type", 1);
            o.addProperty("contentId", s.contentId);
            o.addProperty("title", s.title);
            o.addProperty("author", s.author);
            o.addProperty("cover", s.cover);
            o.addProperty("publishDate", millis(s.publishDate));
            o.addProperty("detailedUrl", s.detailedUrl);
            list.add(o);
        }
        return Reply.ok(list);
    }

    private static Saved saved(Map<String, String> p) {
        Saved s = new Saved();
        s.userId = Integer.parseInt(p.get("userId").trim());
        s.contentId = p.get("contentId");
        s.title = p.get("title");
        s.author = p.get("author");
        s.cover = p.get("cover");
        s.publishDate = p.get("publishDate");
        s.detailedUrl = p.get("detailedUrl");
        s.time = System.currentTimeMillis();
        return s;
    }

    private static Saved find(List<Saved> all, String userId, String contentId) {
        for (Saved s : all) {
            if (String.valueOf(s.userId).equals(userId) && s.contentId.equals(contentId)) {
                return s;
            }
        }
        return null;
    }

    private static Comment comment(StubState state, String articleId, String commentId) {
        for (Comment c : state.comments) {
            if (c.articleId.equals(articleId) && String.valueOf(c.commentId).equals(commentId)) {
                return c;
            }
        }
        return null;
    }

    /** The userId is the one of the request's session. */
    private static boolean own(Call call, String userId) {
        return userId != null && call.state.userById(userId) != null && userId.trim().equals(call.header("userId"));
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** The date text as epoch milliseconds; text that is not such a date as it is. */
    private static String millis(String date) {
        if (date == null) {
            return null;
        }
        try {
            return String.valueOf(format().parse(date).getTime());
        } catch (ParseException e) {
            return date;
        }
    }

    private static String now() {
        return format().format(new Date());
    }

    private static SimpleDateFormat format() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    }

    /** A refused news-server call: HTTP 400 with the reason. */
    private static Reply bad(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 400);
        o.addProperty("message", message);
        return new Reply(400, Reply.JSON, o.toString().getBytes(StandardCharsets.UTF_8));
    }
}
