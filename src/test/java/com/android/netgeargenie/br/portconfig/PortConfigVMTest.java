/*
 * Tests the router port configuration flow against a stub cloud server. One test calls
 * PortConfigVM directly and checks both the navigator callback and the stored brLanPortConfig body
 * for the port. The other goes through the screens: a port status page opens the configuration
 * screen, the description is saved, and a second visit to the status page must hand the new
 * description to the configuration screen. Each test gets its own signed-in session, while the
 * server is shared by the class.
 */
package com.android.netgeargenie.br.portconfig;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.appcontroller.AppController;
import com.google.gson.JsonObject;
import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.br.BrPortModel;
import com.android.netgeargenie.utils.rx.AppSchedulerProvider;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.cloud.CloudServer;

/** Editing a router port's description and default VLAN sends both for that port and reports success. */
@RunWith(RobolectricTestRunner.class)
public class PortConfigVMTest {

    private static CloudServer server;

    private CloudSession session;
    /**
     * Filled by the recorder proxy for PortConfigNavigator; element 0 of each entry holds the name
     * of the navigator method called.
     */
    private final List<Object[]> calls = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        // A fresh sign-in per test.
        session = CloudSession.signIn(server);
    }

    @Test
    public void savesThePortSettings() throws Exception {
        PortConfigVM vm = new PortConfigVM(AppController.getInstance(), session.dataManager, new AppSchedulerProvider());
        vm.setNavigator(CloudSession.recorder(PortConfigNavigator.class, calls));
        // Device id, description, port VLAN id and port id, in the positions the assertions below
        // read back as description, portVlanId and ports[0].
        vm.setPortConfig("dev-1", "Uplink to office", "10", "3", "BR", false);
        session.waitUntil("navigator called", () -> !calls.isEmpty());
        assertEquals("onSuccessResponse", calls.get(0)[0]);
        // Picks the first recorded request for this device's portConfig path. Stripping "POST
        // appcom/" turns it into the key under which the server stored the body.
        String request = server.received().stream().filter(r -> r.startsWith("POST appcom/device/v1/portConfig/dev-1/")).findFirst().get();
        JsonObject config = server.stored(session.accountId, request.substring("POST appcom/".length())).getAsJsonObject()
                .getAsJsonObject("deviceInfo").getAsJsonObject("command").getAsJsonObject("brLanPortConfig");
        assertEquals("Uplink to office", config.get("description").getAsString());
        assertEquals("10", config.get("portVlanId").getAsString());
        assertEquals("3", config.getAsJsonArray("ports").get(0).getAsString());
    }

    @Test
    public void aPortsSavedDescriptionReadsBackOnItsStatusPage() {
        String id = session.addDevice("BR", "BR500", "BR0004", "Branch BR", true).get("deviceId").getAsString();
        PortConfigScreen config = Robolectric.buildActivity(PortConfigScreen.class, openPortConfig(id)).setup().get();
        CloudSession.idle();
        ((TextView) config.findViewById(R.id.mTvPortDescription)).setText("Uplink");
        config.findViewById(R.id.save_button).performClick();
        // Saving is done only once the POST is seen and the please-wait dialog no longer shows, so
        // the later read comes after the request has completed.
        session.waitUntil("saved", () -> server.received().stream().anyMatch(r -> r.startsWith("POST appcom/device/v1/portConfig/" + id))
                && !CloudSession.dialogText().contains(config.getString(R.string.please_wait)));
        // A second trip through the status page must carry the saved "Uplink" in the
        // portDescription extra.
        assertEquals("Uplink", openPortConfig(id).getStringExtra("portDescription"));
    }

    /** Port 3's status page as the BR dashboard opens it, then its configure button: the settings it hands the configuration screen. */
    private Intent openPortConfig(String id) {
        // Port "3" is fixed, so every call configures the same port.
        BrPortModel port = new BrPortModel();
        port.setPortId("3");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), BrPortStatus.class).putExtra("deviceName", "Branch BR")
                .putExtra("serialNo", "BR0004").putExtra("deviceType", "BR").putExtra("device_id", id).putExtra("model", port);
        BrPortStatus status = Robolectric.buildActivity(BrPortStatus.class, intent).setup().get();
        TextView vlans = status.findViewById(R.id.mTvVlanId);
        // The VLAN text must be non-empty and not the "n/a" string; that is the sign the port was
        // read from the server.
        session.waitUntil("the port read", () -> vlans.getText().length() > 0 && !vlans.getText().toString().equals(status.getString(R.string.na)));
        status.findViewById(R.id.mTvPortConfig).performClick();
        // getNextStartedActivity consumes the intent the configure button started, so each call
        // returns that click's intent.
        return shadowOf(status).getNextStartedActivity();
    }
}
