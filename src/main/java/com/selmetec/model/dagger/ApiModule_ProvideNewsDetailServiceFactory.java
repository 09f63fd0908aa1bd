/*
 * Provider for NewsDetailService: get() fetches a client from okHttpClientProvider and passes it
 * to provideNewsDetailService. A fresh Retrofit proxy is therefore built on every call unless the
 * provider is wrapped for caching, as DaggerApiComponent does with DoubleCheck.
 */
package com.selmetec.model.dagger;

import com.selmetec.model.api.NewsDetailService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideNewsDetailServiceFactory
    implements Factory<NewsDetailService> {
  private static final boolean $assertionsOff;

  static {
    $assertionsOff = true;
  }

  private final ApiModule module;
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvideNewsDetailServiceFactory(
      ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!$assertionsOff && okHttpClientProvider == null) {
      throw new AssertionError();
    }
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * The client provider is called before the module method, so a failure building the client
   * surfaces here first; a null result throws NullPointerException.
   */
  @Override
  public NewsDetailService get() {
    return Preconditions.checkNotNull(
        module.provideNewsDetailService(okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NewsDetailService> create(
      ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvideNewsDetailServiceFactory(module, okHttpClientProvider);
  }
}
