/*
 * An event carrying only a string tag that tells subscribers which list to reload.
 */
package com.selmetec.wen.event;

/**
 * 通知列表刷新，tag 如 "0"（推送）、"refreshTeamList"（团队续费后）
 */
public class UpdateEvent {
    private String tag;

    public UpdateEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
