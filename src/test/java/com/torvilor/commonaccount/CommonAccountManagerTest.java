/*
 * Runs a local HTTP server that answers for the cloud, points the manager at it, and records SDK
 * callbacks as strings through Recorder. One test sends two token checks at once and polls the
 * main looper until both callbacks have answered. It then checks the requests the server saw, the
 * callback values, and which error codes Util.isTokenExpired treats as expiry. The other test
 * saves a signed-in session, logs out, and checks the cleared token and the events raised. setUp
 * and tearDown give each test its own server on a fresh port.
 */
package com.torvilor.commonaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.di.module.EmptyTransitionTracker;
import com.torvilor.commonaccount.Model.hybridevents.UserInfo;
import com.torvilor.commonaccount.util.Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpServer;

/** Checking the session token with the cloud and signing out on the device. */
@RunWith(RobolectricTestRunner.class)
public class CommonAccountManagerTest {

    /**
     * Filled by Recorder: plain names for the session callbacks, and for the analytics event
     * callback the event name, a space and its Result parameter.
     */
    private final List<String> events = new ArrayList<>();
    private HttpServer cloud;
    /**
     * Each entry is the request path, a space and the accessToken header value, e.g.
     * "/ocAccessTokenValidate_MFA good".
     */
    private final List<String> cloudRequests = new ArrayList<>();
    private CommonAccountManager cam;

    @Before
    public void setUp() throws Exception {
        // A local cloud answering the token check: code 200 for the token "good", 9022 otherwise.
        cloud = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        cloud.createContext("/", exchange -> {
            String token = exchange.getRequestHeaders().getFirst("accessToken");
            cloudRequests.add(exchange.getRequestURI().getPath() + " " + token);
            // Any token other than "good", including a missing header (null), gets the error body.
            // The HTTP status is 200 either way, so the outcome is carried only in the JSON.
            String body = "good".equals(token)
                    ? "{\"meta\":{\"code\":200},\"data\":{\"email\":\"a@b.example\",\"language\":\"en\",\"mfa\":false}}"
                    : "{\"meta\":{\"code\":401,\"error\":9022,\"message\":\"Invalid token\"}}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        cloud.start();
        String url = "http://127.0.0.1:" + cloud.getAddress().getPort() + "/";
        Application app = ApplicationProvider.getApplicationContext();
        cam = CommonAccountManager.getInstance();
        // The same URL fills all four address arguments, so whichever one the token check uses
        // reaches this server.
        cam.initialize(app, "api-key", url, "DEV", url, url, url, new EmptyTransitionTracker());
        cam.setCamSDKEvents(new Recorder());
    }

    @After
    public void tearDown() {
        // Stops at once without waiting for exchanges in progress.
        cloud.stop(0);
    }

    @Test
    public void theSessionTokenIsCheckedWithTheCloud() throws Exception {
        List<Object> results = new ArrayList<>();
        cam.saveAccessToken("good");
        // isTokenValid answers through its callback later, so results stays empty until the
        // request returns and the callback runs.
        cam.isTokenValid(cam.getAccessToken(), (isValid, errorCode) -> results.add(isValid));
        cam.isTokenValid("stale", (isValid, errorCode) -> results.add(errorCode));
        // Waits at most 100 × 50 ms = 5 s for both answers, idling the main looper each time so
        // callbacks posted to it run under Robolectric.
        for (int i = 0; i < 100 && results.size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(cloudRequests.contains("/ocAccessTokenValidate_MFA good"));
        assertTrue(cloudRequests.contains("/ocAccessTokenValidate_MFA stale"));
        // The two answers may arrive in either order, so contains is used instead of checking
        // positions.
        assertTrue(results.contains(true));
        assertTrue(results.contains(9022));
        // Util counts 9022 as an expired token but not 401, even though the error body's meta code
        // is 401.
        assertTrue(Util.isTokenExpired(9022));
        assertFalse(Util.isTokenExpired(401));
    }

    @Test
    public void logoutDropsTheSessionAndTellsTheApp() {
        // The first UserInfo argument, "good", becomes the session's access token that logout must
        // clear.
        cam.saveTokensOnLoginSuccess(new UserInfo("good", "refresh", "a@b.example", "u1", "US", null, null, "code", null, null));
        cam.logout();
        // After logout the stored access token reads as the empty string, not null.
        assertEquals("", cam.getAccessToken());
        // "CAM_LOGOUT Success" is the event name joined to its Result parameter by Recorder.
        assertTrue(events.contains("CAM_LOGOUT Success"));
        assertTrue(events.contains("logout"));
        // Logging out must not also raise the session-expired callback.
        assertFalse(events.contains("expired"));
    }

    /**
     * Records only the callbacks these tests assert on or might hit; the rest do nothing.
     */
    private class Recorder implements CamSdkEvents {
        @Override public void onLoginSuccess() { events.add("login"); }
        @Override public void onLogout() { events.add("logout"); }
        @Override public void onSessionTokenExpired() { events.add("expired"); }
        @Override public void onChangeEmailSuccess() { }
        @Override public void onChangePasswordSuccess() { }
        @Override public void onCAMGlassBoxEventCallback(String eventName, Map<String, Object> params) { events.add(eventName + " " + params.get("Result")); }
        @Override public void onBillingWebviewGlassboxCallback(WebView webView) { }
        @Override public void onNetworkError(Throwable throwable) { events.add("network"); }
        @Override public void onNetworkErrorSkipHandle() { }
        @Override public void onProductDeregisterSuccess() { }
        @Override public void onShouldShowARNewFlow() { }
        @Override public void showCAMExitAlertDialog(Activity activity) { }
        @Override public void onNetDUMARemindMeLater(String message, String status) { }
        @Override public void onCAMExit2FAScreen() { }
        @Override public void onFinishBillingScreen(String billingResult, String billingMessage, HashSet<String> items, String callbackType) { }
        @Override public void onCAMLoginErrorCallback() { }
        @Override public void onCAMExitCallback() { }
    }
}
