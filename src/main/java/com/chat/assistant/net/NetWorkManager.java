/*
 * Builds and caches the one Retrofit-backed RequestServer the models use. The first call to
 * getRequestServer builds an OkHttp client with fixed timeouts and a Retrofit instance that uses
 * Gson and the RxJava2 adapter. Later calls return the cached proxy. Both getters are synchronized
 * on the class, so concurrent first calls still get a single instance.
 */
package com.chat.assistant.net;

import com.chat.assistant.net.request.RequestServer;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one Retrofit instance. Every RequestServer URL is absolute; the base URL is only
 * required by Retrofit.
 */
public class NetWorkManager {
    /**
     * Retrofit's builder rejects a base URL that does not end with a slash.
     */
    private static final String BASE_URL = "http://www.service.example/";
    private static NetWorkManager instance;
    /**
     * Static, so it is shared by every caller whether or not getInstance was used.
     */
    private static RequestServer requestServer;

    /**
     * The instance holds no state of its own; the models call getRequestServer through it.
     */
    public static synchronized NetWorkManager getInstance() {
        if (instance == null) {
            instance = new NetWorkManager();
        }
        return instance;
    }

    public static synchronized RequestServer getRequestServer() {
        if (requestServer == null) {
            // Connecting may take 15 seconds, and reading or writing 20. A request that exceeds
            // these fails into MyObserver.onError and so reaches the model's doFailure.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            // Created once, after which every model shares the same client and its connection
            // pool.
            requestServer = retrofit.create(RequestServer.class);
        }
        return requestServer;
    }
}
