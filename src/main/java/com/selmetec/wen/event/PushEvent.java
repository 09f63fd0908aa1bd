/*
 * An event bundling a push's type, title, message and payload. The title has no getter and appears
 * only in toString.
 */
package com.selmetec.wen.event;

/**
 * MessageHandler 把推送转成此事件：type 为推送类型，msg 为提示文字，object 为 PushUser（可能为 null）
 */
public class PushEvent {
    private int type;
    private String title;
    private String msg;
    /**
     * Untyped, so receivers check or cast it before use.
     */
    private Object object;

    public PushEvent(int type, String title, String msg, Object object) {
        this.type = type;
        this.title = title;
        this.msg = msg;
        this.object = object;
    }

    public int getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    public Object getObject() {
        return object;
    }

    @Override
    public String toString() {
        return "PushEvent{" +
                "type=" + type +
                ", title='" + title + '\'' +
                ", msg='" + msg + '\'' +
                ", object=" + object +
                '}';
    }
}
