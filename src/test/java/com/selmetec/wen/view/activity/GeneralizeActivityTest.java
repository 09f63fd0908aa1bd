/*
 * Checks the promotion screen for a logged-in agent. The web page it loads carries the user's
 * invitation code, the share board's WeChat choice logs a share link with that code and type=1,
 * and the title's right action starts the screen routed for the score path.
 */
package com.selmetec.wen.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.selmetec.TestSupport;
import com.selmetec.model.util.ApiUtils;
import com.selmetec.wen.AgentTestSupport;
import com.selmetec.wen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GeneralizeActivityTest {

    /** The platform view inside the X5 stand-in. */
    static String loadedUrl(com.tencent.smtt.sdk.WebView x5) {
        // The X5 web view holds a platform WebView as its child 0, and that view's shadow records
        // the last URL it loaded.
        return shadowOf((WebView) x5.getChildAt(0)).getLastLoadedUrl();
    }

    @Test
    public void showsThePromotionPageSharesTheAgentInvitationAndOpensTheCoins() {
        AgentTestSupport.login("13800000003");
        // Maps the score path to ScoreActivity so that the tap on the title's right action can
        // start it.
        AgentTestSupport.route("/login/score", ScoreActivity.class);
        GeneralizeActivity activity = Robolectric.buildActivity(GeneralizeActivity.class).setup().get();
        LinearLayout content = activity.findViewById(R.id.ll_content);
        assertEquals("https://promotion.example/myPromotion/myPromotion_noBtn.html?code=A8K2Q7",
                loadedUrl((com.tencent.smtt.sdk.WebView) content.getChildAt(0)));

        AgentTestSupport.click(activity.findViewById(R.id.bt_generalize));
        // The share board is a PopupWindow, reached through the application shadow's latest popup.
        PopupWindow board = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AgentTestSupport.click(board.getContentView().findViewById(R.id.share_wechat));
        String link = ApiUtils.GENERALIZE_SHARE + "?code=A8K2Q7&type=1";
        // The share is seen only through the "ShareAction" log tag; the wait ends once an entry
        // contains the link with the code and type=1.
        TestSupport.await(() -> ShadowLog.getLogsForTag("ShareAction").stream().anyMatch(l -> l.msg.contains(link)));

        AgentTestSupport.click(activity.findViewById(R.id.tv_title_right));
        assertEquals(ScoreActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }
}
