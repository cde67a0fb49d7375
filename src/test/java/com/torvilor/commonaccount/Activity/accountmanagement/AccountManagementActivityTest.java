/*
 * Tests the "Manage profile" row of the account screen against a stub cloud server. The server is
 * started once with one account, and its account API and web addresses are handed over as system
 * properties. Before each test, the cloud and MHS addresses are set on the data manager. Each test
 * puts tokens into the account manager with signedIn and clicks the row. It then uses nextScreen
 * to poll for the screen the row starts, open to build that screen, and pageSends to imitate the
 * web page calling a JavaScript bridge. The checks cover the loaded page and its refresh-token
 * cookie, sign-out, the two-step preference, the expired-session redirect and analytics
 * forwarding.
 */
package com.torvilor.commonaccount.Activity.accountmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.view.AccountManagement;
import com.google.gson.JsonObject;
import com.soltefen.mobile.Glassbox;
import com.torvilor.commonaccount.Activity.sso.SsoActivity;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.commonaccount.Model.hybridevents.UserInfo;
import com.torvilor.commonaccount.singleton.PreferenceManager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import stubs.cloud.CloudServer;

/** "Manage profile" in the app's account screen: the account pages for a valid session (two-step settings as the account has them), sign-in for an expired one; the page's sign-out ends the session and its analytics events reach the app's session recording. */
@RunWith(RobolectricTestRunner.class)
public class AccountManagementActivityTest {

    /**
     * Shared by every test in the class; started once before them and stopped after them.
     */
    private static CloudServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudServer.start();
        server.createAccount("owner@home.example", "Secret#1");
        // Both properties are set before any screen is built, so every test already sees the
        // stub's addresses.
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
    public void manageProfileOpensTheAccountPageWhoseSignOutEndsTheSession() throws Exception {
        JsonObject session = server.signIn("owner@home.example", "Secret#1");
        // The stub's sign-in result supplies a real token and refresh token for this session.
        signedIn(session.get("token").getAsString(), session.get("refreshToken").getAsString());
        Activity account = Robolectric.buildActivity(AccountManagement.class).setup().get();
        account.findViewById(R.id.llManageProfile).performClick();

        Activity page = open(nextScreen(AccountManagementActivity.class));
        WebView web = page.findViewById(com.torvilor.commonaccount.R.id.wvAccount);
        // The actual URL is passed as the failure message.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith(server.accountsUrl() + "account/hybrid"));
        String cookies = CookieManager.getInstance().getCookie(server.accountsUrl());
        // The cookie jar for the accounts address must hold the session's refresh token as
        // "refreshtoken=<value>". The null check comes first because getCookie returns null when
        // no cookie is set.
        assertTrue(cookies, cookies != null && cookies.contains("refreshtoken=" + session.get("refreshToken").getAsString()));

        // The page's sign-out event carries no data, hence the empty string.
        pageSends(web, "logout", "");
        CommonAccountManager cam = CommonAccountManager.getInstance();
        // Polls at most 50 times, 100 ms apart (about 5 s), running main-looper work each round,
        // and stops as soon as the access token is empty.
        for (int i = 0; i < 50 && !cam.getAccessToken().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals("", cam.getAccessToken());
    }

    @Test
    public void theSessionCheckShowsOrHidesTwoStepSettingsAsTheAccountHasThem() throws Exception {
        PreferenceManager prefs = PreferenceManager.getInstance(AppController.getInstance());
        // One account is switched between the two states in turn, and the test signs in afresh for
        // each.
        for (String state : new String[]{"ENABLED", "DISABLED"}) {
            server.setTwoStep("owner@home.example", false, state);
            JsonObject session = server.signIn("owner@home.example", "Secret#1");
            signedIn(session.get("token").getAsString(), session.get("refreshToken").getAsString());
            // The preference is first set to the opposite of the expected result. For example,
            // "ENABLED" sets it false and then expects true, so only the session check can make
            // the assertion pass.
            prefs.setMFAGUIEnabled(!state.equals("ENABLED"));
            Robolectric.buildActivity(AccountManagement.class).setup().get().findViewById(R.id.llManageProfile).performClick();
            // The screen only has to be started here; the session check has already run by then.
            nextScreen(AccountManagementActivity.class);
            assertEquals(state, state.equals("ENABLED"), prefs.getMFAGUIEnabled());
        }
    }

    @Test
    public void anExpiredOrUnknownSessionGoesToSignInInstead() throws Exception {
        // Tokens the server never issued, which stand for an expired or unknown session.
        signedIn("no-such-token", "no-such-refresh");
        Activity account = Robolectric.buildActivity(AccountManagement.class).setup().get();
        account.findViewById(R.id.llManageProfile).performClick();

        // The sign-in screen is expected in place of the account pages, and its extras mark the
        // session as expired.
        Intent login = nextScreen(SsoActivity.class);
        assertEquals("LOGIN", login.getStringExtra("hybridPage"));
        assertTrue(login.getBooleanExtra("isOpenAccMgmt", false));
        assertTrue(login.getBooleanExtra("isSessionExpired", false));
    }

    @Test
    public void anAccountPagesEventGoesToTheAppsSessionRecording() throws Exception {
        JsonObject session = server.signIn("owner@home.example", "Secret#1");
        signedIn(session.get("token").getAsString(), session.get("refreshToken").getAsString());
        Robolectric.buildActivity(AccountManagement.class).setup().get().findViewById(R.id.llManageProfile).performClick();
        WebView web = open(nextScreen(AccountManagementActivity.class)).findViewById(com.torvilor.commonaccount.R.id.wvAccount);

        // The page sends lowercase "result" and "response" keys, but the recorded entry is
        // expected under "Result" and "Response".
        pageSends(web, "glassboxEvent", "{\"name\":\"CAM_Profile_Edit\",\"parameters\":{\"result\":\"Success\",\"response\":\"name\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        // Glassbox keeps its events in a static list read here by reflection. Each entry's key is
        // the event name and its value is the parameter map.
        List<Map.Entry<String, Map<String, Object>>> recorded = ReflectionHelpers.getStaticField(Glassbox.class, "events");
        assertTrue(recorded.toString(), recorded.stream().anyMatch(e -> e.getKey().equals("CAM_Profile_Edit")
                && "Success".equals(e.getValue().get("Result")) && "name".equals(e.getValue().get("Response"))));
    }

    /**
     * Saves the tokens as a successful login would, always for the same account address, with the
     * last five user fields left null.
     */
    private static void signedIn(String token, String refresh) {
        CommonAccountManager.getInstance().saveTokensOnLoginSuccess(
                new UserInfo(token, refresh, "owner@home.example", "u1", "US", null, null, null, null, null));
    }

    private static void pageSends(WebView web, String event, String data) throws Exception {
        // Looks up the object the page's script reaches under the event name. If none is
        // registered, bridge is null and the next line throws.
        Object bridge = shadowOf(web).getJavascriptInterface(event);
        Method click = bridge.getClass().getMethod("performClick", String.class);
        // setAccessible lets the call go through even when the bridge's class isn't public.
        click.setAccessible(true);
        click.invoke(bridge, data);
    }

    /**
     * Runs up to 100 rounds, about 10 s, and takes one started intent from the application each
     * round. Intents for other screens are dropped, and if the wanted screen never appears the
     * method fails with its name.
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
        // Builds whatever activity the intent's component names, with the intent as its starting
        // intent.
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }
}
