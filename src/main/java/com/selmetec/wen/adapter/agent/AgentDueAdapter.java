/*
 * Binds expiring-member records to rows with a masked user name, expiry text, an optional round
 * cover image and a contact button. Taps on the button go through the base adapter's child-click
 * callback.
 */
package com.selmetec.wen.adapter.agent;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmetec.model.bean.AgentDue;
import com.selmetec.wen.R;
import com.selmetec.wen.util.GlideUtils;

import java.util.List;

public class AgentDueAdapter extends BaseQuickAdapter<AgentDue, BaseViewHolder> {
    private Context context;

    public AgentDueAdapter(Context context, int layoutResId, @Nullable List<AgentDue> datas) {
        super(layoutResId, datas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AgentDue item) {
        int index = item.getPhone().length();
        // Shows only the last four characters of the phone. An eleven-character number shows
        // characters 7 to 10. A phone shorter than four characters makes substring throw.
        helper.setText(R.id.tv_name, "手机用户" + item.getPhone().substring(index-4, index));
        helper.setText(R.id.tv_date, "到期时间：" + item.getExpireDate());
        // An empty or null cover skips loading and does not touch the image view.
        if (!TextUtils.isEmpty(item.getCover())) {
            GlideUtils.loadRound(context, item.getCover(), (ImageView) helper.getView(R.id.iv_photo));
        }
        helper.addOnClickListener(R.id.bt_contact);
    }
}
