// Plain stand-in for JPush (cn.jpush.android.api): the notification look the app sets. It is only
// kept, since no push arrives here to be shown.
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {
    public int statusBarDrawable;
    public int notificationFlags;
    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
    }
}
