/*
 * Checks the 我的 tab of MainActivity against the server from TestSupport. It shows the logged-in
 * user's nickname, or the phone number when the nickname is empty. Each row and the avatar open
 * their screen. After logout, the tab switches to a login button with the default avatar. setUp
 * logs in, builds the shell and keeps MineFragment's root view. Each UserChangedEvent posted to
 * EventBus makes the tab re-read the stored user, and the checks run right after the post.
 */
package com.selmetec.wen.view.fragment;

import static com.selmetec.wen.view.activity.common.Accounts.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmetec.TestSupport;
import com.selmetec.model.bean.User;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.wen.R;
import com.selmetec.wen.event.UserChangedEvent;
import com.selmetec.wen.util.AppUtils;
import com.selmetec.wen.view.activity.FavourActivity;
import com.selmetec.wen.view.activity.MainActivity;
import com.selmetec.wen.view.activity.MessageActivity;
import com.selmetec.wen.view.activity.OrderListActivity;
import com.selmetec.wen.view.activity.ScoreActivity;
import com.selmetec.wen.view.activity.Screens;
import com.selmetec.wen.view.activity.SettingActivity;
import com.selmetec.wen.view.activity.agent.AgentApplyActivity;
import com.selmetec.wen.view.activity.common.Accounts;
import com.selmetec.wen.view.activity.common.LoginActivity;
import com.selmetec.wen.view.activity.common.UserInfoActivity;

import android.support.v4.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * Root view of MineFragment, set in setUp; every test reads its views through it.
     */
    private View mine;

    @Before
    public void setUp() {
        TestSupport.startServer();
        Accounts.login("13800000002", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // If more than one MineFragment is listed, the last one wins.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                mine = f.getView();
            }
        }
    }

    /**
     * Clicks the view with the given id and returns the class name of the screen that starts.
     */
    private String opens(int id) {
        click(mine.findViewById(id));
        return Screens.awaitStarted();
    }

    @Test
    public void theTabShowsTheUserAndOpensEachRow() {
        TextView name = mine.findViewById(R.id.tv_name);
        assertEquals("会员小王", name.getText().toString());
        assertEquals(View.GONE, mine.findViewById(R.id.bt_login).getVisibility());

        User user = ShardPreUtils.getUser();
        // The nickname is cleared in storage and announced by event, so the name view must fall
        // back to the account's phone number.
        user.nickname = "";
        ShardPreUtils.saveUser(user);
        EventBus.getDefault().post(new UserChangedEvent());
        assertEquals("13800000002", name.getText().toString());

        assertEquals(OrderListActivity.class.getName(), opens(R.id.tv_order));
        assertEquals(MessageActivity.class.getName(), opens(R.id.tv_message));
        assertEquals(ScoreActivity.class.getName(), opens(R.id.tv_score));
        assertEquals(FavourActivity.class.getName(), opens(R.id.tv_favour));
        assertEquals(UserInfoActivity.class.getName(), opens(R.id.iv_header));
        assertEquals(SettingActivity.class.getName(), opens(R.id.bt_setting));
        // a member who is not an agent applies first
        assertEquals(AgentApplyActivity.class.getName(), opens(R.id.tv_agent));

        // After cleanUser and the event, the login button shows, the name is hidden and the avatar
        // goes back to ic_default_photo_big.
        AppUtils.cleanUser();
        EventBus.getDefault().post(new UserChangedEvent());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.bt_login).getVisibility());
        assertEquals(View.GONE, name.getVisibility());
        assertEquals(R.mipmap.ic_default_photo_big,
                shadowOf(((ImageView) mine.findViewById(R.id.iv_header)).getDrawable()).getCreatedFromResId());
        assertEquals(LoginActivity.class.getName(), opens(R.id.bt_login));
        // Once logged out, both the login button and tv_agent lead to LoginActivity.
        assertEquals(LoginActivity.class.getName(), opens(R.id.tv_agent));
    }
}
