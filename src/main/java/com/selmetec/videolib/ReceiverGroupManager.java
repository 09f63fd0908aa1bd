/*
 * Builds playerbase ReceiverGroups that carry video cover layers at three levels of UI. get()
 * returns one lazily created instance, using double-checked locking. Each builder makes a new
 * ReceiverGroup from the optional GroupValue and registers covers under fixed string keys. The
 * little group holds loading, complete and error covers, the lite group adds a controller cover,
 * and the full group adds a gesture cover as well. The one-argument overloads pass a null
 * GroupValue, and every call builds new cover objects from the given context, so no group shares
 * covers with another.
 */
package com.selmetec.videolib;

import android.content.Context;

import com.kk.taurus.playerbase.receiver.GroupValue;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.selmetec.videolib.cover.CompleteCover;
import com.selmetec.videolib.cover.ControllerCover;
import com.selmetec.videolib.cover.ErrorCover;
import com.selmetec.videolib.cover.GestureCover;
import com.selmetec.videolib.cover.LoadingCover;

public class ReceiverGroupManager {

    private static ReceiverGroupManager instance;

    private ReceiverGroupManager() {
    }

    /**
     * The outer null check skips the lock once the instance exists; the inner check stops two
     * threads that both saw null from creating two instances.
     */
    public static ReceiverGroupManager get() {
        if (instance == null) {
            synchronized (ReceiverGroupManager.class) {
                if (instance == null) {
                    instance = new ReceiverGroupManager();
                }
            }
        }
        return instance;
    }

    public ReceiverGroup getLittleReceiverGroup(Context context) {
        return getLittleReceiverGroup(context, null);
    }

    public ReceiverGroup getLittleReceiverGroup(Context context, GroupValue groupValue) {
        // Covers are added in a fixed order, and the key strings are the same in all three
        // builders.
        ReceiverGroup receiverGroup = new ReceiverGroup(groupValue);
        //loading层
        receiverGroup.addReceiver("loading_cover", new LoadingCover(context));
        //播放完毕层
        receiverGroup.addReceiver("complete_cover", new CompleteCover(context));
        //错误播放层
        receiverGroup.addReceiver("error_cover", new ErrorCover(context));
        return receiverGroup;
    }

    public ReceiverGroup getLiteReceiverGroup(Context context) {
        return getLiteReceiverGroup(context, null);
    }

    /**
     * Same as the little group plus a controller cover, and still no gesture cover.
     */
    public ReceiverGroup getLiteReceiverGroup(Context context, GroupValue groupValue) {
        ReceiverGroup receiverGroup = new ReceiverGroup(groupValue);
        //loading层
        receiverGroup.addReceiver("loading_cover", new LoadingCover(context));
        //控制层
        receiverGroup.addReceiver("controller_cover", new ControllerCover(context));
        //播放完毕层
        receiverGroup.addReceiver("complete_cover", new CompleteCover(context));
        //错误播放层
        receiverGroup.addReceiver("error_cover", new ErrorCover(context));
        return receiverGroup;
    }

    public ReceiverGroup getReceiverGroup(Context context) {
        return getReceiverGroup(context, null);
    }

    public ReceiverGroup getReceiverGroup(Context context, GroupValue groupValue) {
        // The fullest group, holding all five covers.
        ReceiverGroup receiverGroup = new ReceiverGroup(groupValue);
        //loading层
        receiverGroup.addReceiver("loading_cover", new LoadingCover(context));
        //控制层
        receiverGroup.addReceiver("controller_cover", new ControllerCover(context));
        //手势层
        receiverGroup.addReceiver("gesture_cover", new GestureCover(context));
        //播放完毕层
        receiverGroup.addReceiver("complete_cover", new CompleteCover(context));
        //错误播放层
        receiverGroup.addReceiver("error_cover", new ErrorCover(context));
        return receiverGroup;
    }
}
