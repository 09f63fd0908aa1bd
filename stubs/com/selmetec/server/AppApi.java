// Stand-in for the app's API and news servers (which can't be had here): the app server's paths
// (ApiService, relative to https://api.site-a.example/), each answer worked out from the request
// and the state.
package com.selmetec.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Map;

final class AppApi {

    private static final Gson GSON = new Gson();

    private AppApi() {
    }

    static void register(Routes r) {
        r.addOpen(Site.APP, "POST login", AppApi::login);
        r.add(Site.APP, "POST user/query/state/{userId}", AppApi::userState);
    }

    /**
     * null when the request's token header is the current token of its userId header's user,
     * otherwise the 4444 answer that makes the app log out.
     */
    static Reply checkToken(Call call) {
        StubUser u = call.state.userById(call.header("userId"));
        String token = call.header("token");
        if (u == null || u.token == null || !u.token.equals(token)) {
            return Reply.fail(Reply.INVALID_TOKEN, "登录已失效，请重新登录");
        }
        return null;
    }

    /** params {phone, password = MD5 hex}: the user with a fresh token. */
    static Reply login(Call call) {
        Map<String, String> p = call.params();
        String phone = p.get("phone");
        String password = p.get("password");
        if (phone == null || phone.trim().isEmpty()) {
            return Reply.fail(Reply.FAILED, "请输入手机号");
        }
        if (password == null || password.isEmpty()) {
            return Reply.fail(Reply.FAILED, "请输入密码");
        }
        StubUser u = call.state.userByPhone(phone);
        if (u == null) {
            return Reply.fail(Reply.FAILED, "用户不存在");
        }
        if (!password.equalsIgnoreCase(u.password)) {
            return Reply.fail(Reply.FAILED, "密码错误");
        }
        call.state.newToken(u);
        return Reply.ok(userJson(u));
    }

    /** The user's role flags, as UserPresenter's State reads them (member is xwMember). */
    static Reply userState(Call call) {
        StubUser u = call.state.userById(call.var("userId"));
        if (u == null) {
            return Reply.fail(Reply.FAILED, "用户不存在");
        }
        JsonObject state = new JsonObject();
        state.addProperty("member", u.xwMember);
        state.addProperty("orgId", u.orgId);
        state.addProperty("agentYn", u.agentYn);
        return Reply.ok(state);
    }

    /** The app's User: the account without its password, token as {token, userId}. */
    static JsonObject userJson(StubUser u) {
        JsonObject o = GSON.toJsonTree(u).getAsJsonObject();
        o.remove("password");
        o.remove("token");
        JsonObject token = new JsonObject();
        token.addProperty("token", u.token);
        token.addProperty("userId", String.valueOf(u.id));
        o.add("token", token);
        return o;
    }
}
