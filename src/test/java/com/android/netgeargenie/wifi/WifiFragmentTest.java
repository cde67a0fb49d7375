/*
 * Tests WifiFragment inside a signed-in dashboard backed by a stub cloud server that the whole
 * class shares. Tests seed SSIDs or devices on the server and push a fragment whose "FromNetwork"
 * argument selects the network tab or the device tab. Each test polls until the view, and usually
 * the SSID list adapter, exist before it inspects rows, shown texts, started activities or share
 * intents. The open helper wraps the fragment setup; the first two tests repeat the same steps
 * inline. Tests that read child rows call Room.laidOut first.
 */
package com.android.netgeargenie.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.ListView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.wifi.loadbalancing.LoadBalancing;
import com.android.netgeargenie.wifi.loadbalancing.LoadBalancingGetResponse;
import com.google.gson.JsonObject;
import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.Room;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.cloud.CloudServer;

/** A network's Wi-Fi: the Wi-Fi screen lists the network's SSIDs. */
@RunWith(RobolectricTestRunner.class)
public class WifiFragmentTest {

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
     * Fixes "enable" and "vlanId" at "1", so only the name and password differ between seeded
     * SSIDs.
     */
    private static JsonObject ssid(String name, String password) {
        JsonObject ssid = new JsonObject();
        ssid.addProperty("wirelessNetworkName", name);
        ssid.addProperty("wirelessNetworkPassword", password);
        ssid.addProperty("enable", "1");
        ssid.addProperty("vlanId", "1");
        return ssid;
    }

    @Test
    public void listsTheNetworksSsids() {
        CloudSession session = CloudSession.signIn(server, "4").premium();
        server.addSsid(session.networkId, ssid("Office-WiFi", "office-pass1"));
        server.addSsid(session.networkId, ssid("Visitors", "visit-pass1"));
        MainDashBoard dashboard = session.openDashboard();

        WifiFragment wifi = new WifiFragment();
        Bundle args = new Bundle();
        args.putBoolean("FromNetwork", true);
        wifi.setArguments(args);
        // The "tab_network_bar" tag is paired with FromNetwork true, which is the same pairing
        // open makes.
        dashboard.pushFragments("tab_network_bar", wifi, true);

        // The list is filled after an asynchronous fetch, so the test checks for an adapter and
        // not just a view; rows read earlier would be empty.
        session.waitUntil("the SSID list", () -> wifi.getView() != null
                && ((ListView) wifi.getView().findViewById(R.id.mLvSsidDetails)).getAdapter() != null);
        String rows = CloudSession.rowsOf((ListView) wifi.getView().findViewById(R.id.mLvSsidDetails));
        // Passing rows as the message shows what was actually listed when the check fails.
        assertTrue(rows, rows.contains("Office-WiFi") && rows.contains("Visitors"));
    }

    @Test
    public void opensTheNetworksLoadBalancing() {
        CloudSession session = CloudSession.signIn(server, "4").premium();
        // Adds an access point to the network; the wait below passes only once the screen has
        // enabled the load-balancing row.
        session.addDevice("AP", "WAC505", "AP0000071", "Lobby AP", true);
        MainDashBoard dashboard = session.openDashboard();
        WifiFragment wifi = new WifiFragment();
        Bundle args = new Bundle();
        args.putBoolean("FromNetwork", true);
        wifi.setArguments(args);
        dashboard.pushFragments("tab_network_bar", wifi, true);

        session.waitUntil("the load balancing row", () -> wifi.getView() != null && wifi.getView().findViewById(R.id.mLlLoadBalancing).isEnabled());
        // The status text reads the app's own "off" string, so the check holds under any locale
        // the resources provide.
        assertEquals(dashboard.getString(R.string.off), ((TextView) wifi.getView().findViewById(R.id.mTvLoadBalancingStatus)).getText().toString());
        // The click starts LoadBalancing from the dashboard. The intent carries the details object
        // under "categoryDetail", and for this device isSupported reads "No".
        wifi.getView().findViewById(R.id.mLlLoadBalancing).performClick();
        Intent opened = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(LoadBalancing.class.getName(), opened.getComponent().getClassName());
        assertEquals("No", ((LoadBalancingGetResponse.DetailsBean) opened.getSerializableExtra("categoryDetail")).isSupported());
    }

    /**
     * A single flag sets both the argument and the tab tag, so the two stay consistent. The method
     * returns before the view exists, so callers must wait.
     */
    private static WifiFragment open(MainDashBoard dashboard, boolean fromNetwork) {
        WifiFragment wifi = new WifiFragment();
        Bundle args = new Bundle();
        args.putBoolean("FromNetwork", fromNetwork);
        wifi.setArguments(args);
        dashboard.pushFragments(fromNetwork ? "tab_network_bar" : "tab_device_bar", wifi, true);
        return wifi;
    }

    @Test
    public void theSsidRowsHaveRoomOnASmallAndAPhoneSizedScreen() {
        // Each pass signs in again and seeds two SSIDs on that session's network, so the expected
        // count of 2 holds for both screen sizes.
        for (String screen : new String[]{"w320dp-h470dp", "w411dp-h891dp-port"}) {
            // The qualifiers apply to activities created afterwards, which is why the dashboard
            // opens after this line inside the loop.
            RuntimeEnvironment.setQualifiers(screen);
            CloudSession session = CloudSession.signIn(server, "4").premium();
            server.addSsid(session.networkId, ssid("Office-WiFi", "office-pass1"));
            server.addSsid(session.networkId, ssid("Visitors", "visit-pass1"));
            WifiFragment wifi = open(session.openDashboard(), true);

            session.waitUntil("the SSID list", () -> wifi.getView() != null
                    && ((ListView) wifi.getView().findViewById(R.id.mLvSsidDetails)).getAdapter() != null);
            ListView list = wifi.getView().findViewById(R.id.mLvSsidDetails);
            Room.laidOut();
            // Two child views means both rows are laid out on screen together; Room.of(list) is
            // added to the message to describe the list when the check fails.
            assertEquals(screen + ": " + Room.of(list), 2, list.getChildCount());
            assertTrue(screen + ": " + Room.of(list), Room.hasRoom(list.getChildAt(0)) && Room.hasRoom(list.getChildAt(1)));
            assertTrue(screen, CloudSession.textsOf(list).contains("Visitors"));
        }
    }

    @Test
    public void theNetworksWifiShowsNoFacebookWifiRow() {
        CloudSession session = CloudSession.signIn(server, "4").premium();
        WifiFragment wifi = open(session.openDashboard(), true);

        session.waitUntil("the Wi-Fi screen", () -> wifi.getView() != null);
        // The network-tab screen must show the clients row and must not show the row named by the
        // other string resource.
        String shown = CloudSession.textsOf(wifi.getView());
        assertTrue(shown, shown.contains(wifi.getString(R.string.wifi_clients)));
        assertFalse(shown, shown.contains(wifi.getString(R.string.facebook_wifi)));
    }

    @Test
    public void anApsWifiListsItsSsidsWithoutTheNetworkRows() {
        CloudSession session = CloudSession.signIn(server, "4").premium();
        server.addSsid(session.networkId, ssid("Office-WiFi", "office-pass1"));
        // Passing false opens the device-tab variant with the device tab tag.
        WifiFragment wifi = open(session.openDashboard(), false);

        session.waitUntil("the SSID list", () -> wifi.getView() != null
                && ((ListView) wifi.getView().findViewById(R.id.mLvSsidDetails)).getAdapter() != null);
        assertTrue(Room.hasRoom(wifi.getView().findViewById(R.id.mLvSsidDetails)));
        String shown = CloudSession.textsOf(wifi.getView());
        assertTrue(shown, shown.contains("Office-WiFi"));
        // In the device variant the SSID still appears, but neither the clients row nor the
        // load-balancing row is shown.
        assertFalse(shown, shown.contains(wifi.getString(R.string.wifi_clients)) || shown.contains(wifi.getString(R.string.load_balancing)));
    }

    /** Issue 55 item 5: the shared SSID reads as a message, with headings in words. */
    @Test
    public void sharingAnSsidSendsItsNameAndPasswordUnderReadableHeadings() {
        CloudSession session = CloudSession.signIn(server, "4").premium();
        JsonObject office = ssid("Office-WiFi", "office-pass1");
        office.addProperty("authentication", "2");
        server.addSsid(session.networkId, office);
        MainDashBoard dashboard = session.openDashboard();
        WifiFragment wifi = open(dashboard, true);

        session.waitUntil("the SSID list", () -> wifi.getView() != null
                && ((ListView) wifi.getView().findViewById(R.id.mLvSsidDetails)).getAdapter() != null);
        ListView list = wifi.getView().findViewById(R.id.mLvSsidDetails);
        Room.laidOut();
        // The first row exists only after layout, and its share control starts the share flow from
        // the dashboard.
        list.getChildAt(0).findViewById(R.id.mTvShare).performClick();
        // The started intent wraps the actual send intent under EXTRA_INTENT, which is how a
        // chooser carries it.
        Intent share = shadowOf(dashboard).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("WiFi network details", share.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // Checks the exact text layout: each heading on its own line, the value under it, and a
        // blank line between sections.
        assertTrue(text, text.contains(" has invited you to join a WiFi network.\n\nWiFi network name:\nOffice-WiFi\n\nPassword:\noffice-pass1\n"));
    }

    @Test
    public void sharingAnSsidKeepsMarkupCharactersOfItsPassword() {
        CloudSession session = CloudSession.signIn(server, "4").premium();
        // A password with <, > and & checks that the shared text keeps these characters exactly as
        // typed, without escaping or dropping them.
        JsonObject office = ssid("Office-WiFi", "Pass<word>&1");
        office.addProperty("authentication", "2");
        server.addSsid(session.networkId, office);
        MainDashBoard dashboard = session.openDashboard();
        WifiFragment wifi = open(dashboard, true);

        session.waitUntil("the SSID list", () -> wifi.getView() != null
                && ((ListView) wifi.getView().findViewById(R.id.mLvSsidDetails)).getAdapter() != null);
        ListView list = wifi.getView().findViewById(R.id.mLvSsidDetails);
        Room.laidOut();
        list.getChildAt(0).findViewById(R.id.mTvShare).performClick();
        Intent share = shadowOf(dashboard).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("\n\nPassword:\nPass<word>&1\n"));
    }

    @Test
    public void theAccessPointsRowShowsItsArrowWhenTheNetworkHasAnAp() {
        CloudSession session = CloudSession.signIn(server, "4").premium();
        session.addDevice("AP", "WAC505", "AP0000072", "Hall AP", true);
        WifiFragment wifi = open(session.openDashboard(), true);

        // The count arrives asynchronously, so the test waits for it to read "1" before checking
        // that the arrow has been made visible.
        session.waitUntil("the access point count", () -> wifi.getView() != null
                && "1".contentEquals(((TextView) wifi.getView().findViewById(R.id.mTvCountAccPoints)).getText()));
        assertEquals(View.VISIBLE, wifi.getView().findViewById(R.id.mIvArrowAccessPoint).getVisibility());
    }
}
