/*
 * Builds and caches Retrofit clients for the billing REST calls, one per base URL, API key and
 * email. On each client's OkHttp chain, the first interceptor adds the API key, the app headers
 * and an optional WAF cookie. The next logs the request, and the optional access-token interceptor
 * runs last. A lenient Gson converter turns responses into objects.
 */
package com.torvilor.commonbillingsdk.restcontroller;

import android.text.TextUtils;
import android.util.LruCache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.GsonBuilder;
import com.torvilor.commonbillingsdk.NetgearBillingManager;
import com.torvilor.commonbillingsdk.billingcommonutils.BillingUtils;

import java.util.concurrent.TimeUnit;

import kotlin.Triple;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitBaseApi {
    /**
     * Holds at most three clients; using a fourth key combination evicts the least recently used
     * one, which is rebuilt on its next request.
     */
    private static final LruCache<Triple<String, String, String>, Retrofit> retrofits = new LruCache<>(3);

    @NonNull
    public static Retrofit getInstance(@NonNull String baseUrl, @NonNull String apiKey, @NonNull String email, @Nullable AccessTokenInterface tokenInterface) {
        Triple<String, String, String> triple = new Triple<>(baseUrl, apiKey, email);
        // The key leaves out tokenInterface, so on a cache hit the interceptor given when the
        // client was built stays in use and the one passed now is ignored.
        Retrofit retrofit = retrofits.get(triple);
        if (retrofit == null) {
            retrofit = makeRetrofitClient(baseUrl, apiKey, email, tokenInterface);
            retrofits.put(triple, retrofit);
        }
        return retrofit;
    }

    private static Retrofit makeRetrofitClient(String baseUrl, String apiKey, String accessToken, @Nullable AccessTokenInterface tokenInterface) {

        final OkHttpClient.Builder httpClientBuilder =
                new OkHttpClient.Builder()
                        .readTimeout(15, TimeUnit.SECONDS)
                        .connectTimeout(5, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(false);

        // Added before logging, so the logged request already carries these headers, with secrets
        // redacted; headers the later token interceptor adds do not appear in the log.
        addApiKeyInterceptor(httpClientBuilder, apiKey);
        addLoggingInterceptor(httpClientBuilder);
        if (tokenInterface != null)
            httpClientBuilder.addInterceptor(new AccessTokenInterceptor(tokenInterface));

        OkHttpClient client = httpClientBuilder.build();
        // Answers are handed to the screens on the main thread (Retrofit's Android default, made
        // explicit so it holds wherever the platform is not detected).
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                .addConverterFactory(getGsonConverterFactory())
                .client(client);

        return builder.build();
    }

    @NonNull
    private static GsonConverterFactory getGsonConverterFactory() {
        // Lenient parsing lets slightly malformed JSON, such as unquoted names, be read instead of
        // failing the call.
        return GsonConverterFactory.create(new GsonBuilder().setLenient().create());
    }

    private RetrofitBaseApi() {
    }

    private static void addAwsTokenCookie(@NonNull Request.Builder builder) {
        NetgearBillingManager manager = NetgearBillingManager.getInstance();
        // The cookie is set only when the manager enables WAF use and holds a non-empty token;
        // header() replaces any Cookie header the request already had.
        if (manager.shouldUseAwsWaf()) {
            final String awsWafToken = manager.getAwsWafToken();
            if (!TextUtils.isEmpty(awsWafToken)) {
                builder.header("Cookie", "aws-waf-token=" + awsWafToken);
            }
        }
    }

    private static void addApiKeyInterceptor(OkHttpClient.Builder builder, String apiKey) {
        // Runs for every request, so the app version, WAF token and other manager values are read
        // at send time without building a new client.
        builder.addInterceptor(chain -> {
            Request original = chain.request();
            Request.Builder requestBuilder = original.newBuilder();
            addAwsTokenCookie(requestBuilder);
            requestBuilder.header("X-DreamFactory-Api-Key", apiKey);
            requestBuilder.header("Content-Type", "application/json");
            // Keys shorter than five characters send no initials header. Otherwise the first five
            // characters go in appInitials when the key equals the manager's one-cloud key, else
            // in appInitialsP; for example, key "abcdefgh" sends "abcde".
            if (apiKey.length() >= 5)
                requestBuilder.header(apiKey.equals(NetgearBillingManager.getInstance().getOneCloudAPIKey()) ? "appInitials" : "appInitialsP", apiKey.substring(0, 5));
            requestBuilder.header("appVersion", NetgearBillingManager.getInstance().getAppVersion());
            requestBuilder.header("appType", "Android");
            requestBuilder.header("appName", NetgearBillingManager.getInstance().getAppNameContext());
            requestBuilder.method(original.method(), original.body());

            return chain.proceed(requestBuilder.build());
        });
    }

    private static void addLoggingInterceptor(OkHttpClient.Builder builder) {
        // BODY level writes headers and full request and response bodies through BillingUtils.
        final HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> BillingUtils.showLog("NetgearLoggingInterceptor", message));
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Keep the API key and WAF token out of the logs
        logging.redactHeader("X-DreamFactory-Api-Key");
        logging.redactHeader("Cookie");
        builder.addInterceptor(logging);
    }
}
