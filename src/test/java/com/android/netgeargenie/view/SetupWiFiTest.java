/*
 * Covers two steps of first-time setup against the stub cloud. In the first test, the SSID name
 * and password typed on the Wi-Fi screen must be stored as the network's first SSID, and the setup
 * summary must open. In the second test, naming a newly added access point must lead to the Wi-Fi
 * setup screen. NameYourDevice may first show a result dialog, which the test confirms. Both tests
 * sign in with the "4" argument and premium().
 */
package com.android.netgeargenie.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.models.DiscoveredDeviceModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.cloud.CloudServer;

/** Job 20: the first Wi-Fi network of a new setup is created in the cloud, then setup shows its summary. */
@RunWith(RobolectricTestRunner.class)
public class SetupWiFiTest {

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
    public void createsTheFirstSsid() {
        CloudSession session = CloudSession.signIn(server, "4").premium(); // on a plan: a locked account would be sent to the dashboard first
        // as NameYourDevice opens it after naming a first access point
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SetupWiFi.class);
        // An empty device list is passed, so the summary that opens has no devices to list.
        intent.putExtra("device_list", new ArrayList<>());
        SetupWiFi screen = Robolectric.buildActivity(SetupWiFi.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.wireless_name_ssid)).setText("Home WiFi");
        ((EditText) screen.findViewById(R.id.wireless_password)).setText("secret123");

        Hubs.tap(screen.findViewById(R.id.next));
        // Waits for both the next screen and the stored SSID. The has() check matters because
        // get() on a missing property returns null, and getAsString would then throw inside the
        // poll instead of letting the wait go on.
        session.waitUntil("summary", () -> shadowOf(screen).peekNextStartedActivity() != null && server.ssids(session.networkId).size() > 0
                && server.ssids(session.networkId).get(0).getAsJsonObject().has("wirelessNetworkName")
                && "Home WiFi".equals(server.ssids(session.networkId).get(0).getAsJsonObject().get("wirelessNetworkName").getAsString()));
        // The next screen must be the summary with a registered device list, and the first stored
        // SSID must carry the typed name.
        assertEquals(SetupCompleteWithRegisteredDeviceList.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Home WiFi", server.ssids(session.networkId).get(0).getAsJsonObject().get("wirelessNetworkName").getAsString());
    }

    @Test
    public void namingAFirstAccessPointOpensItForANetworkWithNoSsid() {
        CloudSession session = CloudSession.signIn(server, "4").premium();
        // Supported models nested as group "IM" → type "AP" → model list ["WAC510"], so the WAC510
        // added below counts as a supported access point.
        Map<String, Map<String, ArrayList<String>>> models = new HashMap<>();
        models.put("IM", new HashMap<>(Map.of("AP", new ArrayList<>(List.of("WAC510")))));
        session.dataManager.setSupportedModelData(models); // as the models call at start leaves it
        DiscoveredDeviceModel ap = new DiscoveredDeviceModel(); // added to the network just before
        // addDevice returns the stored device as JSON; its deviceId ties this model object to the
        // device on the server.
        ap.setDeviceId(session.addDevice("AP", "WAC510", "4AP0000001", "Hall AP", true).get("deviceId").getAsString());
        ap.setDeviceType("AP");
        ap.setModelNumber("WAC510");
        ap.setSerialNumber("4AP0000001");
        ap.setName("Hall AP");
        // as the add-device flow opens it for a first access point
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NameYourDevice.class).putExtra("added_device_list", new ArrayList<>(List.of(ap)));
        NameYourDevice naming = Robolectric.buildActivity(NameYourDevice.class, intent).setup().get();
        naming.findViewById(R.id.next_btn).performClick();
        // After Next the screen may start the next activity directly or first show a dialog with a
        // Continue button; the wait accepts either.
        session.waitUntil("the next screen or the names' result", () -> shadowOf(naming).peekNextStartedActivity() != null
                || CloudSession.dialogText().contains(naming.getString(R.string.Continue)));
        // Only in the dialog case is its positive button pressed, which must then lead on to the
        // next screen.
        if (shadowOf(naming).peekNextStartedActivity() == null) ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        session.waitUntil("the next screen", () -> shadowOf(naming).peekNextStartedActivity() != null);
        // For a network with no SSID yet, naming the first access point must open Wi-Fi setup.
        assertEquals(SetupWiFi.class.getName(), shadowOf(naming).getNextStartedActivity().getComponent().getClassName());
    }
}
