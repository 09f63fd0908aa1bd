/*
 * Checks that UserPresenter.updateUser refreshes the stored user's role flags from the server. The
 * agent logs in, and the stored user is then replaced by a bare one holding only the phone. The
 * test waits until the stored agentYn reads 1.
 */
package com.selmetec.presenter.bus;

import com.selmetec.wen.view.activity.common.Accounts;

import static org.junit.Assert.assertEquals;

import com.selmetec.TestSupport;
import com.selmetec.model.bean.User;
import com.selmetec.model.util.ShardPreUtils;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserPresenterTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    /** Logs the agent in and keeps the session as the login screen does. */
    private void login() {
        Accounts.login("13800000003", "123456");
    }

    private void saveOrdinaryUser() {
        User stored = new User();
        stored.phone = "13800000003";
        ShardPreUtils.saveUser(stored);
    }

    @Test
    public void updateUserTakesTheRoleFlagsFromTheServer() {
        login();
        // This replaces the user that login stored, so the flags checked below can only come from
        // updateUser.
        saveOrdinaryUser();

        new UserPresenter().updateUser(ShardPreUtils.getUserId());
        TestSupport.await(() -> ShardPreUtils.getUser().agentYn == 1);

        User user = ShardPreUtils.getUser();
        assertEquals(1, user.xwMember);
        assertEquals(1, user.orgId);
        // The phone survives the refresh along with the new flags.
        assertEquals("13800000003", user.phone);
    }
}
