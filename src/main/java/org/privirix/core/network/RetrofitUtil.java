package org.privirix.core.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import org.privirix.core.CoreLibrary;

/**
 * Gives the Retrofit service of the server. The server address is the system property
 * "simplechat.server" (default http://127.0.0.1:8765/), read at each call; the service is rebuilt
 * when it changes. Every request carries the login token in the "token" header: the one the app's
 * user manager keeps in the "user_sp" preferences, or after a logout the last one seen.
 */
public final class RetrofitUtil {

    public static final String SERVER_PROPERTY = "simplechat.server";
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8765/";

    private static ApiService service;
    private static String serviceUrl;
    private static String lastToken;

    private RetrofitUtil() {
    }

    /** The server's base URL from the setting, ending in "/". */
    public static String serverUrl() {
        String url = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
        return url.endsWith("/") ? url : url + "/";
    }

    public static synchronized ApiService service() {
        String url = serverUrl();
        if (service == null || !url.equals(serviceUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request.Builder request = chain.request().newBuilder();
                        String token = token();
                        if (!TextUtils.isEmpty(token)) request.header("token", token);
                        return chain.proceed(request.build());
                    })
                    .build();
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            serviceUrl = url;
        }
        return service;
    }

    private static synchronized String token() {
        SharedPreferences sp = CoreLibrary.getContext().getSharedPreferences("user_sp", Context.MODE_PRIVATE);
        String token = sp.getString("token", "");
        if (!TextUtils.isEmpty(token)) lastToken = token;
        return lastToken;
    }
}
