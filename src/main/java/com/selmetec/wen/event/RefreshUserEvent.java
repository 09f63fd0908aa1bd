/*
 * An event holding the updated User object for subscribers to read.
 */
package com.selmetec.wen.event;

import com.selmetec.model.bean.User;

/**
 * 用户信息已更新（已保存到 ShardPreUtils），携带新的用户
 */
public class RefreshUserEvent {
    private User user;

    public RefreshUserEvent(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }
}
