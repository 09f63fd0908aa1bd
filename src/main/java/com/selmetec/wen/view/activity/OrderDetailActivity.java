/*
 * Takes a serialized OrderData from the launch intent and fills the bound views with its status,
 * contact, address, goods name, total, date and image; with no order it closes at once.
 */
package com.selmetec.wen.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selmetec.model.bean.OrderData;
import com.selmetec.wen.R;
import com.selmetec.wen.adapter.OrderAdapter;
import com.selmetec.wen.util.GlideUtils;
import com.selmetec.wen.view.base.BaseActivity;

/**
 * 订单详情：收货地址、商品、合计享币、下单时间与状态，内容全部来自传入的 OrderData
 */
@Route(path = "/login/order_detail")
public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_goods)
    TextView tvGoods;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_sum_score)
    TextView tvSumScore;
    @BindView(R.id.tv_date)
    TextView tvDate;

    public static void navigation(OrderData order) {
        // The extra key order must match the one read in initData2.
        ARouter.getInstance().build("/login/order_detail")
                .withSerializable("order", order)
                .navigation();
    }

    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_detail);
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        setTitleText("订单详情");

        OrderData order = (OrderData) getIntent().getSerializableExtra("order");
        // Finishing and returning here keeps every view below from being filled from a null order.
        if (order == null) {
            finish();
            return;
        }
        tvStatus.setText(OrderAdapter.statusText(order));
        tvName.setText(order.getUserName());
        tvPhone.setText(order.getMobile());
        tvAddress.setText(order.getAddress());
        tvGoods.setText(order.getName());
        // The total appears twice: a total of 200 shows 200享币 on the goods row and 合计：200享币 as the
        // sum.
        tvScore.setText(order.getTotal() + "享币");
        tvSumScore.setText("合计：" + order.getTotal() + "享币");
        tvDate.setText("下单时间：" + order.getDateStr());
        // The image is loaded with the plain Glide request from whatever url the order holds.
        GlideUtils.load(this, order.getUrl(), ivImg);
    }
}
