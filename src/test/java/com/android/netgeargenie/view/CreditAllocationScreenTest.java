/*
 * Signs in against a stub server shared by the class, opens the credit allocation screen and
 * checks that its portal button starts an ACTION_VIEW intent for the portal address.
 */
package com.android.netgeargenie.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.cloud.CloudServer;

/** Job 6: credit allocation sends the user to the cloud portal. */
@RunWith(RobolectricTestRunner.class)
public class CreditAllocationScreenTest {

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
    public void theButtonOpensThePortal() {
        // The returned session is not kept, and the screen is built after sign-in.
        CloudSession.signIn(server);
        CreditAllocationScreen screen = Robolectric.buildActivity(CreditAllocationScreen.class).setup().get();
        screen.findViewById(R.id.mBtnGoToPortalPage).performClick();
        // Robolectric records the started intent instead of launching it, so no browser is needed
        // to check the action and data.
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://portal.example/", web.getDataString());
    }
}
