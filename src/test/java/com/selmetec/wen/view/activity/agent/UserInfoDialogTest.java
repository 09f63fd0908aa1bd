/*
 * Opens the expiring-accounts list, which is AgentShowActivity with type 11, and works the contact
 * dialog of its one row. The copy button puts the customer's email on the clipboard with a toast.
 * The dial button, once CALL_PHONE is granted, starts an ACTION_DIAL intent for the customer's
 * number.
 */
package com.selmetec.wen.view.activity.agent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.selmetec.wen.AgentTestSupport;
import com.selmetec.wen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The customer card of the accounts about to expire (UserInfoDialog). */
@RunWith(RobolectricTestRunner.class)
public class UserInfoDialogTest {

    @Test
    public void copiesTheEmailAndDialsTheCustomer() {
        AgentTestSupport.login("13800000003");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgentShowActivity.class).putExtra("type", 11);
        AgentShowActivity activity = Robolectric.buildActivity(AgentShowActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Waits for the single row, whose bt_contact opens the dialog.
        AgentTestSupport.awaitDelayed(() -> list.getChildCount() == 1);

        AgentTestSupport.click(list.getChildAt(0).findViewById(R.id.bt_contact));
        // The latest dialog shown is taken, so the click above must be what opened it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        AgentTestSupport.click(dialog.findViewById(R.id.bt_copy));
        assertEquals("已复制邮箱地址", ShadowToast.getTextOfLatestToast());
        // The clipboard is checked on top of the toast, so the email itself is confirmed, not just
        // the message.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("zhang@mail.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The permission is granted only before the dial tap; the copy step above succeeded
        // without it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        AgentTestSupport.click(dialog.findViewById(R.id.bt_dial));
        // peek leaves the intent queued, so getNextStartedActivity below can still take it.
        AgentTestSupport.awaitDelayed(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13911112222", dial.getData().toString());
    }
}
