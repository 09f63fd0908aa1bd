/*
 * Follows the splash ad from download to display. With an account logged in, MainActivity fetches
 * the ad settings and image into preferences and AD_IMG_PATH. The next splash shows that image,
 * and tapping it opens WebViewActivity with the ad URL. Leaving that page then routes by the
 * logged-in account, as the splash does. setUp deletes any earlier image, so the file checked here
 * can only come from this test's fetch.
 */
package com.selmetec.wen.view.activity;

import static com.selmetec.wen.view.activity.common.Accounts.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;

import com.selmetec.TestSupport;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.wen.R;
import com.selmetec.wen.util.AppConstant;
import com.selmetec.wen.view.activity.common.Accounts;
import com.selmetec.wen.view.activity.common.LoginActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        new File(AppConstant.AD_IMG_PATH).delete();
    }

    @Test
    public void theMainScreenFetchesTheAdThatTheNextStartShows() {
        ShardPreUtils.saveRun();
        Accounts.login("13800000002", "123456");
        // MainActivity needs these permissions granted before it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The fetch is asynchronous; once the URL is stored, the control value and base URL are
        // expected to be there too.
        TestSupport.await(() -> "http://cdn.example/ads/index.html".equals(ShardPreUtils.getAdToUrl()));
        assertEquals("1", ShardPreUtils.getAdControl());
        assertEquals("http://cdn.example/ads/", ShardPreUtils.getAdBaseUrl());
        // the picture for a screen under 1000 px wide
        BitmapFactory.Options size = new BitmapFactory.Options();
        // Bounds-only decoding reads the saved file's size without loading its pixels; the size
        // must be 720×1280.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(AppConstant.AD_IMG_PATH, size);
        assertEquals(720, size.outWidth);
        assertEquals(1280, size.outHeight);

        ActivityController<SplashActivity> shown = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = shown.get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.tv_time).getVisibility());
        // Tapping the picture opens the ad page with the stored URL and finishes the splash.
        click(splash.findViewById(R.id.iv_splash));
        Intent ad = Screens.awaitIntent();
        assertEquals(WebViewActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("http://cdn.example/ads/index.html", ad.getStringExtra("url"));
        assertTrue(splash.isFinishing());
        // gone, as the system ends a finished screen: its countdown stops with it
        shown.destroy();

        // back from the ad page goes on through the role gate
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, ad).setup().get();
        // The title back button leads to the main screen for account 13800000002.
        click(page.findViewById(R.id.iv_title_back));
        assertEquals(MainActivity.class.getName(), Screens.awaitStarted());
        assertTrue(page.isFinishing());

        // The same intent is reused with account 13800000001, and the system back press instead
        // leads to login.
        Accounts.login("13800000001", "123456");
        page = Robolectric.buildActivity(WebViewActivity.class, ad).setup().get();
        page.onBackPressed();
        assertEquals(LoginActivity.class.getName(), Screens.awaitStarted());
    }
}
