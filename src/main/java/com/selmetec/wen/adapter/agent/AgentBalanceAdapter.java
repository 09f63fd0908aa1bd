/*
 * Renders settlement records as rows. Each row shows a title built from the settlement date, the
 * serial number, and four two-line label/value cells. The divider is hidden on the last data row.
 */
package com.selmetec.wen.adapter.agent;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmetec.lib.util.MyLog;
import com.selmetec.model.bean.AgentBalance;
import com.selmetec.wen.R;
import com.selmetec.wen.util.TimeUtils;

import java.util.List;

public class AgentBalanceAdapter extends BaseQuickAdapter<AgentBalance, BaseViewHolder> {
    private int size;

    public AgentBalanceAdapter(int layoutResId, @Nullable List<AgentBalance> datas) {
        super(layoutResId, datas);
        this.size = datas == null ? 0 : datas.size();
    }

    @Override
    protected void convert(BaseViewHolder helper, AgentBalance item) {
        // The first seven characters of the formatted time form the title and the first ten form
        // the date cell. A formatted string shorter than that makes substring throw.
        String date = TimeUtils.timestamp2string(item.getSettleDatetime());
        helper.setText(R.id.tv_title, date.substring(0, 7) + "结算收入");
        int index = item.getSettleAmount().length();
        helper.setText(R.id.tv_money, "流水号：" + item.getSettleNo());
        helper.setText(R.id.tv_date, getUiText("结算日期", date.substring(0, 10)));
        // Each amount has its last two characters cut off, so a six-character value shows its
        // first four. A value shorter than two characters makes substring throw.
        helper.setText(R.id.tv_balance, getUiText("结算金额", item.getSettleAmount().substring(0, index - 2)));
        index = item.getServiceCharge().length();
        helper.setText(R.id.tv_charge, getUiText("手续费", item.getServiceCharge().substring(0, index - 2)));
        index = item.getActualAmount().length();
        helper.setText(R.id.tv_account, getUiText("实际到账", item.getActualAmount().substring(0, index - 2)));
        int position = helper.getLayoutPosition();
        MyLog.log("position:" + position + "---------------size" + helper.getLayoutPosition());
        // 最后一行不显示分隔线
        if (position != getData().size() - 1) {
            helper.setVisible(R.id.view_line, true);
        } else {
            helper.setVisible(R.id.view_line, false);
        }
    }

    /**
     * Puts the value on a second line and colours everything from the newline onward. The label
     * keeps the TextView's own colour. With "手续费" the span starts at index 3 and covers the
     * newline and value.
     */
    private SpannableString getUiText(String title, String many) {
        SpannableString spannableString = new SpannableString(title + "\n" + many);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4a4a4a")), title.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }
}
