/*
 * Binds each AgentSold record into a row of three two-line label/value texts: sale count, member
 * phone and total amount, with the phone shown unmasked.
 */
package com.selmetec.wen.adapter.agent;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmetec.model.bean.AgentSold;
import com.selmetec.wen.R;

import java.util.List;

public class AgentSoldAdapter extends BaseQuickAdapter<AgentSold,BaseViewHolder> {

    public AgentSoldAdapter(int layoutResId, @Nullable List<AgentSold> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgentSold item) {
        // The total amount needs at least two characters; its last two are dropped, so "9900"
        // displays as "99".
        int length = item.getTotalAmount().length();
        helper.setText(R.id.tv_count, getUiText("数量",item.getTotal()+""))
                .setText(R.id.tv_phone,getUiText("会员",item.getPhone()))
                .setText(R.id.tv_money,getUiText("金额",item.getTotalAmount().substring(0,length-2)));
    }

    /**
     * Same styling as AgentShowAdapter: only the text after the label gets the #4a4a4a colour.
     */
    private SpannableString getUiText(String label,String count) {
        SpannableString spanStr = new SpannableString(label + "\n" + count);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#4a4a4a"));
        spanStr.setSpan(colorSpan,label.length(), spanStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spanStr;
    }
}
