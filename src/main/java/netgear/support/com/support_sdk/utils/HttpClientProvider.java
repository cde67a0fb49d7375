/*
 * Builds the OkHttp clients used by the SDK. A shared builder is configured once, lazily, with
 * header-level logging, redirect following, connection retry, no cache and fixed timeouts. Each
 * call builds a new client from it. When the SDK init singleton exposes an access-token interface,
 * an AccessTokenInterceptor is added on top. Log lines pass through logMessage, which strips query
 * strings from URLs.
 */
package netgear.support.com.support_sdk.utils;

import com.torvilor.logging.NtgrLog;

import java.util.concurrent.TimeUnit;

import netgear.support.com.support_sdk.Sp_SupportSDKInit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

class HttpClientProvider {

    /**
     * Holds the configuration rather than a client and stays null until the first getHttpClient
     * call fills it.
     */
    private static OkHttpClient.Builder clientBuilder;

     static OkHttpClient getHttpClient() {

        if (clientBuilder == null) {

            // HEADERS logs request and response headers without bodies; the redacted headers and
            // the query strings removed from URLs keep credentials and cookies out of the log.
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> logMessage(message)).setLevel(HttpLoggingInterceptor.Level.HEADERS);
            loggingInterceptor.redactHeader("Authorization");
            loggingInterceptor.redactHeader("accessToken");
            loggingInterceptor.redactHeader("Proxy-Authorization");
            loggingInterceptor.redactHeader("Cookie");
            loggingInterceptor.redactHeader("Set-Cookie");

            clientBuilder = new OkHttpClient.Builder()
                    .addInterceptor(loggingInterceptor)
                    .followRedirects(true)
                    .followSslRedirects(true)
                    .retryOnConnectionFailure(true)
                    .cache(null)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .connectTimeout(15, TimeUnit.SECONDS);
        }

        if(Sp_SupportSDKInit.getInstance().getAccessTokenInterface() != null) {

            // The token interceptor is added to a copy made by newBuilder, so the shared builder
            // does not gain another interceptor on every call.
            return clientBuilder.build().newBuilder().addInterceptor(new AccessTokenInterceptor(
                    Sp_SupportSDKInit.getInstance().getAccessTokenInterface())).build();
        }

        return clientBuilder.build();
    }

    private static void logMessage(String message) {
        NtgrLog.log("OkHttpClient", message.replaceAll("(https?://[^\\s?]*)\\?\\S*", "$1"));
    }
}
