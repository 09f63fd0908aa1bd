/*
 * An ARouter interceptor that checks every navigation: routes in the protected group go on only
 * when a user is logged in.
 */
package com.selmetec.wen.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selmetec.wen.util.AppUtils;

/**
 * "login" 组的页面需要登录，未登录时转到登录页
 */
@Interceptor(priority = 7)
public class LoginInterceptor implements IInterceptor {

    @Override
    public void init(Context context) {
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        // The group is compared exactly; a route in any other group, or any navigation by a
        // logged-in user, passes straight through.
        if ("login".equals(postcard.getGroup()) && !AppUtils.isLogin()) {
            // Interrupting drops the original navigation, so this code does not reopen the target
            // page after login.
            callback.onInterrupt(new RuntimeException("未登录：" + postcard.getPath()));
            ARouter.getInstance().build("/main/login").navigation();
        } else {
            // Each path must end in onContinue or onInterrupt, or the navigation waits until
            // ARouter's interceptor timeout.
            callback.onContinue(postcard);
        }
    }
}
