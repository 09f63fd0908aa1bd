/*
 * Checks email addresses against a fixed pattern, and checks URLs by parsing them and matching the
 * platform web-url pattern.
 */
package com.selmetec.wen.util;

import android.text.TextUtils;
import android.util.Patterns;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Pattern;

public class RegexUtils {

    private static final Pattern EMAIL = Pattern.compile(
            "^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    public static boolean isEmail(String email) {
        return !TextUtils.isEmpty(email) && EMAIL.matcher(email).matches();
    }

    /**
     * 校验链接；不合法时抛出异常（调用方靠异常判断，返回值不用）
     */
    public static boolean isValidUrl(String url) throws MalformedURLException {
        // 缺少协议等会直接抛出 MalformedURLException
        URL u = new URL(url);
        if (TextUtils.isEmpty(u.getHost()) || !Patterns.WEB_URL.matcher(url).matches()) {
            throw new MalformedURLException("invalid url: " + url);
        }
        return true;
    }
}
