/*
 * An event with one flag: true when the share succeeded, false otherwise.
 */
package com.selmetec.wen.event;

/**
 * 分享结果
 */
public class ShareListenerEvent {
    private boolean success;

    public ShareListenerEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
