// Stand-in for the app's API and news servers (which can't be had here): one HTTP answer, and the
// app server's envelope {status, message, data} in its three forms (base64 JSON, plain text, typed
// JSON) plus bare JSON for the news servers.
package com.selmetec.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

final class Reply {
    /** status of a successful call */
    static final int OK = 0;
    /** status of a refused call; the app shows the message */
    static final int FAILED = 1;
    /** status of a call whose token is not the user's current one; the app logs out */
    static final int INVALID_TOKEN = 4444;

    static final String JSON = "application/json;charset=UTF-8";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final int code;
    final String contentType;
    final byte[] body;

    Reply(int code, String contentType, byte[] body) {
        this.code = code;
        this.contentType = contentType;
        this.body = body;
    }

    /**
     * Success, data = base64 of the JSON of dataObject (BaseResponse, read with decode()).
     */
    static Reply ok(Object dataObject) {
        String json = GSON.toJson(dataObject);
        String data = Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
        return envelope(OK, "成功", GSON.toJsonTree(data));
    }

    /**
     * Success, data = the text as it is (BaseResponse read without decode()).
     */
    static Reply okPlain(String text) {
        return envelope(OK, "成功", GSON.toJsonTree(text));
    }

    /**
     * Success, data = the typed JSON of dataObject (BaseObjectResponse&lt;T&gt;).
     */
    static Reply okObject(Object dataObject) {
        return envelope(OK, "成功", GSON.toJsonTree(dataObject));
    }

    /**
     * Failure with the message the app shows; no data.
     */
    static Reply fail(int status, String message) {
        return envelope(status, message, null);
    }

    /**
     * Bare JSON, as the news servers answer.
     */
    static Reply json(Object value) {
        return new Reply(200, JSON, GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    static Reply notFound(String path) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 404);
        o.addProperty("message", "接口不存在");
        o.addProperty("path", path);
        return new Reply(404, JSON, GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    static Reply error(Throwable e) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 500);
        o.addProperty("message", "服务器异常：" + e);
        return new Reply(500, JSON, GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply envelope(int status, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        if (data != null) {
            o.add("data", data);
        }
        return new Reply(200, JSON, GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }
}
