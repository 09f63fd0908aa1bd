/*
 * Binds each AgentShow record into a row: member count, sales total and rebate as two-line
 * label/value texts, a masked phone, the registration time and a mark built from sales level and
 * type. Every view is set on each convert() call, so nothing from an earlier item stays on a
 * reused row.
 */
package com.selmetec.wen.adapter.agent;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmetec.model.bean.AgentShow;
import com.selmetec.wen.R;
import com.selmetec.wen.util.TimeUtils;

import java.util.List;

public class AgentShowAdapter extends BaseQuickAdapter<AgentShow,BaseViewHolder> {


    public AgentShowAdapter(int layoutResId, @Nullable List<AgentShow> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AgentShow item) {
        // Both amount strings need at least two characters: the last two are cut off before
        // display, so "12345" shows as "123", and a shorter string makes substring() throw.
        int length = item.getSalesTotal().length();
        int length1 = item.getIncomeAmount().length();
        helper.setText(R.id.tv_count, getUiText("数量",item.getSalesMemberQty()))
                .setText(R.id.tv_money,getUiText("金额",item.getSalesTotal().substring(0,length-2)))
                .setText(R.id.tv_rebate,getUiText("返利",item.getIncomeAmount().substring(0,length1-2)));

        String phone = item.getPhone();
        // Only an 11-character phone is masked, keeping the first three and last three characters,
        // e.g. "12345678901" becomes "123***901"; any other length is shown whole.
        if(phone.length()==11){
            helper.setText(R.id.tv_phone,getUiText("会员",phone.substring(0,3)+"***"+phone.substring(8,phone.length())));
        }else {
            helper.setText(R.id.tv_phone,getUiText("会员",phone));
        }

        helper.setText(R.id.tv_date,"注册时间："+ TimeUtils.timestamp2string(item.getCreateDateTime()));

        // Level 0 always shows "直营"; otherwise one character chosen by sales type (0 to 3,
        // anything else gives "其") is followed by the level, e.g. type 1 level 2 gives "代2".
        if(item.getSalesLevel()==0){
            helper.setText(R.id.tv_mark,"直营");
        }else {
            switch (item.getSalesType()) {
                case 0:
                    helper.setText(R.id.tv_mark,"推"+item.getSalesLevel());
                    break;
                case 1:
                    helper.setText(R.id.tv_mark,"代"+item.getSalesLevel());
                    break;
                case 2:
                    helper.setText(R.id.tv_mark,"直"+item.getSalesLevel());
                    break;
                case 3:
                    helper.setText(R.id.tv_mark,"旁"+item.getSalesLevel());
                    break;
                default:
                    helper.setText(R.id.tv_mark,"其"+item.getSalesLevel());
                    break;
            }
        }
    }
    /**
     * Colours everything after the label, newline included, with #4a4a4a; for "数量" and "5" the
     * span covers indices 2 to 4.
     */
    private SpannableString getUiText(String label,String count) {
        SpannableString spanStr = new SpannableString(label + "\n" + count);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#4a4a4a"));
        spanStr.setSpan(colorSpan,label.length(), spanStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spanStr;
    }



}
