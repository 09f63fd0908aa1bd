package com.selmetec.server;

import com.selmetec.wen.view.activity.common.Accounts;

import com.selmetec.TestSupport;
import com.selmetec.model.bean.User;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** For the article tests: a login through the stand-in, and reads of what the stand-in stored. */
public final class StubProbe {

    private StubProbe() {
    }

    /** Logs a seed user in (password 123456) and keeps the session as the login screen does. */
    public static User login(String phone) {
        return Accounts.login(phone, "123456");
    }

    /** How often sharing record sid was shared again (autoIncrement). */
    public static int shareTimes(int sid) {
        synchronized (lock()) {
            for (NewsData.Record r : state().records) {
                if (r.id == sid) {
                    return r.shareTimes;
                }
            }
        }
        return -1;
    }

    /** The stored reports as "articleId/type/remarks". */
    public static List<String> reports() {
        List<String> list = new ArrayList<>();
        synchronized (lock()) {
            for (NewsData.Report r : state().reports) {
                list.add(r.articleId + "/" + r.type + "/" + r.remarks);
            }
        }
        return list;
    }

    /** The sharing records of a user as "type/contentId". */
    public static List<String> records(int userId) {
        List<String> list = new ArrayList<>();
        synchronized (lock()) {
            for (NewsData.Record r : state().records) {
                if (r.userId == userId) {
                    list.add(r.type + "/" + r.contentId);
                }
            }
        }
        return list;
    }

    /** The ids of the articles that the user holds as favourites. */
    public static List<String> favourites(int userId) {
        synchronized (lock()) {
            return contentIds(state().favourites, userId);
        }
    }

    /** The ids of the articles in the user's browsing history. */
    public static List<String> viewed(int userId) {
        synchronized (lock()) {
            return contentIds(state().viewed, userId);
        }
    }

    private static List<String> contentIds(List<ArticleApi.Saved> saved, int userId) {
        List<String> list = new ArrayList<>();
        for (ArticleApi.Saved s : saved) {
            if (s.userId == userId) {
                list.add(s.contentId);
            }
        }
        return list;
    }

    /**
     * Marks the user's open membership and agent orders paid, as the payment provider would once
     * paid; returns how many. The stand-in itself never pays an order.
     */
    public static int markPaid(String userId) {
        synchronized (lock()) {
            return PayApi.markPaid(state(), userId);
        }
    }

    private static StubState state() {
        return (StubState) field("state");
    }

    private static Object lock() {
        return field("LOCK");
    }

    private static Object field(String name) {
        try {
            Field f = StubServer.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
