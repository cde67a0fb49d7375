/*
 * Builds and caches the one Retrofit instance that SDK calls go through, rebuilding it only when
 * the configured base URL changes. Each request first passes the header interceptor, which reads
 * the API key, WAF token, access token and app details from the Sp_SupportSDKInit singleton at
 * send time. It then passes the logging interceptor, added after, so the logged headers include
 * those values with the credential ones masked. If an access-token interface exists at build time,
 * its interceptor is added last. JSONObject request bodies go through a custom converter; Gson
 * handles all other types.
 */
package netgear.support.com.support_sdk.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.torvilor.logging.NtgrLog;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import netgear.support.com.support_sdk.Sp_SupportSDKInit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Sp_NetgearRetrofitClient {

    /**
     * Null until the first getClient call, then replaced whenever the base URL text differs from
     * the one it was built with.
     */
    private static Retrofit retrofit;

    /** Sends an org.json JSONObject body as its JSON text (Gson would write its inner fields). */
    private static final Converter.Factory JSON_OBJECT_BODY = new Converter.Factory() {
        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            // Matches only the exact JSONObject class, not subclasses; returning null makes
            // Retrofit ask the next converter factory, which is Gson.
            if (type != org.json.JSONObject.class)
                return null;
            // JSONObject.toString() yields compact JSON text, sent as UTF-8 with the charset named
            // in the media type.
            return value -> RequestBody.create(value.toString(), MediaType.get("application/json; charset=utf-8"));
        }
    };


    private static void logMessage(String message) {
        NtgrLog.log("OkHttpClient", message);
    }

    private static void addLoggingInterceptor(OkHttpClient.Builder okHttpClient){
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(
                message -> logMessage(message));

        // BODY level logs the request and response lines, headers and bodies; the three redacted
        // headers still appear in the log, but with their values masked.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Keep credentials out of the log output
        logging.redactHeader(Sp_Constants.X_DREAM_FACTORY_API_KEY);
        logging.redactHeader(Sp_Constants.ACCESS_TOKEN);
        logging.redactHeader(Sp_Constants.HTTP_COOKIE);
        // Application interceptors run in the order they are added, and getClient adds this after
        // the header interceptor, so it logs the outgoing request with the auth headers already
        // set.
        okHttpClient.addInterceptor((logging));
    }

    private static void addHeaderInterceptor(OkHttpClient.Builder okHttpClient) {
        okHttpClient.addInterceptor(chain -> {
            return addAuthHeaders(chain);
        });
    }

    /**
     * header() replaces any existing value of the same name, so these values override headers the
     * call declared itself.
     */
    private static Response addAuthHeaders(Interceptor.Chain chain) throws IOException {

        Request original = chain.request();

        Request.Builder requestBuilder = chain.request().newBuilder();

        String apiKey = Sp_SupportSDKInit.getInstance().getOcApiKey();

        if(apiKey != null) {
            requestBuilder.header(Sp_Constants.X_DREAM_FACTORY_API_KEY, apiKey );

            // Takes the first five characters, so a key "abcdefgh" sends "abcde"; a key shorter
            // than five still gets the API-key header but no initials header.
            if(apiKey.length()>=5)
            {
                requestBuilder.header(Sp_Constants.APP_INITIALS, apiKey.substring(0, 5) );

            }
        }


        // The cookie is sent only when WAF use is on and the token is non-empty, and it replaces
        // any Cookie header the call set.
        if (Sp_SupportSDKInit.getInstance().shouldUseAwsWaf()) {

            String awsWafToken = Sp_SupportSDKInit.getInstance().getAwsWafToken();
            if (!TextUtils.isEmpty(awsWafToken)) {
                requestBuilder.header(Sp_Constants.HTTP_COOKIE, Sp_Constants.HTTP_WAF_TOKEN_COOKIE + awsWafToken);

            }
        }



        // Only null skips this header; an empty token is still sent.
        String xCloudToken = Sp_SupportSDKInit.getInstance().getOcToken();
        if(xCloudToken != null) {
            requestBuilder.header(Sp_Constants.ACCESS_TOKEN, xCloudToken);
        }

        requestBuilder.header(Sp_Constants.CONTENT_TYPE, Sp_Constants.CONTENT_TYPE_VALUE);
        // OkHttp rejects a null header value, so the app version and app name must be set before
        // any request is made.
        requestBuilder.header(Sp_Constants.APP_VERSION, Sp_SupportSDKInit.getInstance().getAppVersion());
        requestBuilder.header(Sp_Constants.APP_NAME, Sp_SupportSDKInit.getInstance().getIntegratingAppName());
        requestBuilder.header(Sp_Constants.APP_TYPE, Sp_Constants.OS_NAME);

        requestBuilder.method(original.method(), original.body());

        Request request = requestBuilder.build();
        return chain.proceed(request);
    }

    /**
     * The base URL check compares exact text with HttpUrl's printed form, so the stored URL must
     * already be in that form (with its trailing slash) or a new client is built on each call.
     * JSON_OBJECT_BODY is registered before Gson, and Retrofit asks factories in that order, so
     * JSONObject bodies never reach Gson.
     */
    @NonNull
    public static Retrofit getClient() {
        // The client is built once per base URL (setBaseUrl/initSupportSDK may change it). Header
        // values are read from Sp_SupportSDKInit on each request, so key and token changes still apply.
        if (retrofit != null && retrofit.baseUrl().toString().equals(Sp_SupportSDKInit.getInstance().getBaseUrl()))
            return retrofit;

        // Reads and writes time out after 30 seconds and connecting after 15, and a failed
        // connection is retried.
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder().retryOnConnectionFailure(true).writeTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).connectTimeout(15, TimeUnit.SECONDS);
        addHeaderInterceptor(okHttpClient);
        addLoggingInterceptor(okHttpClient);
        // Checked only while building, so an interface set later is not attached until the base
        // URL changes and the client is rebuilt.
        if( Sp_SupportSDKInit.getInstance().getAccessTokenInterface() != null) {
            AccessTokenInterceptor interceptor = new AccessTokenInterceptor(Sp_SupportSDKInit.getInstance().getAccessTokenInterface());
            okHttpClient.addInterceptor(interceptor);
        }
        // Answers are handed to the screens on the main thread (Retrofit's Android default, made
        // explicit so it holds wherever the platform is not detected).
        retrofit = new Retrofit.Builder().baseUrl( Sp_SupportSDKInit.getInstance().getBaseUrl())
                .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                .addConverterFactory(JSON_OBJECT_BODY)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient.build())
                .build();

        return retrofit;
    }
}
