/*
 * Tests the sign-in activity that the account manager's showLoginUI starts, against a stub server
 * holding one account. openLoginScreen takes that started intent and builds the activity.
 * pageSends stands in for the page's script by calling a named bridge's performClick. Results are
 * read from the next started activity, the latest dialog, cookies, the WebView's last loaded URL
 * or the account manager. Fingerprint tests install a test key store and set up the shadow
 * biometric and fingerprint services through openWithFingerprint. touchSensor reports a successful
 * touch and returns what the app then loads into the page, and @After removes the key store
 * provider.
 */
package com.torvilor.commonaccount.Activity.sso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.hardware.biometrics.BiometricManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.splash.SplashActivity;
import com.google.gson.JsonObject;
import com.torvilor.commonaccount.CamSdkEvents;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.commonaccount.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.security.Security;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.cloud.CloudServer;

/** Sign-in from the app's login entry: the page hands its result to the SDK's bridge, which buys the session tokens. */
@RunWith(RobolectricTestRunner.class)
public class SsoActivityTest {

    /**
     * Shared by every test in the class; started once before them and stopped after them.
     */
    private static CloudServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudServer.start();
        server.createAccount("owner@home.example", "Secret#1");
        // Set before any screen is built, so every test's sign-in page uses the stub's addresses.
        System.setProperty("account.api.url", server.accountApiUrl());
        System.setProperty("account.web.url", server.accountsUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAppAtServer() {
        // Runs before every test, so each test's data manager points its cloud calls at the stub.
        AppController.getInstance().getDataManager().setWebserviceApiUrl(server.cloudUrl());
        AppController.getInstance().getDataManager().setWebServiceApiUrlMHS(server.mhsUrl());
    }

    @Test
    public void signingInOnThePageOpensTheAppWithANewSession() throws Exception {
        SsoActivity sso = openLoginScreen();
        JsonObject page = server.signIn("owner@home.example", "Secret#1");
        // The stub's sign-in result is sent as the page's result, just as the page would report a
        // finished sign-in.
        pageSends(sso, "navigateToDashboardAfterUserOnboarding", page.toString());

        Intent next = null;
        // Polls up to 100 rounds, 100 ms apart, running main-looper work until some activity is
        // started.
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(AppController.getInstance()).getNextStartedActivity();
            if (next == null) Thread.sleep(100);
        }
        assertNotNull(next);
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        CommonAccountManager cam = CommonAccountManager.getInstance();
        // The manager must hold a token other than the page's, so the page's token was not simply
        // kept.
        assertNotEquals(page.get("accessToken").getAsString(), cam.getAccessToken());
        assertEquals("owner@home.example", cam.getEmailId());
    }

    @Test
    public void aRefusedOrSpentCodeShowsTheLoginFailure() throws Exception {
        // Confirms that the stub refuses a wrong password, by returning null.
        assertNull(server.signIn("owner@home.example", "wrong"));
        JsonObject page = server.signIn("owner@home.example", "Secret#1");
        // Replaces the code in a real sign-in result with one the server never issued, so the
        // exchange for tokens fails.
        page.addProperty("authorizationCode", "not-issued");
        SsoActivity sso = openLoginScreen();
        pageSends(sso, "navigateToDashboardAfterUserOnboarding", page.toString());

        AlertDialog dialog = null;
        for (int i = 0; i < 100 && dialog == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Polls for the latest dialog, running looper work between tries.
            dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            if (dialog == null) Thread.sleep(100);
        }
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals(sso.getString(R.string.cam_try_again_msg), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // A failed code must leave the user on the sign-in page, with no next screen started.
        assertNull(shadowOf(AppController.getInstance()).getNextStartedActivity());
    }

    @Test
    public void theTrustIdOfATwoStepSignInGoesWithTheNextSignInPage() throws Exception {
        // The trust pair is sent on one sign-in screen, and the cookie is checked after a second
        // one has opened.
        pageSends(openLoginScreen(), "trustId", "{\"trustKey\":\"mfa_trust_owner\",\"trustValue\":\"t-123\"}");
        openLoginScreen();
        String cookies = CookieManager.getInstance().getCookie(server.accountsUrl());
        // The key and value must be stored together as "mfa_trust_owner=t-123" for the accounts
        // address.
        assertTrue(cookies, cookies != null && cookies.contains("mfa_trust_owner=t-123"));
    }

    @Test
    public void aLinkToAnotherSiteOpensInTheBrowserAndNotInTheSignInPage() {
        SsoActivity sso = openLoginScreen();
        WebView page = sso.findViewById(R.id.mLandingWebView);
        String signUp = server.accountsUrl() + "signup";
        // The WebView client is called directly with a proxy request. A link on the accounts site
        // stays in the page and becomes its last loaded URL.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, request(signUp));
        assertEquals(signUp, pageUrl(sso));
        String away = "https://elsewhere.example/help";
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, request(away));
        // A link to another site leaves the page on the sign-up address and starts a VIEW intent
        // for the link instead.
        assertEquals(signUp, pageUrl(sso));
        Intent browser = shadowOf(sso).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(away, browser.getDataString());
    }

    @Test
    public void theTrustValueOfATwoStepSignInStaysOutOfTheAnalytics() throws Exception {
        // The pair is sent before the proxy is installed. Only events raised while the next screen
        // opens are captured.
        pageSends(openLoginScreen(), "trustId", "{\"trustKey\":\"mfa_trust_owner\",\"trustValue\":\"t-123\"}");
        CamSdkEvents app = CommonAccountManager.getInstance().getCamSdkEvents();
        List<String> sent = new ArrayList<>();
        // A dynamic proxy forwards every call to the original events object. For the analytics
        // callback, it also records the first two arguments.
        CommonAccountManager.getInstance().setCamSDKEvents((CamSdkEvents) Proxy.newProxyInstance(CamSdkEvents.class.getClassLoader(),
                new Class<?>[]{CamSdkEvents.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onCAMGlassBoxEventCallback")) sent.add(args[0] + " " + args[1]);
                    return method.invoke(app, args);
                }));
        openLoginScreen();
        // The trust key may appear in the analytics, but the trust value must not.
        assertTrue(sent.toString(), sent.toString().contains("mfa_trust_owner"));
        assertFalse(sent.toString(), sent.toString().contains("t-123"));
    }

    @Test
    public void theAppsStartSetsUpTheAccountSdkWhoseCloudCallsCarryItsWafToken() throws Exception {
        CommonAccountManager cam = CommonAccountManager.getInstance();
        List<Boolean> valid = new ArrayList<>();
        // The callback adds one entry whenever the check answers, and the loop below polls up to
        // 100 times at 50 ms intervals for it.
        cam.isTokenValid(server.signIn("owner@home.example", "Secret#1").get("accessToken").getAsString(), (isValid, code) -> valid.add(isValid));
        for (int i = 0; i < 100 && valid.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Exactly one answer is expected, and it must be valid.
        assertEquals(List.of(true), valid);
        assertNotNull(cam.getAwsWafToken());
        // The WAF token the manager holds must equal the cookie the server saw on the token
        // validation path.
        assertEquals(cam.getAwsWafToken(), server.wafCookie("api/v2/ocAccessTokenValidate_MFA"));
    }

    @After
    public void dropTheTestKeyStore() {
        Security.removeProvider("AndroidKeyStore");
    }

    @Test
    public void aFingerprintHandsThePasswordTypedAtSignInBackToThePage() throws Exception {
        TestAndroidKeyStore.install();
        SsoActivity sso = openWithFingerprint(true);
        // The password typed at sign-in is what the fingerprint hands back later.
        pageSends(sso, "loginRequest", "{\"authUser\":\"owner@home.example\",\"authPwd\":\"Secret#1\"}");
        pageSends(sso, "touchFaceIdEnable", "");
        // The first touch turns fingerprint sign-in on, and the page is told 'true'.
        assertEquals("javascript:touchFaceIdEnabled('true')", touchSensor(sso));
        pageSends(sso, "authorizeFaceTouchId", "");
        // A second touch authorises it, and the page receives the address and password joined by a
        // comma.
        assertEquals("javascript:authorizedFaceTouchId('owner@home.example,Secret#1')", touchSensor(sso));
    }

    @Test
    public void aFingerprintDialogTurnedWithThePhoneStillHandsThePasswordBack() throws Exception {
        TestAndroidKeyStore.install();
        openWithFingerprint(true);
        CommonAccountManager.getInstance().showLoginUI();
        // Built through an ActivityController so the screen can be recreated mid-flow.
        ActivityController<SsoActivity> screen = Robolectric.buildActivity(SsoActivity.class,
                shadowOf(AppController.getInstance()).getNextStartedActivity()).setup();
        pageSends(screen.get(), "loginRequest", "{\"authUser\":\"owner@home.example\",\"authPwd\":\"Secret#1\"}");
        pageSends(screen.get(), "touchFaceIdEnable", "");
        touchSensor(screen.get());
        pageSends(screen.get(), "authorizeFaceTouchId", "");
        // Lets the fingerprint dialog show before the screen is recreated.
        shadowOf(Looper.getMainLooper()).idle();
        screen.recreate(); // the phone is turned while the dialog shows
        // The touch lands on the recreated activity, which must still return the saved address and
        // password.
        assertEquals("javascript:authorizedFaceTouchId('owner@home.example,Secret#1')", touchSensor(screen.get()));
    }

    @Test
    public void thePageOffersFingerprintOnlyWithAnEnrolledFingerAndUntilItIsReset() throws Exception {
        TestAndroidKeyStore.install();
        // Without an enrolled finger, the page is opened with both flags false, percent-encoded
        // (%3D is "=" and %26 is "&").
        assertTrue(pageUrl(openWithFingerprint(false)).contains("showHeader%3Dfalse%26showFooter%3Dfalse"));
        SsoActivity sso = openWithFingerprint(true);
        pageSends(sso, "loginRequest", "{\"authUser\":\"owner@home.example\",\"authPwd\":\"Secret#1\"}");
        pageSends(sso, "touchFaceIdEnable", "");
        touchSensor(sso);
        sso = openLoginScreen();
        // Once fingerprint sign-in is on, the next page is opened with both flags true.
        assertTrue(pageUrl(sso).contains("showHeader%3Dtrue%26showFooter%3Dtrue"));
        pageSends(sso, "biometricReset", "");
        shadowOf(Looper.getMainLooper()).idle();
        // After the page's reset, the app tells the page that fingerprint sign-in is off.
        assertEquals("javascript:touchFaceIdEnabled('false')", pageUrl(sso));
        // A page opened after the reset has its first flag true and its second false.
        assertTrue(pageUrl(openLoginScreen()).contains("showHeader%3Dtrue%26showFooter%3Dfalse"));
    }

    /** A link the page follows (only its address is read). */
    private static WebResourceRequest request(String url) {
        // Any method other than getUrl returns null. A call to a method with a primitive result
        // would throw, so the code under test may only read the address.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse(url) : null);
    }

    /** Opens the sign-in page on a phone with (or without) a strong biometric: one enrolled fingerprint. */
    private static SsoActivity openWithFingerprint(boolean enrolled) {
        AppController app = AppController.getInstance();
        // Every signal is set together: the feature flag, the biometric answer, detected hardware,
        // and one or zero enrolled fingerprints.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ((ShadowBiometricManager) Shadow.extract(app.getSystemService(BiometricManager.class))).setCanAuthenticate(enrolled);
        ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(enrolled ? 1 : 0);
        return openLoginScreen();
    }

    /** The user lays a finger on the sensor while the app's fingerprint dialog shows; returns what the app then tells the page. */
    private static String touchSensor(SsoActivity sso) {
        // Runs pending looper work so the dialog is showing before the touch.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ((ShadowFingerprintManager) Shadow.extract(sso.getSystemService(FingerprintManager.class))).authenticationSucceeds();
        // Advances the main looper by 2 s so delayed work after the touch runs before the page URL
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return pageUrl(sso);
    }

    private static String pageUrl(SsoActivity sso) {
        // javascript: calls are also loads, so this returns the app's last message to the page as
        // well as the page's address.
        return shadowOf((WebView) sso.findViewById(R.id.mLandingWebView)).getLastLoadedUrl();
    }

    private static SsoActivity openLoginScreen() {
        CommonAccountManager.getInstance().showLoginUI();
        // showLoginUI starts the screen through the application, so the intent is taken from there
        // and used to build the activity.
        Intent intent = shadowOf(AppController.getInstance()).getNextStartedActivity();
        return Robolectric.buildActivity(SsoActivity.class, intent).setup().get();
    }

    /** What the sign-in page's script does: <event>.performClick(data), e.g. navigateToDashboardAfterUserOnboarding after sign-in. */
    private static void pageSends(SsoActivity sso, String event, String result) throws Exception {
        WebView page = sso.findViewById(R.id.mLandingWebView);
        // Returns null for an event name the screen has not registered, and the reflective call
        // then throws.
        Object bridge = shadowOf(page).getJavascriptInterface(event);
        Method click = bridge.getClass().getMethod("performClick", String.class);
        click.setAccessible(true);
        click.invoke(bridge, result);
    }
}
