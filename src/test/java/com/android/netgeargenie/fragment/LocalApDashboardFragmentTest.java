/*
 * Opens the two local-device dashboards with the Bundle a device-list row would pass and checks
 * them against a stub cloud server. The server is started once for the class and signed into by
 * each test. The AP test fills a GetDeviceListModel and checks the shown name, colon-separated
 * MAC, model and connected-locally status. It then registers a browser and checks that tapping the
 * web-interface row starts a VIEW intent for the device's IP. The switch test waits until the key
 * request reaches the server and the fragment flags its key view, then checks the extras handed to
 * ManageWithInsight.
 */
package com.android.netgeargenie.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.view.MainDashBoard;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.cloud.CloudServer;

/** Jobs 17 and 18: locally found devices: an AP's details and web UI; a smart switch's registration key handed to cloud management. */
@RunWith(RobolectricTestRunner.class)
public class LocalApDashboardFragmentTest {

    /**
     * Shared by both tests: created in startServer before any test and stopped after all of them,
     * so devices and received requests stay on it across tests.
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
    public void localApShowsItsDetailsAndOpensItsWebInterface() {
        CloudSession session = CloudSession.signIn(server);
        GetDeviceListModel ap = new GetDeviceListModel();
        ap.setDeviceType("AP");
        ap.setDeviceName("Lobby AP");
        ap.setDeviceModel("WAC510");
        ap.setDeviceSerial("AP0009");
        // Given as bare hex, while the assertion below expects a0:21:b7:44:55:66, so the test also
        // checks that the screen inserts the colons.
        ap.setMacAddress("a021b7445566");
        ap.setIpSettings("127.0.0.1");
        ap.setDeviceStatus(15); // found on the local network, not in the cloud
        Bundle args = new Bundle(); // as DevicesFragment opens it for a local row
        args.putString("deviceType", "AP");
        args.putString("serialNo", "AP0009");
        args.putString("deviceName", "Lobby AP");
        args.putSerializable("model", ap);
        LocalApDashboardFragment local = new LocalApDashboardFragment();
        local.setArguments(args);
        MainDashBoard dashboard = session.pushOnDashboard(local);
        // Runs the queued main-looper work so the view is filled before its texts are read.
        CloudSession.idle();

        String shown = CloudSession.textsOf(local.getView());
        // The whole collected text is the failure message, so a failed check shows what the screen
        // held instead.
        assertTrue(shown, shown.contains("Lobby AP") && shown.contains("a0:21:b7:44:55:66") && shown.contains("WAC510"));
        assertEquals(dashboard.getString(R.string.txt_heading_connected_locally), ((TextView) local.getView().findViewById(R.id.mTvStatus)).getText().toString());

        // a browser on the phone
        IntentFilter browser = new IntentFilter(Intent.ACTION_VIEW);
        // The filter accepts VIEW intents with an http scheme in the DEFAULT category, which is
        // what an http web-interface intent needs in order to resolve to this activity.
        browser.addDataScheme("http");
        browser.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName browserApp = new ComponentName("org.example.browser", "org.example.browser.Main");
        // The activity must exist on the shadow package manager before a filter can be attached to
        // it.
        shadowOf(dashboard.getPackageManager()).addActivityIfNotPresent(browserApp);
        shadowOf(dashboard.getPackageManager()).addIntentFilterForActivity(browserApp, browser);
        local.getView().findViewById(R.id.web_interface_ll).performClick();

        // Returns the next intent started from the dashboard activity, or null if none was
        // started, in which case the next line fails with an exception.
        Intent opened = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("http://127.0.0.1"), opened.getData());
    }

    @Test
    public void localSmartSwitchFetchesItsRegistrationKeyForCloudManagement() {
        CloudSession session = CloudSession.signIn(server);
        GetDeviceListModel sw = new GetDeviceListModel();
        sw.setDeviceType("SW");
        sw.setDeviceName("Desk switch");
        sw.setDeviceModel("GS110TPP");
        sw.setDeviceSerial("SW0009");
        // Unlike the AP test, this MAC is already colon-separated.
        sw.setMacAddress("a0:21:b7:44:55:77");
        sw.setIpSettings("127.0.0.1");
        sw.setDeviceStatus(15);
        Bundle args = new Bundle(); // as DevicesFragment opens a local smart switch
        args.putString("deviceType", "SW");
        args.putString("serialNo", "SW0009");
        args.putString("deviceName", "Desk switch");
        args.putSerializable("model", sw);
        // Marks the switch as a smart pro model, the case in which the registration key is
        // fetched.
        args.putBoolean("isSmartPro", true);
        LocalSwitchDashboardFragment local = new LocalSwitchDashboardFragment();
        local.setArguments(args);
        MainDashBoard dashboard = session.pushOnDashboard(local);
        // Both conditions must hold before the tap: the server log holds a registerKey request for
        // SW0009, and the fragment's showKeyView field, read by reflection, is true. Tapping
        // earlier could send an intent without the key.
        session.waitUntil("key received", () -> server.received().stream().anyMatch(r -> r.contains("device/v1/registerKey/SW0009"))
                && (boolean) org.robolectric.util.ReflectionHelpers.getField(local, "showKeyView"));

        local.getView().findViewById(R.id.mBtnManageWithInsight).performClick();

        Intent opened = shadowOf(dashboard).getNextStartedActivity();
        assertEquals("com.android.netgeargenie.samrtproswitches.ManageWithInsight", opened.getComponent().getClassName());
        assertEquals("SW0009", opened.getStringExtra("serialNo"));
        assertTrue(opened.getBooleanExtra("showKeyView", false));
        // Only the key's length is checked, not its value.
        assertEquals(16, opened.getStringExtra("regKey").length());
    }
}
