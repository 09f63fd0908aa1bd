// Plain stand-in for playerbase (com.kk.taurus.playerbase): base of the receivers. It knows its
// group (and so the GroupValue) and key, and hands its events to the attached video view.
package com.kk.taurus.playerbase.receiver;

import android.content.Context;
import android.os.Bundle;

public abstract class BaseReceiver implements IReceiver {
    private final Context context;
    private ReceiverGroup group;
    private String key;
    private OnReceiverEventListener onReceiverEventListener;

    public BaseReceiver(Context context) {
        this.context = context;
    }

    protected final Context getContext() {
        return context;
    }

    @Override
    public final void bindGroup(ReceiverGroup group, String key) {
        this.group = group;
        this.key = key;
    }

    @Override
    public final String getKey() {
        return key;
    }

    /**
     * The values of the group this receiver was added to, or null before it is added.
     */
    protected final GroupValue getGroupValue() {
        return group == null ? null : group.getGroupValue();
    }

    @Override
    public final void bindReceiverEventListener(OnReceiverEventListener listener) {
        this.onReceiverEventListener = listener;
    }

    /**
     * Sends an event to the video view (its event handler and the other receivers). Dropped while
     * the receiver is not attached to a view.
     */
    protected final void notifyReceiverEvent(int eventCode, Bundle bundle) {
        if (onReceiverEventListener != null) {
            onReceiverEventListener.onReceiverEvent(eventCode, bundle);
        }
    }

    @Override
    public void onReceiverBind() {
    }

    @Override
    public void onReceiverUnBind() {
    }
}
