/*
 * Renders one sub-user per row with name, phone account, expiry date, publish, click and view
 * counts, and a manager toggle button. The toggle's text and background follow the member flag.
 * Taps on the three row buttons are not handled here. They are forwarded through the base
 * adapter's child-click mechanism, so the hosting screen decides what each one does.
 */
package com.selmetec.wen.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmetec.model.bean.ManagerData;
import com.selmetec.wen.R;

import java.util.List;
import java.util.Locale;

public class SubUserAdapter extends BaseQuickAdapter<ManagerData.SubUser, BaseViewHolder> {

    public SubUserAdapter(int layoutResId, @Nullable List<ManagerData.SubUser> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ManagerData.SubUser item) {
        // An empty or null name still shows the label, with a blank value instead of the text
        // null. The phone below is treated the same way.
        if(TextUtils.isEmpty(item.getName())){
            helper.setText(R.id.tv_name,String.format(Locale.getDefault(), "姓名：%s", ""));
        }else{
            helper.setText(R.id.tv_name,String.format(Locale.getDefault(), "姓名：%s", item.getName()));
        }
        if(TextUtils.isEmpty(item.getPhone())){
            helper.setText(R.id.tv_id,String.format(Locale.getDefault(), "账号：%s", ""));
        }else{
            helper.setText(R.id.tv_id,String.format(Locale.getDefault(), "账号：%s", item.getPhone()));
        }

        helper.setText(R.id.tv_date,String.format(Locale.getDefault(), "到期时间：%s", item.getEndDate()));

        // The counts use %s, so any value type prints through its string form. Member 1 gets the
        // orange set-as-manager button, and any other value gets the grey cancel button.
        helper.setText(R.id.tv_adCount,String.format(Locale.getDefault(), "发布 %s篇", item.getAdCount()))
                .setText(R.id.tv_click,String.format(Locale.getDefault(), "点击 %s次", item.getClickCount()))
                .setText(R.id.tv_view,String.format(Locale.getDefault(), "浏览 %s次", item.getViewCount()))
                .setText(R.id.bt_manager,item.getMember() == 1 ? "设为管理员" : "取消管理员")
                .setBackgroundRes(R.id.bt_manager, item.getMember() == 1 ? R.drawable.btn_orange : R.drawable.bg_9b9b9b_30);

        // Registers the status, manager and renew buttons so their clicks reach the adapter's
        // item-child click listener together with this row's position.
        helper.addOnClickListener(R.id.bt_status);
        helper.addOnClickListener(R.id.bt_manager);
        helper.addOnClickListener(R.id.bt_renew);
    }

}
