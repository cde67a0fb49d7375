/*
 * Covers the Facebook Wi-Fi screen opened as the captive-portal screen would open it, for a
 * licensed organisation, against one cloud server shared by both tests. When "from" is false,
 * Configure fetches the account's registration link, starts ConfigureWebViewActivity with it, and
 * the web view loads it. When "from" is true, the screen sends the page configuration to the
 * server by itself and stays open with Register offered.
 */
package com.android.netgeargenie.wifi.captivefacebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.CompoundButton;

import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.view.ConfigureWebViewActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.cloud.CloudServer;

/** Facebook Wi-Fi portal: Configure fetches the account's registration link and opens it in the web view. */
@RunWith(RobolectricTestRunner.class)
public class CaptiveFacebookConfigureActivityTest {

    private static CloudServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void configureOpensTheRegistrationPage() {
        CloudSession session = CloudSession.signIn(server);
        server.setOrganizationLicence(session.orgId, 1); // licensed: a locked organization would be sent to the dashboard first
        // as the captive-portal screen opens it for a network's SSID already registered for Facebook Wi-Fi
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CaptiveFacebookConfigureActivity.class)
                .putExtra("isFbRegistered", "1").putExtra("isfromOrbiDash", false).putExtra("from", false);
        CaptiveFacebookConfigureActivity screen = Robolectric.buildActivity(CaptiveFacebookConfigureActivity.class, intent).setup().get();
        // Facebook Wi-Fi shows as on because isFbRegistered is "1".
        assertTrue(((CompoundButton) screen.findViewById(R.id.mSwitchFacebookWifi)).isChecked());

        screen.findViewById(R.id.mLlConfigure).performClick();

        // The link is fetched from the server before the web view starts, so the test waits for
        // the start.
        session.waitUntil("web view opened", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(ConfigureWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The link is built from the server's base URL and the account id, as base +
        // "facebook/wifi/" + accountId + "/register".
        assertEquals(server.baseUrl() + "facebook/wifi/" + session.accountId + "/register", web.getStringExtra("fb_config_url"));
        ConfigureWebViewActivity page = Robolectric.buildActivity(ConfigureWebViewActivity.class, web).setup().get();
        // The web view must load exactly the link it was handed.
        assertEquals(web.getStringExtra("fb_config_url"), shadowOf((WebView) page.findViewById(R.id.wVFBConfig)).getLastLoadedUrl());
    }

    @Test
    public void openedFromRegistrationItTurnsFacebookWifiOnAndOffersTheRegistration() {
        CloudSession session = CloudSession.signIn(server);
        // Licensed, as in the first test.
        server.setOrganizationLicence(session.orgId, 1);
        // as the captive-portal screen opens it when Facebook Wi-Fi is picked for an SSID
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CaptiveFacebookConfigureActivity.class)
                .putExtra("isFbRegistered", "1").putExtra("isfromOrbiDash", false).putExtra("from", true);
        CaptiveFacebookConfigureActivity screen = Robolectric.buildActivity(CaptiveFacebookConfigureActivity.class, intent).setup().get();
        // Waits until the POST is recorded and the please-wait text has cleared, so the check
        // below sees the final state.
        session.waitUntil("Facebook Wi-Fi turned on", () -> server.received().contains("POST appcom/network/v1/fbPageConfigurtion")
                && !CloudSession.dialogText().contains(screen.getString(R.string.please_wait)));
        assertEquals("", CloudSession.dialogText()); // no refusal shown, the screen stays
        // Register stays on offer and the screen remains open.
        assertTrue(screen.findViewById(R.id.mLlRegister).isShown() && !screen.isFinishing());
    }
}
