// Plain stand-in for playerbase (com.kk.taurus.playerbase): the receivers (covers) of a video view,
// by key, in the order added, with their shared GroupValue. The view attached to the group hears of
// receivers added later.
package com.kk.taurus.playerbase.receiver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReceiverGroup {
    private final Map<String, IReceiver> receivers = new LinkedHashMap<>();
    private final GroupValue groupValue;
    private OnReceiverGroupChangeListener onReceiverGroupChangeListener;

    /**
     * A null groupValue gets a new, empty one.
     */
    public ReceiverGroup(GroupValue groupValue) {
        this.groupValue = groupValue != null ? groupValue : new GroupValue();
    }

    /**
     * A receiver already under key is replaced.
     */
    public void addReceiver(String key, IReceiver receiver) {
        IReceiver old = receivers.put(key, receiver);
        if (old != null && onReceiverGroupChangeListener != null) {
            onReceiverGroupChangeListener.onReceiverRemoved(key, old);
        }
        receiver.bindGroup(this, key);
        if (onReceiverGroupChangeListener != null) {
            onReceiverGroupChangeListener.onReceiverAdded(key, receiver);
        }
    }

    /**
     * A copy, in the order added.
     */
    public List<IReceiver> getReceivers() {
        return new ArrayList<>(receivers.values());
    }

    public GroupValue getGroupValue() {
        return groupValue;
    }

    public void setOnReceiverGroupChangeListener(OnReceiverGroupChangeListener listener) {
        this.onReceiverGroupChangeListener = listener;
    }

    public interface OnReceiverGroupChangeListener {

        void onReceiverAdded(String key, IReceiver receiver);

        void onReceiverRemoved(String key, IReceiver receiver);
    }
}
