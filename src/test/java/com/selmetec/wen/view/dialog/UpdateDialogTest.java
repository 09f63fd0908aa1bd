/*
 * Checks that UpdateDialog shows an update's log lines and hides its cancel path when the update
 * is forced. AppPresenter.updateApp runs against the server started by TestSupport and reports to
 * a RecordingView. The first AppUpdate's log lines, one per row, become the dialog message. Each
 * dialog is built on a bare Activity and read back through ShadowDialog.getLatestDialog, so the
 * assertions look at what is actually shown.
 */
package com.selmetec.wen.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.selmetec.TestSupport;
import com.selmetec.TestSupport.RecordingView;
import com.selmetec.model.bean.AppUpdate;
import com.selmetec.presenter.common.AppPresenter;
import com.selmetec.wen.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {

    @Test
    public void logLinesShowAndAForcedUpdateHasNoCancel() {
        TestSupport.startServer();
        RecordingView view = new RecordingView();
        AppPresenter presenter = new AppPresenter();
        presenter.attachView(view);
        presenter.updateApp();
        // view.data is read only after the presenter has reported the call named
        // "requestSuccess:updateApp".
        view.awaitCall("requestSuccess:updateApp");
        @SuppressWarnings("unchecked")
        AppUpdate update = ((List<AppUpdate>) view.data).get(0);
        assertEquals("1.1.0", update.getVersionName());

        // the message as the settings screen builds it: one log line a row
        StringBuilder sb = new StringBuilder();
        // Each line gets its own trailing "\n", so two log lines give a message that ends in a
        // newline; the text assertion below expects it.
        for (String log : update.getLog()) {
            sb.append(log).append("\n");
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateDialog dialog = new UpdateDialog(activity, sb.toString(), null);
        dialog.setButtonTitle("取消", "立即更新");
        dialog.show();
        // getLatestDialog returns the dialog shown most recently, so the same call after the
        // second show() returns the forced one.
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals("新增课程中心\n修复分享图片不显示的问题\n",
                ((TextView) shown.findViewById(R.id.tv_msg1)).getText().toString());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.bt_cancel).getVisibility());
        // The cancel click must dismiss the dialog; isShowing is checked straight after it.
        shown.findViewById(R.id.bt_cancel).performClick();
        assertFalse(shown.isShowing());

        UpdateDialog forced = new UpdateDialog(activity, sb.toString(), null);
        // A null cancel title marks the forced case: the cancel button must be GONE and the back
        // key must not close the dialog.
        forced.setButtonTitle(null, "立即更新");
        forced.show();
        shown = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, shown.findViewById(R.id.bt_cancel).getVisibility());
        assertEquals("立即更新", ((TextView) shown.findViewById(R.id.bt_confirm)).getText().toString());
        // The dialog must still be showing after the back press, so a forced update cannot be
        // dismissed.
        shown.onBackPressed();
        assertTrue(shown.isShowing());
    }
}
