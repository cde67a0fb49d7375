/*
 * Checks that the billing screen and the web-portal screen load their portal page in a WebView,
 * with the signed-in session's access token sent as a cookie rather than in the URL. One cloud
 * server runs for the whole class, and a fresh premium session is signed in before each test. Each
 * test builds the screen from an intent like its caller's and reads the WebView's last loaded URL.
 * The billing tests then drive the page's WebViewClient to see which links close the screen.
 */
package com.android.netgeargenie.onecloudresponsepages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.torvilor.commonaccount.singleton.PreferenceManager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.cloud.CloudServer;

/** Jobs 36 and 37: the billing and web-portal pages open in a WebView with the session's token, and the billing page's exits. */
@RunWith(RobolectricTestRunner.class)
public class OneCloudPagesTest {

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
        session = CloudSession.signIn(server).premium();
    }

    /**
     * Builds, creates, starts and resumes the activity from the intent. It then calls
     * CloudSession.idle so that work queued during start-up can run before the test reads the
     * WebView.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        CloudSession.idle();
        return activity;
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(ApplicationProvider.getApplicationContext(), screen);
    }

    @Test
    public void buyingCreditsOpensThePaymentPageWithTheTokenAndItsContinueUrlCloses() {
        Intent buy = intent(BuySubscriptions.class); // as the subscription screens open it to add credits
        // With plan PREMIUM, 10 credits and 2 new ones, the URL expected below is the
        // payment-pages URL plus action=2, planId=PREMIUM, the portal as continue,
        // deviceCredits=10, newDeviceCredits=2 and tokenType=v2.
        buy.putExtra("comingFrom", 0);
        buy.putExtra("isBuyDeviceCredits", 1);
        buy.putExtra("currentPlanId", "PREMIUM");
        buy.putExtra("deviceCredits", 10);
        buy.putExtra("newDeviceCredits", 2);
        BuySubscriptions page = open(BuySubscriptions.class, buy);

        WebView web = page.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        String portal = session.dataManager.getInsightWebPortalUrl();
        assertEquals(session.dataManager.getPaymentPagesUrl() + "?action=2&planId=PREMIUM&continue=" + portal
                + "&deviceCredits=10&newDeviceCredits=2&tokenType=v2", url);
        // The token never appears in the URL, so it has to be found in the cookie store for that
        // URL.
        assertTrue(CookieManager.getInstance().getCookie(url).contains("token=" + session.dataManager.getAccessToken()));

        // Returning true means the client handled the load itself: following the continue URL must
        // end the billing screen instead of navigating to the portal.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, portal));
        assertTrue(page.isFinishing());
    }

    @Test
    public void aRefusedBillingSessionSignsOutAndOtherLinksStayInThePage() {
        Intent services = intent(BuySubscriptions.class); // as the dashboard's Insight services menu opens it
        services.putExtra("comingFrom", 2);
        BuySubscriptions page = open(BuySubscriptions.class, services);
        WebView web = page.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(session.dataManager.getInsightWebPortalUrl() + "#/redirectToCloudportal", url);
        assertTrue(CookieManager.getInstance().getCookie(url).contains("token=" + session.dataManager.getAccessToken()));

        // An ordinary link below the page returns false, so the WebView navigates on its own and
        // the screen stays open.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url + "/plans"));
        assertFalse(page.isFinishing());
        // A URL carrying error_code=1001 is handled by the client. It finishes the screen and
        // leaves the account SDK's token null or empty.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url + "?error_code=1001"));
        assertTrue(page.isFinishing());
        String token = PreferenceManager.getInstance(page).getToken();
        assertTrue(token == null || token.isEmpty()); // signed out of the account SDK
    }

    @Test
    public void businessDetailsOpenInThePortalWithTheSignedInUser() {
        Intent details = intent(OpenWebPortalActivity.class); // as the dashboard opens it
        details.putExtra("comingFrom", "business_details");
        OpenWebPortalActivity page = open(OpenWebPortalActivity.class, details);

        WebView web = page.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        // The business_details extra selects the portal's businessDetails route, and the same
        // token cookie must come with it.
        assertEquals(session.dataManager.getInsightWebPortalUrl() + "#/businessDetails", url);
        String cookies = CookieManager.getInstance().getCookie(url);
        assertTrue(cookies.contains("token=" + session.dataManager.getAccessToken()));
    }
}
