/*
 * Checks the about page: the version line, and that tapping the ll_web row opens X5WebActivity
 * with url and title extras. The /main/x5_test route is registered with TestRoutes first, so the
 * tap can resolve to X5WebActivity.
 */
package com.selmetec.wen.view.activity.common;

import static com.selmetec.wen.view.activity.common.Accounts.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.core.TestRoutes;
import com.selmetec.wen.R;
import com.selmetec.wen.view.X5WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void versionShowsAndTheRowOpensTheWebPage() {
        TestRoutes.add("/main/x5_test", X5WebActivity.class);
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("当前版本：V1.0.0", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());

        click(activity.findViewById(R.id.ll_web));
        // Read from the application's started-activity queue straight after the click, with no
        // wait, so the start happens during the tap.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(X5WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://portal.example/", web.getStringExtra("url"));
        assertEquals("享闻官网", web.getStringExtra("title"));
    }
}
