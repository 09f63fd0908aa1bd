/*
 * Holds the base addresses the app uses for its API, share pages, news pages, pictures and update
 * checks, as mutable static fields. Each field is null until initServer runs, so it must be called
 * before any of them is read. One call picks a whole set of addresses by environment name. A later
 * call overwrites only the fields its branch assigns.
 */
package com.selmetec.model.util;

public class ApiUtils {
    public static String APP_SERVER;
    public static String SHARE_SERVER;
    public static String GENERALIZE_SHARE;
    public static String NEWS_EDIT_SHARE;
    public static String NEWS_LIST_SERVER;
    public static String NEWS_DETAIL_SERVER;
    public static String NEWS_EDIT_SERVER;
    public static String PICTURE_SERVER;
    public static String IMG_URL;
    public static String APP_UPDATE_URL;

    /**
     * The literal is compared against env, so a null env falls through to the last branch instead
     * of throwing. Matching is case-sensitive, so "Beta" also lands in the last branch.
     */
    public static void initServer(String env) {
        if ("beta".equals(env)) {
            //beta
            SHARE_SERVER = "https://beta-page.site-a.example/xwpage/share/index.html";
            NEWS_EDIT_SHARE = "https://page.site-b.example/xwdemo/share/editindex.html";
            GENERALIZE_SHARE = "http://beta-share.site-b.example/newAgent/myPromotion/myPromotion.html";
            APP_SERVER = "http://beta-api.site-c.example/";
            NEWS_LIST_SERVER = "http://beta-cms.site-c.example/cmsmainpage/category/";
            // NEWS_DETAIL_SERVER gets the same address in all three branches.
            NEWS_DETAIL_SERVER = "http://files.site-a.example/cms/";
            NEWS_EDIT_SERVER = "https://beta-edit.site-a.example/";
            PICTURE_SERVER = "http://beta-cms.site-c.example/cmsmainpage/";
            IMG_URL = "http://beta-img.site-d.example/share/";
            APP_UPDATE_URL = "http://beta-share.site-b.example/version/version.js";
        } else if ("prod".equals(env)) {
            //线上
            GENERALIZE_SHARE = "https://page.site-a.example/newAgent/myPromotion/myPromotion.html";
            SHARE_SERVER = "https://page.site-b.example/xwpage/share/index.html";
            APP_SERVER = "https://api.site-a.example/";
            NEWS_LIST_SERVER = "http://cms.site-b.example/cmsmainpage/category/";
            NEWS_DETAIL_SERVER = "http://files.site-a.example/cms/";
            NEWS_EDIT_SERVER = "https://edit.site-a.example/";
            NEWS_EDIT_SHARE = "https://page.site-b.example/xwpage/share/editindex.html";
            PICTURE_SERVER = "https://cms.site-a.example/cmsmainpage/";
            IMG_URL = "http://img.site-a.example/share/";
            APP_UPDATE_URL = "https://edit.site-a.example/version";
        } else {
            GENERALIZE_SHARE = "http://beta-share.site-b.example/newAgent/myPromotion/myPromotion.html";
            SHARE_SERVER = "http://img.site-a.example/share/index.html";
            APP_SERVER = "http://run-api.site-a.example/";
            NEWS_LIST_SERVER = "http://cms.site-b.example/cmsmainpage/category/";
            NEWS_DETAIL_SERVER = "http://files.site-a.example/cms/";
            PICTURE_SERVER = "http://cms.site-b.example/cmsmainpage/";
            IMG_URL = "http://img.site-a.example/share/";
        }
    }
}
