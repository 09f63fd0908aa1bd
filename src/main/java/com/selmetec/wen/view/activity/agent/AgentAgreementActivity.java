/*
 * Shows the agent contract before payment, built from the Bundle handed to navigation under
 * "data". When that bundle holds an "agentPay" parcelable, initData2 fills in the greeting, the
 * underlined order name and amount, and the party's name and ID number. It then asks the presenter
 * for the server time, which requestSuccess turns into a signing date and an expiry date
 * "agentYear" years later. The contract body comes from the agent_rule string array, laid out
 * justified in a DocumentView added to llContent. The confirm button passes the same bundle on to
 * PayActivity, and a FinishEvent closes the screen.
 */
package com.selmetec.wen.view.activity.agent;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selmetec.lib.justify.DocumentView;
import com.selmetec.lib.justify.style.JustifiedSpan;
import com.selmetec.lib.justify.style.TextAlignment;
import com.selmetec.lib.justify.util.ArticleBuilder;
import com.selmetec.model.bean.AgentPay;
import com.selmetec.presenter.bus.AgentAgreementPresenter;
import com.selmetec.wen.R;
import com.selmetec.wen.event.FinishEvent;
import com.selmetec.wen.view.activity.PayActivity;
import com.selmetec.wen.view.base.BaseNetActivity;
import com.selmetec.wen.widget.StateView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/agent/agreement")
public class AgentAgreementActivity extends BaseNetActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_message1)
    TextView tvMessage1;
    @BindView(R.id.tv_message2)
    TextView tvMessage2;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_date2)
    TextView tvDate2;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.tv_date3)
    TextView tvDate3;
    @BindView(R.id.bt_confirm)
    Button btConfirm;

    @BindView(R.id.tv_message3)
    TextView tvMessage3;
    @BindView(R.id.tv_message4)
    TextView tvMessage4;
    private AgentAgreementPresenter presenter;
    /**
     * Order data read from the bundle; when no "agentPay" was passed it is null, no server-date
     * request is made and the confirm button stays hidden.
     */
    private AgentPay pay;
    /**
     * Kept for the life of the screen because requestSuccess reads "agentYear" from it and the
     * confirm click forwards it unchanged.
     */
    private Bundle bundle;
    private StateView stateView;

    /**
     * Wraps the caller's bundle under "data"; it must not be null, since initData2 calls
     * getParcelable on it without a check.
     */
    public static void navigation(Bundle bundle) {
        ARouter.getInstance()
                .build("/agent/agreement")
                .withBundle("data", bundle)
                .navigation();
    }

    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_agent_agreement);
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        super.initData2(savedInstanceState);

        setTitleText("代理商合同协议");
        stateView = StateView.inject(this);
        bundle = getIntent().getBundleExtra("data");
        pay = bundle.getParcelable("agentPay");

        if (pay == null) {
            btConfirm.setText("保存到手机");
            btConfirm.setVisibility(View.GONE);
        } else {
            // Relies on presenter having been created and attached in initView before this runs.
            presenter.getServiceDate();
            tvName.setText("尊敬的 " + pay.getName() + "（先生/女士），您好!");
            SpannableString spannableString1 = new SpannableString("您选择的套餐为：" + pay.getOrderName() + "，");
            SpannableString spannableString4 = new SpannableString("共支付：" + pay.getOrderAmount() + "元。");
            int length = spannableString1.length();
            // The span runs from 8, just past "您选择的套餐为：", to length - 1, before the closing "，",
            // so it covers exactly the order name.
            spannableString1.setSpan(new UnderlineSpan(), 8, length - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            // The span starts at 4, after "共支付：", and ends at length - 2, before "元。"; for an
            // amount of "99.00" the text has 11 characters and the span covers 4 to 9, exactly the
            // amount.
            spannableString4.setSpan(new UnderlineSpan(), 4, spannableString4.length() - 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tvMessage1.setText(spannableString1);
            tvMessage4.setText(spannableString4);
            btConfirm.setText("同意并支付");
            tvUser.setText("乙方：" + pay.getName());
            tvCard.setText("身份证号码：" + pay.getIdcard());
        }

        DocumentView documentView = new DocumentView(this, 1);
        documentView.getDocumentLayoutParams().setTextSize(14f);
        documentView.getDocumentLayoutParams().setTextColor(Color.parseColor("#4a4a4a"));
        documentView.getDocumentLayoutParams().setTextAlignment(TextAlignment.JUSTIFIED);
        documentView.getDocumentLayoutParams().setLineHeightMultiplier(15.0f);
        ArticleBuilder builder = new ArticleBuilder();
        // Each entry of the agent_rule array is appended in array order with its own
        // JustifiedSpan, and the built article is set on the view once all are added.
        String[] arrays = getResources().getStringArray(R.array.agent_rule);
        for (String string : arrays) {
            builder.append(string, false, new JustifiedSpan());
        }
        documentView.setText(builder);
        llContent.addView(documentView);
    }

    @Override
    protected void initView() {
        super.initView();
        presenter = new AgentAgreementPresenter();
        presenter.attachView(this);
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

    /**
     * The retry button repeats the server-date request, the only request this screen makes.
     */
    @Override
    public void networkUnavailable(String tag) {
        stateView.showRetry();
        stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                presenter.getServiceDate();
            }
        });
    }

    @Override
    public void requestSuccess(String tag, Object result) {
        if ("getServiceDate".equals(tag)) {
            // The result is a string of epoch milliseconds; a non-numeric value makes parseLong
            // throw NumberFormatException.
            long serviceDate = Long.parseLong((String) result);
            Date date = new Date(serviceDate);
            // Both dates are formatted with the device's default time zone and locale.
            SimpleDateFormat s = new SimpleDateFormat("yyyy年M月d日");
            String format1 = s.format(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(serviceDate);
            // The expiry adds "agentYear" whole years to the server time, with 1 used when the
            // bundle lacks that key.
            calendar.add(Calendar.YEAR, bundle.getInt("agentYear", 1));
            String format = s.format(calendar.getTime());
            SpannableString spannableString2 = new SpannableString("合约到期时间为：" + format + "，");
            // The prefix "合约到期时间为：" is 8 characters, so the span runs from 8 to 8 +
            // format.length() and leaves the trailing "，" out; a 10-character date gives a span of
            // 8 to 18.
            spannableString2.setSpan(new UnderlineSpan(), 8, format.length() + 8, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tvMessage3.setText(spannableString2);
            // Both signature lines show the signing date, not the expiry.
            tvDate2.setText("日期：" + format1);
            tvDate3.setText("日期：" + format1);
        }
    }

    @Override
    protected void onStart() {
        // Registered in onStart and removed only in onDestroy, so a FinishEvent posted while the
        // payment screen is in front still closes this one.
        super.onStart();
        registerEventBus(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(FinishEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus(this);
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        presenter.detachView();
    }

    @OnClick(R.id.bt_confirm)
    public void onViewClicked() {
        PayActivity.navigation(1, bundle);
    }
}
