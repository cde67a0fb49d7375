/*
 * Drives the activity as the local switch dashboard opens it, with a stub cloud server shared by
 * the class, and checks what tapping the manage button does for a premium account. With device
 * credits on the organisation, the switch is registered on the server and the device-naming screen
 * is started. Without credits a dialog refuses and nothing is added, and the same screen can be
 * tapped again once credits arrive.
 */
package com.android.netgeargenie.samrtproswitches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.view.NameYourDevice;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.cloud.CloudServer;

/** A locally managed smart-pro switch moved to the cloud from its local dashboard, while device credits last. */
@RunWith(RobolectricTestRunner.class)
public class ManageWithInsightTest {

    private static CloudServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** As LocalSwitchDashboardFragment starts it, then "Manage with Insight" tapped. */
    private static ManageWithInsight manage(String serial) {
        // The extras repeat those the local switch dashboard passes; only the serial differs
        // between tests.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ManageWithInsight.class);
        intent.putExtra("serialNo", serial);
        intent.putExtra("fromScreen", "localManagedScreen");
        intent.putExtra("showKeyView", false);
        intent.putExtra("regKey", "");
        // setup() takes the activity through create, start and resume, so its views exist before
        // the click.
        ManageWithInsight screen = Robolectric.buildActivity(ManageWithInsight.class, intent).setup().get();
        screen.findViewById(R.id.mBtnManageWithInsight).performClick();
        return screen;
    }

    @Test
    public void movesTheSwitchToTheNetwork() {
        CloudSession session = CloudSession.signIn(server).premium();
        // Two device credits for the session's organisation; the next test shows the refusal the
        // server gives without them.
        server.setOrganizationLicence(session.orgId, 2);
        ManageWithInsight screen = manage("SP0001");
        // Both the started activity and the server registration follow asynchronous calls, so the
        // wait covers both; peek leaves the intent in place for the get that follows.
        session.waitUntil("the next screen", () -> shadowOf(screen).peekNextStartedActivity() != null && server.hasDevice("SP0001"));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(NameYourDevice.class.getName(), next.getComponent().getClassName());
        assertTrue(server.hasDevice("SP0001"));
    }

    @Test
    public void refusesWithoutDeviceCredits() {
        CloudSession session = CloudSession.signIn(server).premium();
        ManageWithInsight screen = manage("SP0002");
        session.waitUntil("the refusal", () -> CloudSession.dialogText().contains(screen.getString(R.string.insufficient_credits_found_while_adding_the_device)));
        // Nothing was started, so the refusal did not also move on to the naming screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(server.hasDevice("SP0002"));
    }

    @Test
    public void movesTheSwitchWhenTriedAgainOnceCreditsArrive() {
        CloudSession session = CloudSession.signIn(server).premium();
        ManageWithInsight screen = manage("SP0003");
        session.waitUntil("the refusal", () -> CloudSession.dialogText().contains(screen.getString(R.string.insufficient_credits_found_while_adding_the_device)));
        assertNull(shadowOf(screen).getNextStartedActivity());

        // the organisation gets device credits and the user taps "Manage with Insight" again
        server.setOrganizationLicence(session.orgId, 2);
        // Tapping on the same activity, not a new one, shows that the earlier refusal leaves the
        // screen ready to try again.
        screen.findViewById(R.id.mBtnManageWithInsight).performClick();
        session.waitUntil("the next screen", () -> shadowOf(screen).peekNextStartedActivity() != null && server.hasDevice("SP0003"));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(NameYourDevice.class.getName(), next.getComponent().getClassName());
        assertTrue(server.hasDevice("SP0003"));
    }
}
