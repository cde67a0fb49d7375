/*
 * Drives the support screens against a CloudServer started once for the class, with one account
 * and a model name registered for the serial prefix "4SL1". Before each test, the app's data
 * manager is pointed at the server's cloud and MHS URLs and the account signs in, keeping the
 * session JSON. Most tests register their own product under a time-based serial, save tokens to
 * the account manager, start support and build the landing screen from the recorded intent.
 * nextScreen polls for a given activity and open builds it from its intent. waitForText gathers
 * the window's TextView texts, and call posts to the account API with the session token.
 */
package netgear.support.com.support_sdk.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.android.netgeargenie.Room;
import com.android.netgeargenie.appcontroller.AppController;
import com.google.gson.JsonObject;
import com.torvilor.commonaccount.Activity.sso.SsoActivity;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.commonaccount.Model.hybridevents.UserInfo;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.fragments.Sp_RegProductDetailFragment;
import stubs.cloud.CloudServer;

/** Support opens from the app for the signed-in user: the account's products, a device screen's own product (removable), sign-in first when the session expired, and a product's offers page. */
@RunWith(RobolectricTestRunner.class)
public class Sp_LandingActivityTest {

    /**
     * One server for the whole class, started before the first test and stopped after the last.
     */
    private static CloudServer server;
    /**
     * Answer of the latest sign-in, read for the token, refresh token and user id.
     */
    private JsonObject session;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudServer.start();
        server.createAccount("owner@home.example", "Secret#1");
        // The model name tied to "4SL1" is the text the product lists are waited for.
        server.addProductModel("4SL1", "RBK852");
        System.setProperty("account.api.url", server.accountApiUrl());
        System.setProperty("account.web.url", server.accountsUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signIn() throws Exception {
        // Set in each test's set-up, so cloud and MHS requests from the support screens reach this
        // server.
        AppController.getInstance().getDataManager().setWebserviceApiUrl(server.cloudUrl());
        AppController.getInstance().getDataManager().setWebServiceApiUrlMHS(server.mhsUrl());
        session = server.signIn("owner@home.example", "Secret#1");
    }

    @Test
    public void supportFromTheDashboardListsMyProducts() throws Exception {
        // nanoTime modulo 100000000 keeps at most 8 digits: 123456789012 gives "4SL1" +
        // "56789012"; leading zeros drop, so the serial can be shorter.
        String serial = "4SL1" + System.nanoTime() % 100000000;
        register(serial);
        CommonAccountManager cam = CommonAccountManager.getInstance();
        cam.saveTokensOnLoginSuccess(new UserInfo(session.get("token").getAsString(), session.get("refreshToken").getAsString(),
                "owner@home.example", session.get("userId").getAsString(), "US", null, null, null, null, null));

        // The account manager starts support itself from its saved tokens.
        cam.startSupportSDK(AppController.getInstance(), null);
        // nextScreen passes over intents for other activities until it sees Sp_LandingActivity.
        Activity landing = open(nextScreen(Sp_LandingActivity.class));

        // The list is loaded once the registered model's name appears among the screen's texts.
        List<String> texts = waitForText(landing, "RBK852");
        assertTrue(texts.toString(), texts.contains("RBK852"));
    }

    @Test
    public void aTokenThatExpiresWhileSupportIsOpenIsRenewedAndTheListStillLoads() throws Exception {
        register("4SL1" + System.nanoTime() % 100000000);
        // Only the access token is bad; the real refresh token lets the session renew itself while
        // support is open.
        CommonAccountManager.getInstance().saveTokensOnLoginSuccess(new UserInfo("expired-token", session.get("refreshToken").getAsString(),
                "owner@home.example", session.get("userId").getAsString(), "US", null, null, null, null, null));
        // Support is started directly through the SDK with the bad token, skipping the account
        // manager's launch path.
        Sp_SupportSDKInit.getInstance().startSupportSDK("expired-token", session.get("userId").getAsString(), "US", "owner@home.example");
        Activity landing = open(nextScreen(Sp_LandingActivity.class));

        List<String> texts = waitForText(landing, "RBK852");
        assertTrue(texts.toString(), texts.contains("RBK852"));
        // The SDK's own token must have been replaced by the renewed one.
        assertTrue(!"expired-token".equals(Sp_SupportSDKInit.getInstance().getOcToken()));
    }

    @Test
    public void anExpiredSessionSignsInFirstThenOpensSupport() throws Exception {
        CommonAccountManager cam = CommonAccountManager.getInstance();
        // Both tokens are bad, so no renewal can succeed and starting support has to go through
        // sign-in first.
        cam.saveTokensOnLoginSuccess(new UserInfo("expired-token", "expired-refresh", "owner@home.example",
                session.get("userId").getAsString(), "US", null, null, null, null, null));

        cam.startSupportSDK(AppController.getInstance(), null);
        Intent login = nextScreen(SsoActivity.class);
        // The sign-in screen opens on its "LOGIN" page and is marked to open support once sign-in
        // is done.
        assertEquals("LOGIN", login.getStringExtra("hybridPage"));
        assertTrue(login.getBooleanExtra("isOpenSupport", false));
        Activity sso = open(login);

        // A real sign-in answer, handed to the page's bridge as the web page would hand it after
        // onboarding.
        JsonObject page = server.signIn("owner@home.example", "Secret#1");
        WebView web = find(sso.getWindow().getDecorView(), WebView.class);
        // The bridge is the WebView script interface registered under
        // "navigateToDashboardAfterUserOnboarding".
        Object bridge = shadowOf(web).getJavascriptInterface("navigateToDashboardAfterUserOnboarding");
        Method click = bridge.getClass().getMethod("performClick", String.class);
        click.setAccessible(true);
        click.invoke(bridge, page.toString());

        Intent support = nextScreen(Sp_LandingActivity.class);
        // Support opens with the token from the new sign-in, as saved in the account manager.
        assertEquals(cam.getAccessToken(), support.getStringExtra("ocToken"));
        assertTrue(!cam.getAccessToken().equals("expired-token"));
    }

    @Test
    public void supportFromADeviceScreenOpensThatProductWhichHasNoCaseEntitlementAndCanBeRemoved() throws Exception {
        String serial = "4SL1" + System.nanoTime() % 100000000;
        register(serial);
        CommonAccountManager cam = CommonAccountManager.getInstance();
        cam.saveTokensOnLoginSuccess(new UserInfo(session.get("token").getAsString(), session.get("refreshToken").getAsString(),
                "owner@home.example", session.get("userId").getAsString(), "US", null, null, null, null, null));
        // A device serial set before start makes support open that product's detail instead of the
        // full list.
        cam.setDeviceSerialNumber(serial);
        cam.startSupportSDK(AppController.getInstance(), null);
        FragmentActivity landing = (FragmentActivity) open(nextScreen(Sp_LandingActivity.class));
        // Polls up to about 10 s until the detail fragment is the one in the container.
        for (int i = 0; i < 100 && !(landing.getSupportFragmentManager().findFragmentById(R.id.container) instanceof Sp_RegProductDetailFragment); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(landing.getSupportFragmentManager().findFragmentById(R.id.container) instanceof Sp_RegProductDetailFragment);

        // no online-support entitlement on this product: no case form
        landing.findViewById(R.id.image_bt_cases).performClick();
        // The cases button's dialog; with no online-support entitlement, creating a case shows the
        // expired-support toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.create_case_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(landing.getString(R.string.sp_ots_expired_error), ShadowToast.getTextOfLatestToast());

        landing.findViewById(R.id.image_bt_cases).performClick();
        // Removal takes two taps: the remove button in the cases dialog, then the confirm button
        // in the dialog it opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.remove_device_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_close_case).performClick();
        // Each round asks the server for the account's products until the serial is gone, for at
        // most about 10 s.
        for (int i = 0; i < 100 && call("ocCustomerGetProducts_MFA", "{}").contains(serial); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(call("ocCustomerGetProducts_MFA", "{}").contains(serial));
    }

    @Test
    public void aDevicesProductDetailTakesTheScreenWithItsTabsAndBottomPanel() throws Exception {
        String serial = "4SL1" + System.nanoTime() % 100000000;
        register(serial);
        CommonAccountManager cam = CommonAccountManager.getInstance();
        cam.saveTokensOnLoginSuccess(new UserInfo(session.get("token").getAsString(), session.get("refreshToken").getAsString(),
                "owner@home.example", session.get("userId").getAsString(), "US", null, null, null, null, null));
        cam.setDeviceSerialNumber(serial);
        cam.startSupportSDK(AppController.getInstance(), null);
        FragmentActivity landing = (FragmentActivity) open(nextScreen(Sp_LandingActivity.class));
        // The bottom panel can take longer, so this wait allows 300 rounds, about 30 s.
        for (int i = 0; i < 300 && landing.findViewById(R.id.view_pager_bottom_view) == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        View detail = landing.findViewById(R.id.container), bottom = landing.findViewById(R.id.view_pager_bottom_view);
        // Room.of supplies the failure message; the detail container must have room and be at
        // least as tall as the pager.
        assertTrue(Room.of(detail), Room.hasRoom(detail) && detail.getHeight() >= landing.findViewById(R.id.pager).getHeight());
        assertTrue(Room.of(bottom), Room.onScreen(bottom));
        // The tab layout stays hidden while a single product's detail fills the screen.
        assertFalse(landing.findViewById(R.id.tabLayout).isShown());
        // Both tab labels, details and my cases, must be on screen with non-empty text.
        for (int tab : new int[]{R.id.txtDetails, R.id.txtMyCases}) {
            TextView words = landing.findViewById(tab);
            assertTrue(Room.of(words), Room.onScreen(words) && words.getText().length() > 0);
        }
    }

    @Test
    public void seeOffersForAProductOpensItsOffersPageWithThatProduct() throws Exception {
        String serial = "4SL1" + System.nanoTime() % 100000000;
        register(serial);
        CommonAccountManager.getInstance().saveTokensOnLoginSuccess(new UserInfo(session.get("token").getAsString(), session.get("refreshToken").getAsString(),
                "owner@home.example", session.get("userId").getAsString(), "US", null, null, null, null, null));
        CommonAccountManager.getInstance().startSupportSDK(AppController.getInstance(), null);
        Sp_LandingActivity landing = (Sp_LandingActivity) open(nextScreen(Sp_LandingActivity.class));
        // Waiting for the model name means getProductList already holds the product registered
        // above.
        waitForText(landing, "RBK852");
        int position = 0;
        while (!serial.equals(landing.getProductList().get(position).getSerial_Number())) position++;
        // The registration id is read from the same list row whose serial matched.
        String registration = landing.getProductList().get(position).getRegistration_ID();

        // The callback is called directly with the row's registration id and position, as a tap on
        // that row's offers button would call it.
        landing.onClickSeeOffersCallback(registration, position);
        // The offers screen is started from the landing activity, so its own shadow records the
        // intent.
        Intent offers = shadowOf(landing).getNextStartedActivity();
        assertEquals(Sp_SeeOffersWebPageActivity.class.getName(), offers.getComponent().getClassName());
        assertEquals(serial, offers.getStringExtra("serialNumber"));
        assertEquals(registration, offers.getStringExtra("registrationId"));
        // The offers URL must be the one stored on that product's row.
        assertEquals(landing.getProductList().get(position).getSeeOffersURL(), offers.getStringExtra("seeOffersURL"));
        open(offers);
        // what the screen's web view then does: posts its form to the page, which answers with the offers
        HttpURLConnection page = (HttpURLConnection) new URL(offers.getStringExtra("seeOffersURL")).openConnection();
        // Sent as a URL-encoded form carrying the SDK's current token, the serial, the
        // registration id and the language.
        page.setRequestMethod("POST");
        page.setDoOutput(true);
        page.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = page.getOutputStream()) {
            out.write(("authToken=" + Sp_SupportSDKInit.getInstance().getOcToken() + "&serialNumber=" + serial + "&registrationId=" + registration + "&lang=en").getBytes(StandardCharsets.UTF_8));
        }
        // The page must answer 200 with HTML holding the "Offers" heading.
        assertEquals(200, page.getResponseCode());
        assertTrue(new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("<h1>Offers</h1>"));
    }

    /** Registers a product to the signed-in account through the cloud's own action (test set-up). */
    private void register(String serial) throws Exception {
        // Registration goes straight through the account API, so the product exists before any
        // screen opens.
        call("ocProductRegister_MFA", "{\"serialNumber\":\"" + serial + "\",\"dateOfPurchase\":\"2026-01-02T00:00:00\"}");
    }

    /**
     * Posts the body to the account API URL with the action name appended, sending the session
     * token in the "accessToken" header; anything other than 200 fails the test, otherwise the
     * body comes back as UTF-8 text.
     */
    private String call(String action, String body) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.accountApiUrl() + action).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("accessToken", session.get("token").getAsString());
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, http.getResponseCode());
        return new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * Polls up to 100 times, 100 ms apart; intents for other activities are taken off the queue
     * and dropped, and after about 10 s it fails with the screen's name.
     */
    private static Intent nextScreen(Class<?> screen) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(AppController.getInstance()).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                return next;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("not opened: " + screen.getSimpleName());
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws Exception {
        // The activity class is loaded by the name in the intent's component, and the unchecked
        // cast assumes that class is an Activity.
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    /**
     * Each round clears the list and collects again, so the texts come from the latest pass; when
     * the wanted text never shows, the last pass is returned for the caller's failure message.
     */
    private static List<String> waitForText(Activity activity, String wanted) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 100 && !texts.contains(wanted); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            texts.clear();
            collect(activity.getWindow().getDecorView(), texts);
            if (!texts.contains(wanted)) Thread.sleep(100);
        }
        return texts;
    }

    /**
     * Depth-first walk that adds the text of every TextView, including its subclasses such as
     * buttons, in view order.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /**
     * Depth-first search for the first view of the given type, or null when none is found.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
