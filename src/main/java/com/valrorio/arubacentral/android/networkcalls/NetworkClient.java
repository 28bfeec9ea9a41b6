/*
 * Builds the Retrofit stack used for service calls, either live or mocked. initiate takes the base
 * URL from GlobalVariables, creates an OkHttp client with 30-second read and connect timeouts, and
 * stores the Retrofit instance and the generated NetworkOperations proxy in static fields, so
 * callers read networkOperations only after getInstance or initiate has run. getMock builds its
 * own separate Retrofit, answered by NetworkOperationMock.
 */
package com.valrorio.arubacentral.android.networkcalls;

import com.valrorio.arubacentral.android.common.GlobalVariables;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.mock.BehaviorDelegate;
import retrofit2.mock.MockRetrofit;
import retrofit2.mock.NetworkBehavior;

public class NetworkClient {
    static String BASE_URL;
    private static final NetworkClient instance = new NetworkClient();
    public static Retrofit retrofit;
    public static NetworkOperations networkOperations;
    private static OkHttpClient client;

    public static NetworkClient getInstance() {
        // Runs initiate on every call, so a changed cdpUrl takes effect the next time getInstance
        // is used.
        initiate();
        return instance;
    }

    public static void initiate() {
        BASE_URL = GlobalVariables.getInstance().cdpUrl;
        client = new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        networkOperations = retrofit.create(NetworkOperations.class);
    }

    public static NetworkOperationMock getMock(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://mockURL.com/central/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        NetworkBehavior networkBehavior = NetworkBehavior.create();
        networkBehavior.setDelay(1000, TimeUnit.MILLISECONDS);
        // Each simulated delay varies by up to 90% either way, giving roughly 100 to 1900 ms.
        networkBehavior.setVariancePercent(90);

        MockRetrofit mockRetrofit = new MockRetrofit.Builder(retrofit)
                .networkBehavior(networkBehavior)
                .build();

        BehaviorDelegate<NetworkOperations> delegate = mockRetrofit.create(NetworkOperations.class);
        return new NetworkOperationMock(delegate);
    }

}
