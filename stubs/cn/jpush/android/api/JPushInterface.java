// Plain stand-in for JPush (cn.jpush.android.api): no push service runs here. Alias and tags are
// kept on the device in the SharedPreferences file "jpush_local" (keys "alias" and "tags"), so
// set/delete calls have a visible effect; no result broadcast is sent and no push ever arrives.
// Calls with a null context are logged and ignored.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
    private static final String TAG = "JPushInterface";
    private static final String PREFS = "jpush_local";

    private static boolean debugMode;
    private static BasicPushNotificationBuilder defaultBuilder;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        log("init");
    }

    public static void setDefaultPushNotificationBuilder(BasicPushNotificationBuilder builder) {
        defaultBuilder = builder;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        SharedPreferences prefs = prefs(context, "setAlias");
        if (prefs != null) {
            prefs.edit().putString("alias", alias).apply();
            log("setAlias " + sequence + " " + alias);
        }
    }

    public static void deleteAlias(Context context, int sequence) {
        SharedPreferences prefs = prefs(context, "deleteAlias");
        if (prefs != null) {
            prefs.edit().remove("alias").apply();
            log("deleteAlias " + sequence);
        }
    }

    /**
     * Replaces the stored tags with the given set.
     */
    public static void setTags(Context context, int sequence, Set<String> tags) {
        SharedPreferences prefs = prefs(context, "setTags");
        if (prefs != null) {
            Set<String> copy = tags == null ? new LinkedHashSet<String>() : new LinkedHashSet<>(tags);
            prefs.edit().putStringSet("tags", copy).apply();
            log("setTags " + sequence + " " + copy);
        }
    }

    public static void cleanTags(Context context, int sequence) {
        SharedPreferences prefs = prefs(context, "cleanTags");
        if (prefs != null) {
            prefs.edit().remove("tags").apply();
            log("cleanTags " + sequence);
        }
    }

    private static SharedPreferences prefs(Context context, String call) {
        if (context == null) {
            Log.w(TAG, call + " ignored: context is null");
            return null;
        }
        return context.getApplicationContext() != null
                ? context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void log(String msg) {
        if (debugMode) {
            Log.d(TAG, msg);
        }
    }
}
