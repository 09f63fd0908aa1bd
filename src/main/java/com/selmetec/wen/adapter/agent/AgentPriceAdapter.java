/*
 * Binds selectable price options as rows with a name, a fee in yuan and a selection icon. The
 * selected option is drawn in yellow with the selected icon, and others in black with the
 * unselected icon. Selection state is read from each item's isSelect, so the host changes the
 * items and rebinds to move the highlight.
 */
package com.selmetec.wen.adapter.agent;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmetec.lib.util.MyLog;
import com.selmetec.model.bean.AgentPrice;
import com.selmetec.wen.R;

import java.util.List;

public class AgentPriceAdapter extends BaseQuickAdapter<AgentPrice, BaseViewHolder> {
    /**
     * Resolved once in the constructor so each bind only applies stored colour ints.
     */
    private int yellow, black;
    public AgentPriceAdapter(Context context, int layoutResId, @Nullable List<AgentPrice> datas) {
        super(layoutResId, datas);
        yellow = ContextCompat.getColor(context, R.color.pie_yellow);
        black = ContextCompat.getColor(context, R.color.text_black);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgentPrice item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_price, item.getAgentFee() + "元");

        MyLog.log(item.toString());
        // Both branches set the two text colours and the icon. A recycled row therefore never
        // keeps the previous option's highlight.
        if (item.isSelect()) {
            helper.setTextColor(R.id.tv_price, yellow);
            helper.setTextColor(R.id.tv_name, yellow);
            helper.setImageResource(R.id.iv_select, R.mipmap.ic_pay_selected);
        } else {
            helper.setTextColor(R.id.tv_price, black);
            helper.setTextColor(R.id.tv_name, black);
            helper.setImageResource(R.id.iv_select, R.mipmap.ic_pay_unselect);
        }
    }

    private void setUiText(TextView textView, String name, String more) {
        SpannableString spannableString = new SpannableString(name + more);
        spannableString.setSpan(new RelativeSizeSpan(0.85F), name.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(spannableString);
    }
}
