// Stand-in for the app's API and news servers (which can't be had here): the paths of the main
// shell (launch ad, the member tab's figures, leaving a team), each answer worked out from the
// request and the state.
package com.selmetec.server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

final class ShellApi {

    private static final Pattern SIZE = Pattern.compile("(\\d{2,4})_(\\d{2,4})\\.jpg");

    /** The launch ad's config (homeAds.js): control "1" shows it; pictures are baseUrl + size name. */
    static final class HomeAd {
        String control;
        String baseUrl;
        String toUrl;
    }

    private ShellApi() {
    }

    static void register(Routes r) {
        r.addOpen(Site.CDN, "GET version/homeAds.js", ShellApi::homeAd);
        r.addOpen(Site.CDN, "GET ads/{file}", ShellApi::adPicture);
        r.add(Site.APP, "POST memberInfo", ShellApi::memberInfo);
        r.add(Site.APP, "POST /user/leaveTeam", ShellApi::leaveTeam);
    }

    /**
     * params {userId}: the member's figures as VipInfo: published articles (the user's sharing
     * records) with their views and ad clicks, and the span of the user's (or team's) agreements.
     */
    static Reply memberInfo(Call call) {
        StubUser u = call.state.userById(call.params().get("userId"));
        if (u == null || !String.valueOf(u.id).equals(call.header("userId"))) {
            return Reply.fail(Reply.FAILED, "用户不存在");
        }
        int total = 0;
        int views = 0;
        int clicks = 0;
        for (NewsData.Record r : call.state.records) {
            if (r.userId == u.id) {
                total++;
                views += r.views.size();
                clicks += r.clicks;
            }
        }
        String from = null;
        String end = null;
        for (StubState.Agreement a : call.state.agreements) {
            if (a.userId == u.id || (u.orgId != 0 && a.orgId == u.orgId)) {
                from = from == null || a.adFromdate.compareTo(from) < 0 ? a.adFromdate : from;
                end = end == null || a.adEnddate.compareTo(end) > 0 ? a.adEnddate : end;
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("totalCount", total);
        info.addProperty("viewCount", views);
        info.addProperty("clickCount", clicks);
        info.addProperty("countTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        info.addProperty("formdate", from);
        info.addProperty("enddate", end);
        info.addProperty("user", u.nickname);
        return Reply.ok(info);
    }

    /** {id, orgId, name, phone}, sent as they are: the user leaves the team and its membership. */
    static Reply leaveTeam(Call call) {
        Map<String, String> p = call.params();
        StubUser u = call.state.userById(p.get("id"));
        if (u == null || !String.valueOf(u.id).equals(call.header("userId"))) {
            return Reply.fail(Reply.FAILED, "用户不存在");
        }
        if (u.orgId == 0 || !String.valueOf(u.orgId).equals(p.get("orgId"))) {
            return Reply.fail(Reply.FAILED, "您不在该团队中");
        }
        u.orgId = 0;
        u.xwMember = 0;
        return Reply.okPlain(null);
    }

    /** The launch ad's config as one JSON object; control "0" when none is set. */
    static Reply homeAd(Call call) {
        HomeAd ad = call.state.homeAd;
        if (ad == null) {
            ad = new HomeAd();
            ad.control = "0";
        }
        return Reply.json(ad);
    }

    /** ads/{w}_{h}.jpg: a plain picture of that size, so each screen size gets its own. */
    static Reply adPicture(Call call) throws IOException {
        Matcher m = SIZE.matcher(call.var("file"));
        if (!m.matches()) {
            return Reply.notFound(call.path);
        }
        int w = Integer.parseInt(m.group(1));
        int h = Integer.parseInt(m.group(2));
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xE8483F));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.WHITE);
        g.fillRect(w / 4, h / 3, w / 2, h / 6);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return new Reply(200, "image/jpeg", out.toByteArray());
    }
}
