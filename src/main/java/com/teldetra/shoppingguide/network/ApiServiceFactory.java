/*
 * Builds a Retrofit ApiService that returns RxJava observables and parses JSON with Gson, all over
 * one shared OkHttp client.
 */
package com.teldetra.shoppingguide.network;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiServiceFactory {

    /**
     * 系统属性：设置后所有请求的协议、主机和端口都改为它（本机的接口服务）。
     */
    public static final String BASE_URL_PROPERTY = "guide.api.base";

    /**
     * Shared by every service made here, so they all share its connection pool.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static ApiService create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(resolve(baseUrl))
                .client(CLIENT)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * When the system property is set, keeps the base URL's path and replaces only scheme, host
     * and port, so a base path of /api/ stays /api/ on the new host. HttpUrl.get throws on a
     * malformed URL in either place.
     */
    static HttpUrl resolve(String baseUrl) {
        HttpUrl url = HttpUrl.get(baseUrl);
        String override = System.getProperty(BASE_URL_PROPERTY);
        if (override == null || override.isEmpty()) {
            return url;
        }
        HttpUrl target = HttpUrl.get(override);
        return url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }
}
