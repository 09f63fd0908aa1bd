/*
 * Empty marker posted to EventBus when a reply reports an invalid status.
 */
package com.selmetec.presenter;

/**
 * token 失效事件
 */
public class InvalidTokenEvent {

    public InvalidTokenEvent() {
    }
}
