/*
 * Opens the pay rule screen and checks, using GeneralizeActivityTest's loadedUrl helper, which
 * page its web view was asked to load.
 */
package com.selmetec.wen.view.activity;

import static org.junit.Assert.assertEquals;

import com.selmetec.wen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayRuleActivityTest {

    @Test
    public void showsItsPage() {
        PayRuleActivity activity = Robolectric.buildActivity(PayRuleActivity.class).setup().get();
        assertEquals("http://share.example/share/agentOnlineMent.html",
                GeneralizeActivityTest.loadedUrl(activity.findViewById(R.id.web_view)));
    }
}
