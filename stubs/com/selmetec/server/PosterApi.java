// Stand-in for the app's API and news servers (which can't be had here): the ad template and poster
// paths and the drawn pictures, each answer worked out from the request and the state.
package com.selmetec.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class PosterApi {

    /** template pictures: {anything}_{width}x{height}_{rrggbb}.png */
    private static final Pattern PICTURE = Pattern.compile(".*_(\\d{1,4})x(\\d{1,4})_([0-9a-fA-F]{6})\\.png");

    private PosterApi() {
    }

    static void register(Routes r) {
        r.add(Site.APP, "POST adTemplate/getTemplateList", PosterApi::templateList);
        r.add(Site.APP, "POST adTemplate/getOption", PosterApi::options);
        r.add(Site.APP, "POST adTemplate/getWorld/{id}", PosterApi::styles);
        r.add(Site.APP, "POST adTemplate/addCount", PosterApi::addCount);
        r.add(Site.APP, "POST adTemplate/getPosterList", PosterApi::posterList);
        r.addOpen(Site.IMG, "GET share/template/{name}", PosterApi::picture);
        r.addOpen(Site.PICTURE, "GET mall/{name}", PosterApi::seedPicture);
        r.addOpen(Site.PICTURE, "GET cmsmainpage/img/{name}", PosterApi::seedPicture);
        r.addOpen(Site.PICTURE, "GET cmsmainpage/course/{name}", PosterApi::seedPicture);
    }

    /**
     * params {showType, name?, adtempTypeHy?, adtempTypeYycj?}: the templates of that ad type whose
     * name holds the keyword and whose industry option and scene equal the ones given.
     */
    static Reply templateList(Call call) {
        Map<String, String> p = call.params();
        String showType = p.get("showType");
        if (showType == null || showType.trim().isEmpty()) {
            return Reply.fail(Reply.FAILED, "缺少广告类型");
        }
        JsonArray list = new JsonArray();
        for (StubTemplate t : call.state.adTemplates) {
            if (matches(t, showType.trim(), p.get("name"), p.get("adtempTypeHy"), p.get("adtempTypeYycj"))) {
                list.add(summary(t));
            }
        }
        return Reply.ok(list);
    }

    static boolean matches(StubTemplate t, String showType, String name, String industry, String scene) {
        if (!showType.equals(t.showType)) {
            return false;
        }
        if (name != null && !name.trim().isEmpty() && (t.name == null || !t.name.contains(name.trim()))) {
            return false;
        }
        if (industry != null && !industry.isEmpty() && !industry.equals(t.industry)) {
            return false;
        }
        return scene == null || scene.isEmpty() || scene.equals(t.scene);
    }

    private static JsonObject summary(StubTemplate t) {
        JsonObject o = new JsonObject();
        o.addProperty("id", t.id);
        o.addProperty("name", t.name);
        o.addProperty("adPicUrl", t.adPicUrl);
        o.addProperty("adDemoPicUrl", t.adDemoPicUrl);
        o.addProperty("useTime", t.useTime);
        o.addProperty("type", t.type);
        return o;
    }

    /** The filter vocabularies: industry groups with their options, and the scenes. */
    static Reply options(Call call) {
        return Reply.ok(call.state.adOptions);
    }

    /** The text slots of one template, in template-picture pixels. */
    static Reply styles(Call call) {
        StubTemplate t = find(call.state.adTemplates, call.var("id"));
        if (t == null) {
            return Reply.fail(Reply.FAILED, "模板不存在");
        }
        return Reply.ok(t.styles == null ? new JsonArray() : t.styles);
    }

    /** params {templetId, userAdpicUrl, userId}: counts one use of an ad or poster template. */
    static Reply addCount(Call call) {
        Map<String, String> p = call.params();
        String id = p.get("templetId");
        StubTemplate t = find(call.state.adTemplates, id);
        if (t == null) {
            t = find(call.state.posters, id);
        }
        if (t == null) {
            return Reply.fail(Reply.FAILED, "模板不存在");
        }
        t.useTime++;
        call.state.templateUses.add(new StubTemplate.Use(t.id, p.get("userAdpicUrl"), p.get("userId")));
        return Reply.okPlain("");
    }

    /** The poster templates, as typed JSON (BaseObjectResponse<List<AdTemplate>>). */
    static Reply posterList(Call call) {
        JsonArray list = new JsonArray();
        for (StubTemplate t : call.state.posters) {
            list.add(summary(t));
        }
        return Reply.okObject(list);
    }

    private static StubTemplate find(List<StubTemplate> list, String id) {
        if (id == null) {
            return null;
        }
        for (StubTemplate t : list) {
            if (String.valueOf(t.id).equals(id.trim())) {
                return t;
            }
        }
        return null;
    }

    /** A template picture: a plain PNG of the size and colour its name gives. */
    static Reply picture(Call call) throws IOException {
        Matcher m = PICTURE.matcher(call.var("name"));
        if (!m.matches()) {
            return Reply.notFound(call.var("name"));
        }
        int w = Integer.parseInt(m.group(1));
        int h = Integer.parseInt(m.group(2));
        int rgb = Integer.parseInt(m.group(3), 16);
        if (w == 0 || h == 0) {
            return Reply.notFound(call.var("name"));
        }
        return new Reply(200, "image/png", png(w, h, rgb));
    }

    /** The goods pictures and the article and course covers (*.jpg) the seed names, drawn. */
    static Reply seedPicture(Call call) throws IOException {
        return call.var("name").endsWith(".jpg") ? drawn(call.path) : Reply.notFound(call.path);
    }

    /** A picture that has no file here: a plain 64x48 PNG in a colour taken from its name. */
    static Reply drawn(String name) throws IOException {
        return new Reply(200, "image/png", png(64, 48, 0x808080 | (name.hashCode() & 0x7F7F7F)));
    }

    private static byte[] png(int w, int h, int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            byte[] row = new byte[1 + w * 3];
            for (int x = 0; x < w; x++) {
                row[1 + x * 3] = (byte) (rgb >> 16);
                row[2 + x * 3] = (byte) (rgb >> 8);
                row[3 + x * 3] = (byte) rgb;
            }
            for (int y = 0; y < h; y++) {
                z.write(row);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream hd = new DataOutputStream(ihdr);
        hd.writeInt(w);
        hd.writeInt(h);
        hd.write(new byte[]{8, 2, 0, 0, 0});
        chunk(d, "IHDR", ihdr.toByteArray());
        chunk(d, "IDAT", raw.toByteArray());
        chunk(d, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes("US-ASCII");
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
