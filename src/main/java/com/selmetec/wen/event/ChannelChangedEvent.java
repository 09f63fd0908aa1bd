/*
 * Bundles an edit type, one of the TYPE_ codes 1 to 4 when callers use the constants, with start
 * and end positions; nothing checks them.
 */
package com.selmetec.wen.event;

public class ChannelChangedEvent {
    public static final int TYPE_MOVE = 1;
    public static final int TYPE_TO_MY = 2;
    public static final int TYPE_TO_OTHER = 3;
    public static final int TYPE_FINISH = 4;
    public int type;
    public int starPos;
    public int endPos;

    public ChannelChangedEvent(int type, int starPos, int endPos) {
        this.type = type;
        this.starPos = starPos;
        this.endPos = endPos;
    }
}
