/*
 * An event holding the raw WeChat payment result code for subscribers to branch on.
 */
package com.selmetec.wen.event;

/**
 * 微信支付结果（BaseResp.errCode）：0 成功，-2 取消，其他为失败
 */
public class WxPayEvent {
    private int state;

    public WxPayEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
