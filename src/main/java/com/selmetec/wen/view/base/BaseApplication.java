package com.selmetec.wen.view.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selmetec.lib.util.MyLog;
import com.selmetec.lib.util.Utils;
import com.selmetec.model.dagger.ApiComponentHolder;
import com.selmetec.model.dagger.DaggerApiComponent;
import com.selmetec.model.util.ApiUtils;

import java.lang.reflect.Method;

/**
 * 初始化全局 Context、服务器地址、网络组件、路由与推送，并记录前台 Activity 数量
 */
public class BaseApplication extends Application {

    /**
     * 已启动（onStart 之后、onStop 之前）的 Activity 数量，不为 0 时应用在前台
     */
    public static int mCount;

    /**
     * 编译期生成的路由表，与 arouter-register 插件生成的注册代码相同；
     * 插件也注册 arouter-api 自带的表（拦截器服务等），否则 navigation 时拦截器服务为空
     */
    private static final String[] ROUTE_TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Interceptors$$app"
    };

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        ApiUtils.initServer("prod");
        ApiComponentHolder.apiComponent = DaggerApiComponent.create();
        registerRouteTables();
        ARouter.init(this);
        JPushInterface.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                mCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                mCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * ARouter 从 dex 文件中扫描路由表，或由 arouter-register 插件在构建时生成
     * LogisticsCenter.register(类名) 调用。本工程的构建不经过该插件，所以在 init 之前
     * 以同样的方式注册路由表与拦截器表。
     */
    private void registerRouteTables() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : ROUTE_TABLES) {
                register.invoke(null, table);
            }
        } catch (Exception e) {
            MyLog.log("路由表注册失败：" + e);
        }
    }
}
