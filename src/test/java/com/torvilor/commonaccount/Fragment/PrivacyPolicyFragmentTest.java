/*
 * Opens the sign-in activity through the manager and finds the JavaScript bridge its landing
 * WebView registers. It calls the bridge's performClick by reflection with a terms URL, as the
 * page's script would. The first test checks that the fragment container then holds a
 * PrivacyPolicyFragment whose WebView loaded that URL. The second feeds a mailto link to that
 * WebView's client and checks the recipient in the intent the activity starts. One stub cloud,
 * started once for the class, serves both tests.
 */
package com.torvilor.commonaccount.Fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.appcontroller.AppController;
import com.torvilor.commonaccount.Activity.sso.SsoActivity;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.commonaccount.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import stubs.cloud.CloudServer;

/** The sign-in page's link to the account terms and privacy policy opens them in the app's terms screen. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyFragmentTest {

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
    public void theTermsLinkOfTheSignInPageOpensTheTerms() throws Exception {
        // the phone on Wi-Fi; Robolectric's default mobile network lacks the type name a real one has
        CloudSession.wifi(true);
        // Any network whose type name is null gets "MOBILE" written into its private field, so
        // code reading the name does not meet null.
        for (android.net.NetworkInfo info : AppController.getInstance().getSystemService(android.net.ConnectivityManager.class).getAllNetworkInfo()) {
            if (info.getTypeName() == null) org.robolectric.util.ReflectionHelpers.setField(info, "mTypeName", "MOBILE");
        }
        CommonAccountManager.getInstance().showLoginUI();
        // showLoginUI starts an activity on the application; its intent is taken from the shadow
        // and used to build SsoActivity, which Robolectric does not launch by itself.
        Intent login = shadowOf(AppController.getInstance()).getNextStartedActivity();
        SsoActivity sso = Robolectric.buildActivity(SsoActivity.class, login).setup().get();
        Object bridge = shadowOf((WebView) sso.findViewById(R.id.mLandingWebView)).getJavascriptInterface("openNetgearAccountTermsUrl");
        // The bridge's class may not be public, so the method is looked up on its runtime class
        // and made accessible before invoking.
        Method send = bridge.getClass().getMethod("performClick", String.class);
        send.setAccessible(true);
        // The terms URL points at the stub server, so loading it stays local.
        String terms = server.accountsUrl() + "terms";
        send.invoke(bridge, terms);

        // Idling lets posted work such as the fragment change run before the container is read.
        CloudSession.idle();
        PrivacyPolicyFragment shown = (PrivacyPolicyFragment) sso.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The fragment's WebView must have loaded exactly the URL passed to the bridge.
        assertEquals(terms, shadowOf((WebView) shown.getView().findViewById(R.id.mTermsConditionWeb)).getLastLoadedUrl());
    }

    @Test
    public void anEmailLinkInThePolicyOpensTheMailAppAddressedToItsRecipient() throws Exception {
        CloudSession.wifi(true);
        for (android.net.NetworkInfo info : AppController.getInstance().getSystemService(android.net.ConnectivityManager.class).getAllNetworkInfo()) {
            if (info.getTypeName() == null) org.robolectric.util.ReflectionHelpers.setField(info, "mTypeName", "MOBILE");
        }
        CommonAccountManager.getInstance().showLoginUI();
        Intent login = shadowOf(AppController.getInstance()).getNextStartedActivity();
        SsoActivity sso = Robolectric.buildActivity(SsoActivity.class, login).setup().get();
        Object bridge = shadowOf((WebView) sso.findViewById(R.id.mLandingWebView)).getJavascriptInterface("openNetgearAccountTermsUrl");
        Method send = bridge.getClass().getMethod("performClick", String.class);
        send.setAccessible(true);
        send.invoke(bridge, server.accountsUrl() + "terms");
        CloudSession.idle();
        PrivacyPolicyFragment shown = (PrivacyPolicyFragment) sso.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        WebView page = (WebView) shown.getView().findViewById(R.id.mTermsConditionWeb);

        // Calling the client directly plays the WebView following a mailto link, without loading a
        // page.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "mailto:privacy@example.com");

        // The started intent carries the mail intent under EXTRA_INTENT, as a chooser does.
        Intent mail = shadowOf(sso).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The recipient comes from the mailto link and must be the only address.
        assertArrayEquals(new String[]{"privacy@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }
}
