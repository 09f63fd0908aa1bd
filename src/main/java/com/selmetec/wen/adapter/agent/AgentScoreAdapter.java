/*
 * Binds agent score records as rows of two-line label/value cells for name, phone, level and
 * score, plus a fixed time line. The score gets a leading plus sign.
 */
package com.selmetec.wen.adapter.agent;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmetec.model.bean.AgentScore;
import com.selmetec.wen.R;

import java.util.List;

public class AgentScoreAdapter extends BaseQuickAdapter<AgentScore, BaseViewHolder> {
    public AgentScoreAdapter(int layoutResId, @Nullable List<AgentScore> datas) {
        super(layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgentScore item) {
        // The level is made a string by appending an empty string, and the score text always
        // starts with "+". A score of 5 shows "+5".
        helper.setText(R.id.tv_name, getUiText("姓名", item.getName()))
                .setText(R.id.tv_phone, getUiText("手机", item.getPhone()))
                .setText(R.id.tv_class, getUiText("等级", item.getLevel() + ""))
                .setText(R.id.tv_score, getUiText("积分", "+" + item.getScore()))
                .setText(R.id.tv_time, "发展时间：2016");
    }

    /**
     * Uses the same layout as the balance adapter's helper: the label on the first line and the
     * value on the second. Colouring starts at the newline, so only the value part takes the
     * #4a4a4a colour.
     */
    private SpannableString getUiText(String title, String many) {
        SpannableString spannableString = new SpannableString(title + "\n" + many);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4a4a4a")), title.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }
}
