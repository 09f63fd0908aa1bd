/*
 * Static helpers for the login state kept in ShardPreUtils, random article picks, picture URL
 * prefixing and creating the WeChat API object.
 */
package com.selmetec.wen.util;

import android.text.TextUtils;

import com.selmetec.lib.util.HeaderUtils;
import com.selmetec.lib.util.Utils;
import com.selmetec.model.bean.News;
import com.selmetec.model.util.ApiUtils;
import com.selmetec.model.util.ShardPreUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Collections;

public class AppUtils {

    /**
     * 微信开放平台的 AppId（与 MainActivity 中 PlatformConfig.setWeixin 的占位一致）
     */
    public static final String WX_APP_ID = "YOUR_WEIXIN_APP_ID";

    /**
     * 推荐文章最多条数
     */
    private static final int RANDOM_NEWS_COUNT = 3;

    /**
     * 是否已登录：token 与 userId 都不为空
     */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(ShardPreUtils.getToken())
                && !TextUtils.isEmpty(ShardPreUtils.getUserId());
    }

    /**
     * 退出登录：清除 token、userId 和用户信息，保留手机号（登录页用来预填）
     */
    public static void cleanUser() {
        // Empty strings, not null, so isLogin sees them as logged out through TextUtils.isEmpty.
        ShardPreUtils.saveToken("");
        ShardPreUtils.saveUserId("");
        ShardPreUtils.saveUser(null);
    }

    /**
     * 当前版本名
     */
    public static String getAppVersion() {
        return HeaderUtils.getAppVersion();
    }

    /**
     * 从列表中随机取几条作为推荐文章，原列表不变
     */
    public static ArrayList<News> getRandomNews(ArrayList<News> list) {
        ArrayList<News> result = new ArrayList<>();
        if (list == null || list.isEmpty()) {
            return result;
        }
        // The shuffle works on a copy, so the caller's list keeps its order.
        ArrayList<News> copy = new ArrayList<>(list);
        Collections.shuffle(copy);
        // subList is copied into result; e.g. 5 items give 3, and 2 items give 2.
        result.addAll(copy.subList(0, Math.min(RANDOM_NEWS_COUNT, copy.size())));
        return result;
    }

    /**
     * 不带 http(s) 的相对地址加上图片服务器前缀
     */
    public static String transformPicUrl(String url) {
        // Null or empty input is returned as given.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // e.g. img/a.png becomes the server prefix followed by img/a.png, while a full http or
        // https address is returned unchanged.
        if (!url.contains("https://") && !url.contains("http://")) {
            return ApiUtils.PICTURE_SERVER + url;
        }
        return url;
    }

    /**
     * 微信 API（支付用）
     */
    public static IWXAPI getWXAPI() {
        // Creates and registers a new API object on every call, using the application context.
        IWXAPI api = WXAPIFactory.createWXAPI(Utils.getContext(), WX_APP_ID);
        api.registerApp(WX_APP_ID);
        return api;
    }
}
