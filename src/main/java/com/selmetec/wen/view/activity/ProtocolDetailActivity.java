/*
 * Shows one protocol's member count and validity range, taken from the launch extras, with a renew
 * button that only shows a toast.
 */
package com.selmetec.wen.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selmetec.wen.R;
import com.selmetec.wen.view.base.BaseActivity;

@Route(path = "/login/protocol_detail")
public class ProtocolDetailActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;

    /**
     * Packs num, from and end as extras under those keys; initData2 reads them back by the same
     * keys.
     */
    public static void navigation(int num, String from, String end) {
        ARouter.getInstance().build("/login/protocol_detail")
                .withInt("num", num)
                .withString("from", from)
                .withString("end", end)
                .navigation();
    }

    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_protocal_detail);
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        setTitleText("我的协议");
        Intent intent = getIntent();
        // A missing num extra shows as 0, and missing dates come back as null and are joined into
        // the text as such.
        tvTitle.setText("年度享闻会员 x" + intent.getIntExtra("num", 0));
        tvDate.setText("有效期：" + intent.getStringExtra("from") + "至" + intent.getStringExtra("end"));
    }

    /**
     * The binding class routes clicks on the renew button here.
     */
    @OnClick(R.id.bt_renew)
    public void onViewClicked() {
        showToast("该功能暂时未开放");
    }
}
