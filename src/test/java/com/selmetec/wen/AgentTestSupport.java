package com.selmetec.wen;

import com.selmetec.wen.view.activity.common.Accounts;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selmetec.TestSupport;
import com.selmetec.model.bean.User;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** For the agent and coin screens' tests: logging in through the stand-in, and routes. */
public final class AgentTestSupport {

    private AgentTestSupport() {
    }

    /** Starts the stand-in, logs the seed user in and stores the user as the login screen does. */
    public static User login(String phone) {
        TestSupport.startServer();
        return Accounts.login(phone, "123456");
    }

    /** TestSupport.await, letting the main looper's clock run on for posts made with a delay. */
    public static void awaitDelayed(BooleanSupplier condition) {
        TestSupport.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Clicks, then runs the main looper, where ButterKnife's debouncing listener turns on again. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Enters a route as its group's table would (the route tables come with the main shell), and
     * points ARouter, initialised once per JVM, at this test's application.
     */
    public static void route(String path, Class<?> activity) {
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        String group = path.split("/")[1];
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put(path,
                RouteMeta.build(RouteType.ACTIVITY, activity, path, group, null, -1, Integer.MIN_VALUE)));
    }
}
