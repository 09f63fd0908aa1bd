/*
 * Lets the user pay for a membership. The launch type picks either a fixed single-item layout for
 * renewals or a quantity layout for joining and buying, and PayPresenter supplies the unit price
 * once the screen is set up. The text in etCount, the field count and the unit price money are
 * kept in step by a keyboard listener, a text watcher and the minus and plus buttons, and each of
 * these rewrites the total in tvMoney. Paying packs count, total, type and subId into a VipPay and
 * hands it to PayActivity. The screen closes when EventBus delivers a FinishEvent with a matching
 * tag.
 */
package com.selmetec.wen.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selmetec.presenter.bus.PayPresenter;
import com.selmetec.wen.R;
import com.selmetec.wen.entity.VipPay;
import com.selmetec.wen.event.FinishEvent;
import com.selmetec.wen.view.base.BaseNetActivity;
import com.selmetec.wen.widget.KeyboardLayout;
import com.selmetec.wen.widget.StateView;

import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/login/vip_pay")
public class VipPayActivity extends BaseNetActivity {
    /**
     * Attached in initView and detached in releaseResources; the price request at the end of
     * initData2 and the retry listener both go through it.
     */
    private PayPresenter presenter;
    private StateView stateView;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.et_count)
    EditText etCount;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price1)
    TextView tvPrice1;
    @BindView(R.id.ll_single)
    LinearLayout llSingle;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.key_board)
    KeyboardLayout keyboardLayout;
    /**
     * 加入/续费/购买类型
     */
    private int type;
    /**
     * 价格
     */
    private float money = 998f;
    /**
     * Re-read from etCount on the quantity layout and set to 0 while that field is empty; the
     * shown total is always count * money.
     */
    private int count = 1;//加入/购买数

    /**
     * @param type 3.加入享闻会员 4.续费 5.购买享闻会员
     * @param subId 随支付信息一起传递
     */
    public static void navigation(int type, @Nullable String subId) {
        // type is read back in initData2 and subId in the pay click; subId may be null and is
        // passed along unchanged.
        ARouter.getInstance()
                .build("/login/vip_pay")
                .withInt("type", type)
                .withString("subId", subId)
                .navigation();
    }

    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_vip_pay);
    }

    @Override
    protected void initView() {
        super.initView();
        presenter = new PayPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        stateView = StateView.inject(this);
        // A missing extra defaults to 0, which falls into the quantity branch below.
        type = getIntent().getIntExtra("type", 0);
        if (type == 4) {
            setTitleText("续费");
            llMore.setVisibility(View.GONE);
            llSingle.setVisibility(View.VISIBLE);

        } else {
            if (type == 3) {
                setTitleText("加入享闻会员");
            } else if (type == 5) {
                setTitleText("购买享闻会员");
            } else {
                // Any type other than 3, 4 or 5 finishes the activity, but the rest of this branch
                // still runs, so the quantity views and listeners are set up anyway.
                finish();
            }
            llMore.setVisibility(View.VISIBLE);
            llSingle.setVisibility(View.GONE);
            // The cursor stays hidden until the keyboard listener sees the soft keyboard open.
            etCount.setCursorVisible(false);
            // Seeds count from the layout's initial text; Integer.parseInt throws
            // NumberFormatException if that text is not a whole number.
            count = Integer.parseInt(etCount.getText().toString().trim());
            keyboardLayout.setKeyboardListener(new KeyboardLayout.KeyboardLayoutListener() {
                @Override
                public void onKeyboardStateChanged(boolean isOpen, int keyboardHeight) {
                    if (isOpen) {//显示
                        etCount.setCursorVisible(true);
                        String trim = etCount.getText().toString().trim();
                        if (!TextUtils.isEmpty(trim)) {
                            etCount.setSelection(trim.length());
                        }
                    } else {//隐藏
                        // On close, an empty field is reset to "1" and leading zeros are stripped,
                        // e.g. "007" becomes "7", while "0" becomes empty and the watcher then
                        // sets count to 0.
                        etCount.setCursorVisible(false);
                        String trim = etCount.getText().toString().trim();
                        if (TextUtils.isEmpty(trim)) {
                            etCount.setText(1 + "");
                        } else if (trim.startsWith("0")) {//开头为0
                            etCount.setText(trim.replaceFirst("^0+", ""));
                        }
                    }
                }
            });
            etCount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Puts the caret at the end of the trimmed text before every edit, so typed
                    // digits are appended.
                    etCount.setSelection(etCount.getText().toString().trim().length());
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String trim = etCount.getText().toString().trim();
                    if (TextUtils.isEmpty(trim)) {
                        // An empty field gives count 0 and shows ￥0.00 rather than failing in
                        // parseInt.
                        count = 0;
                        tvMoney.setText(String.format(Locale.CHINA, "￥%.2f", count * money));

                    } else {
                        // For example, "3" with money 998 shows ￥2994.00.
                        count = Integer.parseInt(trim);
                        tvMoney.setText(String.format(Locale.CHINA, "￥%.2f", count * money));
                    }
                }
            });
        }
        // The price is requested for every type; requestSuccess overwrites money when it answers.
        presenter.getVipPrice(new HashMap<>(1));
    }

    @OnClick({R.id.iv_minus, R.id.iv_add, R.id.bt_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_minus:
                // Minus never goes below 1: 2 becomes 1, and 1 stays 1. The total is refreshed
                // either way, and an empty field is left untouched.
                String trim = etCount.getText().toString().trim();
                if (!TextUtils.isEmpty(trim)) {
                    count = Integer.parseInt(trim);
                    if (count > 1) {
                        count--;
                        etCount.setText(count + "");
                    }
                    tvMoney.setText(String.format(Locale.CHINA, "￥%.2f", count * money));
                }
                break;
            case R.id.iv_add:
                String trim1 = etCount.getText().toString().trim();
                if (!TextUtils.isEmpty(trim1)) {
                    count = Integer.parseInt(trim1);
                    // Plus stops at 9999; at that value neither the field nor the total changes.
                    if (count < 9999) {
                        count++;
                        etCount.setText(count + "");
                        tvMoney.setText(String.format(Locale.CHINA, "￥%.2f", count * money));
                    }
                }
                break;
            case R.id.bt_pay:
                // Only the quantity types re-read and check the count. For type 4, count keeps its
                // field value, initially 1.
                if (type == 3 || type == 5) {
                    String countText = etCount.getText().toString().trim();
                    count = TextUtils.isEmpty(countText) ? 0 : Integer.parseInt(countText);
                    if (count < 1) {
                        showToast("请输入购买数量");
                        return;
                    }
                }
                String subId = getIntent().getStringExtra("subId");
                //确认支付,跳转到支付页面
                VipPay vipPay = new VipPay(count, String.valueOf(money * count), type, subId);
                Bundle bundle = new Bundle();
                bundle.putParcelable("vipPay", vipPay);
                PayActivity.navigation(2, bundle);
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerEventBus(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(FinishEvent event) {
        // Both the pay-result tag and "tag_close_pay" close this screen; any other tag is ignored.
        if (event.getTag().equals(PayResultActivity.TAG)) {
            finish();
        } else if (event.getTag().equals("tag_close_pay")) {
            finish();
        }
    }

    @Override
    public void showLoading(String tag) {
        stateView.showLoading();
    }

    @Override
    public void showNormal(String tag) {
        stateView.showContent();
    }

    @Override
    public void requestFailed(String tag, String msg) {
        stateView.showError();
    }

    @Override
    public void requestError(String tag, String msg) {
        stateView.showError();
    }

    @Override
    public void networkUnavailable(String tag) {
        stateView.showRetry();
        // Retry repeats the same price request; the listener is set again each time the network is
        // reported unavailable.
        stateView.setOnRetryClickListener(() -> presenter.getVipPrice(new HashMap<>(1)));
    }

    @Override
    public void requestSuccess(String tag, Object result) {
        // The cast assumes the presenter delivers the price as a String.
        String price = (String) result;
        try {
            // A price that fails to parse leaves money at its previous value, which is still
            // displayed below.
            money = Float.parseFloat(price);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Shows the price of one unit, not count * money, until the count next changes.
        tvMoney.setText(String.format(Locale.CHINA, "￥%.2f", money));
        tvPrice.setText(String.format(Locale.CHINA, "%.2f元/年", money));
        tvPrice1.setText(String.format(Locale.CHINA, "%.2f元/年", money));

    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        presenter.detachView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onStart, so no FinishEvent reaches this instance after
        // destruction.
        unregisterEventBus(this);
    }
}
