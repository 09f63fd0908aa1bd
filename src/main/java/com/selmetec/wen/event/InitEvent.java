/*
 * An event carrying an untyped payload; subscribers cast getObject to the type they expect.
 */
package com.selmetec.wen.event;

/**
 * 广告设置数据加载完成，object 为 AdSettingData，各广告页据此初始化
 */
public class InitEvent {
    private Object object;

    public InitEvent(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }
}
