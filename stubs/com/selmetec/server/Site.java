// Stand-in for the app's API and news servers (which can't be had here): the host names of
// ApiUtils.initServer("prod"), each one server; a request goes to the site its Host header names.
package com.selmetec.server;

import java.util.Locale;

enum Site {
    /** APP_SERVER; localhost and 127.0.0.1 count as this one, for manual runs. */
    APP("api.site-a.example", "localhost", "127.0.0.1"),
    /** NEWS_LIST_SERVER */
    NEWS_LIST("cms.site-b.example"),
    /** NEWS_DETAIL_SERVER */
    NEWS_DETAIL("files.site-a.example"),
    /** NEWS_EDIT_SERVER and APP_UPDATE_URL */
    NEWS_EDIT("edit.site-a.example"),
    /** PICTURE_SERVER */
    PICTURE("cms.site-a.example"),
    /** IMG_URL */
    IMG("img.site-a.example"),
    /** SHARE_SERVER and NEWS_EDIT_SHARE: the share pages that recipients open */
    PAGE("page.site-b.example"),
    /** the launch ad's config and pictures (AppPresenter.loadAdImg) */
    CDN("cdn.example");

    private final String[] hosts;

    Site(String... hosts) {
        this.hosts = hosts;
    }

    /**
     * The site of a Host header ("name" or "name:port"), or null for a name not served here.
     */
    static Site of(String hostHeader) {
        if (hostHeader == null) {
            return null;
        }
        String host = hostHeader.trim().toLowerCase(Locale.ROOT);
        int colon = host.lastIndexOf(':');
        if (colon > 0 && host.indexOf(']') < colon) {
            host = host.substring(0, colon);
        }
        for (Site site : values()) {
            for (String name : site.hosts) {
                if (name.equals(host)) {
                    return site;
                }
            }
        }
        return null;
    }
}
