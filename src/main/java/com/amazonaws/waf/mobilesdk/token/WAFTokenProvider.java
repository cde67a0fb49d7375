package com.amazonaws.waf.mobilesdk.token;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.amazonaws.waf.mobilesdk.a.values;
import com.amazonaws.waf.mobilesdk.b.ChallengeInputEnvelope;
import com.amazonaws.waf.mobilesdk.publicmodel.WAFToken;

import java.util.Arrays;
import java.util.concurrent.ExecutorService;

/**
 * WAF token provider
 *
 */
public class WAFTokenProvider {

    private WAFConfiguration configuration;
    private ExecutorService executor;
    private values refresher;

    /**
     * Instantiate the WAF token provider with required configuration
     *
     * @param context       (Activity or Service) App Context
     * @param configuration WAF configuration
     */
    public WAFTokenProvider(Context context, WAFConfiguration configuration) {
        // Every failure here, checked or not, is rethrown unchanged through sneakyThrow, so the
        // constructor declares no exceptions.
        try {
            ExecutorService service;
            // The executor is obtained reflectively
            try {
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                service = (ExecutorService) ((Class<?>) ChallengeInputEnvelope.ChallengeInputEnvelope((elapsedRealtimeNanos
                        < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 36, android.os.Process.getGidForName("") + 39,
                        (char) (12050 - TextUtils.getOffsetBefore("", 0)))).getMethod("getHmac", (Class<?>[]) null)
                        .invoke(null, (Object[]) null);
            } catch (Throwable e) {
                // A reflective invoke wraps the target's exception; rethrowing the cause surfaces
                // the original failure instead of the wrapper.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            this.executor = service;
            this.configuration = configuration;
            this.refresher = new values(context, configuration);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void dispatchCallback(WAFTokenResultCallback callback) {
        values.valueOf(com.amazonaws.waf.mobilesdk.b.ChallengeInputEnvelope(), Arrays.asList(callback));
    }

    /**
     * Returns the waf.Token as a WAFToken object in a synchronous operation.
     * The token is taken from a different source depending on whether background refresh is enabled.
     *
     * @return WAFToken
     */
    public WAFToken getToken() {
        // With background refresh off, the token comes from refresher.ChallengeInputEnvelope();
        // otherwise it comes from refresher.getInput().
        if (!configuration.isBackgroundRefreshEnabled()) {
            return this.refresher.ChallengeInputEnvelope().getInput();
        }
        return this.refresher.getInput().getInput();
    }

    /**
     * Registers a callback for when a valid waf.Token is ready; it runs on the executor.
     *
     * @param callback Callback to return with token or WAF error
     */
    public void onTokenReady(WAFTokenResultCallback callback) {
        Runnable dispatchRunnable;
        if (!configuration.isBackgroundRefreshEnabled()) {
            dispatchRunnable = () -> dispatchCallback(callback);
        } else {
            dispatchRunnable = refresher.getHmac(callback);
        }
        // A null runnable schedules nothing on the executor.
        if (dispatchRunnable != null) {
            this.executor.execute(dispatchRunnable);
        }
    }

    /**
     * Invoked when executor should be shutdown
     */
    public void shutdown() {
        // The refresher is shut down even when there is no executor.
        if (this.executor != null) {
            this.executor.shutdown();
        }
        this.refresher.values();
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original Throwable is thrown as it is; the return
        // type only lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
