// Stand-in for the app's API and news servers (which can't be had here): the course and message paths,
// each answer worked out from the request and the state.
package com.selmetec.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class CourseApi {

    /** entries per news-list page */
    static final int PAGE_SIZE = 10;

    private CourseApi() {
    }

    static void register(Routes r) {
        r.add(Site.NEWS_EDIT, "GET gory_id", CourseApi::channelGroup);
        r.add(Site.APP, "POST user/message/list/{id}", CourseApi::messageList);
    }

    /** ?gory_id=X: the channels of group X (the course channels are group 61); [] for a group without any. */
    static Reply channelGroup(Call call) {
        List<StubState.Channel> channels = call.state.channelGroups.get(String.valueOf(call.query("gory_id")));
        return Reply.json(channels == null ? Collections.emptyList() : channels);
    }

    /**
     * (Answered through AgentApi.newsPage, which owns the news-list route.) {channel}/{page}.html, page "72" the first page of channel 72, "72_2" the second: {body: [News]}.
     * A page past the end, or of a channel without courses, does not exist (404), which the app
     * takes as the end of the list.
     */
    static Reply coursePage(Call call) {
        String channel = call.var("channel");
        String page = call.var("page");
        if (!page.endsWith(".html")) {
            return Reply.notFound(call.path);
        }
        page = page.substring(0, page.length() - ".html".length());
        int number;
        if (page.equals(channel)) {
            number = 1;
        } else if (page.startsWith(channel + "_")) {
            try {
                number = Integer.parseInt(page.substring(channel.length() + 1));
            } catch (NumberFormatException e) {
                return Reply.notFound(call.path);
            }
        } else {
            return Reply.notFound(call.path);
        }
        List<StubState.Course> list = new ArrayList<>();
        for (StubState.Course course : call.state.courses) {
            if (channel.equals(course.channelCode)) {
                list.add(course);
            }
        }
        int from = (number - 1) * PAGE_SIZE;
        if (number < 1 || from >= list.size()) {
            return Reply.notFound(call.path);
        }
        JsonArray body = new JsonArray();
        for (StubState.Course course : list.subList(from, Math.min(from + PAGE_SIZE, list.size()))) {
            JsonObject news = new JsonObject();
            news.addProperty("title", course.title);
            news.addProperty("descp", course.descp);
            news.addProperty("pic", course.pic);
            news.addProperty("pic2", course.pic2);
            news.addProperty("pic3", course.pic3);
            news.addProperty("author", course.author);
            news.addProperty("publishDate", course.publishDate);
            body.add(news);
        }
        JsonObject data = new JsonObject();
        data.add("body", body);
        return Reply.json(data);
    }

    /** The messages of user {id}, in the order received; only the user's own. */
    static Reply messageList(Call call) {
        String id = call.var("id");
        if (!id.equals(call.header("userId"))) {
            return Reply.fail(Reply.FAILED, "无权查看该用户的消息");
        }
        JsonArray list = new JsonArray();
        for (StubState.UserMessage m : call.state.messages) {
            if (String.valueOf(m.userId).equals(id)) {
                JsonObject o = new JsonObject();
                o.addProperty("type", m.type);
                o.addProperty("title", m.title);
                o.addProperty("content", m.content);
                o.addProperty("createDatetime", m.createDatetime);
                list.add(o);
            }
        }
        return Reply.ok(list);
    }
}
