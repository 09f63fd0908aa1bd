// Stand-in for the app's API and news servers (which can't be had here): the account paths (SMS code,
// registration, password, profile, agreements, update),
// each answer worked out from the request and the state.
package com.selmetec.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class AccountApi {

    /** where an uploaded photo is served back (ObjectStore) */
    private static final String UPLOAD_URL = "http://img.site-a.example/share/upload/";

    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountApi() {
    }

    static void register(Routes r) {
        r.addOpen(Site.APP, "POST sendMessage", AccountApi::sendMessage);
        r.addOpen(Site.APP, "POST checkNum", AccountApi::checkNum);
        r.addOpen(Site.APP, "POST findPWD", AccountApi::findPassword);
        r.add(Site.APP, "POST updateUser", AccountApi::updateUser);
        r.add(Site.APP, "POST /user/agreement/list/{userId}", AccountApi::agreements);
        r.addOpen(Site.NEWS_EDIT, "GET version", AccountApi::versions);
        r.addOpen(Site.APP, "POST sysCode/isOpenInviCode", AccountApi::inviteCodeRequired);
        r.addOpen(Site.APP, "POST register", AccountApi::registerUser);
    }

    /** params {phone}: a new 6-digit code for the phone, kept until it is used or replaced. */
    static Reply sendMessage(Call call) {
        String phone = call.params().get("phone");
        if (!isPhone(phone)) {
            return Reply.fail(Reply.FAILED, "手机号格式不正确");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        call.state.smsCodes.put(phone.trim(), code);
        return Reply.okPlain("");
    }

    /** params {phone, num}: whether num is the code last sent to the phone. */
    static Reply checkNum(Call call) {
        Map<String, String> p = call.params();
        Reply refused = checkCode(call, p.get("phone"), p.get("num"));
        if (refused != null) {
            return refused;
        }
        call.state.verifiedPhones.add(p.get("phone").trim());
        return Reply.okPlain("");
    }

    /** "Y" when a new account needs an invitation code, else "N" (plain data). */
    static Reply inviteCodeRequired(Call call) {
        return Reply.okPlain(call.state.inviteCodeRequired ? "Y" : "N");
    }

    /**
     * params {phone, inviCode, password = MD5 hex, resource}: a new ordinary account for a phone
     * that passed checkNum and has none yet. The invitation code, required when the state says so,
     * must be one a user holds. Answers the user with a token.
     */
    static Reply registerUser(Call call) {
        Map<String, String> p = call.params();
        String phone = p.get("phone") == null ? null : p.get("phone").trim();
        if (!isPhone(phone)) {
            return Reply.fail(Reply.FAILED, "手机号格式不正确");
        }
        if (!call.state.verifiedPhones.contains(phone)) {
            return Reply.fail(Reply.FAILED, "请先验证手机号");
        }
        if (call.state.userByPhone(phone) != null) {
            return Reply.fail(Reply.FAILED, "该手机号已注册");
        }
        String password = p.get("password");
        if (password == null || password.isEmpty()) {
            return Reply.fail(Reply.FAILED, "请输入密码");
        }
        String code = p.get("inviCode") == null ? "" : p.get("inviCode").trim();
        StubUser inviter = null;
        if (!code.isEmpty()) {
            for (StubUser u : call.state.users) {
                if (code.equalsIgnoreCase(u.inviCode)) {
                    inviter = u;
                }
            }
            if (inviter == null) {
                return Reply.fail(Reply.FAILED, "邀请码错误");
            }
        } else if (call.state.inviteCodeRequired) {
            return Reply.fail(Reply.FAILED, "请输入邀请码");
        }
        StubUser u = new StubUser();
        for (StubUser other : call.state.users) {
            u.id = Math.max(u.id, other.id);
        }
        u.id++;
        u.phone = phone;
        u.password = password.toLowerCase();
        u.nickname = "";
        u.headImgUrl = "";
        u.sex = "1";
        u.email = "";
        u.inviCode = "";
        u.invitedBy = inviter == null ? 0 : inviter.id;
        call.state.users.add(u);
        call.state.verifiedPhones.remove(phone);
        call.state.smsCodes.remove(phone);
        call.state.newToken(u);
        return Reply.ok(AppApi.userJson(u));
    }

    /**
     * The same path changes the password of a logged-in user (params {oldPassword, password,
     * userId}, token checked, old password must match) and sets a forgotten one (params {phone,
     * num, password}, the SMS code must match). Either way the user gets a fresh token.
     */
    static Reply findPassword(Call call) {
        Map<String, String> p = call.params();
        String password = p.get("password");
        if (password == null || password.isEmpty()) {
            return Reply.fail(Reply.FAILED, "请输入密码");
        }
        StubUser u;
        if (p.containsKey("oldPassword")) {
            Reply invalid = AppApi.checkToken(call);
            if (invalid != null) {
                return invalid;
            }
            u = call.state.userById(p.get("userId"));
            if (u == null || !String.valueOf(u.id).equals(call.header("userId"))) {
                return Reply.fail(Reply.FAILED, "用户不存在");
            }
            if (!p.get("oldPassword").equalsIgnoreCase(u.password)) {
                return Reply.fail(Reply.FAILED, "旧密码错误");
            }
        } else {
            Reply refused = checkCode(call, p.get("phone"), p.get("num"));
            if (refused != null) {
                return refused;
            }
            u = call.state.userByPhone(p.get("phone"));
            if (u == null) {
                return Reply.fail(Reply.FAILED, "该手机号未注册");
            }
            call.state.smsCodes.remove(u.phone);
        }
        u.password = password.toLowerCase();
        call.state.newToken(u);
        return Reply.ok(AppApi.userJson(u));
    }

    /**
     * Multipart: part params {userId, sex?, nickName?, email?} stores the fields sent; part file,
     * when present, becomes the photo. Answers the user.
     */
    static Reply updateUser(Call call) {
        Map<String, String> p = call.params();
        StubUser u = call.state.userById(p.get("userId"));
        if (u == null || !String.valueOf(u.id).equals(call.header("userId"))) {
            return Reply.fail(Reply.FAILED, "用户不存在");
        }
        String sex = p.get("sex");
        if (sex != null && !"0".equals(sex) && !"1".equals(sex)) {
            return Reply.fail(Reply.FAILED, "性别不正确");
        }
        String nickName = p.get("nickName");
        if (nickName != null && (nickName.trim().isEmpty() || nickName.length() > 15)) {
            return Reply.fail(Reply.FAILED, "昵称长度不正确");
        }
        String email = p.get("email");
        if (email != null && !email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
            return Reply.fail(Reply.FAILED, "邮箱格式不正确");
        }
        Call.Part file = call.part("file");
        if (file != null) {
            if (file.data.length == 0) {
                return Reply.fail(Reply.FAILED, "头像上传失败");
            }
            String name = "head_" + u.id + "_" + System.currentTimeMillis() + ".jpg";
            call.state.files.put(name, new StubState.StoredFile(
                    file.contentType == null ? "image/jpeg" : file.contentType, file.data));
            u.headImgUrl = UPLOAD_URL + name;
        }
        if (sex != null) {
            u.sex = sex;
        }
        if (nickName != null) {
            u.nickname = nickName;
        }
        if (email != null) {
            u.email = email;
        }
        return Reply.ok(AppApi.userJson(u));
    }

    /** The user's agreements, oldest first. */
    static Reply agreements(Call call) {
        StubUser u = call.state.userById(call.var("userId"));
        if (u == null) {
            return Reply.fail(Reply.FAILED, "用户不存在");
        }
        List<StubState.Agreement> list = new ArrayList<>();
        for (StubState.Agreement a : call.state.agreements) {
            if (a.userId == u.id) {
                list.add(a);
            }
        }
        list.sort((a, b) -> a.adFromdate.compareTo(b.adFromdate));
        return Reply.ok(list);
    }

    /** The version list, newest first (the app reads the first entry). */
    static Reply versions(Call call) {
        List<JsonObject> list = new ArrayList<>(call.state.versions);
        list.sort((a, b) -> compareVersions(b.get("versionName").getAsString(),
                a.get("versionName").getAsString()));
        JsonArray array = new JsonArray();
        for (JsonObject o : list) {
            array.add(o);
        }
        return Reply.json(array);
    }

    /** null when num is the code last sent to phone, else the refusal. */
    private static Reply checkCode(Call call, String phone, String num) {
        if (!isPhone(phone)) {
            return Reply.fail(Reply.FAILED, "手机号格式不正确");
        }
        if (num == null || num.trim().isEmpty()) {
            return Reply.fail(Reply.FAILED, "请输入手机验证码");
        }
        String code = call.state.smsCodes.get(phone.trim());
        if (code == null || !code.equals(num.trim())) {
            return Reply.fail(Reply.FAILED, "验证码错误");
        }
        return null;
    }

    private static boolean isPhone(String phone) {
        return phone != null && phone.trim().matches("1\\d{10}");
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0,
                    i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }
}
