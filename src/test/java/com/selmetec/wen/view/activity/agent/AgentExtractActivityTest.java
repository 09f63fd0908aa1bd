/*
 * Tests the withdrawal page, which is started with an ExtractState parcelable parsed from JSON and
 * stored under state in a data bundle. serverState asks AgentPresenter directly for the logged-in
 * user's withdrawal state through a RecordingView. That lets the first test seed the page with
 * real server data and then confirm the server now stores status 1. The second test seeds
 * hand-written states to cover the pending, failed, zero-amount and server-rejected paths. It
 * finally switches to the 13800000002 login, whose page shows rl_no instead of a card.
 */
package com.selmetec.wen.view.activity.agent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selmetec.TestSupport;
import com.selmetec.TestSupport.RecordingView;
import com.selmetec.model.bean.ExtractState;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.presenter.bus.AgentPresenter;
import com.selmetec.wen.AgentTestSupport;
import com.selmetec.wen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AgentExtractActivityTest {

    /**
     * Writing a state as a compact JSON string keeps each case short; fields left out of the JSON
     * are not set by Gson.
     */
    private static AgentExtractActivity start(String stateJson) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("state", new Gson().fromJson(stateJson, ExtractState.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgentExtractActivity.class).putExtra("data", bundle);
        return Robolectric.buildActivity(AgentExtractActivity.class, intent).setup().get();
    }

    private static String text(AgentExtractActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean shown(AgentExtractActivity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Bypasses the activity entirely. The presenter is attached to a RecordingView and uses the
     * stored user id, so this must run after login. It returns the data recorded with the
     * requestSuccess:getAgentExtract call.
     */
    private static ExtractState serverState() {
        RecordingView view = new RecordingView();
        AgentPresenter presenter = new AgentPresenter();
        presenter.attachView(view);
        presenter.getAgentExtract(ShardPreUtils.getUserId());
        view.awaitCall("requestSuccess:getAgentExtract");
        return (ExtractState) view.data;
    }

    @Test
    public void withdrawsTheAmountToTheChosenCard() {
        AgentTestSupport.login("13800000003");
        // Turning the server state back into JSON lets real data travel the same start path as the
        // hand-written cases.
        AgentExtractActivity activity = start(new Gson().toJson(serverState()));
        TestSupport.await(() -> shown(activity, R.id.rl_card1));
        // The amount is shown after a ￥ and a space, with two decimals.
        assertEquals("￥ 165.58", text(activity, R.id.tv_money));
        assertEquals("尾号5678银行卡", text(activity, R.id.tv_card));

        AgentTestSupport.click(activity.findViewById(R.id.bt_confirm));
        TestSupport.await(() -> shown(activity, R.id.ll_success));
        assertEquals("您的提现申请已提交成功", text(activity, R.id.tv_success));
        // On success the page sets result code 200.
        assertEquals(200, shadowOf(activity).getResultCode());
        ExtractState stored = serverState();
        // Asking the server again shows status 1, the same status that the pending case below
        // renders as under review.
        assertEquals(1, stored.getStatus());
    }

    @Test
    public void showsEachWithdrawalStateAndRefusesWhatCannotBeSent() {
        AgentTestSupport.login("13800000003");
        // With status 1 the page shows the review message and the order number and hides the
        // rl_extract form. No wait is needed, so this is rendered during setup.
        AgentExtractActivity pending = start("{\"status\":1,\"settleNo\":\"TX1\",\"createDatetime\":\"2026-01-02 10:00:00\",\"total\":0}");
        assertEquals("您的提现申请正在审核中", text(pending, R.id.tv_success));
        assertEquals("订单号：TX1", text(pending, R.id.tv_no));
        assertEquals(View.GONE, pending.findViewById(R.id.rl_extract).getVisibility());

        // With status 3 the failure panel shows the remarks as its text.
        AgentExtractActivity failed = start("{\"status\":3,\"remarks\":\"账户名与卡号不符\",\"total\":0}");
        assertEquals(true, shown(failed, R.id.ll_failure));
        assertEquals("账户名与卡号不符", text(failed, R.id.tv_failure));

        // A total of 0.009 displays as 0.00. The toast is read without waiting, so the refusal is
        // raised on the click itself.
        AgentExtractActivity empty = start("{\"status\":0,\"total\":0.009}");
        assertEquals("￥ 0.00", text(empty, R.id.tv_money));
        AgentTestSupport.click(empty.findViewById(R.id.bt_confirm));
        assertEquals("可提现金额为0，无法提现", ShadowToast.getTextOfLatestToast());

        // an amount the server does not agree with: the failure panel shows its message
        AgentExtractActivity wrong = start("{\"status\":-1,\"total\":99}");
        // Status -1 with a total of 99 still shows the card, so the confirm goes to the server,
        // and the mismatch text shown comes from its answer.
        TestSupport.await(() -> shown(wrong, R.id.rl_card1));
        AgentTestSupport.click(wrong.findViewById(R.id.bt_confirm));
        TestSupport.await(() -> shown(wrong, R.id.ll_failure));
        assertEquals("提现金额与可提现金额不符", text(wrong, R.id.tv_failure));

        // Switching account changes serverState's user too; this login's page has no card and asks
        // for one.
        AgentTestSupport.login("13800000002");
        AgentExtractActivity noCard = start("{\"status\":0,\"total\":10}");
        TestSupport.await(() -> shown(noCard, R.id.rl_no));
        AgentTestSupport.click(noCard.findViewById(R.id.bt_confirm));
        assertEquals("请添加银行卡", ShadowToast.getTextOfLatestToast());
    }
}
