/*
 * End-to-end Robolectric test of what happens when a session is revoked from outside while support
 * is open. A helper starts the cloud server once, and signs in before each test. The test
 * registers a product over plain HTTP, then starts support through the account manager. It catches
 * the activity intent that this starts and builds the landing screen from it, waiting until the
 * registered model appears. It then voids the tokens with a direct logout call and triggers a
 * cases request that needs them. It expects an expiry dialog whose OK clears the access token and
 * finishes the landing screen.
 */
package netgear.support.com.support_sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.appcontroller.AppController;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.commonaccount.singleton.PreferenceManager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.activities.Sp_LandingActivity;
import stubs.cloud.CloudServer;

/** The session ends elsewhere while support is open: the next call cannot renew it, the user is told, and OK signs out and closes support. */
@RunWith(RobolectricTestRunner.class)
public class AccessTokenInterceptorTest {

    private static CloudServer server;
    /**
     * A fresh session for each test, made in signIn().
     */
    private CloudSession session;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudSession.startServer();
        server.addProductModel("4SL1", "RBK852");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signIn() {
        session = CloudSession.signIn(server);
    }

    @Test
    public void aSessionEndedElsewhereSignsOutOfSupport() throws Exception {
        CommonAccountManager cam = CommonAccountManager.getInstance();
        // Registers the serial straight on the server with the current access token in an
        // "accessToken" header, so the product list has something to show; the "4SL1" prefix maps
        // to RBK852 at 203.
        call("v2/ocProductRegister_MFA", "accessToken", cam.getAccessToken(), "{\"serialNumber\":\"4SL1S0000001\",\"dateOfPurchase\":\"2026-01-02T00:00:00\"}");
        // Support is started from the app context, so the activity start is recorded on the
        // application's shadow rather than an activity's.
        cam.startSupportSDK(AppController.getInstance(), null);
        Intent next = null;
        // Polls up to 100 times, 100 ms apart, for the started intent; next stays null on timeout
        // and the build below then uses no intent.
        for (int i = 0; i < 100 && next == null; i++) {
            CloudSession.idle();
            next = shadowOf(AppController.getInstance()).getNextStartedActivity();
            if (next == null) Thread.sleep(100);
        }
        // Built from the captured intent so the landing screen sees exactly what the SDK asked to
        // start with.
        FragmentActivity landing = Robolectric.buildActivity(Sp_LandingActivity.class, next).setup().get();
        // Waiting for the product list ensures the screen has made an authenticated call before
        // the tokens are voided.
        session.waitUntil("products", () -> CloudSession.textsOf(landing.getWindow().getDecorView()).contains("RBK852"));

        // signed out on another device: the access and refresh tokens are void
        call("logoutUser", "Authorization", "Bearer " + PreferenceManager.getInstance(landing).getRefreshToken(), "");
        // Opening cases shows a dialog; its see-all button issues a request with the now void
        // token.
        landing.findViewById(R.id.image_bt_cases).performClick();
        CloudSession.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.see_all_cases_btn).performClick();
        // The expected text comes from the account library's resources and is matched with
        // contains, so surrounding dialog text does not matter.
        String expired = landing.getString(com.torvilor.commonaccount.R.string.cam_Access_token_is_expired);
        session.waitUntil("session expired notice", () -> CloudSession.dialogText().contains(expired));

        ShadowDialog.getLatestDialog().findViewById(com.torvilor.commonaccount.R.id.okButtontextDialog).performClick();
        // Pressing OK must sign out, which the test sees as an empty access token.
        session.waitUntil("signed out", () -> cam.getAccessToken().isEmpty());
        assertTrue(landing.isFinishing());
    }

    private static void call(String path, String header, String value, String body) throws Exception {
        // The URL is baseUrl + "api/" + path, so baseUrl must end with a slash.
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + "api/" + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty(header, value);
        // Try-with-resources closes the body stream before the response code is read.
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Any status but 200 fails the test at the setup step rather than later.
        assertEquals(200, http.getResponseCode());
    }
}
