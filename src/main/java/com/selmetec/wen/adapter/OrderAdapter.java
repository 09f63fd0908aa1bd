/*
 * Renders order rows with the goods name, the total in coins, the date string, a status label and
 * the goods picture. The label comes from statusText, which is public and static, so callers can
 * get the same wording without an adapter instance.
 */
package com.selmetec.wen.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selmetec.model.bean.OrderData;
import com.selmetec.wen.R;
import com.selmetec.wen.util.GlideUtils;

import java.util.List;

/**
 * desc: 我的订单（商品、享币、下单时间、状态）
 */
public class OrderAdapter extends BaseQuickAdapter<OrderData, BaseViewHolder> {
    private Context context;

    public OrderAdapter(Context context, int layoutResId, @Nullable List<OrderData> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderData item) {
        helper.setText(R.id.tv_goods, item.getName())
                .setText(R.id.tv_score, item.getTotal() + "享币")
                .setText(R.id.tv_date, item.getDateStr())
                .setText(R.id.tv_status, statusText(item));
        GlideUtils.load(context, item.getUrl(), (ImageView) helper.getView(R.id.iv_img));
    }

    /**
     * 已签收优先；否则 status 1 为刚兑换、尚未发货
     */
    public static String statusText(OrderData order) {
        // Receipt wins over status: an order with receipt 1 reads as signed for, whatever its
        // status value.
        if (order.getReceipt() == 1) {
            return "已签收";
        }
        // Any status other than 1, including 0, gets the shipped label; e.g. receipt 0 and status
        // 2 give 已发货.
        return order.getStatus() == 1 ? "待发货" : "已发货";
    }
}
