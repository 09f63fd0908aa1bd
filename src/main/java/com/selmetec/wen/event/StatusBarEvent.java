/*
 * An event naming the sending tab by tag, with a type code that selects the status bar style.
 */
package com.selmetec.wen.event;

/**
 * 首页各 tab 切换时通知 MainActivity 修改状态栏；type 1、2 为主题色，其他为透明
 */
public class StatusBarEvent {
    private String tag;
    private int type;

    public StatusBarEvent(String tag, int type) {
        this.tag = tag;
        this.type = type;
    }

    public String getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }
}
