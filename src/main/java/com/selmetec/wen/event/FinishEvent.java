package com.selmetec.wen.event;

/**
 * 通知页面关闭；订阅者按 tag 判断是否与自己有关（tag 可能为 null）
 */
public class FinishEvent {
    private String tag;

    public FinishEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
