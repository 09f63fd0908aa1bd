/*
 * Implements ApiComponent by wiring ApiModule's providers into a graph of cached Providers. The
 * Builder supplies the module, the constructor calls initialize once, and each accessor simply
 * calls get() on its provider. Because every provider is wrapped in DoubleCheck, the first call
 * builds the object and any client it needs, and later calls on the same component return that
 * same instance.
 */
package com.selmetec.model.dagger;

import com.selmetec.model.api.ApiService;
import com.selmetec.model.api.NewsDetailService;
import com.selmetec.model.api.NewsEditService;
import com.selmetec.model.api.NewsListService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerApiComponent implements ApiComponent {
  private static final boolean $assertionsOff;

  static {
    $assertionsOff = true;
  }

  private Provider<ApiService> provideApiServiceProvider;
  private Provider<NewsListService> provideNewsListServiceProvider;
  private Provider<NewsDetailService> provideNewsDetailServiceProvider;
  private Provider<NewsEditService> provideNewsEditServiceProvider;
  private Provider<OkHttpClient> provideOkHttpClientProvider;
  private Provider<OkHttpClient> provideNewsClientProvider;

  private DaggerApiComponent(Builder builder) {
    if (!$assertionsOff && builder == null) {
      throw new AssertionError();
    }
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static ApiComponent create() {
    return builder().build();
  }

  /**
   * Order matters: each client provider is assigned before the service providers that capture it,
   * since the service factories store the Provider reference passed to them at creation.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideOkHttpClientProvider =
        DoubleCheck.provider(ApiModule_ProvideOkHttpClientFactory.create(builder.apiModule));

    this.provideApiServiceProvider =
        DoubleCheck.provider(
            ApiModule_ProvideApiServiceFactory.create(builder.apiModule, provideOkHttpClientProvider));

    // One cached news client is passed to all three news services, so they share a single
    // OkHttpClient.
    this.provideNewsClientProvider =
        DoubleCheck.provider(ApiModule_ProvideNewsClientFactory.create(builder.apiModule));

    this.provideNewsListServiceProvider =
        DoubleCheck.provider(
            ApiModule_ProvideNewsListServiceFactory.create(builder.apiModule, provideNewsClientProvider));

    this.provideNewsDetailServiceProvider =
        DoubleCheck.provider(
            ApiModule_ProvideNewsDetailServiceFactory.create(builder.apiModule, provideNewsClientProvider));

    this.provideNewsEditServiceProvider =
        DoubleCheck.provider(
            ApiModule_ProvideNewsEditServiceFactory.create(builder.apiModule, provideNewsClientProvider));
  }

  @Override
  public ApiService apiService() {
    return provideApiServiceProvider.get();
  }

  @Override
  public NewsListService newsListService() {
    return provideNewsListServiceProvider.get();
  }

  @Override
  public NewsDetailService newsDetailService() {
    return provideNewsDetailServiceProvider.get();
  }

  @Override
  public NewsEditService newsEditService() {
    return provideNewsEditServiceProvider.get();
  }

  public static final class Builder {
    private ApiModule apiModule;

    private Builder() {}

    /**
     * Falls back to a default ApiModule when none was supplied, so create() works without any
     * configuration.
     */
    public ApiComponent build() {
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      return new DaggerApiComponent(this);
    }

    /**
     * Rejects null with NullPointerException; a second call replaces the earlier module.
     */
    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }
  }
}
