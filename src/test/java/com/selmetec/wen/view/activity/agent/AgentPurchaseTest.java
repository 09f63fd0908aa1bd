/*
 * Follows an agent package purchase for an account whose stored user starts with agentYn 0. The
 * flow runs through the package choice, the agreement and its dates, and PayActivity, which passes
 * type 1 orders straight on and finishes. It continues through AgentPayActivity to
 * AgentResultActivity. PayTasks.answerNext decides what the payment call returns: nothing is
 * queued for the first attempt, and 9000 is queued for the second. tearDown resets it to null so
 * that no later test inherits an answer. StubProbe.markPaid marks the order paid on the server
 * before the second attempt, and agentYn becomes 1 only after that attempt.
 */
package com.selmetec.wen.view.activity.agent;

import static com.selmetec.wen.view.activity.common.Accounts.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTasks;
import com.selmetec.TestSupport;
import com.selmetec.model.bean.AgentPay;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.server.StubProbe;
import com.selmetec.wen.R;
import com.selmetec.wen.view.activity.PayActivity;
import com.selmetec.wen.view.activity.Screens;
import com.selmetec.wen.view.activity.common.Accounts;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AgentPurchaseTest {

    @After
    public void tearDown() {
        PayTasks.answerNext(null);
    }

    private static String text(android.app.Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Formats today shifted by a number of years, using the given pattern and the Chinese locale,
     * so the expected dates match on any run day. With 0 it gives today and with 2 the contract
     * end. yyyy年M月d日 drops leading zeros, while yyyy-MM-dd keeps them.
     */
    private static String inYears(int years, String pattern) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, years);
        return new SimpleDateFormat(pattern, Locale.CHINA).format(c.getTime());
    }

    @Test
    public void buyAnAgentPackage() {
        TestSupport.startServer();
        Accounts.login("13800000002", "123456");
        Bundle data = new Bundle();
        // An empty AgentPay is passed in, and the choice page fills it from the chosen package.
        data.putParcelable("agentPay", new AgentPay());
        Intent choice = new Intent(RuntimeEnvironment.getApplication(), AgentChoiceActivity.class).putExtra("data", data);
        AgentChoiceActivity packages = Robolectric.buildActivity(AgentChoiceActivity.class, choice).setup().get();
        RecyclerView list = packages.findViewById(R.id.recycler_view);
        TestSupport.await(() -> list.getAdapter().getItemCount() == 3);
        // the last package is chosen
        click(packages.findViewById(R.id.bt_confirm));
        Intent agreementIntent = Screens.awaitIntent();
        assertEquals(AgentAgreementActivity.class.getName(), agreementIntent.getComponent().getClassName());
        AgentPay pay = agreementIntent.getBundleExtra("data").getParcelable("agentPay");
        assertEquals("钻石代理", pay.getOrderName());
        // The amount travels as a string, 59800.
        assertEquals("59800", pay.getOrderAmount());

        AgentAgreementActivity agreement = Robolectric.buildActivity(AgentAgreementActivity.class, agreementIntent).setup().get();
        // Polls until the agreement's date line has been filled.
        TestSupport.await(() -> text(agreement, R.id.tv_date2).length() > 0);
        assertEquals("日期：" + inYears(0, "yyyy年M月d日"), text(agreement, R.id.tv_date2));
        assertEquals("合约到期时间为：" + inYears(2, "yyyy年M月d日") + "，", text(agreement, R.id.tv_message3));
        assertEquals("同意并支付", text(agreement, R.id.bt_confirm));
        click(agreement.findViewById(R.id.bt_confirm));

        // the payment page takes the package (type 1) to the agent payment
        Intent payIntent = Screens.awaitIntent();
        assertEquals(PayActivity.class.getName(), payIntent.getComponent().getClassName());
        PayActivity payPage = Robolectric.buildActivity(PayActivity.class, payIntent).setup().get();
        // PayActivity is finishing as soon as setup ends, having already started AgentPayActivity.
        assertTrue(payPage.isFinishing());
        Intent agentPayIntent = Screens.awaitIntent();
        assertEquals(AgentPayActivity.class.getName(), agentPayIntent.getComponent().getClassName());
        AgentPayActivity agentPay = Robolectric.buildActivity(AgentPayActivity.class, agentPayIntent).setup().get();
        assertEquals("钻石代理", text(agentPay, R.id.tv_message));
        assertEquals("￥ 59800", text(agentPay, R.id.tv_money));

        // unpaid: nothing
        click(agentPay.findViewById(R.id.bt_confirm));
        // With no answer queued, the attempt ends in the cancelled-order toast and the stored user
        // stays a non-agent.
        TestSupport.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("您已取消订单", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ShardPreUtils.getUser().agentYn);

        // paid by test code
        assertEquals(1, StubProbe.markPaid("10002"));
        PayTasks.answerNext("9000");
        click(agentPay.findViewById(R.id.bt_confirm));
        Intent resultIntent = Screens.awaitIntent();
        assertEquals(AgentResultActivity.class.getName(), resultIntent.getComponent().getClassName());
        // agentYn is read from the stored user, so the page has saved the updated user by the time
        // the result screen is started.
        assertEquals(1, ShardPreUtils.getUser().agentYn);
        assertTrue(agentPay.isFinishing());
        AgentResultActivity result = Robolectric.buildActivity(AgentResultActivity.class, resultIntent).setup().get();
        // The expiry on the result page is two years from today, the same end date the agreement
        // showed.
        assertEquals(inYears(2, "yyyy-MM-dd") + "到期", text(result, R.id.tv_date));
        Screens.assertOnScreen(result, R.id.ll_success);
    }
}
