/*
 * Checks what the app passes to the account and support SDKs it sets up. The support web URL is
 * pointed at the CloudServer through a system property before any sign-in. One test sets the
 * support service's showGuidanceAssistance flag and expects the guided-assistance button in the
 * support SDK's cases dialog. The other leaves an unusable access token and expects the account
 * SDK's CAM_DEBUG_LOG event, with the login error result, in the session-recording class's static
 * events list. openSupport is shared and opens support from the side menu.
 */
package com.android.netgeargenie.appcontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.view.MainDashBoard;
import com.soltefen.mobile.Glassbox;
import com.torvilor.commonaccount.CommonAccountManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import netgear.support.com.support_sdk.activities.Sp_LandingActivity;
import stubs.cloud.CloudServer;

/** What the app's set-up hands on to the account and support SDKs: the support service's flags, and the SDKs' events to session recording. */
@RunWith(RobolectricTestRunner.class)
public class AppControllerTest {

    private static CloudServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudSession.startServer();
        // Set before any test signs in, so the app reads the server's support address. stopServer
        // clears it so later classes do not inherit it.
        System.setProperty("support.web.url", server.supportUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("support.web.url");
        server.stop();
    }

    @Test
    public void supportFromTheSideMenuOffersGuidedAssistanceOnceTheSupportServiceSaysSo() throws Exception {
        // The flag must be on the server before sign-in, since the status is requested during
        // start-up.
        server.setServiceStatus("showGuidanceAssistance", 1);
        CloudSession session = CloudSession.signIn(server);
        MainDashBoard dashboard = session.openDashboard();
        // Advances 300 ms of virtual time so the delayed status request is sent. The wait below
        // then confirms the server received it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the account SDK asks for the service status shortly after start
        session.waitUntil("service status", () -> server.received().contains("GET support/serviceStatus"));

        Activity landing = openSupport(session, dashboard);
        // Taps the cases button again on every pass and idles, then checks the latest dialog. A
        // dialog opened before the flags arrived is replaced by a later one that can show the
        // button.
        session.waitUntil("the service's flags", () -> {
            landing.findViewById(netgear.support.com.support_sdk.R.id.image_bt_cases).performClick();
            CloudSession.idle();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog()
                    .findViewById(netgear.support.com.support_sdk.R.id.guided_assistance_btn).getVisibility() == View.VISIBLE;
        });
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(netgear.support.com.support_sdk.R.id.guided_assistance_btn).getVisibility());
    }

    @Test
    public void theAccountSdksEventsReachSessionRecording() throws Exception {
        CloudSession session = CloudSession.signIn(server);
        MainDashBoard dashboard = session.openDashboard();
        // Replaces the account SDK's token with one the server does not accept, so opening support
        // runs into a login error.
        CommonAccountManager.getInstance().saveAccessToken("no-such-token"); // the session ran out meanwhile

        dashboard.findViewById(R.id.image_left_rl).performClick();
        dashboard.findViewById(R.id.supprt_ll).performClick();
        // Reads the static events list once through reflection. The poll below sees entries added
        // later to this same list object.
        List<Map.Entry<String, Map<String, Object>>> recorded = ReflectionHelpers.getStaticField(Glassbox.class, "events");
        session.waitUntil("the event", () -> recorded.stream().anyMatch(e -> e.getKey().equals("CAM_DEBUG_LOG")
                && "CAM_LOGIN_ERROR_CODE".equals(e.getValue().get("Result"))));
        // The message is the whole recorded list, so a failure shows which events did arrive.
        assertTrue(recorded.toString(), recorded.stream().anyMatch(e -> e.getKey().equals("CAM_DEBUG_LOG")
                && "CAM_LOGIN_ERROR_CODE".equals(e.getValue().get("Result"))));
    }

    /** Support from the dashboard's side menu, as the app opens it. */
    private static Activity openSupport(CloudSession session, MainDashBoard dashboard) {
        dashboard.findViewById(R.id.image_left_rl).performClick();
        dashboard.findViewById(R.id.supprt_ll).performClick();
        // A one-element array lets the lambda keep the intent it found. Both the application and
        // the dashboard are checked, because the start may be recorded on either context.
        Intent[] next = new Intent[1];
        session.waitUntil("support", () -> (next[0] = shadowOf(AppController.getInstance()).getNextStartedActivity()) != null
                || (next[0] = shadowOf(dashboard).getNextStartedActivity()) != null);
        assertEquals(Sp_LandingActivity.class.getName(), next[0].getComponent().getClassName());
        // The support landing activity is built from that intent, so any extras the app added
        // reach the SDK.
        return Robolectric.buildActivity(Sp_LandingActivity.class, next[0]).setup().get();
    }
}
