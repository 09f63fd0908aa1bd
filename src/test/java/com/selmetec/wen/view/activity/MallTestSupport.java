package com.selmetec.wen.view.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selmetec.TestSupport;
import com.selmetec.TestSupport.RecordingView;
import com.selmetec.lib.util.EncryptUtils;
import com.selmetec.model.bean.User;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.presenter.common.LoginPresenter;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;

/** The mall screens' tests: a session of a seed user, routes until the route tables compile, screens started. */
final class MallTestSupport {

    private MallTestSupport() {
    }

    /** Logs the seed user in through the stand-in and keeps the session as the login screen does. */
    static void login(String phone) {
        RecordingView view = new RecordingView();
        LoginPresenter presenter = new LoginPresenter();
        presenter.attachView(view);
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", EncryptUtils.getMD5("123456"));
        presenter.login(params);
        view.awaitCall("requestSuccess:login");
        User user = (User) view.data;
        ShardPreUtils.saveToken(user.token.token);
        ShardPreUtils.saveUserId(user.token.userId);
        ShardPreUtils.saveUser(user);
    }

    /**
     * Enters one route of the (not yet compiled) generated tables. ARouter keeps the Application of
     * the sandbox's first test in a static field and starts activities from it, so it is pointed at
     * this test's Application.
     */
    static void route(String path, Class<?> activity) {
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        final String group = path.split("/")[1];
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put(path,
                RouteMeta.build(RouteType.ACTIVITY, activity, path, group, null, -1, Integer.MIN_VALUE)));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app started, or null. */
    static Intent nextStarted() {
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void startServer() {
        TestSupport.startServer();
    }
}
