/*
 * Drives push handling in two ways: as broadcasts sent to the manifest's receiver, with the main
 * looper run after each, and as direct calls on the MessageHandler singleton. The first test
 * checks that a pushed role change updates the user stored in ShardPreUtils and shows a toast. It
 * also checks that a stopped account sends a non-agent to LoginActivity and that an opened
 * notification starts a screen. The second test records the EventBus events each push type posts
 * and the screen each opened type starts. Each test logs a seed user in after setUp has started
 * the server.
 */
package com.selmetec.wen.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.selmetec.TestSupport;
import com.selmetec.lib.util.EncryptUtils;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.wen.entity.PushUser;
import com.selmetec.wen.event.PayEvent;
import com.selmetec.wen.event.PushEvent;
import com.selmetec.wen.view.activity.EquityActivity;
import com.selmetec.wen.view.activity.MainActivity;
import com.selmetec.wen.view.activity.Screens;
import com.selmetec.wen.view.activity.TeamManagerActivity;
import com.selmetec.wen.view.activity.agent.AgentHomeActivity;
import com.selmetec.wen.view.activity.common.Accounts;
import com.selmetec.wen.view.activity.common.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessageReceiverTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    /**
     * Only the payload is Base64-encoded, so quotes inside json cannot break the outer JSON; for
     * example, type 2 with {"orgId":7} gives {"type":2,"data":"…"} with the encoded payload
     * between the quotes.
     */
    private static String extras(int type, String json) {
        return "{\"type\":" + type + ",\"data\":\"" + EncryptUtils.base64Encode(json) + "\"}";
    }

    /** A JPush broadcast as the push service sends it, to the receiver of the manifest. */
    private static void push(String action, String extras, String alert) {
        Intent intent = new Intent(action)
                .putExtra("cn.jpush.android.EXTRA", extras)
                .putExtra("cn.jpush.android.ALERT", alert);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // sendBroadcast posts delivery to the main looper, so the receiver has run only once the
        // looper is idled; assertions made before this would see the old state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPushedRoleChangeReachesTheStoredUserAndTheScreens() {
        Accounts.login("13800000002", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Type 2 carries new member and orgId values; once the broadcast is handled, the stored
        // user already holds member 97 and orgId 7.
        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", extras(2, "{\"agent\":0,\"member\":97,\"orgId\":7}"), "");
        assertEquals(97, ShardPreUtils.getUser().xwMember);
        assertEquals(7, ShardPreUtils.getUser().orgId);
        assertEquals("您被设置成为管理员", ShadowToast.getTextOfLatestToast());

        // a stopped account: a non-agent is sent to login
        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", extras(-1, "{\"agent\":0,\"member\":0,\"orgId\":0}"), "");
        assertEquals(0, ShardPreUtils.getUser().xwMember);
        // After type -1 the member value is back to 0, and because the payload says agent 0, the
        // last screen started is LoginActivity and MainActivity is finishing.
        List<Intent> started = Screens.awaitIntents();
        assertEquals(LoginActivity.class.getName(), started.get(started.size() - 1).getComponent().getClassName());
        assertTrue(main.isFinishing());

        push("cn.jpush.android.intent.NOTIFICATION_OPENED", extras(0, "{}"), "");
        assertEquals(TeamManagerActivity.class.getName(), Screens.awaitStarted());
    }

    @Test
    public void theHandlerRoutesEachPushType() {
        Accounts.login("13800000003", "123456");
        Recorder subscriber = new Recorder();
        List<Object> events = subscriber.events;
        EventBus.getDefault().register(subscriber);
        try {
            MessageHandler handler = MessageHandler.getInstance();
            // Five messages go in but four events are expected: types 0 and -2 post PushEvents,
            // types 3 and 9 post PayEvents, and type 4 posts neither kind.
            handler.handleMsg(extras(0, "{}"), "团队有新成员");
            handler.handleMsg(extras(-2, "{\"agent\":1,\"member\":1}"), "");
            handler.handleMsg(extras(3, "{\"agent\":0,\"member\":1,\"orgId\":2}"), "");
            handler.handleMsg(extras(9, "{}"), "");
            handler.handleMsg(extras(4, "{}"), "");
            assertEquals(4, events.size());
            PushEvent team = (PushEvent) events.get(0);
            assertEquals(0, team.getType());
            assertEquals("团队有新成员", team.getMsg());
            assertNull(team.getObject());
            // For type 0 the alert text became the message with no object attached; for type -2
            // the message is fixed text and the decoded PushUser rides along as the object.
            PushEvent admin = (PushEvent) events.get(1);
            assertEquals("您被团队创建者取消管理员身份", admin.getMsg());
            assertEquals(Integer.valueOf(1), ((PushUser) admin.getObject()).getMember());
            assertEquals(3, ((PayEvent) events.get(2)).getType());
            assertEquals(Integer.valueOf(2), ((PayEvent) events.get(2)).getUser().getOrgId());
            assertEquals(9, ((PayEvent) events.get(3)).getType());
        } finally {
            // Unregistering in finally keeps a failed assertion from leaving the recorder
            // subscribed to the default bus for the tests that follow.
            EventBus.getDefault().unregister(subscriber);
        }

        handlerOpens(2, EquityActivity.class.getName());
        handlerOpens(7, EquityActivity.class.getName());
        handlerOpens(3, TeamManagerActivity.class.getName());
        handlerOpens(5, AgentHomeActivity.class.getName());
    }

    public static class Recorder {
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void push(PushEvent e) {
            events.add(e);
        }

        @Subscribe
        public void pay(PayEvent e) {
            events.add(e);
        }
    }

    /**
     * Opens a notification of the given type with an empty payload and waits for the started
     * activity; types 2 and 7 both lead to EquityActivity.
     */
    private static void handlerOpens(int type, String screen) {
        MessageHandler.getInstance().handleOpen(extras(type, "{}"));
        assertEquals(screen, Screens.awaitStarted());
    }
}
