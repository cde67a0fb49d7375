/*
 * Checks the screen that shows either the bundled open-source licence list or the cloud's terms of
 * use, chosen by the is_open_source_license extra. The licence case needs no session and reads the
 * WebView's last loadDataWithBaseURL call right away. The terms case signs in, sets the server's
 * agreement first and polls until the page shows it.
 */
package com.android.netgeargenie.opensourcelicense;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.cloud.CloudServer;

/** Job 38: About's "open source licences" shows the bundled licence list, with no server call; its terms show the cloud's latest terms. */
@RunWith(RobolectricTestRunner.class)
public class OpenSourceLicenseAndTCTest {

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
    public void openSourceLicencesShowTheBundledList() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), OpenSourceLicenseAndTC.class);
        intent.putExtra("is_open_source_license", true);
        OpenSourceLicenseAndTC screen = Robolectric.buildActivity(OpenSourceLicenseAndTC.class, intent).setup().get();

        WebView page = screen.findViewById(R.id.webview_terms);
        // The list is given to the WebView as HTML data with a base URL, not loaded by URL, so the
        // shadow's recorded data string is what the screen showed.
        String shown = shadowOf(page).getLastLoadDataWithBaseURL().data;
        assertTrue(shown, shown.contains("Dagger - Apache License 2.0"));
    }

    @Test
    public void termsShowTheCloudsLatestTerms() {
        CloudSession session = CloudSession.signIn(server);
        // Setting version 3 on the server before the screen opens means the text checked below can
        // only have come from the cloud.
        server.setLicenceAgreement("3", "<p>Terms of use, version 3.</p>");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), OpenSourceLicenseAndTC.class);
        intent.putExtra("is_open_source_license", false);
        OpenSourceLicenseAndTC screen = Robolectric.buildActivity(OpenSourceLicenseAndTC.class, intent).setup().get();
        WebView page = screen.findViewById(R.id.webview_terms);
        // The terms arrive asynchronously, so this polls until the WebView holds data containing
        // them. The null check covers polls made before any data was loaded.
        session.waitUntil("the terms loaded", () -> shadowOf(page).getLastLoadDataWithBaseURL() != null
                && shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Terms of use, version 3."));
    }
}
