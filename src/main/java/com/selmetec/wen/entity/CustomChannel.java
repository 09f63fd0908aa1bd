/*
 * A channel-editor item that reports its item type to the multi-type adapter. Its type can be
 * changed, so one object can move between sections while keeping its identity.
 */
package com.selmetec.wen.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 频道编辑页的条目：1、2 为标题，3 为我的频道，4 为推荐频道。
 * 字段名与 Channel 相同，可直接读取偏好中保存的频道 JSON；按 channelCode 判断相等
 */
public class CustomChannel implements MultiItemEntity {
    public String channelName;
    public String channelCode;
    /**
     * The multi-item adapter reads this to pick a layout, and setItemType lets the same object
     * switch section.
     */
    private int itemType;

    public CustomChannel(int itemType, String channelName, String channelCode) {
        this.itemType = itemType;
        this.channelName = channelName;
        this.channelCode = channelCode;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CustomChannel)) return false;
        CustomChannel other = (CustomChannel) o;
        // Name and type are ignored, so a channel moved from recommended to mine still equals its
        // old entry. Two null codes are also equal.
        return channelCode == null ? other.channelCode == null : channelCode.equals(other.channelCode);
    }

    @Override
    public int hashCode() {
        // Hashes only channelCode to stay consistent with equals; a null code hashes to 0.
        return channelCode == null ? 0 : channelCode.hashCode();
    }
}
