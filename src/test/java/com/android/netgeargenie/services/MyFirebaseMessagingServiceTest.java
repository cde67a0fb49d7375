/*
 * Feeds hand-built FCM messages straight into the messaging service and reads back what it posts
 * through Robolectric's shadow notification manager, with no server involved. A push becomes a
 * notification whose content intent opens the dashboard at the network's alerts, at the devices
 * when the organisation is locked, or the splash screen when no network is named. Pushes after
 * sign-out, or from the sign-in service, post nothing. The newest token handed to any service
 * instance ends up in the shared data manager.
 */
package com.android.netgeargenie.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.splash.SplashActivity;
import com.android.netgeargenie.view.MainDashBoard;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Push messages: a notification that opens the dashboard at the network's alerts; the FCM token kept. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private DataManager dm;
    private NotificationManager notifications;
    private MyFirebaseMessagingService service;

    @Before
    public void setUp() {
        dm = AppController.getInstance().getDataManager();
        // Marked signed in, since pushes after sign-out post nothing.
        dm.setLoggedIn(true);
        notifications = (NotificationManager) AppController.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    }

    /**
     * The value entry is JSON whose response field is itself a JSON string, so the network and
     * organisation details are encoded twice.
     */
    private static RemoteMessage push(String message, String networkId, String networkName) throws Exception {
        JSONObject response = new JSONObject().put("networkId", networkId).put("networkName", networkName)
                .put("orgId", "org1").put("organizationName", "Shop").put("responseCode", "7001");
        return new RemoteMessage.Builder("app@fcm")
                .addData("message", message)
                .addData("value", new JSONObject().put("response", response.toString()).toString())
                .build();
    }

    /**
     * Asserts that exactly one notification was posted, then cancels them all so the next push in
     * the same test is counted on its own, and returns the intent wrapped in that notification's
     * pending intent.
     */
    private Intent posted() {
        List<Notification> all = shadowOf(notifications).getAllNotifications();
        assertEquals(1, all.size());
        notifications.cancelAll();
        return shadowOf(all.get(0).contentIntent).getSavedIntent();
    }

    @Test
    public void aPushOpensTheDashboardAtTheNetworksNotifications() throws Exception {
        service.onMessageReceived(push("Switch went offline", "nw1", "Home"));

        // Read before posted(), which cancels every notification.
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Switch went offline", shadowOf(shown).getContentText().toString());
        Intent open = posted();
        assertEquals(MainDashBoard.class.getName(), open.getComponent().getClassName());
        assertEquals("notification_fragment", open.getStringExtra("top_dashboard_fragment"));
        assertEquals("nw1", open.getStringExtra("current_network_id"));
        assertEquals("Shop", open.getStringExtra("current_organization_name"));
    }

    @Test
    public void whereAPushLeads() throws Exception {
        dm.setBoolForAccountOrganizationLocked(true);
        service.onMessageReceived(push("Licence expired", "nw1", "Home"));
        assertEquals("device_fragment", posted().getStringExtra("top_dashboard_fragment"));

        service.onMessageReceived(push("Welcome", "", ""));
        assertEquals(SplashActivity.class.getName(), posted().getComponent().getClassName());

        // the sign-in service's own pushes, and any push after sign-out, show nothing here
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm").addData("pingidsdk", "false").build());
        dm.setLoggedIn(false);
        service.onMessageReceived(push("Switch went offline", "nw1", "Home"));
        // Neither of the last two pushes posted anything, and posted() had already cleared the
        // earlier ones.
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void theNewestFcmTokenIsKept() {
        // A separate service instance receives the first token, so the kept value lives in the
        // data manager rather than in any one service.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("token-1");
        service.onNewToken("token-2");
        assertEquals("token-2", dm.getDeviceToken());
    }
}
