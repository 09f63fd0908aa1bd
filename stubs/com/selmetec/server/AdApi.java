// Stand-in for the app's API and news servers (which can't be had here): the ad settings paths,
// each answer worked out from the request and the state.
package com.selmetec.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class AdApi {

    private static final Gson GSON = new Gson();

    /** The placements in the app's menu order, with the AdSettingData.Content list of each. */
    private static final String[][] PLACEMENTS = {
            {"1", "splash"}, {"5", "top"}, {"6", "bottom"}, {"2", "topContent"},
            {"3", "bottomContent"}, {"8", "phone"}, {"9", "qrCode"}};

    private AdApi() {
    }

    static void register(Routes r) {
        r.add(Site.APP, "POST showAd", AdApi::showAd);
        r.add(Site.APP, "POST click", AdApi::click);
        r.add(Site.APP, "POST uploadAd", AdApi::uploadAd);
        r.add(Site.APP, "GET deleteById/{id}", AdApi::deleteById);
        r.add(Site.APP, "GET getUrlLog", AdApi::urlLog);
    }

    /**
     * params {uid, member, orgId}: enabled "0" (the team switch is offered) for a user in a team,
     * team = JSON text of {type: "Y" team side / "N" own side}, and per placement the ads of the
     * side chosen, by seq.
     */
    static Reply showAd(Call call) {
        StubUser u = call.state.userById(call.params().get("uid"));
        if (u == null) {
            return Reply.fail(Reply.FAILED, "用户不存在");
        }
        if (u.xwMember == 0) {
            return Reply.fail(Reply.FAILED, "请先开通会员");
        }
        boolean inTeam = u.orgId != 0;
        JsonObject team = new JsonObject();
        JsonObject content = new JsonObject();
        for (String[] p : PLACEMENTS) {
            boolean teamSide = inTeam && "Y".equals(side(call.state, u, p[0]));
            team.addProperty(p[0], teamSide ? "Y" : "N");
            content.add(p[1], GSON.toJsonTree(ads(call.state, u, p[0], teamSide)));
        }
        JsonObject data = new JsonObject();
        data.addProperty("enabled", inTeam ? "0" : "1");
        data.addProperty("team", team.toString());
        data.add("content", content);
        return Reply.ok(data);
    }

    /**
     * params {uid, type, edit "Y" team / "N" own, cache}: stores the side; with cache "1" answers
     * that side's ads, else no data. A team side with no ads of the type is refused.
     */
    static Reply click(Call call) {
        Map<String, String> p = call.params();
        StubUser u = call.state.userById(p.get("uid"));
        String type = p.get("type");
        String edit = p.get("edit");
        if (u == null || placement(type) == null || !("Y".equals(edit) || "N".equals(edit))) {
            return Reply.fail(Reply.FAILED, "参数错误");
        }
        if (u.orgId == 0) {
            return Reply.fail(Reply.FAILED, "您还没有加入团队");
        }
        boolean teamSide = "Y".equals(edit);
        List<StubAd> list = ads(call.state, u, type, teamSide);
        if (teamSide && list.isEmpty()) {
            return Reply.fail(Reply.FAILED, "团队暂未设置此类广告");
        }
        Map<String, String> sides = call.state.adSides.get(String.valueOf(u.id));
        if (sides == null) {
            sides = new HashMap<>();
            call.state.adSides.put(String.valueOf(u.id), sides);
        }
        sides.put(type, edit);
        return "1".equals(p.get("cache")) ? Reply.ok(list) : Reply.okPlain("");
    }

    /**
     * params {uid, type, name, goToUrl, style, ossurl, seq, edit "0" add / "1" change, id}: the
     * user's own ad, created or changed; answers {id, flush}. Splash, phone and QR code hold one
     * ad, the floating pages three, the content pages five.
     */
    static Reply uploadAd(Call call) {
        Map<String, String> p = call.params();
        StubUser u = call.state.userById(p.get("uid"));
        String type = p.get("type");
        if (u == null || placement(type) == null) {
            return Reply.fail(Reply.FAILED, "参数错误");
        }
        if (blank(p.get("name")) || blank(p.get("ossurl"))) {
            return Reply.fail(Reply.FAILED, "请填写广告标题并上传图片");
        }
        StubAd ad;
        if ("1".equals(p.get("edit"))) {
            ad = ownAd(call.state, u, p.get("id"));
            if (ad == null) {
                return Reply.fail(Reply.FAILED, "广告不存在");
            }
        } else {
            if (ads(call.state, u, type, false).size() >= limit(type)) {
                return Reply.fail(Reply.FAILED, "该广告位的广告已达上限");
            }
            ad = new StubAd();
            ad.uid = u.id;
            ad.type = Integer.parseInt(type);
            for (StubAd a : call.state.ads) {
                ad.id = Math.max(ad.id, a.id);
            }
            ad.id++;
            call.state.ads.add(ad);
        }
        ad.name = p.get("name");
        ad.goToUrl = p.get("goToUrl");
        ad.ossurl = p.get("ossurl");
        ad.style = toInt(p.get("style"));
        ad.seq = toInt(p.get("seq"));
        if (!blank(ad.goToUrl) && ad.type != 8 && ad.type != 9) {
            List<String> log = call.state.urlLogs.get(String.valueOf(u.id));
            if (log == null) {
                log = new ArrayList<>();
                call.state.urlLogs.put(String.valueOf(u.id), log);
            }
            log.remove(ad.goToUrl);
            log.add(0, ad.goToUrl);
        }
        JsonObject result = new JsonObject();
        result.addProperty("id", ad.id);
        result.addProperty("flush", 1);
        return Reply.ok(result);
    }

    /**
     * path id: the own ad to delete ("0" for none); query str: the user's ad ids in their new
     * order, which sets their seq from 1.
     */
    static Reply deleteById(Call call) {
        StubUser u = call.state.userById(call.header("userId"));
        String id = call.var("id");
        String order = call.query("str");
        if ("0".equals(id) && blank(order)) {
            return Reply.fail(Reply.FAILED, "参数错误");
        }
        if (!"0".equals(id)) {
            StubAd ad = ownAd(call.state, u, id);
            if (ad == null) {
                return Reply.fail(Reply.FAILED, "广告不存在");
            }
            call.state.ads.remove(ad);
        }
        if (!blank(order)) {
            String[] ids = order.split(",");
            for (String each : ids) {
                if (ownAd(call.state, u, each) == null) {
                    return Reply.fail(Reply.FAILED, "广告不存在");
                }
            }
            for (int i = 0; i < ids.length; i++) {
                ownAd(call.state, u, ids[i]).seq = i + 1;
            }
        }
        return Reply.okPlain("");
    }

    /** query uid: the links the user saved, newest first, as [{url}]. */
    static Reply urlLog(Call call) {
        JsonArray list = new JsonArray();
        List<String> log = call.state.urlLogs.get(call.query("uid"));
        if (log != null) {
            for (String url : log) {
                JsonObject o = new JsonObject();
                o.addProperty("url", url);
                list.add(o);
            }
        }
        return Reply.ok(list);
    }

    private static String side(StubState state, StubUser u, String type) {
        Map<String, String> sides = state.adSides.get(String.valueOf(u.id));
        return sides == null ? null : sides.get(type);
    }

    /** The ads of one placement on the team side (the user's team) or the own side, by seq. */
    private static List<StubAd> ads(StubState state, StubUser u, String type, boolean teamSide) {
        List<StubAd> list = new ArrayList<>();
        for (StubAd a : state.ads) {
            boolean match = teamSide ? a.uid == 0 && a.orgId == u.orgId : a.uid == u.id;
            if (match && String.valueOf(a.type).equals(type)) {
                list.add(a);
            }
        }
        list.sort(Comparator.comparingInt(a -> a.seq));
        return list;
    }

    private static StubAd ownAd(StubState state, StubUser u, String id) {
        for (Iterator<StubAd> it = state.ads.iterator(); u != null && it.hasNext(); ) {
            StubAd a = it.next();
            if (a.uid == u.id && String.valueOf(a.id).equals(id == null ? null : id.trim())) {
                return a;
            }
        }
        return null;
    }

    private static String placement(String type) {
        for (String[] p : PLACEMENTS) {
            if (p[0].equals(type)) {
                return p[1];
            }
        }
        return null;
    }

    private static int limit(String type) {
        switch (type) {
            case "5":
            case "6":
                return 3;
            case "2":
            case "3":
                return 5;
            default:
                return 1;
        }
    }

    private static int toInt(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
