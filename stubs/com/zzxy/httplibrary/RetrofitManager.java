/*
 * Stand-in for the app maker's HTTP library (com.zzxy.httplibrary), which no registry serves:
 * one Retrofit (Gson converter, OkHttp client) for the app's backend, whose base URL is a setting
 * (see setBaseUrl; the app points it at this machine).
 */
package com.zzxy.httplibrary;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {
    private static final RetrofitManager INSTANCE = new RetrofitManager();

    private String baseUrl = "http://127.0.0.1/";
    private Retrofit retrofit;

    public static RetrofitManager getInstance() {
        return INSTANCE;
    }

    /** The backend's address; services created after this call use it. */
    public synchronized void setBaseUrl(String url) {
        baseUrl = url.endsWith("/") ? url : url + "/";
        retrofit = null;
    }

    public synchronized String getBaseUrl() {
        return baseUrl;
    }

    public synchronized <T> T create(Class<T> service) {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    // Answers are handed to the main looper, as Retrofit does on a device.
                    .callbackExecutor(command -> new android.os.Handler(android.os.Looper.getMainLooper()).post(command))
                    .build();
        }
        return retrofit.create(service);
    }
}
