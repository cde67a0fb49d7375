package com.talradex.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.webkit.URLUtil;

import com.talradex.APIGuard;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.KeyStore;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import decoding.MethodNameDecoder;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.ConnectionSpec;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.TlsVersion;

import guard.GuardState;
import guard.StringDecoder;

/**
 * NetworkProvider implementation using OkHttp.
 */
public class NetworkProvider {
    private final Context context;
    private final OkHttpClient.Builder httpClientBuilder;
    private Call.Factory callFactory;

    public NetworkProvider(Context context, APIGuard.Callback appCallback, long readTimeout, TimeUnit readTimeUnit) {

        this.context = context;

        // build client
        this.httpClientBuilder = new OkHttpClient.Builder()
                .a(new UserAgentInterceptor(GuardState.getUserAgent())) // set user-agent description of apiguard client
                // set timeouts
                .a(readTimeout, readTimeUnit)
                .b(readTimeout, readTimeUnit)
                .c(readTimeout, readTimeUnit);

        // check certificates only when the app gave a callback
        if (!(appCallback == null)) {
            httpClientBuilder.a(new CertCheckInterceptor(appCallback));
        }
        // enable tlsv1.2 on older devices
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)) {

            httpClientBuilder.connectionSpecs(Collections.singletonList(new ConnectionSpec.Builder(ConnectionSpec.b)
                            .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1)
                            .build()
                    )
            );
            // Add ModernTLSSocketFactory
            try {
                TrustManagerFactory trustManagerFactory =
                        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());

                // Use default keystore
                trustManagerFactory.init((KeyStore) null);

                TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

                if (trustManagers.length == 1 || trustManagers[0] instanceof X509TrustManager) {
                    // set socket factory
                    X509TrustManager trustManager = (X509TrustManager) trustManagers[0];
                    httpClientBuilder.sslSocketFactory(new ModernTLSSocketFactory(trustManager), trustManager);
                }

            } catch (Exception ignored) {
            }

        }

        this.callFactory = this.httpClientBuilder.build();

    }

    private Request addHeaders(Request request, Map<String, String> headers) {

        return request.newBuilder()
                .headers(Headers.of(headers))
                .build();

    }

    /**
     * Create a GET request
     *
     * @param endpoint The endpoint to connect to.
     * @param headers  The endpoint-specific headers (optional).
     * @param queries  The endpoint-specific queries/params.
     * @return the response.
     */
    Response downloadBlocking(String endpoint, Map<String, String> headers, Map<String, String> queries) throws IOException {
        try {
            HttpUrl httpUrl = HttpUrl.e(endpoint);

            if ((httpUrl == null) || !URLUtil.isNetworkUrl(endpoint)) {
                Method decode = StringDecoder.class.getMethod(
                        MethodNameDecoder.decodeWithTwoKeys("", '$', '\u0001'),
                        String.class, char.class, char.class);
                Object message;
                try {
                    message = decode.invoke(null, new Object[]{"", '\u00a3', '\u0001'});
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                throw new IOException((String) message);
            }

            Context ctx = context;
            if ((ctx == null) || !isNetworkConnected(ctx)) {
                Method decode = StringDecoder.class.getMethod(
                        MethodNameDecoder.decodeWithTwoKeys("", 'y', '\u0004'),
                        String.class, char.class, char.class, char.class);
                Object message;
                try {
                    message = decode.invoke(null, new Object[]{"", '~', '\u0017', '\0'});
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                throw new IOException((String) message);
            }
            // get builder
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();

            // add queries if there are any
            for (Map.Entry<String, String> e : queries.entrySet()) {
                urlBuilder = urlBuilder.a(e.getKey(), e.getValue());
            }
            Request request = new Request.Builder()
                    .url(urlBuilder.build())
                    .cacheControl(new CacheControl.Builder()
                            .a()
                            .build()
                    )
                    .build();

            if (headers != null) {
                // add developer-specific headers
                request = addHeaders(request, headers);
            }

            return executeRequest(request);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Executes the request synchronously.
     *
     * @param request The adapted request.
     * @return the response.
     */
    Response executeRequest(Request request) throws IOException {
        Call call = callFactory.newCall(request);
        Response response = call.execute();

        return response;
    }

    /**
     * Fetch blocking.
     *
     * @param endpoint The endpoint to connect to.
     * @param headers  The endpoint-specific headers (optional).
     * @param queries  The endpoint-specific queries/params.
     * @return the response from the callFactory.
     */
    public Response fetch(String endpoint, Map<String, String> headers, Map<String, String> queries) throws IOException {
        return downloadBlocking(endpoint, headers, queries);
    }

    OkHttpClient.Builder getHttpClientBuilder() {
        return httpClientBuilder;
    }

    /**
     * Check if there are network connected
     */
    boolean isNetworkConnected(Context context) {
        try {
            Method decode = StringDecoder.class.getMethod(
                    MethodNameDecoder.decodeWithTwoKeys("", '\u00f6', '\0'),
                    String.class, char.class, char.class, char.class);
            Object serviceName;
            try {
                serviceName = decode.invoke(null, new Object[]{"", '\u0011', '\r', '\u0002'});
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService((String) serviceName);
            NetworkInfo activeNetwork = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
            return (activeNetwork != null) && activeNetwork.isConnected();
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    void setCallFactory(Call.Factory callFactory) {
        this.callFactory = callFactory;
    }

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Receives either a response or a failure message.
     */
    public interface Callback {
        void onSuccess(Response response);

        void onFailure(String e);
    }
}
