/*
 * Receives WeChat Pay results. onCreate hands the launching intent to the shared IWXAPI from
 * AppUtils, and onNewIntent does the same for later intents. The API calls back onResp, which
 * posts a pay response's error code as a WxPayEvent on the default EventBus. The activity then
 * finishes whatever the response type; it also finishes at once if the API does not handle the
 * launching intent.
 */
package com.selmetec.wen.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.selmetec.wen.event.WxPayEvent;
import com.selmetec.wen.util.AppUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果回调页，把结果转成 WxPayEvent 后关闭
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = AppUtils.getWXAPI();
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newer intent instead of the launching one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new WxPayEvent(resp.errCode));
        }
        finish();
    }
}
