/*
 * Sets the server's latest app version to 9.4.1 before signing in, opens AboutScreen, and waits
 * until the cloud-version row contains that version. It then taps the terms row and the licence
 * row and reads each started intent from the shadow activity. The terms intent opens
 * OpenSourceLicenseAndTC with is_open_source_license false; the licence intent carries it true.
 */
package com.android.netgeargenie.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.cloud.CloudServer;

/** Job 10: About shows the app's and the cloud's versions and opens the terms and the licences. */
@RunWith(RobolectricTestRunner.class)
public class AboutScreenTest {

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
    public void showsTheCloudVersionAndOpensTheTerms() {
        // Set before sign-in and before the screen opens, so the first version request already
        // sees it.
        server.setLatestAppVersion("9.4.1");
        CloudSession session = CloudSession.signIn(server);
        AboutScreen screen = Robolectric.buildActivity(AboutScreen.class).setup().get();
        TextView cloud = screen.findViewById(R.id.cloud_version);
        session.waitUntil("cloud version", () -> cloud.getText().toString().contains("9.4.1"));

        screen.findViewById(R.id.terms_and_conditions).performClick();
        Intent terms = shadowOf(screen).getNextStartedActivity();
        // The greedy pattern removes everything up to the last dot, so any package prefix leaves
        // only the class name.
        assertEquals("OpenSourceLicenseAndTC", terms.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        // The default of true means a missing extra fails the check, as a false value is required.
        assertFalse(terms.getBooleanExtra("is_open_source_license", true));
        screen.findViewById(R.id.open_source_license).performClick();
        // The default of false likewise makes a missing extra fail.
        assertTrue(shadowOf(screen).getNextStartedActivity().getBooleanExtra("is_open_source_license", false));
    }
}
