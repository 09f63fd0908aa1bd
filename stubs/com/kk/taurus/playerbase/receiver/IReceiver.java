// Plain stand-in for playerbase (com.kk.taurus.playerbase): a member of a ReceiverGroup. It gets the
// player's events and errors and the other receivers' events, and sends its own events to the video
// view it is attached to.
package com.kk.taurus.playerbase.receiver;

import android.os.Bundle;

public interface IReceiver {

    /**
     * Called by ReceiverGroup.addReceiver.
     */
    void bindGroup(ReceiverGroup group, String key);

    String getKey();

    /**
     * Set by the video view on attach, null on detach.
     */
    void bindReceiverEventListener(OnReceiverEventListener listener);

    void onReceiverBind();

    void onReceiverUnBind();

    void onPlayerEvent(int eventCode, Bundle bundle);

    void onErrorEvent(int eventCode, Bundle bundle);

    void onReceiverEvent(int eventCode, Bundle bundle);
}
