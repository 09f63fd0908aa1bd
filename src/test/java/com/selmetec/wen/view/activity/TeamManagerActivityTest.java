/*
 * Runs a logged-in team manager through the team screen. The test checks the header figures,
 * copying and refreshing the invitation code, granting and removing admin on a member row,
 * stopping an account, and starting a renewal. row lays the list out at 1080×4000 and returns the
 * view for an adapter position, where position 0 is the header. clickAndConfirm taps a button and
 * then the confirm button of the dialog it opens. Each server change is awaited and the row is
 * fetched again afterwards.
 */
package com.selmetec.wen.view.activity;

import static com.selmetec.wen.view.activity.common.Accounts.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selmetec.TestSupport;
import com.selmetec.wen.R;
import com.selmetec.wen.view.activity.common.Accounts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TeamManagerActivityTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The row of the adapter position (the header is 0), laid out. */
    private static View row(RecyclerView list, int position) {
        // row expects the position to be laid out after this layout; a null holder ends in a
        // NullPointerException on itemView.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // The list is laid out again on every call, so after the adapter changes this returns the
        // current view for the position.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void clickAndConfirm(View button) {
        click(button);
        // The dialog is opened synchronously by the first click, so the latest dialog is the one
        // to confirm.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm));
    }

    @Test
    public void manageTheTeam() {
        Accounts.login("13800000004", "123456");
        TeamManagerActivity manager = Robolectric.buildActivity(TeamManagerActivity.class).setup().get();
        View page = manager.getWindow().getDecorView();
        // Waits until the header has been filled from the server.
        TestSupport.await(() -> text(page, R.id.tv_usable).length() > 0);
        // the header and a member's row with its buttons, on the first screen
        Screens.assertOnScreen(manager, R.id.bt_renew);
        // The figures add up: 3 usable plus 2 used make 5 in all.
        assertEquals("3", text(page, R.id.tv_usable));
        assertEquals("2", text(page, R.id.tv_used));
        assertEquals("5", text(page, R.id.tv_all));
        assertEquals("我的团队邀请码：T3X8P5", text(page, R.id.tv_team_code));
        assertEquals("到期时间：2027-05-01", text(page, R.id.tv_date));
        click(page.findViewById(R.id.bt_copy));
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        // The refresh asks the server for a new code, so the label is polled until the old code is
        // gone.
        click(page.findViewById(R.id.tv_fresh));
        TestSupport.await(() -> !text(page, R.id.tv_team_code).endsWith("T3X8P5"));
        assertNotEquals("我的团队邀请码：T3X8P5", text(page, R.id.tv_team_code));

        RecyclerView list = page.findViewById(R.id.recycler_view);
        View member = row(list, 1);
        assertEquals("姓名：组员小陈", text(member, R.id.tv_name));
        assertEquals("设为管理员", text(member, R.id.bt_manager));
        clickAndConfirm(member.findViewById(R.id.bt_manager));
        // Each poll calls row again, because a rebind may replace the row's view.
        TestSupport.await(() -> text(row(list, 1), R.id.bt_manager).equals("取消管理员"));
        clickAndConfirm(row(list, 1).findViewById(R.id.bt_manager));
        TestSupport.await(() -> text(row(list, 1), R.id.bt_manager).equals("设为管理员"));

        // stop the account: the row goes, one more usable account
        clickAndConfirm(row(list, 1).findViewById(R.id.bt_status));
        // Stopping a member frees one account: usable goes from 3 to 4, used from 2 to 1, and the
        // list keeps the header plus one member row.
        TestSupport.await(() -> text(page, R.id.tv_usable).equals("4"));
        assertEquals("1", text(page, R.id.tv_used));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("姓名：管理员小吴", text(row(list, 1), R.id.tv_name));

        // renew a member: approved by the server, then the renewal for that account
        click(row(list, 1).findViewById(R.id.bt_renew));
        Intent renew = Screens.awaitIntent();
        assertEquals(VipPayActivity.class.getName(), renew.getComponent().getClassName());
        // The renewal starts VipPayActivity with type 4 and the member's subId.
        assertEquals(4, renew.getIntExtra("type", 0));
        assertEquals("10006", renew.getStringExtra("subId"));
    }
}
