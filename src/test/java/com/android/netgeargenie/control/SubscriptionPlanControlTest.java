/*
 * Drives a signed-in premium session through one trip to the background and back to check that the
 * subscription plan is fetched again on resume. The CloudServer stub is started once for the class
 * and holds the account's plan, which the test changes with setUserPlan. The app learns of the
 * change only after the pause and resume, through the SubscriptionPlanControl singleton and the
 * session's data manager. Before resuming, the test waits until ApplicationForeground reports the
 * background, so the resume is seen as a return from the background.
 */
package com.android.netgeargenie.control;

import static com.android.netgeargenie.CloudSession.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.appcontroller.ApplicationForeground;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.view.SetupCompleteForMyOtherNetgearDevices;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.cloud.CloudServer;

/**
 * A home user's plan is re-checked each time the app comes back: a running premium trial opens the paid features;
 * once it has expired they stay shut and the locked account is sent to the devices tab.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionPlanControlTest {

    /**
     * Shared by every test in the class and stopped once after the last of them.
     */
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
    public void aTrialOpensPaidFeaturesUntilItExpires() {
        CloudSession session = CloudSession.signIn(server, "4").premium();
        server.setUserPlan(session.accountId, "TRIAL", "0");
        session.addDevice("AP", "WAC510", "4W11111111111", "Lobby", true);
        SubscriptionPlanControl plans = SubscriptionPlanControl.getInstance();

        ActivityController<SetupCompleteForMyOtherNetgearDevices> app = Robolectric.buildActivity(SetupCompleteForMyOtherNetgearDevices.class).setup();
        Activity screen = app.get();
        // The plan arrives asynchronously after setup, so the feature check waits until a plan is
        // known instead of racing the first fetch.
        session.waitUntil("the plan", () -> plans.returnUserSubscribedPlan() != null);
        assertTrue(plans.checkFeatureIsAllowed(screen, "9"));
        assertFalse(session.dataManager.getBoolForAccountOrganizationLocked());

        // Changing the plan on the server does not reach the app by itself; the pause and resume
        // below are what make the app read it again.
        server.setUserPlan(session.accountId, "TRIAL", "1");
        app.pause();
        session.waitUntil("the app in the background", () -> ApplicationForeground.get().isBackground());
        app.resume();
        // The status, the lock flag and the redirect arrive in separate asynchronous steps, so all
        // three are awaited together. peekNextStartedActivity leaves the intent queued, so
        // getNextStartedActivity below still returns it.
        session.waitUntil("the expired plan", () -> "1".equals(plans.returnUserSubscribedPlan().getPlanStatus())
                && session.dataManager.getBoolForAccountOrganizationLocked() && shadowOf(screen).peekNextStartedActivity() != null);

        assertTrue(session.dataManager.getBoolForAccountOrganizationLocked());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainDashBoard.class.getName(), next.getComponent().getClassName());
        assertEquals("device_fragment", next.getStringExtra("top_dashboard_fragment"));
        // With the expired plan the same feature is now refused, and that refusal raises the
        // dialog whose text is checked next.
        assertFalse(plans.checkFeatureIsAllowed(screen, "9"));
        assertTrue(dialogText().contains(screen.getString(R.string.subscription_does_not_exists)));
    }
}
