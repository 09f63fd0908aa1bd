/*
 * Turns the JSON extras of JPush notifications into EventBus events and screen navigation.
 * handleMsg parses a received notification into MsgData, Base64-decodes its data field into a
 * payload object and posts a PushEvent or PayEvent on the default bus according to the type.
 * handleOpen maps the same type codes of a tapped notification to a screen. The singleton keeps no
 * state between calls.
 */
package com.selmetec.wen.push;

import com.google.gson.Gson;
import com.selmetec.lib.util.EncryptUtils;
import com.selmetec.lib.util.MyLog;
import com.selmetec.wen.entity.PushUser;
import com.selmetec.wen.entity.RenewData;
import com.selmetec.wen.event.PayEvent;
import com.selmetec.wen.event.PushEvent;
import com.selmetec.wen.view.activity.EquityActivity;
import com.selmetec.wen.view.activity.TeamManagerActivity;
import com.selmetec.wen.view.activity.agent.AgentHomeActivity;

import org.greenrobot.eventbus.EventBus;

public class MessageHandler {
    private static MessageHandler instance = null;


    /**
     * Creates the instance on first use, rechecking inside the class lock.
     */
    public static MessageHandler getInstance() {
        if (instance == null) {
            synchronized (MessageHandler.class) {
                if (instance == null) {
                    instance = new MessageHandler();
                }
            }
        }
        return instance;
    }

    /**
     * data is the notification's JSON extras, holding an int type and a Base64 data string; alert
     * is its text, used only as the type 0 message. Types -2, -1 and 2 post a PushEvent with a
     * fixed message and the decoded user, 3, 5 and 8 a PayEvent with the user, and 9 a PayEvent
     * with RenewData; other types post nothing.
     */
    public void handleMsg(String data, String alert) {
        Gson gson = new Gson();
        MsgData msgData = gson.fromJson(data, MsgData.class);
        switch (msgData.type) {
            case -2:
                PushUser pushUser = gson.fromJson(EncryptUtils.base64Decode(msgData.data), PushUser.class);
                EventBus.getDefault().post(new PushEvent(-2, null, "您被团队创建者取消管理员身份", pushUser));
                break;
            case -1:
                PushUser pushUser1 = gson.fromJson(EncryptUtils.base64Decode(msgData.data), PushUser.class);
                EventBus.getDefault().post(new PushEvent(-1, null, "您已被团队创建者停\u2f64账户", pushUser1));
                break;
            case 0:
                // Type 0 has no payload to decode, so the notification's alert text becomes the
                // message.
                EventBus.getDefault().post(new PushEvent(0, null, alert, null));
                break;
            case 2:
                PushUser pushUser2 = gson.fromJson(EncryptUtils.base64Decode(msgData.data), PushUser.class);
                EventBus.getDefault().post(new PushEvent(2, null, "您被设置成为管理员", pushUser2));
                break;
            case 3:
                PushUser payUser = gson.fromJson(EncryptUtils.base64Decode(msgData.data), PushUser.class);
                EventBus.getDefault().post(new PayEvent(3, payUser));
                break;
            case 5:
                PushUser pay1User = gson.fromJson(EncryptUtils.base64Decode(msgData.data), PushUser.class);
                EventBus.getDefault().post(new PayEvent(5, pay1User));
                break;
            case 8:
                PushUser pay2User = gson.fromJson(EncryptUtils.base64Decode(msgData.data), PushUser.class);
                MyLog.log(pay2User.toString());
                EventBus.getDefault().post(new PayEvent(8, pay2User));
                break;
            case 9:
                // Only type 9 decodes into RenewData, choosing the PayEvent constructor that
                // leaves the user null.
                RenewData renewData = gson.fromJson(EncryptUtils.base64Decode(msgData.data), RenewData.class);
                EventBus.getDefault().post(new PayEvent(9, renewData));
                break;
        }

    }

    /**
     * Opens a screen for a tapped notification: types 2, -1, -2 and 7 open EquityActivity, 0 and 3
     * TeamManagerActivity, 5 AgentHomeActivity, and other codes, including 8 and 9, open nothing.
     * Only type is read; data is not decoded.
     */
    public void handleOpen(String data) {
        Gson gson = new Gson();
        MsgData msgData = gson.fromJson(data, MsgData.class);
        switch (msgData.type) {
            case 2: //您被设置成为管理员
                EquityActivity.navigation();
                break;
            case -1:  //您已被团队创建者停⽤账户
            case -2:  //您被团队创建者取消管理员身份
                EquityActivity.navigation();
                break;
            case 7:
                EquityActivity.navigation();
                break;
            case 0:
                TeamManagerActivity.navigation();
                break;
            case 3:
                TeamManagerActivity.navigation();
                break;
            case 5:
                AgentHomeActivity.navigation();
                break;
        }

    }

    private class MsgData {
        private int type;
        private String data;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
