package com.selmetec.presenter.bus;

import static org.junit.Assert.assertEquals;

import com.selmetec.TestSupport;
import com.selmetec.TestSupport.RecordingView;
import com.selmetec.lib.util.EncryptUtils;
import com.selmetec.model.bean.User;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.presenter.common.LoginPresenter;

import java.util.HashMap;
import java.util.Map;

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
        RecordingView view = new RecordingView();
        LoginPresenter presenter = new LoginPresenter();
        presenter.attachView(view);
        Map<String, String> params = new HashMap<>();
        params.put("phone", "13800000003");
        params.put("password", EncryptUtils.getMD5("123456"));
        presenter.login(params);
        view.awaitCall("requestSuccess:login");
        User user = (User) view.data;
        ShardPreUtils.saveToken(user.token.token);
        ShardPreUtils.saveUserId(user.token.userId);
    }

    private void saveOrdinaryUser() {
        User stored = new User();
        stored.phone = "13800000003";
        ShardPreUtils.saveUser(stored);
    }

    @Test
    public void updateUserTakesTheRoleFlagsFromTheServer() {
        login();
        saveOrdinaryUser();

        new UserPresenter().updateUser(ShardPreUtils.getUserId());
        TestSupport.await(() -> ShardPreUtils.getUser().agentYn == 1);

        User user = ShardPreUtils.getUser();
        assertEquals(1, user.xwMember);
        assertEquals(1, user.orgId);
        assertEquals("13800000003", user.phone);
    }
}
