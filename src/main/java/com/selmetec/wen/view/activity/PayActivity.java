/*
 * Takes a member through paying for a membership purchase, renewal or restart with Alipay or
 * WeChat Pay, then opens the result page. initData2 reads the VipPay from the intent and fills the
 * shared request map. The confirm button asks the presenter for a sign for the chosen channel, and
 * requestSuccess hands that sign to the Alipay SDK on a worker thread or to the WeChat API.
 * Completion can arrive two ways: as a server push (PayEvent), or as the SDK result followed by a
 * delayed order query. The isHandle flag lets only the first of these build the outcome, and a
 * 15-minute countdown started by the first confirm ends the flow when it runs out.
 */
package com.selmetec.wen.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.selmetec.lib.rx.SchedulersCompat;
import com.selmetec.lib.util.MyLog;
import com.selmetec.model.bean.AliSign;
import com.selmetec.model.bean.TradeResult;
import com.selmetec.model.bean.User;
import com.selmetec.model.bean.WeSign;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.presenter.bus.PayPresenter;
import com.selmetec.wen.R;
import com.selmetec.wen.entity.PushUser;
import com.selmetec.wen.entity.RenewData;
import com.selmetec.wen.entity.VipPay;
import com.selmetec.wen.event.FinishEvent;
import com.selmetec.wen.event.PayEvent;
import com.selmetec.wen.event.UserChangedEvent;
import com.selmetec.wen.event.WxPayEvent;
import com.selmetec.wen.util.AppUtils;
import com.selmetec.wen.util.TimeUtils;
import com.selmetec.wen.view.activity.agent.AgentPayActivity;
import com.selmetec.wen.view.base.BaseNetActivity;
import com.selmetec.wen.view.dialog.FailureTwoDialog;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * 描述: 支付页面
 */
@Route(path = "/login/pay")
public class PayActivity extends BaseNetActivity {

    /**
     * Message what used by startAliPay to post the Alipay result map to handler.
     */
    private static final int SDK_PAY_FLAG = 1;

    @BindView(R.id.iv_wechat)
    ImageView ivWechat;             //微信选中图片
    @BindView(R.id.iv_ali)
    ImageView ivAli;                //支付宝选中图片
    @BindView(R.id.tv_wechat)
    TextView tvWechat;              //微信文字
    @BindView(R.id.tv_ali)
    TextView tvAli;                 //支付宝文字
    @BindView(R.id.bt_confirm)
    Button btConfirm;               //支付按钮
    @BindView(R.id.ll_pay)
    LinearLayout llPay;             //支付信息
    @BindView(R.id.fl_wait)
    FrameLayout flWait;             //等待页面
    @BindView(R.id.tv_wait_timer)
    TextView tvWaitTime;            //等待倒计时
    @BindView(R.id.tv_message)
    TextView tvMessage;             //会员信息
    @BindView(R.id.tv_money)
    TextView tvMoney;               //会员价格
    @BindView(R.id.tv_pay_timer)
    TextView tvPayTime;             //支付剩余时间

    private PayPresenter presenter;                 //支付控制器
    private VipPay vipPay;
    /**
     * Request fields shared by every sign request; initMap fills it once and adds signData last.
     */
    private Map<String, String> map = new HashMap<>(7);
    /**
     * Kept from the first successful Alipay sign request, so a later confirm pays the same order
     * instead of requesting a new one; its order number becomes the flow number and the query key.
     */
    private AliSign aliSign;                        //支付接口必须数据
    /**
     * WeChat sign, kept for its order number, which the result query and the flow number use.
     */
    private WeSign weSign;
    /**
     * Stays null until the first confirm; startTimer creates it only once.
     */
    private Subscription payTimer;
    /**
     * Delay before the order query; unregisterTimer stops it when a push answers first.
     */
    private Subscription waitTimer;

    /**
     * Set by whichever of handlePayEvent and validateResult runs first; the other then does
     * nothing, so the outcome is built only once.
     */
    private boolean isHandle = false;
    /**
     * Built from push data in handlePayEvent and handed to the result page, there or from
     * handleWXPayEvent.
     */
    private TradeResult result;                     //提交结果需要的提交的参数

    private IWXAPI iwxapi;                         //微信支付对象
    /**
     * 1 is Alipay, 2 is WeChat; initData2 sets 1 and the two icons switch it.
     */
    private int payType;                           //支付方式
    /**
     * Created on the first WeChat sign; while non-null, confirm resends it without asking for a
     * new sign.
     */
    private PayReq payReq;                          //微信支付提交
    /**
     * True while a payment is under way or reported paid; onBackPressed ignores back while it is
     * set.
     */
    private boolean isPay;                          //是否支付

    /**
     * Routes here with the type and with the bundle under "data"; for type 1 the bundle goes on to
     * the agent page, otherwise it must hold a "vipPay" parcelable.
     */
    public static void navigation(int type, Bundle bundle) {
        ARouter.getInstance()
                .build("/login/pay")
                .withInt("type", type)
                .withBundle("data", bundle)
                .navigation();
    }

    @Override
    protected void initParams(@Nullable Bundle bundle) {
        setContentView(R.layout.activity_pay);
    }

    @Override
    protected void initView() {
        super.initView();
        presenter = new PayPresenter();
        // Detached again in releaseResources.
        presenter.attachView(this);
    }

    @Override
    protected void initData2(@Nullable Bundle bundle) {
        super.initData2(bundle);
        setTitleText("支付");
        Intent intent = getIntent();
        Bundle data = intent.getBundleExtra("data");
        // Type 1 is an agent package (bundle "agentPay"), paid on the agent pay page.
        if (intent.getIntExtra("type", 2) == 1) {
            AgentPayActivity.navigation(data);
            finish();
            return;
        }
        vipPay = data.getParcelable("vipPay");
        // Without a VipPay nothing can be priced, so the page closes after a toast.
        if (vipPay == null) {
            showToast("支付出错了");
            finish();
        } else {
            int count = vipPay.getCount();
            // getMoney must be numeric text; for example "98" shows ￥98.00, and initMap receives
            // "98.00" as orderAmount.
            float money = Float.parseFloat(vipPay.getMoney());
            tvMessage.setText(String.format(Locale.CHINA, "年度享闻会员 x%d", vipPay.getCount()));
            tvMoney.setText(String.format(Locale.CHINA, "￥%.2f", money));
            btConfirm.setText(String.format(Locale.CHINA, "确认支付 ￥%.2f", money));
            initMap(count, String.format(Locale.CHINA, "%.2f", money));
        }
        // The title back button checks only the wait screen, not isPay, so it can close the page
        // during a payment that system back would block.
        backClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flWait.getVisibility() == View.VISIBLE) {
                    return;
                }
                finish();
            }
        };
        payType = 1;
    }

    /**
     * Fills the fields every sign request sends; the buyType code depends on the vip type, and
     * types other than 3, 4 and 5 send no buyType. For example, a type 4 renewal with an empty
     * subId renews the current user, so renewerId equals userId.
     */
    private void initMap(int count, String money) {
        String userId = ShardPreUtils.getUserId();
        if (vipPay.getType() == 4) {
            //续费
            if (TextUtils.isEmpty(vipPay.getSubId())) {
                map.put("renewerId", userId);
            } else {
                map.put("renewerId", vipPay.getSubId());
            }
            map.put("buyType", "2");
        } else if (vipPay.getType() == 3) {
            //会员
            map.put("buyType", "0");
        } else if (vipPay.getType() == 5) {
            //会员再次启动续费
            map.put("buyType", "1");
        }
        map.put("userId", userId);
        map.put("orderName", "年度享闻会员");
        map.put("buyAccountQty", "" + count);
        map.put("orderAmount", money);
        map.put("userType", "0");
        // encode sees only the fields put so far; signData is added afterwards, so it is never
        // part of its own input.
        String s = presenter.encode(map);
        map.put("signData", s);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored during the wait countdown and while a payment is under way.
        if (flWait.getVisibility() == View.VISIBLE) {
            return;
        }
        if (!isPay) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here lets handleWXPayEvent and handlePayEvent receive events; onDestroy
        // unregisters.
        registerEventBus(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleWXPayEvent(WxPayEvent event) {
        btConfirm.setEnabled(true);
        if (event.getState() == 0) {
            showToast("微信支付成功");
            isPay = true;
            // If a push has already built the result, the result page opens after a second;
            // otherwise the wait-and-query path starts, and its isHandle makes any later push a
            // no-op.
            if (isHandle) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PayResultActivity.navigation(true, vipPay, result);
                        finish();
                    }
                }, 1000);
            } else {
                validateResult();
            }

        } else if (event.getState() == -2) {
            showToast("微信支付取消");
            isPay = false;
        } else {
            showToast("微信支付失败");
            isPay = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePayEvent(PayEvent event) {
        MyLog.log("----------------handlePayEvent----------------");
        // Type 5 is an agent activation; a renewal (type 4) is answered by push 9 alone, and 9
        // answers nothing else.
        if (vipPay == null || event.getType() == 5 || (event.getType() == 9) != (vipPay.getType() == 4)) {
            return;
        }
        // Runs only when validateResult has not claimed the outcome first.
        if (!isHandle) {
            isHandle = true;
            // Stops the wait countdown so the order query is not sent after a push has already
            // answered.
            unregisterTimer();
            result = new TradeResult();
            // Renewal pushes carry RenewData; the other types carry PushUser.
            if (vipPay.getType() == 4) {
                RenewData renewData = event.getRenewData();
                result.setExpiryDate(renewData.getRenewExpiryDate());
            } else {
                PushUser user = event.getUser();
                // Only a type 3 purchase writes the pushed membership and org into the stored user
                // and tells listeners the user changed.
                if (vipPay.getType() == 3) {
                    User user1 = ShardPreUtils.getUser();
                    user1.xwMember = user.getMember();
                    user1.orgId = user.getOrgId();
                    ShardPreUtils.saveUser(user1);
                    EventBus.getDefault().post(new UserChangedEvent());
                }
                result.setExpiryDate(user.getExpiryDate());
            }
            // Flow number comes from the sign of the channel in use; it stays unset if that sign
            // was never fetched.
            if (payType == 1 && aliSign != null) {
                result.setFlowNo(aliSign.getOrderNo());
            }
            if (payType == 2 && weSign != null) {
                result.setFlowNo(weSign.getOrderNo());
            }
            EventBus.getDefault().post(new FinishEvent(PayResultActivity.TAG));
            // For WeChat nothing is opened here; handleWXPayEvent sees isHandle set and opens the
            // result page itself.
            if (payType == 1) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PayResultActivity.navigation(true, vipPay, result);
                        finish();
                    }
                }, 1000);
            }
        }
    }

    private void startTimer() {
        // Later confirms find payTimer set and leave the running countdown alone.
        if (payTimer == null) {
            tvPayTime.setText("确认支付剩余时间：15分00秒");
            tvPayTime.setVisibility(View.VISIBLE);
            payTimer = Observable.interval(1, TimeUnit.SECONDS)
                    .compose(SchedulersCompat.applyNewSchedulers())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            // Trace: the first tick, 1 s in, has aLong 0 and shows 900 s (15:00).
                            // At aLong 900, l is 0, so the timer stops, confirm is disabled and
                            // the timeout dialog opens, about 901 s after the first confirm.
                            long l = 900 - aLong;
                            if (l > 0) {
                                tvPayTime.setText(String.format(Locale.CHINA, "确认支付剩余时间：%s", TimeUtils.second2String((int) (900 - aLong))));
                            } else {
                                payTimer.unsubscribe();
                                btConfirm.setEnabled(false);
                                tvPayTime.setText(String.format(Locale.CHINA, "确认支付剩余时间：%s", TimeUtils.second2String(0)));
                                showDialog();
                            }
                        }
                    });
        }
    }

    private void showDialog() {
        // The dialog's single action closes the page so the user can place a new order.
        new FailureTwoDialog(this, "支付超时，请重新下单", "重新下单", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).show();
    }

    @OnClick({R.id.tv_tip, R.id.iv_wechat, R.id.iv_ali, R.id.bt_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tip:
                PayRuleActivity.navigation();
                break;
            case R.id.iv_wechat:         //微信支付
                payType = 2;
                tvWechat.setTextColor(ContextCompat.getColor(this, R.color.color_orange));
                ivWechat.setImageResource(R.mipmap.ic_pay_selected);
                tvAli.setTextColor(ContextCompat.getColor(this, R.color.text_black));
                ivAli.setImageResource(R.mipmap.ic_pay_unselect);
                break;
            case R.id.iv_ali:            //支付宝支付
                payType = 1;
                tvAli.setTextColor(ContextCompat.getColor(this, R.color.color_orange));
                ivAli.setImageResource(R.mipmap.ic_pay_selected);
                tvWechat.setTextColor(ContextCompat.getColor(this, R.color.text_black));
                ivWechat.setImageResource(R.mipmap.ic_pay_unselect);
                break;
            case R.id.bt_confirm:
                // Stays disabled until a presenter callback or the SDK result re-enables it, which
                // keeps a double tap from sending two sign requests.
                btConfirm.setEnabled(false);
                if (payType == 1) {
                    //支付宝支付
                    MyLog.log("------------------------支付宝支付-------------------------");
                    // With no cached sign, the vip type picks the request: 3 purchase, 5 restart,
                    // anything else the renewal sign.
                    if (aliSign == null) {
                        if (vipPay.getType() == 3) {
                            presenter.getVipAndAliTradeSign(map);
                        } else if (vipPay.getType() == 5) {
                            presenter.getVipAndAliAgainSign(map);
                        } else {
                            presenter.getVipAndAliRenewSign(map);
                        }
                    } else {
                        // Reuses the cached order string, so a retry after a cancel pays the same
                        // order.
                        isPay = true;
                        startAliPay(aliSign.getAliPayOrderStr());
                    }
                } else {
                    MyLog.log("------------------------微信支付-------------------------");
                    iwxapi = AppUtils.getWXAPI();
                    // WeChat must be installed and support the pay API before a sign is requested.
                    // (isWXAppSupportAPI() of the old SDK is getWXAppSupportAPI() >= PAY_SUPPORTED_SDK_INT in the served one)
                    if (iwxapi.isWXAppInstalled() && iwxapi.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
                        // Only the first WeChat confirm fetches a sign; requestSuccess then sends
                        // payReq itself.
                        if (payReq == null) {
                            presenter.getVipAndWeTradeSign(map);
                        } else {
                            iwxapi.sendReq(payReq);
                        }
                    } else {
                        showToast("请安装微信APP");
                    }
                }
                // Called on every confirm, even when WeChat is missing; startTimer starts the
                // countdown only once.
                startTimer();

                break;
        }
    }

    /**
     * Shows the wait screen and counts down from 5. Then it queries the order by the chosen
     * channel's order number, using the restart query for Alipay type 5 and the WeChat query for
     * channel 2.
     */
    private void validateResult() {
        if (!isHandle) {
            isHandle = true;
            flWait.setVisibility(View.VISIBLE);
            llPay.setVisibility(View.GONE);
            setUiText(5);
            waitTimer = Observable.interval(1, TimeUnit.SECONDS)
                    .compose(SchedulersCompat.applyNewSchedulers())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            // Trace: setUiText(5) shows at once, and ticks with aLong 0..5 show
                            // 5..0. At aLong 6, l is -1, about 7 s in, so the timer stops and the
                            // query is sent.
                            long l = 5 - aLong;
                            if (l >= 0) {
                                PayActivity.this.setUiText((int) l);
                            } else {
                                unregisterTimer();
                                Map<String, String> params = new HashMap<>(1);
                                if (payType == 1) {
                                    params.put("orderNo", aliSign.getOrderNo());
                                    if (vipPay.getType() == 5) {
                                        presenter.getVipAgainResult(params);
                                    } else {
                                        presenter.getVipTradeResult(params);
                                    }
                                } else {
                                    params.put("orderNo", weSign.getOrderNo());
                                    presenter.getVipAndWeTradeResult(params);
                                }
                            }
                        }
                    });
        }
    }


    /**
     * Does nothing if the wait timer was never started or has already stopped.
     */
    private void unregisterTimer() {
        if (waitTimer != null && !waitTimer.isUnsubscribed()) {
            waitTimer.unsubscribe();
        }
    }

    @Override
    public void showLoading(String tag) {
        super.showLoading2();
        // For the Alipay result queries, isPay clears as soon as loading starts, so back works
        // again while the query runs.
        if ("getVipTradeResult".equals(tag) || "getVipAgainResult".equals(tag)) {
            isPay = false;
        }
    }

    @Override
    public void showNormal(String tag) {
        dismissLoading();
        if ("getVipTradeResult".equals(tag) || "getVipAgainResult".equals(tag)) {
            isPay = false;
        }
    }

    @Override
    public void requestFailed(String tag, String msg) {
        // Keeps the page open and re-enables confirm so the user can try again.
        showFailureDialog("加载失败", msg);
        btConfirm.setEnabled(true);
        if ("getVipTradeResult".equals(tag) || "getVipAndWeTradeResult".equals(tag)
                || "getVipAgainResult".equals(tag)) {
            isPay = false;
        }
    }

    @Override
    public void requestError(String tag, String msg) {
        if ("getVipTradeResult".equals(tag) || "getVipAgainResult".equals(tag)) {
            isPay = false;
        }

        // Unlike requestFailed, an error closes the page after the toast.
        showToast(msg);
        finish();
    }

    @Override
    public void networkUnavailable(String tag) {
        super.networkUnavailable(tag);
        btConfirm.setEnabled(true);
        // Only the getVipTradeResult tag clears isPay here.
        if ("getVipTradeResult".equals(tag)) {
            isPay = false;
        }
    }

    @Override
    public void requestSuccess(String tag, Object data) {
        // All three Alipay sign tags cache the sign and launch the SDK at once.
        if ("getVipAndAliTradeSign".equals(tag) || "getVipAndAliRenewSign".equals(tag) || "getVipAndAliAgainSign".equals(tag)) {
            btConfirm.setEnabled(true);
            aliSign = (AliSign) data;
            isPay = true;
            startAliPay(aliSign.getAliPayOrderStr());
        } else if ("getVipAndWeTradeSign".equals(tag)) {
            btConfirm.setEnabled(true);
            isPay = true;
            weSign = (WeSign) data;
            // The same PayReq is reused, and every field is overwritten from the new sign.
            if (payReq == null) {
                payReq = new PayReq();
            }
            payReq.appId = weSign.getAppid();
            payReq.nonceStr = weSign.getNoncestr();
            payReq.packageValue = weSign.getPackageX();
            payReq.partnerId = weSign.getPartnerid();
            payReq.prepayId = weSign.getPrepay_id();
            payReq.timeStamp = weSign.getTimestamp();
            payReq.sign = weSign.getSign();
            // iwxapi was set in the confirm click before the sign request, so it is ready here.
            iwxapi.sendReq(payReq);
        } else if ("getVipTradeResult".equals(tag) || "getVipAndWeTradeResult".equals(tag) || "getVipAgainResult".equals(tag)) {
            isPay = false;
            TradeResult data2 = (TradeResult) data;
            if (payType == 1 && aliSign != null) {
                data2.setFlowNo(aliSign.getOrderNo());
            }
            if (payType == 2 && weSign != null) {
                data2.setFlowNo(weSign.getOrderNo());
            }
            if ("3".equals(data2.getStatus())) {
                //支付成功
                User user = ShardPreUtils.getUser();
                if (vipPay.getType() == 3) {
                    user.xwMember = data2.getXwMember();
                    user.orgId = data2.getOrgId();
                } else if (vipPay.getType() == 4) {
                    user.xwMember = data2.getXwMember();
                }
                ShardPreUtils.saveUser(user);

                //通知用户信息已改变
                EventBus.getDefault().post(new UserChangedEvent());
                PayResultActivity.navigation(true, vipPay, data2);
            } else if ("2".equals(data2.getStatus())) {
                PayResultActivity.navigation(false, vipPay, data2);
            }
            EventBus.getDefault().post(new FinishEvent(PayResultActivity.TAG));
            finish();
        }


    }


    /**
     * Copies resultStatus, result and memo out of the Alipay result map; other keys are ignored.
     */
    class PayResult {
        private String resultStatus;    // 需要注意的是，这里获取的是 resultStatus，不是 resultCode。
        private String result;
        private String memo;

        public PayResult(Map<String, String> rawResult) {
            // A null map leaves every field null, so handler matches no code and shows the final
            // retry toast.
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

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // Re-enabled for every result code, so a failed or cancelled payment can be
                    // retried with the cached sign.
                    btConfirm.setEnabled(true);
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Only 9000 goes on to validateResult; each other code clears isPay and
                        // shows its own toast.
                        isPay = true;
                        validateResult();
                    } else {
                        if (TextUtils.equals(resultStatus, "4000")) {
                            isPay = false;
                            showToast("支付失败");
                        } else {
                            if (TextUtils.equals(resultStatus, "6004")
                                    || TextUtils.equals(resultStatus, "8000")) {
                                isPay = false;
                                showToast("支付异常");
                            } else {
                                if (TextUtils.equals(resultStatus, "6001")) {
                                    showToast("支付已取消");
                                    isPay = false;
                                } else if (TextUtils.equals(resultStatus, "6002")) {
                                    showToast("网络连接出错");
                                    isPay = false;
                                } else {
                                    showToast("支付异常，请重试");
                                    isPay = false;
                                }
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * payV2 waits for the user to finish in the Alipay flow, so it runs on a new thread; its
     * result map is posted to handler with SDK_PAY_FLAG.
     */
    public void startAliPay(final String resultStr) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
                Map<String, String> result = alipay.payV2(resultStr, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void setUiText(int s) {
        // For example, 5 becomes "5s", with the span shrinking only the last character, the "s",
        // to 60% size.
        SpannableString ss = new SpannableString(s + "s");
        ss.setSpan(new RelativeSizeSpan(0.6f), ss.length() - 1, ss.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvWaitTime.setText(ss);
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        // Detaches the presenter attached in initView.
        presenter.detachView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops both countdowns so their ticks no longer update views after destroy, then
        // unregisters the subscriber registered in onStart.
        unregisterTimer();
        if (payTimer != null && !payTimer.isUnsubscribed()) {
            payTimer.unsubscribe();
        }
        unregisterEventBus(this);
    }
}
