/*
 * Registers the app's one navigation interceptor class with the router, keyed by its priority.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.selmetec.wen.router.LoginInterceptor;

import java.util.Map;

public class ARouter$$Interceptors$$app implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    // The key 7 is the priority. ARouter keeps interceptors ordered by this key and rejects a
    // second interceptor with the same priority.
    interceptors.put(7, LoginInterceptor.class);
  }
}
