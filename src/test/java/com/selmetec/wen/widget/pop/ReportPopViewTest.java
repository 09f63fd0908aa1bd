/*
 * Checks the report flow reached from the share board. A listed reason is sent at once, while the
 * other-problem entry opens a text input that sends nothing when empty and otherwise sends the
 * text as type 0. ArticleHost wires CustomShareAction, ReportPopView and InputPopView together and
 * hands each report to NewsDetailPresenter. It counts successful answers in reported so the test
 * can wait on them, and the stored reports are then read back through StubProbe.
 */
package com.selmetec.wen.widget.pop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.selmetec.TestSupport;
import com.selmetec.presenter.news.NewsDetailContract;
import com.selmetec.presenter.news.NewsDetailPresenter;
import com.selmetec.server.StubProbe;
import com.selmetec.wen.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReportPopViewTest {

    /**
     * The article page joins the share board to the report flow (NewsContentActivity: the board
     * listener, startReportView, inputReportView and postReport); this host does the same with the
     * same calls.
     */
    public static class ArticleHost extends AppCompatActivity implements NewsDetailContract.View {
        final NewsDetailPresenter detailPresenter = new NewsDetailPresenter();
        /**
         * Only requestSuccess with the report tag raises this, so it counts replies from the
         * server and not clicks.
         */
        int reported;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate because an AppCompatActivity needs an
            // AppCompat theme.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            // The presenter is attached here, so answers to report requests come back to this
            // activity.
            detailPresenter.attachView(this);
        }

        void openBoard() {
            CustomShareAction action = new CustomShareAction(this, true);
            action.setBoardListener(share_media -> {
                // The test's share_report click reaches the reason popup, so it arrives here as
                // SHARE_MEDIA.SMS; other board entries do nothing.
                if (share_media == SHARE_MEDIA.SMS) {
                    startReportView();
                }
            });
            action.open();
        }

        private void startReportView() {
            ReportPopView reportPopView = new ReportPopView(this);
            reportPopView.setListener(new ReportPopView.OnFinishListener() {
                @Override
                public void onFinish(int type, String content) {
                    // Any type but 8 is sent with its content; the expected report shows the tv2
                    // choice sent as type 2 with 低俗色情.
                    if (type != 8) {
                        postReport(type, content);
                    }
                }

                @Override
                public void onOther(int type) {
                    // The other-problem entry switches to a free-text input, and that input's back
                    // button reopens the reason list.
                    inputReportView();
                }
            });
            reportPopView.open();
        }

        private void inputReportView() {
            InputPopView inputPopView = new InputPopView(this, null, "请说明具体问题，我们将尽快处理", 120);
            inputPopView.setButtonText("发表");
            inputPopView.setCallBack(new InputPopView.CallBack() {
                @Override
                public void call(String s) {
                    // An empty text is dropped, so confirming a blank input sends no report.
                    if (!TextUtils.isEmpty(s)) {
                        postReport(0, s);
                    }
                }

                @Override
                public void back() {
                    startReportView();
                }
            });
            inputPopView.open();
        }

        private void postReport(int type, String content) {
            // The title, user and article are fixed; remarks holds the reason or the typed
            // problem, and type goes as a string.
            HashMap<String, String> map = new HashMap<>(5);
            map.put("title", "春季养生的五个小习惯");
            map.put("userId", "10001");
            map.put("articleId", "260301");
            map.put("remarks", content);
            map.put("type", type + "");
            detailPresenter.report(map);
        }

        @Override
        public void showLoading(String tag) {
        }

        @Override
        public void showNormal(String tag) {
        }

        @Override
        public void requestSuccess(String tag, Object obj) {
            if ("report".equals(tag)) {
                reported++;
            }
        }

        @Override
        public void requestFailed(String tag, String err) {
        }

        @Override
        public void requestError(String tag, String err) {
        }

        @Override
        public void networkUnavailable(String tag) {
        }
    }

    private PopupWindow latest() {
        // Pending main-looper work runs first, so a popup opened by the last click exists before
        // it is fetched as the latest one.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Before
    public void setUp() {
        TestSupport.startServer();
        // Logs in after the server has started, before each test.
        StubProbe.login("13800000001");
    }

    @Test
    public void aReasonOrAnExplainedOtherProblemIsSentAnEmptyTextIsNot() {
        ArticleHost host = Robolectric.buildActivity(ArticleHost.class).setup().get();
        host.openBoard();
        latest().getContentView().findViewById(R.id.share_report).performClick();
        PopupWindow reasons = latest();
        // tv2 picks a reason and tv9 sends it, so one report is expected.
        reasons.getContentView().findViewById(R.id.tv2).performClick();
        reasons.getContentView().findViewById(R.id.tv9).performClick();
        TestSupport.await(() -> host.reported == 1);

        // 其他问题: an empty text sends nothing, a text is sent as type 0
        host.openBoard();
        latest().getContentView().findViewById(R.id.share_report).performClick();
        latest().getContentView().findViewById(R.id.tv8).performClick();
        PopupWindow input = latest();
        // Confirming the empty input sends nothing; the board is then opened again so the problem
        // can be typed.
        input.getContentView().findViewById(R.id.bt_confirm).performClick();
        host.openBoard();
        latest().getContentView().findViewById(R.id.share_report).performClick();
        latest().getContentView().findViewById(R.id.tv8).performClick();
        input = latest();
        ((EditText) input.getContentView().findViewById(R.id.et_input)).setText("图片与正文无关");
        input.getContentView().findViewById(R.id.bt_confirm).performClick();
        // reported reaches 2 only through the typed report, since the empty confirm sent none.
        TestSupport.await(() -> host.reported == 2);
        // Each entry reads articleId/type/remarks, listed in the order the reports arrived.
        assertEquals("[260301/2/低俗色情, 260301/0/图片与正文无关]", StubProbe.reports().toString());
    }
}
