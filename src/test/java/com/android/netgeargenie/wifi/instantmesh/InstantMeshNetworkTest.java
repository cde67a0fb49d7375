/*
 * Drives the instant mesh fragment against the stub cloud server. Each test seeds access points on
 * the signed-in session's network with the ap helper and opens the fragment through open, which
 * pushes it onto the dashboard. It then polls until the asynchronously loaded topology is drawn.
 * Assertions read the drawn node slots, the day-zero panel and the node popups. Some tests instead
 * bind MeshListAdapter rows directly, to check how one reused view holder is reset when it moves
 * between the root and the satellite.
 */
package com.android.netgeargenie.wifi.instantmesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.cloud.CloudServer;

/** Instant mesh topology: the root and its satellite are drawn with their names and client counts, and listed. */
@RunWith(RobolectricTestRunner.class)
public class InstantMeshNetworkTest {

    /**
     * Shared by every test in the class, so each test seeds its own serial numbers.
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
     * Builds the JSON that an access point is stored as on the stub server. These tests pass
     * meshMode "1" for roots and "2" for satellites. The client count is a string, and the
     * topology is expected to show it as given, for example "3" for the root.
     */
    private static JsonObject ap(String serial, String name, String meshMode, String clients) {
        JsonObject d = new JsonObject();
        d.addProperty("deviceType", "AP");
        d.addProperty("model", "WAX630");
        d.addProperty("serialNo", serial);
        d.addProperty("deviceName", name);
        d.addProperty("meshMode", meshMode);
        d.addProperty("connectedClients", clients);
        d.addProperty("meshHealth", "1");
        return d;
    }

    @Test
    public void topologyShowsRootAndSatellite() {
        CloudSession session = CloudSession.signIn(server);
        // addDevice returns the id the server assigns. The root's id is passed to open as
        // device_id, while the satellite's id is not needed here.
        String rootId = server.addDevice(session.networkId, ap("ROOT000001", "Lobby", "1", "3"));
        server.addDevice(session.networkId, ap("SAT0000001", "Hall", "2", "5"));
        // Opened as the root (ApType "1"), so the root is the node the screen is about.
        InstantMeshNetwork screen = open(session, "ROOT000001", rootId, "Lobby", "1");

        TextView rootName = screen.requireView().findViewById(R.id.tvNameDevice7);
        RecyclerView list = screen.requireView().findViewById(R.id.meshListView);
        // All five conditions are polled together because the topology arrives asynchronously.
        // When waitUntil returns, every one of them held at the same moment, and the asserts below
        // then check the same values one by one.
        session.waitUntil("mesh drawn", () -> "Lobby".contentEquals(rootName.getText())
                && "3".contentEquals(((TextView) screen.requireView().findViewById(R.id.tvCountDevice7)).getText())
                && "Hall".contentEquals(((TextView) screen.requireView().findViewById(R.id.tvNameDevice2)).getText())
                && "5".contentEquals(((TextView) screen.requireView().findViewById(R.id.tvCountDevice2)).getText())
                && list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("3", ((TextView) screen.requireView().findViewById(R.id.tvCountDevice7)).getText().toString());
        assertEquals("Hall", ((TextView) screen.requireView().findViewById(R.id.tvNameDevice2)).getText().toString());
        assertEquals("5", ((TextView) screen.requireView().findViewById(R.id.tvCountDevice2)).getText().toString());
        // Two rows are expected: one for the root and one for the satellite.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /** Issue 59 item 7: the node popups name each band once, and the other node's button says what it opens. */
    @Test
    public void theNodePopupsReadTheirChannelsAndButtonInWords() {
        CloudSession session = CloudSession.signIn(server);
        JsonObject root = ap("ROOT000003", "Lobby", "1", "3");
        // The root's per-band channels. The popup is expected to turn wlan0 into the 2.4 GHz line
        // and wlan1 into the 5 GHz low line.
        root.addProperty("wlan0Channel", "6");
        root.addProperty("wlan1Channel", "36");
        String rootId = server.addDevice(session.networkId, root);
        server.addDevice(session.networkId, ap("SAT0000003", "Hall", "2", "5"));
        InstantMeshNetwork screen = open(session, "ROOT000003", rootId, "Lobby", "1");
        session.waitUntil("mesh drawn", () -> "Hall".contentEquals(((TextView) screen.requireView().findViewById(R.id.tvNameDevice2)).getText()));

        // Tapping the root's slot opens its popup. idle is called after each tap so the popup is
        // in place before dialogText reads it.
        screen.requireView().findViewById(R.id.mLlDevice7).performClick();
        CloudSession.idle();
        // The dialog text doubles as the assertion message, so a failure prints what the popup
        // actually said.
        assertTrue(CloudSession.dialogText(), CloudSession.dialogText().contains("2.4 GHz Ch 6") && CloudSession.dialogText().contains("5 GHz low Ch 36"));
        // Dismissed before the next tap so that only the satellite's popup is open when its button
        // label is read.
        ShadowDialog.getLatestDialog().dismiss();
        screen.requireView().findViewById(R.id.mDevice2).performClick();
        CloudSession.idle();
        assertEquals("Open satellite dashboard", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn)).getText().toString());
    }

    /** Issue 55 item 5: a root with no satellite yet says so in words. */
    @Test
    public void aRootWithNoSatelliteSaysNoneIsConnectedYet() {
        CloudSession session = CloudSession.signIn(server);
        String rootId = server.addDevice(session.networkId, ap("ROOT000002", "Lobby", "1", "3"));
        InstantMeshNetwork screen = open(session, "ROOT000002", rootId, "Lobby", "1");

        // The panel appears only after the load finishes, so its isShown state is polled rather
        // than read once.
        session.waitUntil("the day-zero message", () -> screen.requireView().findViewById(R.id.llMeshDayZero).isShown());
        assertEquals("This access point is a mesh root. No satellite access points are connected to it yet.",
                ((TextView) screen.requireView().findViewById(R.id.tvDayZeroMsg)).getText().toString());
    }

    /** As APInfo opens the screen for an access point of the session's network (ApType "1" root, "2" satellite). */
    private static InstantMeshNetwork open(CloudSession session, String serial, String deviceId, String name, String apType) {
        Bundle args = new Bundle();
        args.putString("serialNo", serial);
        args.putString("device_id", deviceId);
        args.putString("device_model", "WAX630");
        args.putString("deviceName", name);
        args.putString("ApType", apType);
        args.putBoolean("device_status", false);
        InstantMeshNetwork screen = new InstantMeshNetwork();
        screen.setArguments(args);
        // Callers go on to use requireView on the returned fragment, so it must already be hosted
        // by the time this returns.
        session.pushOnDashboard(screen);
        return screen;
    }

    /** Issue 58 item 3: a satellite with no root yet says so; under a root, its popup gives its band and channel. */
    @Test
    public void aSatelliteWithoutARootSaysSoAndUnderOneShowsItsChannel() {
        CloudSession session = CloudSession.signIn(server);
        JsonObject hall = ap("SAT0000003", "Hall", "2", "5");
        // A satellite on band "2" with channel "36" is expected to show in its popup as the 5 GHz
        // low line for channel 36.
        hall.addProperty("band", "2");
        hall.addProperty("currentChannels", "36");
        String hallId = server.addDevice(session.networkId, hall);
        // Opened before any root exists on the network, so the satellite's day-zero message is
        // shown.
        InstantMeshNetwork alone = open(session, "SAT0000003", hallId, "Hall", "2");
        session.waitUntil("the day-zero message", () -> alone.requireView().findViewById(R.id.llMeshDayZero).isShown());
        assertEquals(alone.getString(R.string.mesh_satellite_day_zero_msg), ((TextView) alone.requireView().findViewById(R.id.tvDayZeroMsg)).getText().toString());

        // A root is added to the same network afterwards. The satellite is then opened in a new
        // fragment, so the topology loads again with the root present.
        server.addDevice(session.networkId, ap("ROOT000003", "Lobby", "1", "3"));
        InstantMeshNetwork under = open(session, "SAT0000003", hallId, "Hall", "2");
        session.waitUntil("the satellite drawn", () -> "Hall".contentEquals(((TextView) under.requireView().findViewById(R.id.tvNameDevice2)).getText()));
        under.requireView().findViewById(R.id.mDevice2).performClick();
        // The expected text is built from the app's own ghz_ch format and the 5 GHz low label, so
        // it follows the string resources rather than fixed English.
        String channel = under.getString(R.string.ghz_ch, under.getString(R.string._5_ghz_low), "36");
        assertTrue(CloudSession.dialogText(), CloudSession.dialogText().contains(channel));
    }

    @Test
    public void aRowReusedForTheSelectedNodeTakesNoTap() {
        CloudSession session = CloudSession.signIn(server);
        String rootId = server.addDevice(session.networkId, ap("ROOT000004", "Lobby", "1", "3"));
        server.addDevice(session.networkId, ap("SAT0000004", "Hall", "2", "5"));
        InstantMeshNetwork screen = open(session, "ROOT000004", rootId, "Lobby", "1");
        RecyclerView list = screen.requireView().findViewById(R.id.meshListView);
        session.waitUntil("mesh listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        // Cast to MeshListAdapter to reach its view holder accessors.
        MeshListAdapter adapter = (MeshListAdapter) list.getAdapter();
        // One holder is created and bound twice, as RecyclerView reuses a row, to check that a
        // binding resets whatever the previous item set.
        MeshListAdapter.MeshViewHolder row = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(row, 1); // the satellite
        adapter.onBindViewHolder(row, 0); // the same row reused for the selected root
        // A row rebound for the selected node must keep no click listener left over from the
        // satellite binding.
        assertFalse(row.getMLlDeviceView().hasOnClickListeners());
    }

    @Test
    public void aRowReusedFromTheSelectedRootShowsTheSatelliteUnselected() {
        CloudSession session = CloudSession.signIn(server);
        String rootId = server.addDevice(session.networkId, ap("ROOT000005", "Lobby", "1", "3"));
        server.addDevice(session.networkId, ap("SAT0000005", "Hall", "2", "5"));
        InstantMeshNetwork screen = open(session, "ROOT000005", rootId, "Lobby", "1");
        RecyclerView list = screen.requireView().findViewById(R.id.meshListView);
        session.waitUntil("mesh listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        MeshListAdapter adapter = (MeshListAdapter) list.getAdapter();
        // The same reuse pattern, run in the other direction: root first, then the satellite.
        MeshListAdapter.MeshViewHolder row = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(row, 0); // the selected root
        adapter.onBindViewHolder(row, 1); // the same row reused for the satellite, which can be opened
        // After rebinding for the satellite the arrow must be visible, whatever the root binding
        // set it to.
        assertEquals(View.VISIBLE, row.getIvMeshRightArrow().getVisibility());
    }

    @Test
    public void aRowReusedFromTheRootShowsTheSatellitesLinkQuality() {
        CloudSession session = CloudSession.signIn(server);
        String rootId = server.addDevice(session.networkId, ap("ROOT000006", "Lobby", "1", "3"));
        server.addDevice(session.networkId, ap("SAT0000006", "Hall", "2", "5"));
        InstantMeshNetwork screen = open(session, "ROOT000006", rootId, "Lobby", "1");
        RecyclerView list = screen.requireView().findViewById(R.id.meshListView);
        session.waitUntil("mesh listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        MeshListAdapter adapter = (MeshListAdapter) list.getAdapter();
        MeshListAdapter.MeshViewHolder row = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(row, 0); // the root
        adapter.onBindViewHolder(row, 1); // the same row reused for the satellite
        // All four link-quality views must be visible for the satellite, even though the same
        // holder showed the root just before.
        assertEquals(View.VISIBLE, row.getLlMeshLinkStrength().getVisibility());
        assertEquals(View.VISIBLE, row.getIvMeshLinkQualityState().getVisibility());
        assertEquals(View.VISIBLE, row.getDotImage().getVisibility());
        assertEquals(View.VISIBLE, row.getMViewTop().getVisibility());
    }
}
