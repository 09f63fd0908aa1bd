/*
 * Opens X5WebActivity with a url, a title and an optional ShareMsg in its intent. It then checks
 * the title bar and the url loaded into the WebView held inside web_view. Without a ShareMsg the
 * right-hand title text stays hidden. With one it shows, and a click opens a popup holding the
 * share_wechat target.
 */
package com.selmetec.wen.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selmetec.wen.R;
import com.selmetec.wen.entity.ShareMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class X5WebActivityTest {

    private static X5WebActivity open(ShareMsg msg) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), X5WebActivity.class)
                .putExtra("url", "http://portal.example/agreement.html")
                .putExtra("title", "享闻用户协议")
                .putExtra("shareMsg", msg);
        // setup() runs create, start, postCreate, resume and visible, so the page has been asked
        // to load and the views exist when it returns.
        return Robolectric.buildActivity(X5WebActivity.class, intent).setup().get();
    }

    @Test
    public void pageOpensWithItsTitleAndSharesWhenGivenAShareMsg() {
        X5WebActivity activity = open(null);
        assertEquals("享闻用户协议", ((TextView) activity.findViewById(R.id.tv_title_text)).getText().toString());
        // web_view is a container with the WebView as its first child; the shadow records the last
        // url that view was told to load.
        WebView page = (WebView) ((ViewGroup) activity.findViewById(R.id.web_view)).getChildAt(0);
        assertEquals("http://portal.example/agreement.html", shadowOf(page).getLastLoadedUrl());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_title_right).getVisibility());

        activity = open(new ShareMsg("公告", "本周更新", null, "", "http://portal.example/notice.html", null));
        TextView share = activity.findViewById(R.id.tv_title_right);
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        // The share board is a PopupWindow, which Robolectric tracks on the application's shadow
        // rather than in the activity's view tree.
        PopupWindow board = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(board.isShowing());
        assertNotNull(board.getContentView().findViewById(R.id.share_wechat));
    }
}
