/*
 * Tests a switch's cable-test and port-mirroring screens, opened with the port list built from a
 * four-port switch stored before each test. tile finds a port's clickable tile by its shown name,
 * searching the view tree. boundRow creates and binds row 0 of a RecyclerView's adapter, so the
 * tiles of a row can be clicked. The cable test picks ports 1 and 2, confirms, and reads the
 * result rows. The mirroring tests cover a full save, validation messages, emptying the list,
 * headings, and room on two screen sizes.
 */
package com.android.netgeargenie.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.PortMirroringListAdapter;
import com.android.netgeargenie.Room;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubs.cloud.CloudServer;

/** Jobs 23 and 26: a switch's cable test and port mirroring, opened with the port list SwitchInfo hands them. */
@RunWith(RobolectricTestRunner.class)
public class SwitchPortScreensTest {

    private static CloudServer server;
    /**
     * Set before each test by addSwitch.
     */
    private CloudSession session;
    /**
     * The id the server gave the switch added before each test; every screen is opened for it.
     */
    private String deviceId;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** A four-port switch: port 1 has a good 30 m cable, port 2 a cable open at 12 m, ports 3 and 4 none. */
    @Before
    public void addSwitch() {
        // A fresh sign-in and a fresh switch before every test, so each test reads its own device.
        session = CloudSession.signIn(server);
        JsonObject sw = new JsonObject();
        sw.addProperty("deviceType", "SW");
        sw.addProperty("model", "GS108PP");
        sw.addProperty("serialNo", "SW0001");
        sw.addProperty("deviceName", "Desk switch");
        JsonArray ports = new JsonArray();
        // Four ports with ids "1" to "4" as strings.
        for (int id = 1; id <= 4; id++) {
            JsonObject port = new JsonObject();
            port.addProperty("portId", String.valueOf(id));
            ports.add(port);
        }
        // Index 0 is port 1: a 30 m cable with no fault.
        ports.get(0).getAsJsonObject().addProperty("cableLength", 30);
        // Index 1 is port 2: a fault at 12 m. Ports 3 and 4 get neither field.
        ports.get(1).getAsJsonObject().addProperty("cableFaultAt", 12);
        sw.add("ports", ports);
        deviceId = server.addDevice(session.networkId, sw);
    }

    /** The tile of the named port in a port panel (a port view holds its tile and its name side by side). */
    private static View tile(View root, String name) {
        // Leaf views hold no children, so the search ends here.
        if (!(root instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) root;
        // First pass over the direct children only: when one is the name view showing the name,
        // the group's mRlPortView is returned. findViewById searches this group and its
        // descendants and returns the first match.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getId() == R.id.mTvPortName && name.equals(((TextView) child).getText().toString())) return group.findViewById(R.id.mRlPortView);
        }
        // Second pass descends depth-first into each child; the first match wins, and null means
        // no port shows that name.
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = tile(group.getChildAt(i), name);
            if (found != null) return found;
        }
        return null;
    }

    /** The first row of a port list, bound as the list binds it. */
    @SuppressWarnings("unchecked")
    private static View boundRow(RecyclerView list) {
        // The unchecked cast lets createViewHolder and bindViewHolder be called with a plain
        // ViewHolder.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // View type 0 and position 0: the row is built and bound by the adapter itself, whether or
        // not the list has laid out a child.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, 0);
        // The returned row is a new view, not the one the list may already show; its tiles act
        // through the adapter's bound listeners.
        return holder.itemView;
    }

    @Test
    public void cableTestOfTheChosenPortsShowsEachPortsResult() {
        Bundle args = new Bundle(); // as SwitchInfo.openCableTest
        // The port list is built from the switch stored on the server, as the screens expect.
        args.putSerializable("switch_port_list", CloudSession.switchPorts(deviceId));
        args.putString("deviceName", "Desk switch");
        args.putString("device_id", deviceId);
        SwitchCableTest test = new SwitchCableTest();
        test.setArguments(args);
        session.pushOnDashboard(test);

        // Selects ports 1 and 2 by tapping their tiles.
        tile(test.getView(), "1").performClick();
        tile(test.getView(), "2").performClick();
        test.getView().findViewById(R.id.test_selected_ports_btn).performClick();
        // Confirms on the dialog that the selected-ports button opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();

        // Waits until the dashboard's static current fragment is the result screen.
        session.waitUntil("results screen", () -> com.android.netgeargenie.view.MainDashBoard.currentFragment instanceof CableTestResult);
        CableTestResult result = (CableTestResult) com.android.netgeargenie.view.MainDashBoard.currentFragment;
        // Advances the main looper by ten seconds of virtual time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)); // the signal runs before the results are asked for
        ListView rows = result.getView().findViewById(R.id.cable_test_list);
        // Exactly two rows, one per tested port.
        session.waitUntil("result rows", () -> CloudSession.rowsOf(rows).split("\n").length == 2);
        String shown = CloudSession.rowsOf(rows);
        // Port 1's row shows "-" for the distance, then the port, then OK.
        assertTrue(shown, shown.contains("- | 1 | OK")); // no fault
        // Port 2's row shows the 12 m fault distance with the meters string, the port, and "Open
        // cable".
        assertTrue(shown, shown.contains("12 " + result.getString(R.string.meters) + " | 2 | Open cable"));
    }

    @Test
    public void portMirroringSavesTheChosenSourcesAndDestination() {
        Bundle args = new Bundle(); // as SwitchInfo.openPortMirror
        args.putSerializable("switch_port_list", CloudSession.switchPorts(deviceId));
        args.putString("serialNo", "SW0001");
        args.putString("deviceName", "Desk switch");
        args.putString("deviceId", deviceId);
        SwitchPortMirror mirror = new SwitchPortMirror();
        mirror.setArguments(args);
        session.pushOnDashboard(mirror);
        RecyclerView sources = mirror.getView().findViewById(R.id.srcPortList);
        RecyclerView destinations = mirror.getView().findViewById(R.id.destPortList);
        // Each adapter holds a single row, which carries the port panel.
        session.waitUntil("port lists", () -> sources.getAdapter().getItemCount() == 1 && destinations.getAdapter().getItemCount() == 1);

        ((SwitchCompat) mirror.getView().findViewById(R.id.portSwitch)).setChecked(true);
        // Built with the switch on, so the row is bound in the state the save needs.
        View sourceRow = boundRow(sources);
        // Ports 1 and 2 become sources.
        tile(sourceRow, "1").performClick();
        tile(sourceRow, "2").performClick();
        // Port 4 becomes the destination, picked on a separately bound destination row.
        tile(boundRow(destinations), "4").performClick();
        // buttonLay is the save control.
        mirror.getView().findViewById(R.id.buttonLay).performClick();

        // The stored portMirroring object appears only after a successful save.
        session.waitUntil("saved", () -> server.device(deviceId).has("portMirroring"));
        JsonObject saved = server.device(deviceId).getAsJsonObject("portMirroring");
        // The switch state is saved as sessionMode true.
        assertTrue(saved.get("sessionMode").getAsBoolean());
        assertEquals(4, saved.get("destPort").getAsInt());
        assertEquals(2, saved.getAsJsonArray("srcPort").size());
        // Sources are sent as objects with an intfNum; the first is port 1.
        assertEquals(1, saved.getAsJsonArray("srcPort").get(0).getAsJsonObject().get("intfNum").getAsInt());
        // After the save, a dialog must show the success text.
        session.waitUntil("saved message", () -> CloudSession.dialogText().contains("Port mirroring saved"));
    }

    @Test
    public void portMirroringNeedsASourceAndADestinationBeforeItSaves() {
        // Opened without deviceName.
        Bundle args = new Bundle();
        args.putSerializable("switch_port_list", CloudSession.switchPorts(deviceId));
        args.putString("serialNo", "SW0001");
        args.putString("deviceId", deviceId);
        SwitchPortMirror mirror = new SwitchPortMirror();
        mirror.setArguments(args);
        session.pushOnDashboard(mirror);
        RecyclerView sources = mirror.getView().findViewById(R.id.srcPortList);
        session.waitUntil("port lists", () -> sources.getAdapter().getItemCount() == 1);
        ((SwitchCompat) mirror.getView().findViewById(R.id.portSwitch)).setChecked(true);

        // Saving with mirroring on and nothing chosen must show the no-source message.
        mirror.getView().findViewById(R.id.buttonLay).performClick();
        session.waitUntil("no source", () -> CloudSession.dialogText().contains(mirror.getString(R.string.please_select_src_port)));
        // With a source chosen but no destination, the next save must ask for a destination.
        tile(boundRow(sources), "1").performClick();
        mirror.getView().findViewById(R.id.buttonLay).performClick(); // the save button takes one tap per looper turn
        session.waitUntil("no destination", () -> CloudSession.dialogText().contains(mirror.getString(R.string.please_select_dest_port)));
        // Neither refused save may reach the server.
        assertTrue(!server.device(deviceId).has("portMirroring"));
    }

    @Test
    public void aMissingSwitchListEmptiesThePortList() {
        Bundle args = new Bundle();
        args.putSerializable("switch_port_list", CloudSession.switchPorts(deviceId));
        args.putString("serialNo", "SW0001");
        args.putString("deviceId", deviceId);
        SwitchPortMirror mirror = new SwitchPortMirror();
        mirror.setArguments(args);
        session.pushOnDashboard(mirror);
        RecyclerView sources = mirror.getView().findViewById(R.id.srcPortList);
        session.waitUntil("port lists", () -> sources.getAdapter().getItemCount() == 1);

        ((PortMirroringListAdapter) sources.getAdapter()).addSwitchList(null);
        // addSwitchList(null) leaves the adapter with no rows instead of keeping the old one.
        assertEquals(0, sources.getAdapter().getItemCount());
    }

    @Test
    public void portMirroringShowsItsSourceAndDestinationHeadingsOnlyWhenOn() {
        Bundle args = new Bundle();
        args.putSerializable("switch_port_list", CloudSession.switchPorts(deviceId));
        args.putString("serialNo", "SW0001");
        args.putString("deviceId", deviceId);
        SwitchPortMirror mirror = new SwitchPortMirror();
        mirror.setArguments(args);
        session.pushOnDashboard(mirror);
        String source = mirror.getString(R.string.port_mirroring_select_source_ports);
        String destination = mirror.getString(R.string.please_select_dest_port);
        // While mirroring is off, neither heading text is in the view tree.
        session.waitUntil("mirroring off, no headings", () -> !CloudSession.textsOf(mirror.getView()).contains(source));
        assertFalse(CloudSession.textsOf(mirror.getView()).contains(destination));

        ((SwitchCompat) mirror.getView().findViewById(R.id.portSwitch)).setChecked(true);
        // Read right after setChecked, with no looper idle, so the headings must appear
        // synchronously when the switch turns on.
        String shown = CloudSession.textsOf(mirror.getView());
        assertTrue(shown, shown.contains(source) && shown.contains(destination));
    }

    @Test
    public void theCableTestButtonHasRoomOnASmallAndAPhoneSizedScreen() {
        // Two screen configurations: a small 320 x 470 dp screen and a 411 x 891 dp portrait
        // phone.
        for (String screenSize : new String[]{"w320dp-h470dp", "w411dp-h891dp-port"}) {
            // Applies the qualifiers before the fragment is pushed, so each pass inflates a new
            // screen in that configuration.
            RuntimeEnvironment.setQualifiers(screenSize);
            Bundle args = new Bundle(); // as SwitchInfo.openCableTest
            args.putSerializable("switch_port_list", CloudSession.switchPorts(deviceId));
            args.putString("deviceName", "Desk switch");
            args.putString("device_id", deviceId);
            SwitchCableTest test = new SwitchCableTest();
            test.setArguments(args);
            session.pushOnDashboard(test);
            View tile = tile(test.getView(), "1");
            // Each message starts with the screen size, so a failure names the configuration.
            assertTrue(screenSize + ": " + Room.of(tile), Room.hasRoom(tile));
            View button = test.getView().findViewById(R.id.test_selected_ports_btn);
            assertTrue(screenSize + ": " + Room.of(button), Room.onScreen(button));
        }
    }

    @Test
    public void bothPortListsHaveRoomWithMirroringOnOnASmallAndAPhoneSizedScreen() {
        for (String screenSize : new String[]{"w320dp-h470dp", "w411dp-h891dp-port"}) {
            RuntimeEnvironment.setQualifiers(screenSize);
            Bundle args = new Bundle(); // as SwitchInfo.openPortMirror
            args.putSerializable("switch_port_list", CloudSession.switchPorts(deviceId));
            args.putString("serialNo", "SW0001");
            args.putString("deviceId", deviceId);
            SwitchPortMirror mirror = new SwitchPortMirror();
            mirror.setArguments(args);
            session.pushOnDashboard(mirror);
            RecyclerView sources = mirror.getView().findViewById(R.id.srcPortList);
            RecyclerView destinations = mirror.getView().findViewById(R.id.destPortList);
            session.waitUntil("port lists", () -> sources.getAdapter().getItemCount() == 1 && destinations.getAdapter().getItemCount() == 1);
            ((SwitchCompat) mirror.getView().findViewById(R.id.portSwitch)).setChecked(true);
            // Each list must have room and show exactly one child, its single port row.
            assertTrue(screenSize + ": " + Room.of(sources), Room.hasRoom(sources) && sources.getChildCount() == 1);
            assertTrue(screenSize + ": " + Room.of(destinations), Room.hasRoom(destinations) && destinations.getChildCount() == 1);
            assertTrue(screenSize + ": " + Room.of(mirror.getView().findViewById(R.id.buttonLay)), Room.onScreen(mirror.getView().findViewById(R.id.buttonLay)));
        }
    }
}
