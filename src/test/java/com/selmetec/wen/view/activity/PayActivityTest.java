/*
 * Tests the membership pay flow in Robolectric against a local test server. A test logs in, opens
 * VipPayActivity, raises the count with the add button and presses pay, then starts PayActivity
 * from the intent that screen sends. After that it either confirms with a queued Alipay answer,
 * posts WeChat or push events on the EventBus, or reads the activity's private request map by
 * reflection. Every screen opened through start is kept in STARTED and destroyed in tearDown, and
 * the queued Alipay answer is cleared there too. For a paid result the order of calls matters:
 * StubProbe.markPaid and PayTasks.answerNext must both come before confirm.
 */
package com.selmetec.wen.view.activity;

import static com.selmetec.wen.view.activity.common.Accounts.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTasks;
import com.google.gson.Gson;
import com.selmetec.TestSupport;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.server.StubProbe;
import com.selmetec.wen.R;
import com.selmetec.wen.entity.PushUser;
import com.selmetec.wen.entity.RenewData;
import com.selmetec.wen.entity.VipPay;
import com.selmetec.wen.event.PayEvent;
import com.selmetec.wen.event.WxPayEvent;
import com.selmetec.wen.view.activity.common.Accounts;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    /**
     * Runs before every test because each test here logs in and loads prices, orders or results
     * from the server.
     */
    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    /** every screen a test starts, destroyed after it so that none stays on the event bus */
    static final List<ActivityController<?>> STARTED = new ArrayList<>();

    /**
     * Clears the queued Alipay answer, so a code a test queued but never consumed cannot answer
     * the next test's first confirm.
     */
    @After
    public void tearDown() {
        PayTasks.answerNext(null);
        for (ActivityController<?> c : STARTED) {
            // Takes each screen down through the lifecycle in order; a screen built with
            // Robolectric directly instead of through start is not in the list and is left alone.
            c.pause().stop().destroy();
        }
        STARTED.clear();
    }

    /**
     * setup() runs create, start and resume and makes the screen visible. The controller is
     * recorded before the activity is returned, so tearDown can destroy it even if an assertion
     * fails later.
     */
    static <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        STARTED.add(c);
        return c.get();
    }

    /** The pay screen of a VipPayActivity of the type, its count raised by adds. */
    static PayActivity payFromVipPay(int type, String subId, int adds) {
        // The pay screen is built from the intent VipPayActivity really sends, not from a
        // hand-made one. Example: type 3 with adds 1 gives a count of 2 and an amount of 2 ×
        // 998.00 = 1996.00.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VipPayActivity.class)
                .putExtra("type", type).putExtra("subId", subId);
        VipPayActivity vipPay = start(VipPayActivity.class, intent);
        TextView price = vipPay.findViewById(R.id.tv_price);
        // The price arrives from the server after setup, so the test waits for text before
        // asserting the same yearly price for every type.
        TestSupport.await(() -> price.getText().length() > 0);
        assertEquals("998.00元/年", price.getText().toString());
        // Type 4 must show the single layout and every other type the multi-account one.
        Screens.assertOnScreen(vipPay, type == 4 ? R.id.ll_single : R.id.ll_more);
        for (int i = 0; i < adds; i++) {
            click(vipPay.findViewById(R.id.iv_add));
        }
        click(vipPay.findViewById(R.id.bt_pay));
        // Returns the earliest screen started since the last wait, so any screens started before
        // the pay press must already have been taken.
        Intent pay = Screens.awaitIntent();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        return start(PayActivity.class, pay);
    }

    /** Confirms and waits for the Alipay stand-in's answer (a toast) or a started screen. */
    static void confirm(PayActivity pay) {
        // Clears earlier toasts first, so an old toast cannot end the wait at once. The wait ends
        // on a new toast or on the fl_wait overlay becoming visible.
        ShadowToast.reset();
        click(pay.findViewById(R.id.bt_confirm));
        TestSupport.await(() -> ShadowToast.getLatestToast() != null
                || pay.findViewById(R.id.fl_wait).getVisibility() == View.VISIBLE);
    }

    /**
     * Adds the years to the current date and formats it the way the result page writes its expiry
     * date.
     */
    static String inYears(int years) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, years);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }

    @Test
    public void buyMembershipUnpaidThenPaid() {
        // This account starts with xwMember 0, which the first confirm checks has not changed.
        Accounts.login("13800000001", "123456");
        PayActivity pay = payFromVipPay(3, null, 1);
        assertEquals("年度享闻会员 x2", ((TextView) pay.findViewById(R.id.tv_message)).getText().toString());
        assertEquals("￥1996.00", ((TextView) pay.findViewById(R.id.tv_money)).getText().toString());

        // the stand-in answers unpaid: nothing is bought
        confirm(pay);
        // With no answer queued, the confirm ends in the cancelled toast and buys nothing.
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ShardPreUtils.getUser().xwMember);
        // WeChat is not installed here
        click(pay.findViewById(R.id.iv_wechat));
        click(pay.findViewById(R.id.bt_confirm));
        assertEquals("请安装微信APP", ShadowToast.getTextOfLatestToast());
        // Switches back to Alipay so the next confirm goes through PayTasks again.
        click(pay.findViewById(R.id.iv_ali));

        // paid, by test code only: Alipay answers 9000 and the stand-in has the order paid
        assertEquals(1, StubProbe.markPaid("10001"));
        PayTasks.answerNext("9000");
        confirm(pay);
        Intent result = Screens.awaitIntent();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        // The member level becomes the type passed to payFromVipPay, and an organisation id is set
        // as well.
        assertEquals(3, ShardPreUtils.getUser().xwMember);
        assertTrue(ShardPreUtils.getUser().orgId != 0);
        assertTrue(pay.isFinishing());

        PayResultActivity page = start(PayResultActivity.class, result);
        assertEquals("支付成功￥1996.00", ((TextView) page.findViewById(R.id.tv_result)).getText().toString());
        assertEquals("有效期至：" + inYears(1), ((TextView) page.findViewById(R.id.tv_date)).getText().toString());
        // The order number must be exactly 18 digits.
        assertTrue(((TextView) page.findViewById(R.id.tv_trade_code)).getText().toString().matches("订单号：\\d{18}"));
        click(page.findViewById(R.id.bt_back));
        // The back button on the result page starts MainActivity.
        assertEquals(MainActivity.class.getName(), Screens.awaitStarted());
    }

    @Test
    public void renewAndBuyMoreCarryBuyTypeAndRenewer() {
        Accounts.login("13800000002", "123456");
        // Type 4 is a renewal, so the request carries buyType 2 and the logged-in user's own id as
        // renewerId.
        PayActivity pay = payFromVipPay(4, null, 0);
        Map<String, String> map = requestMap(pay);
        assertEquals("2", map.get("buyType"));
        assertEquals("10002", map.get("renewerId"));
        confirm(pay);
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(1, StubProbe.markPaid("10002"));
        PayTasks.answerNext("9000");
        confirm(pay);
        Intent result = Screens.awaitIntent();
        PayResultActivity page = start(PayResultActivity.class, result);
        // renewed from the member's end date 2027-03-01
        assertEquals("有效期至：2028-03-01", ((TextView) page.findViewById(R.id.tv_date)).getText().toString());

        Accounts.login("13800000004", "123456");
        // Type 5 with two adds buys 3 accounts: buyType 1, no renewerId, and 3 × 998.00 = 2994.00.
        PayActivity more = payFromVipPay(5, null, 2);
        map = requestMap(more);
        assertEquals("1", map.get("buyType"));
        assertNull(map.get("renewerId"));
        assertEquals("3", map.get("buyAccountQty"));
        assertEquals("2994.00", map.get("orderAmount"));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> requestMap(PayActivity pay) {
        try {
            java.lang.reflect.Field f = PayActivity.class.getDeclaredField("map");
            f.setAccessible(true);
            return (Map<String, String>) f.get(pay);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theRequestMapOfARenewalForATeamMember() {
        Accounts.login("13800000004", "123456");
        android.os.Bundle bundle = new android.os.Bundle();
        // The pay screen is opened directly from a VipPay bundle, so renewerId comes from the
        // VipPay's last argument and not from the logged-in user.
        bundle.putParcelable("vipPay", new VipPay(1, "998.0", 4, "10005"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("type", 2).putExtra("data", bundle);
        PayActivity pay = start(PayActivity.class, intent);
        Map<String, String> map = requestMap(pay);
        assertEquals("10005", map.get("renewerId"));
        assertEquals("2", map.get("buyType"));
        assertEquals("10004", map.get("userId"));
        assertEquals("年度享闻会员", map.get("orderName"));
        assertEquals("1", map.get("buyAccountQty"));
        assertEquals("998.00", map.get("orderAmount"));
        assertEquals("0", map.get("userType"));
        // signData must decode from Base64 to Gson's JSON of every other entry in the map, so it
        // is removed from a copy before comparing.
        Map<String, String> signed = new java.util.HashMap<>(map);
        String sign = signed.remove("signData");
        assertEquals(new Gson().toJson(signed), new String(android.util.Base64.decode(sign, 0)));
    }

    @Test
    public void alipayResultCodesAndWeChatEvents() {
        Accounts.login("13800000001", "123456");
        PayActivity pay = payFromVipPay(3, null, 0);
        // Each Alipay code is queued and confirmed in turn. The code is passed as the assertion
        // message, so a failure names the code that failed.
        String[][] codes = {{"4000", "支付失败"}, {"6004", "支付异常"}, {"8000", "支付异常"},
                {"6002", "网络连接出错"}, {"6001", "支付已取消"}, {"5000", "支付异常，请重试"}};
        for (String[] code : codes) {
            PayTasks.answerNext(code[0]);
            confirm(pay);
            assertEquals(code[0], code[1], ShadowToast.getTextOfLatestToast());
        }
        // WeChat results reach the screen only as WxPayEvent posts: -2 gives the cancel toast and
        // 1 the failure toast.
        EventBus.getDefault().post(new WxPayEvent(-2));
        assertEquals("微信支付取消", ShadowToast.getTextOfLatestToast());
        EventBus.getDefault().post(new WxPayEvent(1));
        assertEquals("微信支付失败", ShadowToast.getTextOfLatestToast());
        // success after a sign: the result is asked for; the order is not paid, so no result page
        EventBus.getDefault().post(new WxPayEvent(0));
        assertEquals("微信支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, pay.findViewById(R.id.fl_wait).getVisibility());
        // After a WeChat success the screen shows the wait overlay, asks the server for the result
        // and then finishes. xwMember stays 0 because this order was never marked paid.
        TestSupport.await(pay::isFinishing);
        assertEquals(0, ShardPreUtils.getUser().xwMember);
    }

    @Test
    public void thePushAndTheQueryRaceFirstArrivalWins() {
        Accounts.login("13800000001", "123456");
        PayActivity pay = payFromVipPay(3, null, 0);
        confirm(pay);
        // an agent activation (5) or a renewal push (9) is not this payment's
        EventBus.getDefault().post(new PayEvent(5, new Gson().fromJson("{agent:1}", PushUser.class)));
        EventBus.getDefault().post(new PayEvent(9, new Gson().fromJson("{renewExpiryDate:'2030-01-01'}", RenewData.class)));
        assertEquals(View.GONE, pay.findViewById(R.id.fl_wait).getVisibility());
        // the push comes first: its user and date are taken, and the query never runs
        EventBus.getDefault().post(new PayEvent(3, new Gson().fromJson(
                "{agent:0,member:3,orgId:7,expiryDate:'2031-02-03'}", PushUser.class)));
        // The type 3 push is applied directly: its member level, orgId and expiry date end up in
        // the stored user and on the result page.
        assertEquals(3, ShardPreUtils.getUser().xwMember);
        assertEquals(7, ShardPreUtils.getUser().orgId);
        Intent result = Screens.awaitIntent();
        assertTrue(pay.isFinishing());
        assertEquals(View.GONE, pay.findViewById(R.id.fl_wait).getVisibility());
        PayResultActivity page = start(PayResultActivity.class, result);
        assertEquals("有效期至：2031-02-03", ((TextView) page.findViewById(R.id.tv_date)).getText().toString());

        // the query comes first: a later push is ignored
        PayActivity second = payFromVipPay(3, null, 0);
        PayTasks.answerNext("9000");
        confirm(second);
        assertEquals(View.VISIBLE, second.findViewById(R.id.fl_wait).getVisibility());
        EventBus.getDefault().post(new PayEvent(3, new Gson().fromJson(
                "{agent:0,member:1,orgId:9,expiryDate:'2031-02-03'}", PushUser.class)));
        // The later push carries orgId 9, but the stored value stays 7, so the push was ignored.
        assertEquals(7, ShardPreUtils.getUser().orgId);
    }
}
