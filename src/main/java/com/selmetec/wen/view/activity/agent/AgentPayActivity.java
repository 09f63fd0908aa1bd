/*
 * Pays for an agent order with the Alipay SDK and then asks the server for the order state. The
 * order arrives in the "data" bundle and is filled in with the stored user's id, a user type and
 * the organisation id. The confirm button asks the presenter for a signed order string, caches it
 * in info and hands it to startAliPay. The SDK runs on a worker thread, and its result comes back
 * through handler on the main thread, where some statuses lead to validateResult. The server's
 * answer in requestSuccess opens the result screen and posts a FinishEvent.
 */
package com.selmetec.wen.view.activity.agent;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.selmetec.lib.util.MyLog;
import com.selmetec.model.bean.AgentPay;
import com.selmetec.model.bean.AliSign;
import com.selmetec.model.bean.TradeResult;
import com.selmetec.model.bean.User;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.presenter.bus.PayPresenter;
import com.selmetec.wen.R;
import com.selmetec.wen.event.FinishEvent;
import com.selmetec.wen.event.UserChangedEvent;
import com.selmetec.wen.view.base.BaseNetActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付
 */
@Route(path = "/login/agent_pay")
public class AgentPayActivity extends BaseNetActivity {
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    /**
     * Message code that marks an SDK result in handler; any other what value is ignored.
     */
    private static final int SDK_PAY_FLAG = 1;
    private AgentPay pay;
    private PayPresenter presenter;
    /**
     * Signed order from the server; null until the first sign request succeeds, after which
     * confirm reuses it instead of signing again.
     */
    private AliSign info;
    /**
     * Time of the last handler message; 0 until one arrives, so back works normally before any
     * payment.
     */
    private long startTime;

    public static void navigation(Bundle bundle) {
        ARouter.getInstance().build("/login/agent_pay").withBundle("data", bundle).navigation();
    }

    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_agent);
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        setTitleText("支付");
        Bundle bundle = getIntent().getBundleExtra("data");
        // Throws if the bundle or the order is missing; the caller must put the order under
        // "agentPay" inside the "data" bundle.
        pay = bundle.getParcelable("agentPay");
        tvMessage.setText(pay.getOrderName());
        tvMoney.setText("￥ " + pay.getOrderAmount());
        pay.setUserId(ShardPreUtils.getUserId());
        pay.setUserType("1");
        User user = ShardPreUtils.getUser();
        // An orgId of 0 counts as no organisation and leaves the order's own value untouched.
        if (user.orgId != 0) {
            pay.setOrgId(user.orgId + "");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        presenter = new PayPresenter();
        presenter.attachView(this);
    }

    @OnClick(R.id.bt_confirm)
    public void onViewClicked() {
        // Stays disabled until the next presenter callback or SDK result re-enables it, so one tap
        // cannot start two requests or two payments.
        btConfirm.setEnabled(false);
        if (info == null) {
            presenter.getAgentAndAliTradeSign(pay);
        } else {
            startAliPay(info.getAliPayOrderStr());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerEventBus(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(FinishEvent event) {
        // Closes this screen when the tag is the result screen's, which includes the event this
        // activity posts itself after opening the result.
        if (event.getTag().equals(AgentResultActivity.TAG)) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {   // ignore back presses within one second of the last payment result
        long now = System.currentTimeMillis();
        if (now - startTime > 1000) {
            super.onBackPressed();
        }
    }

    @Override
    public void showLoading(String tag) {
        // Every presenter callback, the loading one included, re-enables the button; it stays
        // disabled only from the click until the first callback.
        btConfirm.setEnabled(true);
        showLoading2();
    }

    @Override
    public void showNormal(String tag) {
        btConfirm.setEnabled(true);
        dismissLoading();
    }

    @Override
    public void requestFailed(String tag, String info) {
        showFailureDialog("加载失败", info);
        btConfirm.setEnabled(true);
    }

    @Override
    public void requestError(String tag, String info) {
        super.requestError(tag, info);
        btConfirm.setEnabled(true);
    }

    @Override
    public void networkUnavailable(String tag) {
        super.networkUnavailable(tag);
        btConfirm.setEnabled(true);
    }

    @Override
    public void requestSuccess(String tag, Object o) {
        // "getAgentAndAliTradeSign" delivers the signed order and starts payment.
        // "getAgentTradeResult" delivers the server-side order state.
        if ("getAgentAndAliTradeSign".equals(tag)) {
            btConfirm.setEnabled(true);
            // Caching the signed order lets a later tap go straight to the SDK without signing
            // again.
            info = (AliSign) o;
            startAliPay(info.getAliPayOrderStr());
        } else if ("getAgentTradeResult".equals(tag)) {
            TradeResult result = (TradeResult) o;
            // Status "3" marks the user as an agent, saves the user and notifies listeners, then
            // opens the result screen with the expiry date. "2" and every other value open it with
            // codes 2 and 1 and no date.
            if ("3".equals(result.getStatus())) {
                User user = ShardPreUtils.getUser();
                user.agentYn = 1;
                ShardPreUtils.saveUser(user);
                EventBus.getDefault().post(new UserChangedEvent());
                AgentResultActivity.navigation(3, result.getExpiryDate(), true);
            } else if ("2".equals(result.getStatus())) {
                AgentResultActivity.navigation(2, "", false);
            } else {
                AgentResultActivity.navigation(1, "", false);
            }
            // Posting with the result screen's tag closes this screen and any other screen
            // listening for it, such as the protocol screen.
            EventBus.getDefault().post(new FinishEvent(AgentResultActivity.TAG));
            finish();
        }
    }

    private void validateResult() {
        // The map holds only the cached order's number, so info must be set; this point is reached
        // only after a sign request has succeeded.
        Map<String, String> map = new HashMap<>(1);
        map.put("orderNo", info.getOrderNo());
        presenter.getAgentTradeResult(map);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Recorded before the switch, so any message, not only a pay result, starts the
            // one-second back-press guard.
            startTime = System.currentTimeMillis();
            MyLog.log("Handler ----------------startTime:" + startTime);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    btConfirm.setEnabled(true);
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    MyLog.log("支付结果Status：" + resultStatus);
                    MyLog.log("支付结果result：" + resultInfo);
                    // 9000, 4000 and 6004 all go on to ask the server for the real order state.
                    // 6001 and 6002 show their own toasts, and anything else, a null status
                    // included, shows the generic error toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        validateResult();
                    } else if (TextUtils.equals(resultStatus, "4000")) {
                        validateResult();
                    } else if (TextUtils.equals(resultStatus, "6004")) {
                        validateResult();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        showToast("您已取消订单");
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        showToast("网络连接错误");
                    } else {
                        showToast("支付错误，请重试");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Runs the SDK's payV2 on a new thread, keeping that call off the main thread, and passes its
     * result map to handler under SDK_PAY_FLAG.
     */
    public void startAliPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(AgentPayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Pulls the three known keys out of the SDK's result map and ignores any others. A null map
     * leaves every field null, which handleMessage treats as a generic error.
     */
    private class PayResult {
        private String resultStatus;
        private String result;
        private String memo;

        public PayResult(Map<String, String> rawResult) {
            if (rawResult == null) {
                return;
            }

            for (String key : rawResult.keySet()) {
                if (TextUtils.equals(key, "resultStatus")) {
                    resultStatus = rawResult.get(key);
                } else if (TextUtils.equals(key, "result")) {
                    result = rawResult.get(key);
                } else if (TextUtils.equals(key, "memo")) {
                    memo = rawResult.get(key);
                }
            }
        }

        @Override
        public String toString() {
            return "resultStatus={" + resultStatus + "};memo={" + memo
                    + "};result={" + result + "}";
        }

        public String getResultStatus() {
            return resultStatus;
        }

        public String getMemo() {
            return memo;
        }

        public String getResult() {
            return result;
        }
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        presenter.detachView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered only here, while registration happens in every onStart.
        unregisterEventBus(this);
    }
}
