package com.torvilor.commonaccount.singleton;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.commonaccount.util.Util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients of the account SDK: the cloud REST API on the SDK's base URL with its
 * API key, the payments API on the payments URL with the payments key, and a plain client for the
 * service-status (downtime) and billing-server URLs.
 */
public class RetrofitSingleton {

    private static final String TAG = "RetrofitSingleton";

    private RetrofitSingleton() {
    }

    /**
     * A client on the cloud base URL. apiName is sent as the "apiName" header; a non-null mfaToken
     * is sent as the bearer.
     */
    public static Retrofit getInstance(String apiName, String mfaToken) {
        CommonAccountManager cam = CommonAccountManager.getInstance();
        return build(withSlash(cam.getBaseUrl()), cam.getOneCloudAPIKey(), apiName, mfaToken);
    }

    /** A client on the payments API URL with the payments API key. */
    public static Retrofit getInstancePaymentAPICall(String apiName) {
        CommonAccountManager cam = CommonAccountManager.getInstance();
        return build(withSlash(cam.getPaymentsAPIUrl()), cam.getPaymentsAPI_key(), apiName, null);
    }

    /** A client on the given URL, without API key. */
    public static Retrofit getInstanceForDownTime(String url) {
        return build(withSlash(url), null, null, null);
    }

    public static boolean isJSONValid(String text) {
        if (text == null) {
            return false;
        }
        try {
            new JSONObject(text);
        } catch (JSONException ex) {
            try {
                new JSONArray(text);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }

    private static String withSlash(String url) {
        if (url == null) {
            url = "";
        }
        return url.endsWith("/") ? url : url + "/";
    }

    private static Retrofit build(String baseUrl, String apiKey, String apiName, String mfaToken) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(15, TimeUnit.SECONDS);
        builder.addInterceptor(chain -> {
            Request original = chain.request();
            Request.Builder request = original.newBuilder();
            CommonAccountManager cam = CommonAccountManager.getInstance();
            if (!TextUtils.isEmpty(apiKey)) {
                request.header("X-DreamFactory-Api-Key", apiKey);
            }
            if (apiName != null) {
                request.header("apiName", apiName);
            }
            if (!TextUtils.isEmpty(mfaToken)) {
                request.header("Authorization", "Bearer " + mfaToken);
            }
            if (cam.getAppVersion() != null) {
                request.header("appVersion", cam.getAppVersion());
            }
            request.header("appType", "Android");
            if (cam.shouldUseAwsWaf()) {
                String wafToken = cam.getAwsWafToken();
                if (!TextUtils.isEmpty(wafToken)) {
                    request.header("Cookie", "aws-waf-token=" + wafToken);
                }
            }
            request.method(original.method(), original.body());
            return chain.proceed(request.build());
        });
        if (Boolean.TRUE.equals(CommonAccountManager.getInstance().getEnableAPILogs())) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> Util.showLog(TAG, message));
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            logging.redactHeader("X-DreamFactory-Api-Key");
            logging.redactHeader("Authorization");
            logging.redactHeader("Cookie");
            builder.addInterceptor(logging);
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .client(builder.build())
                .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                .build();
    }
}
