// Stand-in for the app's API and news servers (which can't be had here): the paths of the main
// shell (launch ad), each answer worked out from the request and the state.
package com.selmetec.server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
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
