/*
 * Turns provideNewsEditService into a Factory. The module and the forNews client Provider are
 * stored at construction, and every get() fetches a client and builds a new NewsEditService proxy.
 * DaggerApiComponent wraps this in DoubleCheck, which is where the single instance is kept.
 */
package com.selmetec.model.dagger;

import com.selmetec.model.api.NewsEditService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideNewsEditServiceFactory implements Factory<NewsEditService> {
  private static final boolean $assertionsOff;

  static {
    $assertionsOff = true;
  }

  private final ApiModule module;
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvideNewsEditServiceFactory(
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
   * A null from the module throws NullPointerException here instead of reaching callers.
   */
  @Override
  public NewsEditService get() {
    return Preconditions.checkNotNull(
        module.provideNewsEditService(okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shorthand for the constructor, used by DaggerApiComponent.initialize.
   */
  public static Factory<NewsEditService> create(
      ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvideNewsEditServiceFactory(module, okHttpClientProvider);
  }
}
