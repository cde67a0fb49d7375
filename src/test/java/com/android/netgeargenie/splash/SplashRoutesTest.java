/*
 * Follows the screens the splash leads to after the cloud login, by shaping the login details the
 * stub server returns for the signed-in account. login() builds a details object with one flag and
 * a one-entry userRole array, then stores it on the server for this session's account. Each test
 * then calls start(), which grants the splash's permission request, and waits for the screen,
 * dialog or logout that results. The server is shared by the class and started and stopped around
 * it. A new session and a cleared refresh-token flag are set before each test.
 */
package com.android.netgeargenie.splash;

import static com.android.netgeargenie.CloudSession.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.insightwhatsnew.WhatsNewScreen;
import com.android.netgeargenie.onecloudresponsepages.OpenWebPortalActivity;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torvilor.commonaccount.Model.OneCloud.Data;
import com.torvilor.commonaccount.singleton.PreferenceManager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubs.cloud.CloudServer;

/** Where the cloud login leads from the splash: What's New, the web portal, the country prompt, the voucher-manager notice. */
@RunWith(RobolectricTestRunner.class)
public class SplashRoutesTest {

    private static CloudServer server;
    private CloudSession session;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signIn() {
        session = CloudSession.signIn(server);
        // Static state, cleared so that a value set during an earlier test does not change this
        // one's login.
        CommonCodeUtils.isRefreshTokenExpired = false;
    }

    /**
     * For example, login("businessDetFlag", "1", "1") gives
     * {"businessDetFlag":"1","userRole":[{"role":"1","parentId":""}]}. Only one flag key can be
     * set per call.
     */
    private void login(String key, String value, String role) {
        JsonObject details = new JsonObject();
        details.addProperty(key, value);
        JsonObject first = new JsonObject();
        first.addProperty("role", role);
        first.addProperty("parentId", "");
        JsonArray roles = new JsonArray();
        roles.add(first);
        details.add("userRole", roles);
        // Stored under the session's account id so that this session's login receives these
        // details.
        server.setLoginDetails(session.accountId, details);
    }

    private SplashActivity start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        // Requires the splash to have asked for a permission during setup; otherwise asked is
        // null.
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        return splash;
    }

    private Intent nextScreen() {
        // The one-element array carries the polled intent out of the lambda.
        Intent[] next = new Intent[1];
        // the system's permission page, started without a component, is not one of the app's screens
        session.waitUntil("the next screen", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent() != null);
        return next[0];
    }

    private Dialog dialogSaying(int message) {
        String text = RuntimeEnvironment.getApplication().getString(message);
        session.waitUntil("a dialog saying " + text, () -> dialogText().contains(text));
        return ShadowDialog.getLatestDialog();
    }

    private void waitForLogout() {
        // Waits for both the logout request on the server and the cleared local flag, so the test
        // does not depend on which of the two happens first.
        session.waitUntil("the logout", () -> server.received().toString().contains("user/v1/logout") && !session.dataManager.isOcLoggedIn());
    }

    @Test
    public void aNewReleaseIsShownBeforeTheDashboard() {
        login("whatsNewKey", "0", "1");
        start();

        Intent next = nextScreen();
        assertEquals(WhatsNewScreen.class.getName(), next.getComponent().getClassName());
        // The extra tells the What's New screen it was opened from the splash.
        assertTrue(next.getBooleanExtra("IS_FROM_SPLASH", false));
    }

    @Test
    public void missingBusinessDetailsAreFilledInOnThePortal() {
        login("businessDetFlag", "1", "1");
        start();

        // The save button of the business-details dialog leads to the web portal rather than to
        // the dashboard.
        dialogSaying(R.string.business_details_missing).findViewById(R.id.save_btn).performClick();

        Intent next = nextScreen();
        assertEquals(OpenWebPortalActivity.class.getName(), next.getComponent().getClassName());
        // The "comingFrom" extra tells the portal which page to show.
        assertEquals("business_details", next.getStringExtra("comingFrom"));
    }

    @Test
    public void aHomeUserWithoutCountryMayLogOut() {
        login("businessDetFlag", "0", "4");
        // The country is cleared in the stored user info and saved back, so the splash reads an
        // empty country.
        Data user = PreferenceManager.getInstance(ApplicationProvider.getApplicationContext()).getUserInfo();
        user.setCountry("");
        PreferenceManager.getInstance(ApplicationProvider.getApplicationContext()).saveUserInfo(user);
        start();

        // The discard button of the country prompt takes the logout path.
        dialogSaying(R.string.country_not_set_msg).findViewById(R.id.discard_btn).performClick();

        waitForLogout();
    }

    @Test
    public void aVoucherManagerIsSentToThePortalAfterLogout() {
        login("businessDetFlag", "0", "5");
        start();

        dialogSaying(R.string.currently_instant_captive_portal_feature_supported_msg).findViewById(R.id.save_btn).performClick();

        // The logout has to complete before the portal is opened.
        waitForLogout();
        Intent[] browser = new Intent[1];
        // Started activities are consumed one by one until an ACTION_VIEW intent comes up. Any
        // earlier ones are skipped by this loop.
        session.waitUntil("the portal in the browser", () -> (browser[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(browser[0].getAction()));
        // Only the scheme is checked, not the full address.
        assertTrue(browser[0].getDataString().startsWith("https://"));
    }
}
