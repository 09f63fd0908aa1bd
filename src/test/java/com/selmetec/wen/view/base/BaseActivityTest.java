/*
 * Tests the base activity's lifecycle hooks, back button, EventBus guards and error dialog through
 * TitleActivity, a BaseNetActivity subclass that records each hook it runs in steps. Each test
 * builds it with Robolectric: one checks hook order through create and destroy, one swaps the back
 * listener after setup, and one registers twice, unregisters twice and shows an error dialog.
 */
package com.selmetec.wen.view.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.selmetec.wen.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    public static class TitleActivity extends BaseNetActivity {
        final List<String> steps = new ArrayList<>();

        @Override
        protected void initParams(Bundle savedInstanceState) {
            // The layout is set in the first hook so its views exist when the binding happens
            // before initView.
            setContentView(R.layout.view_title_bar);
            steps.add("initParams");
        }

        @Override
        protected void initView() {
            // Records whether tvRight is already bound when initView runs.
            steps.add(tvRight != null ? "initView bound" : "initView");
        }

        @Override
        protected void initData2(Bundle savedInstanceState) {
            steps.add("initData2");
            setTitleText("我的协议");
        }

        @Override
        protected void releaseResources() {
            steps.add("releaseResources");
        }

        @Subscribe
        public void onEvent(String event) {
        }

        public void showLoading(String tag) {
        }

        public void showNormal(String tag) {
        }

        public void requestSuccess(String tag, Object obj) {
        }

        public void requestFailed(String tag, String err) {
        }
    }

    @Test
    public void hooksRunInOrderAroundTheBinding() {
        ActivityController<TitleActivity> controller = Robolectric.buildActivity(TitleActivity.class).setup();
        TitleActivity activity = controller.get();

        TextView title = activity.findViewById(R.id.tv_title_text);
        assertEquals("我的协议", title.getText().toString());
        controller.destroy();
        // The expected order: params, view with bindings done, data, then release at destroy.
        assertEquals("[initParams, initView bound, initData2, releaseResources]", activity.steps.toString());
    }

    @Test
    public void backReadsItsListenerAtClickTime() {
        TitleActivity activity = Robolectric.buildActivity(TitleActivity.class).setup().get();
        List<String> clicks = new ArrayList<>();
        // The listener is assigned after setup, so the back click must read the field when
        // clicked, not when bound.
        activity.backClickListener = v -> clicks.add("back");

        activity.findViewById(R.id.iv_title_back).performClick();
        assertEquals(1, clicks.size());
        // A set listener takes the place of the default action, so the activity stays open.
        assertFalse(activity.isFinishing());

        activity.backClickListener = null;
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes clicks again after a post
        activity.findViewById(R.id.iv_title_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eventBusRegistrationIsGuardedAndErrorsShowADialog() {
        TitleActivity activity = Robolectric.buildActivity(TitleActivity.class).setup().get();
        activity.registerEventBus(activity);
        // A second register must not throw, as EventBus does on a double registration.
        activity.registerEventBus(activity);
        assertTrue(EventBus.getDefault().isRegistered(activity));
        activity.unregisterEventBus(activity);
        activity.unregisterEventBus(activity);
        assertFalse(EventBus.getDefault().isRegistered(activity));

        // requestError shows a dialog whose tv_message holds the given text.
        activity.requestError("tag", "服务器繁忙，请稍后重试");
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_message);
        assertNotNull(message);
        assertEquals("服务器繁忙，请稍后重试", message.getText().toString());
    }
}
