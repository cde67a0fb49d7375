/*
 * Tests that the neighbour screen pairs each PoE port handed to it with the neighbour the cloud
 * reports for that port. Each test seeds the shared CloudServer with a switch whose "ports" array
 * carries the neighbour JSON. It then opens ConnectedNeighbourFragment with arguments built like a
 * caller's Bundle and polls until the rows appear. Only then does it check the row text, the row
 * icon, or the status page opened by tapping a row. The device must be added to the server before
 * the fragment is pushed, or the fragment's fetch finds nothing to show.
 */
package com.android.netgeargenie.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.models.PortSingleMembersModel;
import com.android.netgeargenie.view.MainDashBoard;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import stubs.cloud.CloudServer;

/** Job 27: the LLDP neighbour seen on each PoE port of a switch. */
@RunWith(RobolectricTestRunner.class)
public class ConnectedNeighbourFragmentTest {

    /**
     * Started once for the class and shared by every test. Each test registers its switch under a
     * different serial (SW0001, SW0003, SW0002) in its own signed-in session.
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
     * Builds a port model flagged as powered and to be shown. The tests give it the same name as
     * the "portId" set in the server JSON and expect each row to carry that port's neighbour.
     */
    private static PortSingleMembersModel poePort(String name) {
        PortSingleMembersModel port = new PortSingleMembersModel();
        port.setPortName(name);
        port.setPowered(true);
        port.setPortNeedToShow(true);
        return port;
    }

    @Test
    public void eachPoePortShowsTheNeighbourTheSwitchSees() {
        CloudSession session = CloudSession.signIn(server);
        JsonObject sw = new JsonObject();
        sw.addProperty("deviceType", "SW");
        sw.addProperty("model", "GS110TP");
        sw.addProperty("serialNo", "SW0001");
        sw.addProperty("deviceName", "Desk switch");
        // Port 1 carries a neighbour with a name, MAC, IP and two VLANs, while port 2 has none.
        // The first row should then show the address and VLANs, and the second should show no
        // address.
        JsonArray ports = new JsonArray();
        JsonObject p1 = new JsonObject();
        p1.addProperty("portId", "1");
        JsonObject phone = new JsonObject();
        phone.addProperty("name", "Desk phone");
        phone.addProperty("mac", "AA:00:00:00:00:11");
        phone.addProperty("ip", "192.168.1.50");
        p1.add("neighbour", phone);
        JsonArray vlans = new JsonArray();
        vlans.add(10);
        vlans.add(20);
        p1.add("vlans", vlans);
        ports.add(p1);
        JsonObject p2 = new JsonObject();
        p2.addProperty("portId", "2");
        ports.add(p2);
        sw.add("ports", ports);
        server.addDevice(session.networkId, sw);
        ArrayList<PortSingleMembersModel> poe = new ArrayList<>();
        poe.add(poePort("1"));
        poe.add(poePort("2"));
        Bundle args = new Bundle(); // as SwitchInfo opens it
        args.putString("serialNo", "SW0001");
        args.putString("deviceName", "Desk switch");
        args.putString("device_model", "GS110TP");
        // The general port list is left empty, so only the PoE list under "SWITCH_POE_PORT_LIST"
        // feeds the rows.
        args.putSerializable("switch_port_list", new ArrayList<>());
        args.putSerializable("SWITCH_POE_PORT_LIST", poe);
        ConnectedNeighbourFragment neighbours = new ConnectedNeighbourFragment();
        neighbours.setArguments(args);
        session.pushOnDashboard(neighbours);

        ListView list = neighbours.getView().findViewById(R.id.connected_neighbour_list);
        // The neighbour data comes back from the server asynchronously, so reading the rows before
        // this wait could see an empty list.
        session.waitUntil("neighbour rows", () -> CloudSession.rowsOf(list).contains("Desk phone"));
        // rowsOf yields one line per row, so index 0 is port 1 and index 1 is port 2, in the order
        // they were added to the list.
        String[] rows = CloudSession.rowsOf(list).split("\n");
        // The VLAN array [10, 20] is expected to appear joined as "10,20" in port 1's row.
        assertTrue(rows[0], rows[0].contains("192.168.1.50") && rows[0].contains("10,20"));
        assertFalse(rows[1], rows[1].contains("192.168"));
    }

    @Test
    public void aPoweredPoePortWithANeighbourShowsThePoweredIcon() {
        CloudSession session = CloudSession.signIn(server);
        JsonObject sw = new JsonObject();
        sw.addProperty("deviceType", "SW");
        sw.addProperty("serialNo", "SW0003");
        JsonArray ports = new JsonArray();
        JsonObject p1 = new JsonObject();
        p1.addProperty("portId", "1");
        JsonObject phone = new JsonObject();
        phone.addProperty("name", "Lobby phone");
        p1.add("neighbour", phone);
        ports.add(p1);
        sw.add("ports", ports);
        server.addDevice(session.networkId, sw);
        PortSingleMembersModel port = poePort("1");
        // This port is both powered (from poePort) and of type "POE_Ports", the combination
        // expected to select the powered-connected icon.
        port.setPortType("POE_Ports");
        Bundle args = new Bundle();
        args.putString("serialNo", "SW0003");
        ArrayList<PortSingleMembersModel> poe = new ArrayList<>();
        poe.add(port);
        args.putSerializable("SWITCH_POE_PORT_LIST", poe);
        ConnectedNeighbourFragment neighbours = new ConnectedNeighbourFragment();
        neighbours.setArguments(args);
        session.pushOnDashboard(neighbours);

        ListView list = neighbours.getView().findViewById(R.id.connected_neighbour_list);
        session.waitUntil("the port's row", () -> CloudSession.rowsOf(list).contains("Lobby phone"));
        // Builds row 0's view straight from the adapter with no view to reuse, so its left_img can
        // be inspected.
        ImageView icon = list.getAdapter().getView(0, null, list).findViewById(R.id.left_img);
        BitmapDrawable powered = (BitmapDrawable) ContextCompat.getDrawable(neighbours.requireContext(), R.drawable.poe_powered_connected);
        // The two drawables are separate objects, so the test compares their bitmaps with sameAs
        // rather than the drawables themselves.
        assertTrue(((BitmapDrawable) icon.getDrawable()).getBitmap().sameAs(powered.getBitmap()));
    }

    @Test
    public void aPortsStatusPageNamesItsPortTypeAndStateInWords() {
        CloudSession session = CloudSession.signIn(server);
        JsonObject sw = new JsonObject();
        sw.addProperty("deviceType", "SW");
        sw.addProperty("serialNo", "SW0002");
        JsonArray ports = new JsonArray();
        JsonObject p1 = new JsonObject();
        p1.addProperty("portId", "1");
        JsonObject phone = new JsonObject();
        phone.addProperty("name", "Hall phone");
        p1.add("neighbour", phone);
        ports.add(p1);
        sw.add("ports", ports);
        server.addDevice(session.networkId, sw);
        PortSingleMembersModel port = poePort("1");
        // The port sits in the PoE list yet is typed "Non_POE_Ports". The status page is expected
        // to follow the type, showing "Non-PoE" and the state "Excluded".
        port.setPortType("Non_POE_Ports"); // as SwitchInfo hands its ports on, in no VLAN
        Bundle args = new Bundle();
        args.putString("serialNo", "SW0002");
        ArrayList<PortSingleMembersModel> poe = new ArrayList<>();
        poe.add(port);
        args.putSerializable("SWITCH_POE_PORT_LIST", poe);
        ConnectedNeighbourFragment neighbours = new ConnectedNeighbourFragment();
        neighbours.setArguments(args);
        session.pushOnDashboard(neighbours);

        ListView list = neighbours.getView().findViewById(R.id.connected_neighbour_list);
        session.waitUntil("the port's row", () -> CloudSession.rowsOf(list).contains("Hall phone"));
        // A click with no view at position 0 opens that port's status page, which becomes
        // MainDashBoard.currentFragment.
        list.performItemClick(null, 0, 0);
        // Runs the queued main-thread work so the fragment change has finished before its view is
        // read.
        CloudSession.idle();
        String shown = CloudSession.textsOf(MainDashBoard.currentFragment.requireView());
        // textsOf joins the page's texts with " | ", so each label and its value show up as one
        // adjacent pair.
        assertTrue(shown, shown.contains("Port type | Non-PoE") && shown.contains("Port state | Excluded"));
    }
}
