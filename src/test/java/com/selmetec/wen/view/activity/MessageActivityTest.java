/*
 * Checks the two tabs of the message screen against the test server for three accounts: tab 0
 * holds system messages and tab 1 order messages. start holds back the screen's new-thread
 * requests on a TestScheduler until setup has finished, then releases them. It resets the RxJava
 * hooks afterwards so that other tests get the real schedulers. Tabs are read by index from the
 * fragment manager, and a tab counts as empty when its rl_no panel is visible.
 */
package com.selmetec.wen.view.activity;

import com.selmetec.wen.view.activity.common.Accounts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selmetec.TestSupport;
import com.selmetec.wen.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    private static void login(String phone) {
        Accounts.login(phone, "123456");
    }

    /**
     * Starts the screen and lets its request go only once the pages are laid out, as on a device,
     * where the first frame comes before the reply; the stand-in answers at once.
     */
    private static MessageActivity start() {
        TestScheduler requests = new TestScheduler();
        // During setup, every task scheduled on Schedulers.newThread() goes to this scheduler, so
        // requests queue up instead of running.
        RxJavaHooks.setOnNewThreadScheduler(scheduler -> requests);
        try {
            MessageActivity activity = Robolectric.setupActivity(MessageActivity.class);
            // Releases the queued requests only after setup has created and laid out the pages.
            requests.triggerActions();
            return activity;
        } finally {
            // The reset sits in finally so that a failed setup cannot leave the hook in place for
            // later tests.
            RxJavaHooks.reset();
        }
    }

    /** The list of tab i. */
    private static RecyclerView list(MessageActivity activity, int tab) {
        // The tab index is used as the fragment index in the list the manager returns.
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        View view = fragments.get(tab).getView();
        return view.findViewById(R.id.recycler_view);
    }

    private static String emptyText(MessageActivity activity, int tab) {
        View view = activity.getSupportFragmentManager().getFragments().get(tab).getView();
        // Returns null whenever the empty panel is hidden, so null means the tab has content.
        return view.findViewById(R.id.rl_no).getVisibility() == View.VISIBLE
                ? ((TextView) view.findViewById(R.id.tv1)).getText().toString() : null;
    }

    @Test
    public void splitsOrderMessagesFromSystemMessages() {
        login("13800000003");
        MessageActivity activity = start();
        // Waits for tab 0 to fill, then idles so the rows are laid out and getChildAt(0) exists.
        TestSupport.await(() -> list(activity, 0).getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("我的消息", ((TextView) activity.findViewById(R.id.tv_title_text)).getText().toString());
        assertEquals(1, list(activity, 0).getAdapter().getItemCount());
        assertEquals(2, list(activity, 1).getAdapter().getItemCount());
        assertEquals("代理商审核通过", ((TextView) list(activity, 0).getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(null, emptyText(activity, 0));
        assertEquals(null, emptyText(activity, 1));
    }

    @Test
    public void anEmptyTabShowsItsText() {
        login("13800000002");
        MessageActivity systemOnly = start();
        // Tab 1 is awaited because it is the one that turns out empty for this account.
        TestSupport.await(() -> emptyText(systemOnly, 1) != null);
        assertEquals(2, list(systemOnly, 0).getAdapter().getItemCount());
        assertEquals(null, emptyText(systemOnly, 0));
        assertEquals("您还没有收到任何订单消息", emptyText(systemOnly, 1));

        login("13800000001");
        // A second screen under an account with no messages shows both empty texts.
        MessageActivity noMessages = start();
        TestSupport.await(() -> emptyText(noMessages, 0) != null);
        assertEquals("您还没有收到任何系统消息", emptyText(noMessages, 0));
        assertEquals("您还没有收到任何订单消息", emptyText(noMessages, 1));
    }
}
