package com.selmetec.wen;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selmetec.TestSupport;
import com.selmetec.TestSupport.RecordingView;
import com.selmetec.lib.util.EncryptUtils;
import com.selmetec.model.bean.User;
import com.selmetec.model.util.ShardPreUtils;
import com.selmetec.presenter.common.LoginPresenter;

import java.util.HashMap;
import java.util.Map;

/** For the agent and coin screens' tests: logging in through the stand-in, and routes. */
public final class AgentTestSupport {

    private AgentTestSupport() {
    }

    /** Starts the stand-in, logs the seed user in and stores the user as the login screen does. */
    public static User login(String phone) {
        TestSupport.startServer();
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
        return user;
    }

    /** Enters a route as its group's table would (the route tables come with the main shell). */
    public static void route(String path, Class<?> activity) {
        String group = path.split("/")[1];
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put(path,
                RouteMeta.build(RouteType.ACTIVITY, activity, path, group, null, -1, Integer.MIN_VALUE)));
    }
}
