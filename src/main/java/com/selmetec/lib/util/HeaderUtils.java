/*
 * Supplies the Android release, the app's version name and the device model; getAppVersion needs
 * Utils.init to have run first.
 */
package com.selmetec.lib.util;

import android.content.pm.PackageManager;
import android.os.Build;

/**
 * 请求头中的设备信息
 */
public class HeaderUtils {

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getAppVersion() {
        try {
            return Utils.getContext().getPackageManager()
                    .getPackageInfo(Utils.getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package gives an empty version instead of an exception.
            return "";
        }
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }
}
