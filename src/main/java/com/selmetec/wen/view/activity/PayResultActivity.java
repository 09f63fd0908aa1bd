/*
 * Shows the outcome of a membership payment. It reads a success flag, a VipPay and a TradeResult
 * from the extras that navigation puts in, then fills the result screen. On success, leaving by
 * the button, the back listener or the system back key posts a FinishEvent tagged with TAG and may
 * open MainActivity. On failure, the button posts the same event and reopens VipPayActivity with
 * the same type and sub id. type and vipPay are set in initData2 and read later by startToMain and
 * the retry path, so those paths depend on initData2 having run.
 */
package com.selmetec.wen.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selmetec.model.bean.TradeResult;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.wen.R;
import com.selmetec.wen.entity.VipPay;
import com.selmetec.wen.event.FinishEvent;
import com.selmetec.wen.event.UpdateEvent;
import com.selmetec.wen.view.base.BaseActivity;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/login/pay_result")
public class PayResultActivity extends BaseActivity {

    /**
     * Used as the source tag of every FinishEvent posted here.
     */
    public static String TAG = PayResultActivity.class.getSimpleName();

    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_trade_code)
    TextView tvTradeCode;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.bt_back)
    Button btBack;

    /**
     * Defaults to false when the extra is absent, so a missing flag shows the failure screen.
     */
    private boolean isSuccess;
    // 此activity显示的时间，不能立刻销毁
    private long startTime;
    // 购买vip的类型
    private int type;

    private VipPay vipPay;

    public static void navigation(boolean isSuccess, VipPay vipPay, TradeResult tradeResult) {
        ARouter.getInstance().build("/login/pay_result")
                .withBoolean("isSuccess", isSuccess)
                .withParcelable("vipPay", vipPay)
                .withParcelable("result", tradeResult)
                .navigation();
    }

    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_result);
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        setTitleText("支付结果");
        Intent intent = getIntent();
        // Start of the one-second window in which onBackPressed ignores the back key.
        startTime = System.currentTimeMillis();
        isSuccess = intent.getBooleanExtra("isSuccess", false);
        // vipPay is dereferenced at once, so the "vipPay" extra must be present.
        vipPay = intent.getParcelableExtra("vipPay");
        int month = vipPay.getCount();
        // getMoney returns a string; a non-numeric value makes parseFloat throw here.
        float money = Float.parseFloat(vipPay.getMoney());
        type = vipPay.getType();

        TradeResult tradeResult = intent.getParcelableExtra("result");
        // On success this listener closes other pay pages and may open the main page; on failure
        // it only finishes this activity.
        backClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 支付成功
                if (isSuccess) {
                    // 关闭所有支付页面
                    EventBus.getDefault().post(new FinishEvent(TAG));
                    // 启动主页面
                    startToMain();
                }

                PayResultActivity.this.finish();
            }
        };
        if (isSuccess) {     // 支付成功
            ivImg.setImageResource(R.mipmap.ic_pay_success);
            // Two decimals are always shown, e.g. money 99.5 is displayed as 99.50.
            tvResult.setText(String.format(Locale.CHINA, "支付成功￥%.2f", money));
            tvDate.setVisibility(View.VISIBLE);
            // The renewal expiry date wins when present; otherwise the plain expiry date is used,
            // and the row is hidden when both are empty.
            if (TextUtils.isEmpty(tradeResult.getRenewExpiryDate())) {
                if (TextUtils.isEmpty(tradeResult.getExpiryDate())) {
                    tvDate.setVisibility(View.GONE);
                } else {
                    tvDate.setText("有效期至：" + tradeResult.getExpiryDate());
                }
            } else {
                tvDate.setText("有效期至：" + tradeResult.getRenewExpiryDate());
            }
        } else {      // 支付失败
            ivImg.setImageResource(R.mipmap.ic_pay_failure);
            tvResult.setText(String.format(Locale.CHINA, "支付失败￥%.2f", money));
            tvDate.setVisibility(View.GONE);
            // On failure the same button becomes a retry button, and onViewClicked branches on
            // isSuccess to match.
            btBack.setText("重新支付");
        }
        // The flow number is shown for both outcomes, so the "result" extra must be present.
        tvTradeCode.setText(String.format(Locale.CHINA, "订单号：%s", tradeResult.getFlowNo()));
        // The count is shown as a multiplier, e.g. a count of 3 gives x3.
        tvMessage.setText(String.format(Locale.CHINA, "年度享闻会员 x%d", month));
        // A refresh is requested only for payments that carry a sub id.
        if (!TextUtils.isEmpty(vipPay.getSubId())) {
            EventBus.getDefault().post(new UpdateEvent("refreshTeamList"));
        }
    }

    @OnClick(R.id.bt_back)
    public void onViewClicked() {
        if (isSuccess) {     // 支付成功，返回首页
            // 关闭所有支付页面
            EventBus.getDefault().post(new FinishEvent(TAG));
            // 启动主页面
            startToMain();
            finish();
        } else {      // 支付失败，再次支付
            // The event is posted before the new pay page opens, so the old pages are asked to
            // close first and the new one is started with the same type and sub id.
            EventBus.getDefault().post(new FinishEvent(TAG));
            VipPayActivity.navigation(type, vipPay.getSubId());
            finish();
        }
    }


    @Override
    public void onBackPressed() {
        // Back presses within 1000 ms of initData2 are ignored, e.g. a press at 800 ms does
        // nothing. After that, success goes home and failure uses the default back behaviour.
        if (System.currentTimeMillis() - startTime > 1000) {
            if (isSuccess) {     // 支付成功，返回首页
                // 关闭所有支付页面
                EventBus.getDefault().post(new FinishEvent(TAG));
                // 启动主页面
                startToMain();

                finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    private void startToMain() {
        // Types 4 and 5 never open MainActivity, and for other types it opens only when the stored
        // user's agentYn is 0.
        if (type != 5 && type != 4) {
            if (ShardPreUtils.getUser().agentYn == 0) {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.default_anim_in, R.anim.default_anim_out);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
