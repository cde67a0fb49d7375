/*
 * Tests PoE power cycling: a switch with two ports is stored on the stub server, and the fragment
 * gets the matching port models as switch_port_list. Selecting all and tapping save must record
 * one powerCycles count on every server port. The second test counts the config POSTs that saves
 * send, waits for the first answer and the progress dialog to clear, then dismisses the result
 * dialog. It saves again and expects two cycles per port.
 */
package com.android.netgeargenie.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.ListView;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.models.PortSingleMembersModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import stubs.cloud.CloudServer;

/** Job 25: power-cycling a switch's PoE ports. */
@RunWith(RobolectricTestRunner.class)
public class PoePowerCycleFragmentTest {

    /**
     * One server for both tests; each test adds its own switch under a different serial and works
     * through the returned device id.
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

    /**
     * A port row model that is enabled and powered; its name must equal the server's portId string
     * ("1", "2") for the cycle to reach that port.
     */
    private static PortSingleMembersModel poePort(String name, String desc) {
        PortSingleMembersModel port = new PortSingleMembersModel();
        port.setPortName(name);
        port.setPortDesc(desc);
        port.setPortEnabled(true);
        port.setPowered(true);
        return port;
    }

    @Test
    public void selectedPortsArePowerCycledOnTheSwitch() {
        CloudSession session = CloudSession.signIn(server);
        JsonObject sw = new JsonObject();
        sw.addProperty("deviceType", "SW");
        sw.addProperty("model", "GS110TP");
        sw.addProperty("serialNo", "SW0001");
        sw.addProperty("deviceName", "Desk switch");
        JsonArray ports = new JsonArray();
        // Two ports whose ids are the strings "1" and "2", each drawing 5 W.
        for (int id = 1; id <= 2; id++) {
            JsonObject port = new JsonObject();
            port.addProperty("portId", String.valueOf(id));
            port.addProperty("powerWatts", 5);
            ports.add(port);
        }
        sw.add("ports", ports);
        // The returned id is passed as the deviceId argument and used to read the stored device
        // back.
        String deviceId = server.addDevice(session.networkId, sw);
        ArrayList<PortSingleMembersModel> poe = new ArrayList<>();
        poe.add(poePort("1", "Desk phone"));
        poe.add(poePort("2", "Camera"));
        Bundle args = new Bundle(); // as SwitchInfo opens it
        args.putString("serialNo", "SW0001");
        args.putString("deviceId", deviceId);
        // An ArrayList, so it can go into the Bundle as a Serializable.
        args.putSerializable("switch_port_list", poe);
        PoePowerCycleFragment cycle = new PoePowerCycleFragment();
        cycle.setArguments(args);
        session.pushOnDashboard(cycle);

        ListView list = cycle.getView().findViewById(R.id.mLvPortList);
        // Waits until the list adapter has built the rows from the arguments before anything is
        // tapped.
        session.waitUntil("port rows", () -> CloudSession.rowsOf(list).contains("Camera"));
        assertTrue(CloudSession.rowsOf(list).contains("Desk phone"));
        // Select-all checks both ports, so the save below cycles both.
        cycle.getView().findViewById(R.id.mCbSelectAll).performClick();
        cycle.getView().findViewById(R.id.mLLSaveButton).performClick();

        // Waits on the second port, then every port must carry powerCycles equal to 1; a port
        // without the field fails the test with an exception, since get returns null.
        session.waitUntil("power cycled", () -> server.device(deviceId).getAsJsonArray("ports").get(1).getAsJsonObject().has("powerCycles"));
        for (JsonElement port : server.device(deviceId).getAsJsonArray("ports")) {
            assertEquals(1, port.getAsJsonObject().get("powerCycles").getAsInt());
        }
    }

    @Test
    public void startingAPowerCycleAgainCyclesEachSelectedPortOnceMore() {
        CloudSession session = CloudSession.signIn(server);
        JsonObject sw = new JsonObject();
        sw.addProperty("deviceType", "SW");
        sw.addProperty("model", "GS110TP");
        sw.addProperty("serialNo", "SW0002");
        sw.addProperty("deviceName", "Lab switch");
        JsonArray ports = new JsonArray();
        for (int id = 1; id <= 2; id++) {
            JsonObject port = new JsonObject();
            port.addProperty("portId", String.valueOf(id));
            port.addProperty("powerWatts", 5);
            ports.add(port);
        }
        sw.add("ports", ports);
        String deviceId = server.addDevice(session.networkId, sw);
        ArrayList<PortSingleMembersModel> poe = new ArrayList<>();
        poe.add(poePort("1", "Desk phone"));
        poe.add(poePort("2", "Camera"));
        Bundle args = new Bundle(); // as SwitchInfo opens it
        args.putString("serialNo", "SW0002");
        args.putString("deviceId", deviceId);
        args.putSerializable("switch_port_list", poe);
        PoePowerCycleFragment cycle = new PoePowerCycleFragment();
        cycle.setArguments(args);
        session.pushOnDashboard(cycle);

        ListView list = cycle.getView().findViewById(R.id.mLvPortList);
        session.waitUntil("port rows", () -> CloudSession.rowsOf(list).contains("Camera"));
        cycle.getView().findViewById(R.id.mCbSelectAll).performClick();
        // Prefix of the logged config request for this device; counting log entries with it counts
        // the saves that reached the server.
        String sent = "POST appcom/device/v2/config/" + deviceId + "/";
        cycle.getView().findViewById(R.id.mLLSaveButton).performClick();
        // Exactly one save reached the server and the static progress dialog is cleared, so the
        // first request has been answered before its result dialog is dismissed.
        session.waitUntil("first cycle answered", () -> server.received().stream().filter(r -> r.startsWith(sent)).count() == 1
                && com.android.netgeargenie.utils.NetgearUtils.mCustomProgressDialog == null);
        ShadowDialog.getLatestDialog().dismiss(); // the result's cross keeps the screen open

        // A second save on the same screen with the same selection.
        cycle.getView().findViewById(R.id.mLLSaveButton).performClick();

        // Waits for the second config request to be logged.
        session.waitUntil("second cycle", () -> server.received().stream().filter(r -> r.startsWith(sent)).count() == 2);
        for (JsonElement port : server.device(deviceId).getAsJsonArray("ports")) {
            // Each port now counts two cycles, so the second save cycled both selected ports
            // again.
            assertEquals(2, port.getAsJsonObject().get("powerCycles").getAsInt());
        }
    }
}
