/*
 * Confirms the redemption of one goods item for its coin price. The goods item arrives as a
 * serializable extra and is shown at once. The user's saved mailing addresses are fetched, and the
 * first one fills the address card. The add and edit buttons open MailEditActivity with request
 * code 100, and the returned "mailInfo" replaces the shown address. Pressing exchange sends the
 * order through a second presenter. On success, the screen builds an OrderData from the address
 * and the goods, posts a FinishEvent, opens the order detail screen and closes itself.
 */
package com.selmetec.wen.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selmetec.model.bean.Goods;
import com.selmetec.model.bean.MailInfo;
import com.selmetec.model.bean.OrderData;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.presenter.bus.MailPresenter;
import com.selmetec.presenter.bus.OrderPresenter;
import com.selmetec.wen.R;
import com.selmetec.wen.event.FinishEvent;
import com.selmetec.wen.util.GlideUtils;
import com.selmetec.wen.view.base.BaseNetActivity;
import com.selmetec.wen.widget.StateView;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 下单
 */

@Route(path = "/mall/order")
public class OrderActivity extends BaseNetActivity {

    @BindView(R.id.bt_add_address)
    Button btAddAddress;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.tv_sum_score)
    TextView tvSumScore;
    @BindView(R.id.tv_goods)
    TextView tvGoods;
    @BindView(R.id.tv_score)
    TextView tvScore;

    private MailPresenter presenter;
    private OrderPresenter orderPresenter;
    private StateView stateView;

    /**
     * Set in initData2 from the "goods" extra that navigation writes.
     */
    private Goods goods;

    /**
     * A null value means no address is chosen; setInfo and makeOrder both branch on this.
     */
    private MailInfo info;

    public static void navigation(Goods goods) {
        ARouter.getInstance().build("/mall/order")
                .withSerializable("goods", goods)
                .navigation();
    }

    @Override
    protected void initParams(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_order);
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {
        super.initData2(savedInstanceState);

        setTitleText("确认订单");
        stateView = StateView.inject(this);

        // The cast requires the extra to hold a Goods object written by navigation.
        goods = (Goods) getIntent().getSerializableExtra("goods");

        // The presenter was created in initView; the address result arrives later through
        // requestSuccess with the tag "getMailInfo".
        presenter.getMailInfo(ShardPreUtils.getUserId());

        tvGoods.setText(goods.getName());
        // With a coin value of 200, both labels show 200 followed by the unit. The total equals
        // the single price because makeOrder fixes the quantity at 1.
        tvScore.setText(goods.getCoin() + "享币");
        tvSumScore.setText("合计：" + goods.getCoin() + "享币");
        GlideUtils.load(this, goods.getUrl(), ivImg);
    }

    @Override
    protected void initView() {
        super.initView();
        presenter = new MailPresenter();
        presenter.attachView(this);
        // Both presenters report to the same activity, so each callback below tells them apart by
        // the tag string.
        orderPresenter = new OrderPresenter();
        orderPresenter.attachView(this);
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        presenter.detachView();
        orderPresenter.detachView();
    }

    @Override
    public void showLoading(String tag) {
        // The address request uses the full-page state view, and any other tag, here the order
        // request, uses the base class's loading dialog.
        if ("getMailInfo".equals(tag)) {
            stateView.showLoading();
        } else {
            showLoading2();
        }
    }

    @Override
    public void showNormal(String tag) {
        if ("getMailInfo".equals(tag)) {
            stateView.showContent();
        } else {
            dismissLoading();
        }
    }

    @Override
    public void requestFailed(String tag, String msg) {
        if ("getMailInfo".equals(tag)) {
            stateView.showError();
        } else {
            // A failed order is shown in a dialog with the message passed back by the presenter.
            showFailureDialog("兑换失败", msg);
        }
    }

    @Override
    public void requestError(String tag, String msg) {
        if ("getMailInfo".equals(tag)) {
            stateView.showError();
        } else {
            super.requestError(tag, msg);
        }
    }

    @Override
    public void networkUnavailable(String tag) {
        if ("getMailInfo".equals(tag)) {
            // Only the address request offers a retry in place; other tags fall back to the base
            // class handling.
            stateView.showRetry();
            stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
                @Override
                public void onRetryClick() {
                    presenter.getMailInfo(ShardPreUtils.getUserId());
                }
            });
        } else {
            super.networkUnavailable(tag);
        }
    }

    @Override
    public void requestSuccess(String tag, Object data) {
        if ("getMailInfo".equals(tag)) {
            List<MailInfo> list = (List<MailInfo>) data;
            // Only the first address is used, and an empty list leaves info null, so setInfo shows
            // the add-address button.
            if (list.size() > 0) {
                info = list.get(0);
            } else {
                info = null;
            }
            setInfo();
        } else if ("makeOrder".equals(tag)) {
            OrderData order = new OrderData();
            order.setProvince(info.getProvince());
            order.setCity(info.getCity());
            order.setDistrict(info.getDistrict());
            order.setUserName(info.getName());
            order.setMobile(info.getMobile());
            order.setDetail(info.getDetail());
            order.setName(goods.getName());
            order.setUrl(goods.getUrl());
            order.setTotal(goods.getCoin());
            // Fixed values for a newly placed order.
            order.setStatus(1);
            order.setReceipt(0);
            order.setDateStr((String) data);
            // Joined with single spaces, the same layout that setInfo uses for the address card.
            order.setAddress(info.getProvince() + " " + info.getCity() + " " + info.getDistrict() + " " + info.getDetail());
            // The event is posted before the detail screen opens; the "OrderActivity" string
            // identifies this screen to the event's subscribers.
            EventBus.getDefault().post(new FinishEvent("OrderActivity"));
            OrderDetailActivity.navigation(order);
            showToast("兑换成功");
            // Closing after navigating means Back from the detail screen does not return to this
            // confirmation.
            finish();
        }
    }

    /**
     * A null info shows only the add button, and otherwise only the filled card. An address of A,
     * B, C, D is shown as "A B C D".
     */
    private void setInfo() {
        if (info == null) {
            btAddAddress.setVisibility(View.VISIBLE);
            rlAddress.setVisibility(View.GONE);
        } else {
            btAddAddress.setVisibility(View.GONE);
            rlAddress.setVisibility(View.VISIBLE);
            tvAddress.setText(String.format(Locale.CHINA, "%s %s %s %s", info.getProvince(), info.getCity(), info.getDistrict(), info.getDetail()));
            tvName.setText(info.getName());
            tvPhone.setText(info.getMobile());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 100 matches the request code passed to MailEditActivity. The result code is not
        // checked, so any non-null data replaces info, and a missing extra makes info null.
        if (requestCode == 100 && data != null) {
            info = data.getParcelableExtra("mailInfo");
            setInfo();
        }
    }

    @OnClick({R.id.bt_exchange, R.id.bt_add_address, R.id.rl_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_exchange:
                makeOrder();
                break;
            case R.id.bt_add_address:
                // Passing null opens an empty form for a new address, while the card click below
                // passes the current info to edit it.
                MailEditActivity.navigation(this, 100, null);
                break;
            case R.id.rl_address:
                MailEditActivity.navigation(this, 100, info);
                break;
        }
    }

    private void makeOrder() {
        // No order is sent without an address; the user is only asked to enter one.
        if (info == null) {
            showToast("请填写收货地址");
        } else {
            // The initial capacity matches the nine entries. Quantity is fixed at "1", so
            // unitPrice and payPrice are both the goods coin value, and dispatchprice is "0".
            Map<String, Object> map = new HashMap<>(9);
            map.put("pId", goods.getId());
            map.put("unitPrice", goods.getCoin());
            map.put("productQty", "1");
            map.put("payPrice", goods.getCoin());
            map.put("dispatchprice", "0");
            map.put("mallAddressId", info.getId());
            map.put("name", info.getName());
            // The creating user is the id kept in shared preferences, the same id used for the
            // address request.
            map.put("createUserId", ShardPreUtils.getUserId());
            map.put("phone", info.getMobile());
            orderPresenter.makeOrder(map);
        }
    }
}
