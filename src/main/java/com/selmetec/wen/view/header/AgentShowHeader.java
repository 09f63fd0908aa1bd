/*
 * Shows an income header in one of two forms, chosen once at construction: type 3 shows the
 * monthly block, and any other type shows the single-amount block. The type is stored before init
 * runs, so init can pick which block to make visible.
 */
package com.selmetec.wen.view.header;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmetec.wen.R;

public class AgentShowHeader extends FrameLayout {
    private int type;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll_one)
    LinearLayout llOne;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_month_money)
    TextView tvMonthMoney;
    @BindView(R.id.rl_two)
    RelativeLayout rlTwo;
    private Context context;


    public AgentShowHeader(int type, @NonNull Context context) {
        super(context);
        this.type = type;
        this.context = context;
        init();
    }

    private void init() {
        inflate(context, R.layout.header_agent_show, this);
        ButterKnife.bind(this, this);
        // Only the chosen block is made visible; the other keeps the visibility set in the layout.
        if (type == 3) {
            rlTwo.setVisibility(VISIBLE);
        } else {
            llOne.setVisibility(VISIBLE);
        }
    }

    public void updateMoney(String s) {
        tvMoney.setText("￥" + s);
    }

    /**
     * The month text is followed by the settled-income suffix, and the amount gets the currency
     * sign.
     */
    public void updateMoney(String month, String money) {
        tvMonth.setText(month + "结算收入");
        tvMonthMoney.setText("￥" + money);
    }

    @OnClick(R.id.iv_calendar)
    public void onViewClicked() {
    }
}
