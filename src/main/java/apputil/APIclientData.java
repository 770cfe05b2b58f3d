/*
 * Builds one shared Retrofit instance for the app's backend. It uses an OkHttp client with
 * 240-second connect and read timeouts, a custom TLS socket factory when one can be created, Gson
 * conversion, and callbacks posted to the Android main looper.
 */
package apputil;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import overridclass.CustomTLSSocketFactoryData;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIclientData {

    /**
     * Read from the likevideo.base_url system property, with the built-in default otherwise;
     * Retrofit needs it to end in a slash so the relative endpoint paths append to it.
     */
    static final String BASE_URL = System.getProperty("likevideo.base_url", "https://backend.example/likeapp/");

    private static Retrofit retrofit = null;
    private static OkHttpClient.Builder clientBuilder = null;

    public static Retrofit getClient() {

        // A new builder is configured on every call, but only the first call's client is ever
        // attached; later calls return the cached retrofit.
        clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(240, TimeUnit.SECONDS);
        clientBuilder.readTimeout(240, TimeUnit.SECONDS);

        try {
            CustomTLSSocketFactoryData socketFactory = new CustomTLSSocketFactoryData();
            clientBuilder.sslSocketFactory(socketFactory, socketFactory.systemDefaultTrustManager());
        } catch (Exception e) {
        }

        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(clientBuilder.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build();
        }

        return retrofit;
    }
}
