/*
 * Drives the hot-article screen under Robolectric against the test server for one logged-in
 * account. It waits for the counts loaded at start, checks the empty-link guard, then copies a
 * link to the clipboard, pastes it and confirms it. The activity field is set inside the test, so
 * the text and click helpers only work after buildActivity has run.
 */
package com.selmetec.wen.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.selmetec.TestSupport;
import com.selmetec.server.StubProbe;
import com.selmetec.wen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HotArticleActivityTest {

    private HotArticleActivity activity;

    @Before
    public void setUp() {
        TestSupport.startServer();
        StubProbe.login("13800000002");
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        // Drains pending main-thread work before the click, so anything already posted to the main
        // thread has run before the tap lands.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    @Test
    public void listsMyHotArticlesAndAddsAPastedLink() {
        activity = Robolectric.buildActivity(HotArticleActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        TestSupport.await(() -> "热文：1篇".equals(text(R.id.tv_hot)));
        assertEquals("已转发：0篇", text(R.id.tv_share));
        // The sum mirrors the hot count: one article row plus one extra item on each side, which
        // grows to 1 + 2 + 1 once a second article is added.
        assertEquals(1 + 1 + 1, list.getAdapter().getItemCount());

        // With the link field still empty, the confirm tap only shows the empty-link toast.
        click(R.id.bt_confirm);
        assertEquals("链接不能为空", ShadowToast.getTextOfLatestToast());

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The paste button reads the primary clip, so the link has to be on the clipboard before
        // the tap.
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://mp.wx.example/s/Spring2026"));
        click(R.id.bt_paste);
        assertEquals("https://mp.wx.example/s/Spring2026", ((EditText) activity.findViewById(R.id.et_link)).getText().toString());
        click(R.id.bt_confirm);
        // Adding is asynchronous; waiting for the hot count to reach 2 means the reply has been
        // handled before the toast, the cleared field and the list size are checked.
        TestSupport.await(() -> "热文：2篇".equals(text(R.id.tv_hot)));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) activity.findViewById(R.id.et_link)).getText().toString());
        assertEquals(1 + 2 + 1, list.getAdapter().getItemCount());
    }
}
