// Stand-in for the app's API and news servers (which can't be had here): the in-memory state,
// loaded from the seed file (system property stub.seed, default stubs/server/seed.json).
package com.selmetec.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class StubState {

    /** The seed file's shape; later issues add their lists here. */
    private static final class Seed {
        List<StubUser> users;
        ShellApi.HomeAd homeAd;
        List<Agreement> agreements;
        List<JsonObject> versions;
        boolean inviteCodeRequired;
        List<StubTemplate> adTemplates;
        List<StubTemplate> posters;
        com.google.gson.JsonObject adOptions;
        List<NewsData.Article> articles;
        List<NewsData.WebPage> webPages;
        List<NewsData.HotArticle> hotArticles;
        List<NewsData.Record> records;
        Map<String, List<Channel>> channelGroups;
        List<Course> courses;
        List<UserMessage> messages;
        List<ArticleApi.Comment> comments;
        Map<String, Integer> searchCounts;
        AgentApi.Data agent;
        MallApi.Data mall;
        PayApi.Data pay;
        List<StubAd> ads;
        Map<String, Map<String, String>> adSides;
        Map<String, List<String>> urlLogs;
    }

    /** A channel of a channel group (gory_id), as the app's Channel reads it. */
    static final class Channel {
        String channelName;
        String channelCode;
    }

    /** A course: an entry of its channel's news-list pages; pic2 the view count, pic3 the video. */
    static final class Course {
        String channelCode;
        String title;
        String descp;
        String pic;
        String pic2;
        String pic3;
        String author;
        String publishDate;
    }

    /** A message in a user's inbox; type 1 an order message, others system messages. */
    static final class UserMessage {
        int userId;
        int type;
        String title;
        String content;
        String createDatetime;
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    /** An upload of the object store (ObjectStore), kept by name. */
    static final class StoredFile {
        final String contentType;
        final byte[] data;

        StoredFile(String contentType, byte[] data) {
            this.contentType = contentType;
            this.data = data;
        }
    }

    /** A member agreement (the app's Protocol) and the user it belongs to. */
    static final class Agreement {
        int id;
        int userId;
        int orgId;
        int accountQty;
        int accountAvailQty;
        String adFromdate;
        String adEnddate;
        int adType;
        int status;
    }

    final List<StubUser> users = new ArrayList<>();
    final List<Agreement> agreements = new ArrayList<>();
    /** the app versions at APP_UPDATE_URL: versionName, log, downUrl, force */
    final List<JsonObject> versions = new ArrayList<>();
    /** whether registering needs an invitation code (sysCode/isOpenInviCode) */
    boolean inviteCodeRequired;
    /** the phones whose SMS code passed checkNum and that may register */
    final java.util.Set<String> verifiedPhones = new java.util.HashSet<>();
    /** the SMS code last sent to each phone */
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, StoredFile> files = new HashMap<>();
    final List<StubTemplate> adTemplates = new ArrayList<>();
    final List<StubTemplate> posters = new ArrayList<>();
    final List<StubTemplate.Use> templateUses = new ArrayList<>();
    /** {industry: [{name, list: [{name}]}], scenes: [{name}]} */
    com.google.gson.JsonObject adOptions = new com.google.gson.JsonObject();
    final List<NewsData.Article> articles = new ArrayList<>();
    final List<NewsData.WebPage> webPages = new ArrayList<>();
    final List<NewsData.HotArticle> hotArticles = new ArrayList<>();
    final List<NewsData.Record> records = new ArrayList<>();
    final List<NewsData.Share> shares = new ArrayList<>();
    final Map<String, NewsData.EditedCopy> editedCopies = new HashMap<>();
    final List<NewsData.Report> reports = new ArrayList<>();
    /** channel groups by gory_id */
    final Map<String, List<Channel>> channelGroups = new HashMap<>();
    final List<Course> courses = new ArrayList<>();
    final List<UserMessage> messages = new ArrayList<>();
    /** article comments (article_comment/), oldest first */
    final List<ArticleApi.Comment> comments = new ArrayList<>();
    /** how often each word was searched (/solr/search), the hot words' rank */
    final Map<String, Integer> searchCounts = new HashMap<>();
    final List<ArticleApi.Saved> favourites = new ArrayList<>();
    /** the browsing history, oldest first */
    final List<ArticleApi.Saved> viewed = new ArrayList<>();
    AgentApi.Data agent = new AgentApi.Data();
    MallApi.Data mall = new MallApi.Data();
    PayApi.Data pay = new PayApi.Data();
    /** own and team ads (AdApi) */
    final List<StubAd> ads = new ArrayList<>();
    /** per user id: ad type to "Y" team side / "N" own side */
    final Map<String, Map<String, String>> adSides = new HashMap<>();
    /** per user id: the links of the user's ads, newest first */
    final Map<String, List<String>> urlLogs = new HashMap<>();
    ShellApi.HomeAd homeAd;

    static StubState load(String seedPath) {
        Seed seed;
        try (Reader in = Files.newBufferedReader(Paths.get(seedPath), StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(in, Seed.class);
        } catch (IOException e) {
            throw new UncheckedIOException("seed file " + Paths.get(seedPath).toAbsolutePath(), e);
        }
        StubState state = new StubState();
        if (seed != null && seed.users != null) {
            state.users.addAll(seed.users);
        }
        if (seed != null) {
            state.inviteCodeRequired = seed.inviteCodeRequired;
            state.homeAd = seed.homeAd;
        }
        if (seed != null && seed.agreements != null) {
            state.agreements.addAll(seed.agreements);
        }
        if (seed != null && seed.versions != null) {
            state.versions.addAll(seed.versions);
        }
        if (seed != null && seed.adTemplates != null) {
            state.adTemplates.addAll(seed.adTemplates);
        }
        if (seed != null && seed.posters != null) {
            state.posters.addAll(seed.posters);
        }
        if (seed != null && seed.adOptions != null) {
            state.adOptions = seed.adOptions;
        }
        if (seed != null && seed.articles != null) {
            state.articles.addAll(seed.articles);
        }
        if (seed != null && seed.webPages != null) {
            state.webPages.addAll(seed.webPages);
        }
        if (seed != null && seed.hotArticles != null) {
            state.hotArticles.addAll(seed.hotArticles);
        }
        if (seed != null && seed.records != null) {
            state.records.addAll(seed.records);
        }
        if (seed != null && seed.channelGroups != null) {
            state.channelGroups.putAll(seed.channelGroups);
        }
        if (seed != null && seed.courses != null) {
            state.courses.addAll(seed.courses);
        }
        if (seed != null && seed.messages != null) {
            state.messages.addAll(seed.messages);
        }
        if (seed != null && seed.comments != null) {
            state.comments.addAll(seed.comments);
        }
        if (seed != null && seed.searchCounts != null) {
            state.searchCounts.putAll(seed.searchCounts);
        }
        if (seed != null && seed.agent != null) {
            state.agent = seed.agent;
        }
        if (seed != null && seed.mall != null) {
            state.mall = seed.mall;
        }
        if (seed != null && seed.pay != null) {
            state.pay = seed.pay;
        }
        if (seed != null && seed.ads != null) {
            state.ads.addAll(seed.ads);
        }
        if (seed != null && seed.adSides != null) {
            state.adSides.putAll(seed.adSides);
        }
        if (seed != null && seed.urlLogs != null) {
            state.urlLogs.putAll(seed.urlLogs);
        }
        return state;
    }

    StubUser userById(String id) {
        if (id == null) {
            return null;
        }
        for (StubUser u : users) {
            if (String.valueOf(u.id).equals(id.trim())) {
                return u;
            }
        }
        return null;
    }

    StubUser userByPhone(String phone) {
        if (phone == null) {
            return null;
        }
        for (StubUser u : users) {
            if (phone.trim().equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    /** Gives the user a fresh random token, which replaces (and so invalidates) the old one. */
    String newToken(StubUser u) {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        u.token = sb.toString();
        return u.token;
    }
}
