/*
 * Runs LoginPresenter.login against the local stub server with a RecordingView attached. A seed
 * user with the right password gets requestSuccess with a User carrying a token. A wrong password
 * gets requestFailed with the text meaning "wrong password".
 */
package com.selmetec.presenter.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.selmetec.TestSupport;
import com.selmetec.TestSupport.RecordingView;
import com.selmetec.lib.util.EncryptUtils;
import com.selmetec.model.bean.User;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {

    private final RecordingView view = new RecordingView();
    private final LoginPresenter presenter = new LoginPresenter();

    @Before
    public void setUp() {
        TestSupport.startServer();
        presenter.attachView(view);
    }

    private void login(String phone, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        // The password is sent as its MD5 digest, so the test hashes it before handing over the
        // map.
        params.put("password", EncryptUtils.getMD5(password));
        presenter.login(params);
    }

    @Test
    public void loginAnswersTheUserWithAToken() {
        login("13800000002", "123456");
        view.awaitCall("requestSuccess:login");

        // view.data holds the object passed to the last requestSuccess.
        User user = (User) view.data;
        assertEquals("13800000002", user.phone);
        assertEquals(1, user.xwMember);
        assertEquals("10002", user.token.userId);
        // The token value is not fixed; the test only requires that it is not empty.
        assertFalse(user.token.token.isEmpty());
    }

    @Test
    public void wrongPasswordIsRefused() {
        login("13800000002", "654321");
        view.awaitCall("requestFailed:login");

        // view.text holds the message from the last failure.
        assertEquals("密码错误", view.text);
    }
}
