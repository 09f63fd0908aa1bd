/*
 * Checks the member panel that VipFragment shows in the third bottom tab, using the server from
 * TestSupport. A member sees the counts and the renew entry. Stored xwMember values of 97 and 99
 * gate entries with dialogs, and a value of 0 gives the plain panel with a join button. A second
 * account sees the manager rows and no exit button. openVipTab logs in, builds MainActivity,
 * clicks the tab and returns the panel. setMember changes the stored user and posts
 * UserChangedEvent(false) so the panel redraws without a new activity.
 */
package com.selmetec.wen.view.fragment;

import static com.selmetec.wen.view.activity.common.Accounts.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.selmetec.TestSupport;
import com.selmetec.lib.navigation.PageNavigationView;
import com.selmetec.model.bean.User;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.wen.R;
import com.selmetec.wen.event.UserChangedEvent;
import com.selmetec.wen.view.activity.MainActivity;
import com.selmetec.wen.view.activity.Screens;
import com.selmetec.wen.view.activity.VipPayActivity;
import com.selmetec.wen.view.activity.common.Accounts;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VipFragmentTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Logs in, starts the shell and opens the 推客 tab; the member panel's root view. */
    public static View openVipTab(String phone) {
        // The login must come before MainActivity is built so the shell starts with this account.
        Accounts.login(phone, "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PageNavigationView navigation = main.findViewById(R.id.bottomNavigation);
        // Bottom item 2 is the tab that holds VipFragment.
        click(navigation.getItems().get(2));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof VipFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no VipFragment");
    }

    /**
     * Reads the stored user, sets xwMember, saves it and posts the event. The panel's visibility
     * checks follow at once, with no idling.
     */
    private static void setMember(int xwMember) {
        User user = ShardPreUtils.getUser();
        user.xwMember = xwMember;
        ShardPreUtils.saveUser(user);
        EventBus.getDefault().post(new UserChangedEvent(false));
    }

    @Test
    public void aMemberSeesTheCountsAndTheEntries() {
        View vip = openVipTab("13800000002");
        TextView count = vip.findViewById(R.id.tv_count);
        // The counts arrive after the panel is shown, so the test waits for any text before
        // comparing "2篇", "23次" and "5次".
        TestSupport.await(() -> count.getText().length() > 0);
        assertEquals("2篇", count.getText().toString());
        assertEquals("23次", ((TextView) vip.findViewById(R.id.tv_view)).getText().toString());
        assertEquals("5次", ((TextView) vip.findViewById(R.id.tv_click)).getText().toString());
        assertEquals(View.VISIBLE, vip.findViewById(R.id.fl_vip).getVisibility());
        assertEquals(View.GONE, vip.findViewById(R.id.cl_normal).getVisibility());
        // For this account, the manager row ll_two stays hidden and the exit button shows.
        assertEquals(View.GONE, vip.findViewById(R.id.ll_two).getVisibility());
        assertEquals(View.VISIBLE, vip.findViewById(R.id.bt_exit).getVisibility());

        click(vip.findViewById(R.id.tv_renew));
        assertEquals(VipPayActivity.class.getName(), Screens.awaitStarted());
    }

    @Test
    public void theGatesOfThePanel() {
        View vip = openVipTab("13800000002");
        // 97/98: the creator renews; 99: the member renews first
        setMember(97);
        click(vip.findViewById(R.id.tv_hot_article));
        assertEquals("请联系创建者进行续费", Accounts.dialogText(R.id.tv_msg1));
        // With 99, both tv_ad_setting and tv_record show the dialog asking the member to renew
        // first.
        setMember(99);
        click(vip.findViewById(R.id.tv_ad_setting));
        assertEquals("请您先对自身进行续费", Accounts.dialogText(R.id.tv_msg1));
        click(vip.findViewById(R.id.tv_record));
        assertEquals("请您先对自身进行续费", Accounts.dialogText(R.id.tv_msg1));
        // not a member: the plain panel
        setMember(0);
        assertEquals(View.VISIBLE, vip.findViewById(R.id.cl_normal).getVisibility());
        assertEquals(View.GONE, vip.findViewById(R.id.fl_vip).getVisibility());
        click(vip.findViewById(R.id.bt_join_vip));
        assertEquals(VipPayActivity.class.getName(), Screens.awaitStarted());
    }

    @Test
    public void aTeamCreatorSeesTheManagerEntriesAndNoExit() {
        // This account gets ll_two and ll_four and no exit button, the opposite of the member in
        // the first test.
        View vip = openVipTab("13800000004");
        assertEquals(View.VISIBLE, vip.findViewById(R.id.ll_two).getVisibility());
        assertEquals(View.VISIBLE, vip.findViewById(R.id.ll_four).getVisibility());
        assertEquals(View.GONE, vip.findViewById(R.id.bt_exit).getVisibility());
    }
}
