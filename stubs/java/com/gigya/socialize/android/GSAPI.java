// Stand-in for the Gigya socialize SDK (not served by any registry here): a plain sign-in stand-in.
// No social provider can be reached from here, so there is never a session, a login ends as cancelled
// by the user (Gigya's code 200001) and any other request fails as a network error (500026).
package com.gigya.socialize.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.gigya.socialize.GSObject;
import com.gigya.socialize.GSResponse;
import com.gigya.socialize.GSResponseListener;

public class GSAPI {
    public enum LoginBehavior { BROWSER, WEBVIEW_DIALOG }

    private static final GSAPI INSTANCE = new GSAPI();

    public static GSAPI getInstance() {
        return INSTANCE;
    }

    public GSSession getSession() {
        return null;
    }

    public void setLoginBehavior(LoginBehavior behavior) {
    }

    public void login(Activity activity, GSObject params, GSResponseListener listener) {
        login(activity, params, listener, false, null);
    }

    public void login(Activity activity, GSObject params, GSResponseListener listener, boolean silent, Object context) {
        answer("socialize.login", new GSResponse(200001, "Operation canceled", null), listener, context);
    }

    public void sendRequest(String method, GSObject params, GSResponseListener listener, Object context) {
        answer(method, new GSResponse(500026, "Network error", null), listener, context);
    }

    private static void answer(String method, GSResponse response, GSResponseListener listener, Object context) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onGSResponse(method, response, context));
    }
}
