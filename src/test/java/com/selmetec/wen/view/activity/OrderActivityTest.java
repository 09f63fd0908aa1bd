/*
 * Exchanges goods for coins on the order screen, built with goods from GoodsDetailActivityTest,
 * then checks the order detail, the remaining coins and the server's order list. The open helper
 * waits until the address lookup has answered, which shows as either the address block or the
 * add-address button becoming visible. Two presenters read server state back through
 * RecordingView. The order-detail route is registered before each test so the intent the screen
 * starts can be built into OrderDetailActivity.
 */
package com.selmetec.wen.view.activity;

import static com.selmetec.wen.view.activity.GoodsDetailActivityTest.goods;
import static com.selmetec.wen.view.activity.GoodsDetailActivityTest.withGoods;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.selmetec.TestSupport;
import com.selmetec.TestSupport.RecordingView;
import com.selmetec.model.bean.OrderData;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.presenter.bus.OrderListPresenter;
import com.selmetec.presenter.bus.ScorePresenter;
import com.selmetec.wen.AgentTestSupport;
import com.selmetec.wen.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

    @Before
    public void setUp() {
        AgentTestSupport.route("/login/order_detail", OrderDetailActivity.class);
    }

    private static OrderActivity open(String goodsName) {
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class,
                withGoods(OrderActivity.class, goods(goodsName))).setup().get();
        // Either view turning visible means the address request has finished, whatever its
        // outcome.
        TestSupport.await(() -> activity.findViewById(R.id.rl_address).getVisibility() == View.VISIBLE
                || activity.findViewById(R.id.bt_add_address).getVisibility() == View.VISIBLE);
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void exchange(Activity activity) {
        activity.findViewById(R.id.bt_exchange).performClick();
        // Idles after the tap so the work the click posts runs before the checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the current balance through ScorePresenter; the reply is a string, so balances are
     * compared as text.
     */
    private static String myCoins() {
        RecordingView view = new RecordingView();
        ScorePresenter presenter = new ScorePresenter();
        presenter.attachView(view);
        presenter.getScore(ShardPreUtils.getUserId());
        view.awaitCall("requestSuccess:getScore");
        return (String) view.data;
    }

    @Test
    public void exchangePlacesTheOrderTakesTheCoinsAndShowsTheOrder() {
        AgentTestSupport.login("13800000003");
        OrderActivity activity = open("帆布袋");
        assertEquals("广东省 深圳市 南山区 科技园南路 18 号 2 栋 501", text(activity, R.id.tv_address));
        assertEquals("李先生", text(activity, R.id.tv_name));
        assertEquals("帆布袋", text(activity, R.id.tv_goods));
        // The total is the goods' price of 30 coins.
        assertEquals("合计：30享币", text(activity, R.id.tv_sum_score));

        exchange(activity);
        TestSupport.await(activity::isFinishing);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // The next started activity is the detail screen for the new order, built here from its
        // intent.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, next).setup().get();
        assertEquals("待发货", text(detail, R.id.tv_status));
        assertEquals("广东省 深圳市 南山区 科技园南路 18 号 2 栋 501", text(detail, R.id.tv_address));
        assertEquals("合计：30享币", text(detail, R.id.tv_sum_score));

        // The same account still holds 50 after the failed exchange in the other test, so a
        // 30-coin exchange leaves 20.
        assertEquals("20", myCoins());
        // the order the stand-in recorded from the map: the goods by pId, the address by mallAddressId
        RecordingView view = new RecordingView();
        OrderListPresenter presenter = new OrderListPresenter();
        presenter.attachView(view);
        presenter.getOrderList(ShardPreUtils.getUserId());
        view.awaitCall("requestSuccess:getOrderList");
        // The first order in the list is the one just placed, with its name, total and address
        // fields filled from the recorded goods and address.
        OrderData order = ((List<OrderData>) view.data).get(0);
        assertEquals("帆布袋", order.getName());
        assertEquals(30, order.getTotal());
        assertEquals("李先生", order.getUserName());
        assertEquals("南山区", order.getDistrict());
    }

    @Test
    public void noAddressOrTooFewCoinsPlaceNoOrder() {
        AgentTestSupport.login("13800000001");
        OrderActivity withoutAddress = open("书签套装");
        exchange(withoutAddress);
        // An account without an address is stopped by this toast.
        assertEquals("请填写收货地址", ShadowToast.getTextOfLatestToast());

        AgentTestSupport.login("13800000003");
        OrderActivity tooDear = open("蓝牙耳机");
        exchange(tooDear);
        // Waits both for a dialog and for its title view, so the lookups below cannot hit a
        // missing view.
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_title) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("兑换失败", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        // Being 250 short with a balance of 50 implies a price of 300 coins.
        assertEquals("享币不足，还差250享币", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        assertTrue(!tooDear.isFinishing());
        // The balance is unchanged at 50, and the page stays open.
        assertEquals("50", myCoins());
    }
}
