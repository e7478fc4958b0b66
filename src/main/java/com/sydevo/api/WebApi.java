/*
 * Turns a Retrofit interface into a working client; each of its requests gains an Authorization
 * header built from the given user name and password.
 */
package com.sydevo.api;

import java.io.IOException;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services of the app's back end. The base URL is the system property
 * sydevo.api.url (default http://127.0.0.1:8080/); every request carries basic-auth credentials.
 */
public class WebApi {

    /**
     * Shared base: each service derives its client from this one through newBuilder, which shares
     * its connection pool and thread pool.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static <S> S createService(Class<S> serviceClass, String username, String password) {
        final String credentials = Credentials.basic(username, password);
        OkHttpClient client = CLIENT.newBuilder().addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                // The header is set, not added, so a request that already had Authorization is
                // overwritten.
                Request request = chain.request().newBuilder().header("Authorization", credentials).build();
                return chain.proceed(request);
            }
        }).build();
        // An overriding property value must end in a slash, or Retrofit's builder rejects it.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("sydevo.api.url", "http://127.0.0.1:8080/"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(serviceClass);
    }
}
