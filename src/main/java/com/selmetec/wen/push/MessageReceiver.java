/*
 * Receives JPush broadcasts and branches on the intent action. Custom messages and connection
 * changes are only logged. A received notification passes its extras and alert text to
 * MessageHandler.handleMsg, and an opened one passes its extras to handleOpen. Other actions stop
 * after the opening log line.
 */
package com.selmetec.wen.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selmetec.lib.util.MyLog;

public class MessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        MyLog.log("------------- 接收到推送消息 ------------");
        String aciton = intent.getAction();
        Bundle bundle = intent.getExtras();
        if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(aciton)) {
            String title = bundle.getString("cn.jpush.android.TITLE");
            String message = bundle.getString("cn.jpush.android.MESSAGE");
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            MyLog.log("<极光推送 自定义消息>" + "title:" + title + "---message:" + message + "---extras:" + extras);
        } else if ("cn.jpush.android.intent.CONNECTION".equals(aciton)) {
            // The connection flag reads false when the bundle lacks it.
            MyLog.log("<极光推送>连接状态 " + bundle.getBoolean("cn.jpush.android.CONNECTION_CHANGE", false));
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(aciton)) {
            String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "");
            String alert = bundle.getString("cn.jpush.android.ALERT");
            // This extras string is the JSON that handleMsg parses into type and data; the alert
            // matters there only for type 0.
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            MyLog.log("<极光推送 推送通知>" + "title:" + title + "---content:" + alert + "---extras:" + extras + "---notificationId:" + bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));
            MessageHandler.getInstance().handleMsg(extras, alert);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(aciton)) {
            String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "");
            String alert = bundle.getString("cn.jpush.android.ALERT");
            // Title and alert are only logged here; handleOpen gets the extras alone.
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            MyLog.log("<极光推送 打开通知>" + "title:" + title + "---content:" + alert + "---extras:" + extras);
            MessageHandler.getInstance().handleOpen(extras);
        }
    }
}
