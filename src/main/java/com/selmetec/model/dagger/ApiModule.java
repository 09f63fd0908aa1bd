/*
 * Builds the HTTP stack: two OkHttpClients and four Retrofit service proxies, bound to each other
 * through @Named qualifiers. The forApp client stamps device and user headers on every request,
 * while the forNews client only logs. ApiService talks to ApiUtils.APP_SERVER with Gson
 * conversion. The three news services each use their own base URL with FastJson conversion and
 * share the forNews client. Every service uses the RxJava call adapter, and every provider is
 * @Singleton, so within one component each client and service is built once, on first request.
 */
package com.selmetec.model.dagger;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selmetec.lib.util.EncryptUtils;
import com.selmetec.lib.util.HeaderUtils;
import com.selmetec.lib.util.MyLog;
import com.selmetec.model.api.ApiService;
import com.selmetec.model.api.NewsDetailService;
import com.selmetec.model.api.NewsEditService;
import com.selmetec.model.api.NewsListService;
import com.selmetec.model.util.ApiUtils;
import com.selmetec.model.util.ShardPreUtils;

import dagger.Module;
import dagger.Provides;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.fastjson.FastJsonConverterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class ApiModule {

    /**
     * Seconds. Each of the connect, write and read limits below applies on its own, not as one
     * deadline for the whole call.
     */
    private static final int HTTP_TIME_OUT = 30;

    /**
     * Client for the app server. Province and city are read and Base64-encoded once here, so the
     * built client keeps sending those values even if the stored ones change later, while the
     * other headers are read on each request.
     */
    @Singleton
    @Provides
    @Named("forApp")
    public OkHttpClient provideOkHttpClient() {
        String proEncrypt = EncryptUtils.base64Encode(ShardPreUtils.getProvince());
        String cityEncrypt = EncryptUtils.base64Encode(ShardPreUtils.getCity());
        // A null encoding becomes an empty string because OkHttp's addHeader rejects null values.
        final String province = proEncrypt == null ? "" : proEncrypt;
        final String city = cityEncrypt == null ? "" : cityEncrypt;

        Interceptor headerInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Runs for every call, so token, userId and IMEI are read from ShardPreUtils at
                // request time and reflect any change to the stored values without rebuilding the
                // client.
                Request.Builder builder = chain.request().newBuilder()
                        .addHeader("token", ShardPreUtils.getToken()) // 服务器token
                        .addHeader("userId", ShardPreUtils.getUserId()) // 用户ID
                        .addHeader("phoneSystem", "Android") // 手机平台
                        .addHeader("systemVersion", HeaderUtils.getSystemVersion()) // 系统版本号
                        .addHeader("appVersion", HeaderUtils.getAppVersion()) // 应用版本号
                        .addHeader("imin", ShardPreUtils.getIMEI()) // 手机IMEI
                        .addHeader("mobile", HeaderUtils.getPhoneModel()) // 手机型号
                        .addHeader("province", province)
                        .addHeader("city", city);
                Request request = builder.build();
                // Logs the final URL, including any query string, before the request is passed
                // down the chain.
                MyLog.log("url:" + request.url().toString());
                return chain.proceed(request);
            }
        };

        // Routes OkHttp's wire logging into MyLog.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                MyLog.log(message);
            }
        });
        // BODY level logs request and response lines, headers and full bodies.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        return new OkHttpClient.Builder()
                .connectTimeout(HTTP_TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(HTTP_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(HTTP_TIME_OUT, TimeUnit.SECONDS)
                .addInterceptor(headerInterceptor)
                .addInterceptor(interceptor)
                .build();
    }

    /**
     * Client for the news servers: same timeouts and logging, but no header interceptor, so no
     * token or device fields are attached.
     */
    @Singleton
    @Provides
    @Named("forNews")
    public OkHttpClient provideNewsClient() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                MyLog.log(message);
            }
        });
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        return new OkHttpClient.Builder()
                .connectTimeout(HTTP_TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(HTTP_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(HTTP_TIME_OUT, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .build();
    }

    @Singleton
    @Provides
    public ApiService provideApiService(@Named("forApp") OkHttpClient client) {
        // Default Gson, with no custom type adapters or naming policy.
        Gson gson = new GsonBuilder()
                .create();

        // Retrofit requires the base URL to end in '/' and throws IllegalArgumentException from
        // baseUrl() otherwise; relative paths declared in ApiService resolve against it.
        return new Retrofit.Builder()
                .baseUrl(ApiUtils.APP_SERVER)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * News list proxy on the shared forNews client; FastJson parses its responses instead of Gson.
     */
    @Singleton
    @Provides
    public NewsListService provideNewsListService(@Named("forNews") OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(ApiUtils.NEWS_LIST_SERVER)
                .client(client)
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(NewsListService.class);
    }

    /**
     * Same setup as the list service; only the base URL differs.
     */
    @Singleton
    @Provides
    public NewsDetailService provideNewsDetailService(@Named("forNews") OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(ApiUtils.NEWS_DETAIL_SERVER)
                .client(client)
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(NewsDetailService.class);
    }

    /**
     * Same setup again, with the edit server's base URL.
     */
    @Singleton
    @Provides
    public NewsEditService provideNewsEditService(@Named("forNews") OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(ApiUtils.NEWS_EDIT_SERVER)
                .client(client)
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(NewsEditService.class);
    }
}
