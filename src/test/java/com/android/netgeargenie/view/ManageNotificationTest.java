/*
 * A Robolectric round trip through the notification settings against a stub cloud server started
 * once for the class. ManageNotification must first show push as on. Clicking its push row records
 * an intent for result, from which ManagePushNotification is built; its switch is turned off and
 * the screen is backed out. A newly built ManageNotification must then show push off and e-mail
 * still on.
 */
package com.android.netgeargenie.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CompoundButton;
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

/** The notification settings: push turned off on its screen reads back off when the settings open again, e-mail stays on. */
@RunWith(RobolectricTestRunner.class)
public class ManageNotificationTest {

    /**
     * One stub server shared by the class, started before and stopped after all tests.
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
    public void pushTurnedOffReadsBackOff() {
        CloudSession session = CloudSession.signIn(server);
        ManageNotification settings = Robolectric.buildActivity(ManageNotification.class).setup().get();
        TextView push = settings.findViewById(R.id.push_notification_tv);
        // The status text fills in after setup, so the test polls until it reads the on string
        // instead of asserting at once.
        session.waitUntil("push on", () -> settings.getString(R.string.on).equals(push.getText().toString()));

        settings.findViewById(R.id.push_notifications_ll).performClick();
        // Robolectric does not start the launched activity, so the recorded intent is used to
        // build it with the same extras.
        Intent opened = shadowOf(settings).getNextStartedActivityForResult().intent;
        ManagePushNotification pushScreen = Robolectric.buildActivity(ManagePushNotification.class, opened).setup().get();
        ((CompoundButton) pushScreen.findViewById(R.id.swPushNotfn)).setChecked(false);
        pushScreen.onBackPressed(); // sends the change
        // The second settings screen is built only once the push screen is finishing.
        session.waitUntil("the change saved", pushScreen::isFinishing);

        // A new activity instance, so nothing carries over from the first screen's views.
        ManageNotification again = Robolectric.buildActivity(ManageNotification.class).setup().get();
        TextView pushAgain = again.findViewById(R.id.push_notification_tv), email = again.findViewById(R.id.email_notification_tv);
        session.waitUntil("push off", () -> again.getString(R.string.off).equals(pushAgain.getText().toString()));
        assertEquals(again.getString(R.string.on), email.getText().toString());
    }
}
