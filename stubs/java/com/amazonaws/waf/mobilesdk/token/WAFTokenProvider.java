/*
 * Stand-in for the WAF mobile SDK's token provider (the vendored copy under src/main/java cannot be
 * built: its obfuscated internals are missing). No WAF service is contacted: the provider makes one
 * random token for its configured domain and hands it out; onTokenReady answers on a background
 * thread, as the SDK does.
 */
package com.amazonaws.waf.mobilesdk.token;

import android.content.Context;
import android.util.Base64;

import com.amazonaws.waf.mobilesdk.publicmodel.WAFToken;

import java.security.SecureRandom;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WAFTokenProvider {

    private final WAFToken token;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public WAFTokenProvider(Context context, WAFConfiguration configuration) {
        byte[] bytes = new byte[24];
        new SecureRandom().nextBytes(bytes);
        token = new WAFToken(Base64.encodeToString(bytes, Base64.NO_WRAP | Base64.URL_SAFE));
    }

    public WAFToken getToken() {
        return token;
    }

    public void onTokenReady(WAFTokenResultCallback callback) {
        executor.execute(() -> callback.onTokenReady(token, null));
    }
}
