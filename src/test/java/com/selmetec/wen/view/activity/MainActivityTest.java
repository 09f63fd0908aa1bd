/*
 * Exercises the main shell for an account it keeps open: the five bottom tabs and their pager, the
 * press-back-twice exit, logout on an expired token, and closing when the user changes to an
 * ordinary account. Each test logs in and grants the phone and storage permissions before the
 * activity is built. The controller is kept so that tests which finish the shell can also run its
 * pause, stop and destroy.
 */
package com.selmetec.wen.view.activity;

import static com.selmetec.wen.view.activity.common.Accounts.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.selmetec.TestSupport;
import com.selmetec.lib.navigation.PageNavigationView;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.presenter.InvalidTokenEvent;
import com.selmetec.wen.R;
import com.selmetec.wen.event.UserChangedEvent;
import com.selmetec.wen.util.AppUtils;
import com.selmetec.wen.view.activity.common.Accounts;
import com.selmetec.wen.view.activity.common.LoginActivity;
import com.selmetec.wen.widget.SpecialTab;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        TestSupport.startServer();
        Accounts.login("13800000002", "123456");
        // Granted before the activity is built, so permission checks made during setup find them
        // granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    @Test
    public void theFiveTabsSwitchThePages() {
        PageNavigationView navigation = main.findViewById(R.id.bottomNavigation);
        ViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals(5, navigation.getItems().size());
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("文库", navigation.getItems().get(0).getTitle());
        // Tab 0 starts checked, matching the pager's first page.
        assertTrue(((SpecialTab) navigation.getItems().get(0)).isChecked());

        // A tab click moves the pager to the same index, checks that tab and unchecks the one
        // checked before.
        click(navigation.getItems().get(3));
        assertEquals(3, pager.getCurrentItem());
        assertTrue(((SpecialTab) navigation.getItems().get(3)).isChecked());
        assertFalse(((SpecialTab) navigation.getItems().get(0)).isChecked());
        click(navigation.getItems().get(4));
        assertEquals(4, pager.getCurrentItem());
    }

    @Test
    public void backTwiceLeaves() {
        // The first back press only shows the press-again toast; the second finishes the shell and
        // starts CleanLeakActivity.
        main.onBackPressed();
        assertEquals(main.getString(R.string.press_again_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertEquals(CleanLeakActivity.class.getName(), Screens.awaitStarted());
        // the shell closes with its tabs (their views still bound in their onDestroy)
        controller.pause().stop().destroy();
    }

    @Test
    public void anExpiredTokenLogsOutAndAsksToLogInAgain() {
        EventBus.getDefault().post(new InvalidTokenEvent());
        // The token event makes the shell start itself again; Robolectric only records that
        // intent, so it is handed back through newIntent.
        Intent self = Screens.awaitIntent();
        assertEquals(MainActivity.class.getName(), self.getComponent().getClassName());
        controller.newIntent(self);

        // Handling that intent logs the user out but keeps the stored phone number, then opens
        // login with isPrompt set.
        assertFalse(AppUtils.isLogin());
        assertEquals("13800000002", ShardPreUtils.getPhone());
        Intent login = Screens.awaitIntent();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("isPrompt", false));
        // the logout reaches the shell too, which then closes
        assertTrue(main.isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void anOrdinaryUserIsNotKeptInTheShell() {
        // A change event while this account is logged in leaves the shell open; after logging in
        // as the other account, the same event finishes it.
        EventBus.getDefault().post(new UserChangedEvent(true));
        assertFalse(main.isFinishing());

        Accounts.login("13800000001", "123456");
        EventBus.getDefault().post(new UserChangedEvent(true));
        assertTrue(main.isFinishing());
    }
}
