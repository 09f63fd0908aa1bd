/*
 * Supplies the OkHttpClient built by ApiModule.provideOkHttpClient, asking the module again on
 * each get call and rejecting a null result; create wraps a module in a new factory.
 */
package com.selmetec.model.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private static final boolean $assertionsOff;

  static {
    $assertionsOff = true;
  }

  private final ApiModule module;

  public ApiModule_ProvideOkHttpClientFactory(ApiModule module) {
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    // A null client from the module throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(ApiModule module) {
    return new ApiModule_ProvideOkHttpClientFactory(module);
  }
}
