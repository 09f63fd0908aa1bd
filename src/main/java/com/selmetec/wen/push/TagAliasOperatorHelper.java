/*
 * Registers a user with JPush under an alias and two tags, clears them on request, and retries
 * failed operations. setAliasAndTag or cleanAliasAndTag records the action and issues the calls.
 * onTagOperatorResult and onAliasOperatorResult, given JPush's reported outcome, re-issue the call
 * matching that action while their retry budget lasts.
 */
package com.selmetec.wen.push;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

import com.selmetec.lib.util.MyLog;
import com.selmetec.lib.util.Utils;
import com.selmetec.model.bean.User;
import com.selmetec.model.util.ShardPreUtils;

import java.util.LinkedHashSet;
import java.util.Set;

public class TagAliasOperatorHelper {
    private static TagAliasOperatorHelper mInstance;
    /**
     * Application context set in the constructor; the setup calls use it, while the result
     * callbacks use the context passed to them.
     */
    private static Context context;
    /**
     * Labels the result log lines and picks the retry call, so the most recent set or clean call
     * decides both.
     */
    private String action;

    /**
     * Retry budgets of 10 each, shared by all failures of their kind for the instance's life;
     * nothing here restores them, so once spent, failures are neither retried nor logged.
     */
    private int tagTotal;
    private int aliasTotal;

    private TagAliasOperatorHelper() {
        action = "";
        context = Utils.getContext();
        tagTotal = 10;
        aliasTotal = 10;
    }

    public static TagAliasOperatorHelper getInstance() {
        if (mInstance == null) {
            synchronized (TagAliasOperatorHelper.class) {
                if (mInstance == null) {
                    mInstance = new TagAliasOperatorHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * The numeric user id serves both as the alias and as the sequence JPush returns with each
     * result; a non-numeric id makes parseInt throw before any call. Tags are a prefix plus a
     * value, e.g. values 1 and 42 give xwMember_1 and orgId_42.
     */
    public void setAliasAndTag(User user) {
        action = "set";
        int sequence = Integer.parseInt(user.token.userId);
        JPushInterface.setAlias(context, sequence, user.token.userId);
        Set<String> tags = new LinkedHashSet<>(2);
        tags.add("xwMember_" + user.xwMember);
        tags.add("orgId_" + user.orgId);
        JPushInterface.setTags(context, sequence, tags);
    }
    public void cleanAliasAndTag(){
        action = "clean";
        try {
            // The id comes from stored preferences; if parsing fails, the exception is printed and
            // nothing is deleted.
            int sequence = Integer.parseInt(ShardPreUtils.getUserId());
            JPushInterface.deleteAlias(context, sequence);
            JPushInterface.cleanTags(context, sequence);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        MyLog.log("极光推送--->" + "action - onTagOperatorResult, sequence:" + jPushMessage.getSequence() + ",tags:" + jPushMessage.getTags());
        MyLog.log("极光推送--->" + "tags size:" + jPushMessage.getTags().size());
        if (jPushMessage.getErrorCode() == 0) {
            MyLog.log("极光推送--->" + action + " tags is succeed");
        } else {
            // Retries with the returned sequence: cleanTags, or setTags with the tags JPush
            // reported; any action but clean, even the initial empty one, takes the set path.
            if (tagTotal > 0){
                tagTotal--;
                if ("clean".equals(action)) {
                    JPushInterface.cleanTags(context, jPushMessage.getSequence());
                } else {
                    JPushInterface.setTags(context, jPushMessage.getSequence(), jPushMessage.getTags());
                }
                MyLog.log("极光推送--->" + action + " tags is failed errorCode:" + jPushMessage.getErrorCode());
            }
        }

    }

    /**
     * Only logs check results; nothing retries them.
     */
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        MyLog.log("极光推送--->" + "action - onCheckTagOperatorResult, sequence:" + jPushMessage.getSequence() + ",check tag:" + jPushMessage.getCheckTag());
        if (jPushMessage.getErrorCode() == 0) {
            MyLog.log("极光推送--->" + " check tags is succeed");
        } else {
            MyLog.log("极光推送--->" + " check tags is failed errorCode:" + jPushMessage.getErrorCode());

        }
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        int sequence = jPushMessage.getSequence();
        MyLog.log("极光推送--->" + "action - onAliasOperatorResult, sequence:" + sequence + ",alias:" + jPushMessage.getAlias());
        if (jPushMessage.getErrorCode() == 0) {
            MyLog.log("极光推送--->" + action + " alias is succeed");
        } else {
            if (aliasTotal > 0){
                aliasTotal--;
                // Repeats the same set or delete with the same sequence, at most aliasTotal times
                // in total.
                if ("clean".equals(action)) {
                    JPushInterface.deleteAlias(context, sequence);
                } else {
                    JPushInterface.setAlias(context, sequence,jPushMessage.getAlias());
                }
                MyLog.log("极光推送--->" + action + " alias is failed errorCode:" + jPushMessage.getErrorCode());
            }

        }
    }

}
