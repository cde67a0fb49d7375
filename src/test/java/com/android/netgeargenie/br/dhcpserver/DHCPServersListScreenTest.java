/*
 * Drives the DHCP server list and its settings screen against the stub cloud server, for BR
 * routers and for Orbi devices. Each test signs in and seeds a device, VLAN networks and DHCP
 * servers, and some tests add clients or reservations. The list is opened through the dashboard
 * with open, or pushed with Orbi arguments by orbiServers. A tapped row leads to
 * DhcpLanIPSettingsScreen. shown lays a recycler view out and returns its text, and is called
 * inside waitUntil polls so each poll sees the current rows. swipe fakes a drag that uncovers a
 * row's edit and delete actions.
 */
package com.android.netgeargenie.br.dhcpserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.aigestudio.wheelpicker.WheelPicker;
import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.fragment.DevicesFragment;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.view.MainDashBoard;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import stubs.cloud.CloudServer;

/** A BR router's DHCP servers: the list, and a server's settings with its VLAN wheel and its swipe list of reservations. */
@RunWith(RobolectricTestRunner.class)
public class DHCPServersListScreenTest {

    /**
     * One server for the class; each test signs its own session in against it.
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
    public void movesAServerToAnotherVlanAndSwipesOpenAReservation() {
        CloudSession session = CloudSession.signIn(server).premium();
        String id = session.addDevice("BR", "BR500", "BR0003", "Branch BR", true).get("deviceId").getAsString();
        // VLANs 10 "Staff" and 20 "Guests" in the session's network; the list labels a server's
        // VLAN as "name (id)", such as "Staff (10)".
        server.addVlanNetwork(session.networkId, "10", "Staff");
        server.addVlanNetwork(session.networkId, "20", "Guests");
        JsonObject dhcp = new JsonObject(), printer = new JsonObject();
        printer.addProperty("deviceName", "Printer");
        printer.addProperty("ip", "192.168.10.50");
        printer.addProperty("mac", "112233445566");
        JsonArray reservations = new JsonArray();
        reservations.add(printer);
        // Each pair is a field name and its string value; lanId and vlanId are added as numbers
        // just below.
        for (String[] kv : new String[][]{{"lanIP", "192.168.10.1"}, {"lanSubnet", "255.255.255.0"}, {"startIP", "192.168.10.2"},
                {"endIP", "192.168.10.254"}, {"dhcpEnabled", "1"}, {"lanEnabled", "1"}}) dhcp.addProperty(kv[0], kv[1]);
        dhcp.addProperty("lanId", 1);
        dhcp.addProperty("vlanId", 10);
        dhcp.add("ipAddrRes", reservations);
        server.addDhcpServer(id, dhcp);

        DHCPServersListScreen list = open(session, id, true);
        RecyclerView servers = list.requireView().findViewById(R.id.mRecyclerList);
        session.waitUntil("the server on its VLAN", () -> shown(servers).contains("Staff (10)")); // its VLAN read, or the save sends none
        assertTrue(shown(servers), shown(servers).contains("192.168.10.1"));

        // The row's front layout takes the tap that opens the server's settings.
        servers.getChildAt(0).findViewById(R.id.mFrontLayout).performClick();
        session.waitUntil("its settings", () -> MainDashBoard.currentFragment instanceof DhcpLanIPSettingsScreen);
        View settings = MainDashBoard.currentFragment.requireView();
        RecyclerView reserved = settings.findViewById(R.id.mResList);
        session.waitUntil("its reservations", () -> shown(reserved).contains("Printer") && shown(reserved).contains("192.168.10.50"));
        assertTrue(shown(reserved), shown(reserved).contains("Printer") && shown(reserved).contains("192.168.10.50"));
        View row = reserved.getChildAt(0);
        // The delete action stays hidden until the row is swiped.
        assertFalse(row.findViewById(R.id.mLlDeleteDHCP).isShown());
        // Drags right to left, from 10 px inside the right edge to x 10, which should uncover both
        // the delete and the edit actions.
        swipe(row, row.getWidth() - 10, 10);
        assertTrue(row.findViewById(R.id.mLlDeleteDHCP).isShown() && row.findViewById(R.id.mLlEditDHCP).isShown());

        settings.findViewById(R.id.mLlVlan).performClick();
        CloudSession.idle();
        WheelPicker wheel = settings.findViewById(R.id.mRlPickerViewVLAN).findViewById(R.id.main_wheel_center);
        // Compared as sets, so only the two labels count, not their order on the wheel.
        assertEquals(new HashSet<>(Arrays.asList("Staff (10)", "Guests (20)")), new HashSet<Object>(wheel.getData()));
        // tapWheel is given 499 when Guests lies after the current item and 1 when it lies before.
        // The loop stops once Guests is current, after at most two tries.
        for (int i = 0; i < 2 && !"Guests (20)".equals(wheel.getData().get(wheel.getCurrentItemPosition())); i++) {
            CloudSession.tapWheel(wheel, wheel.getData().indexOf("Guests (20)") > wheel.getCurrentItemPosition() ? 499 : 1);
            CloudSession.idle();
        }
        // Done closes the picker and must write the chosen VLAN into mTvVlanName; changing the
        // VLAN must also enable save.
        settings.findViewById(R.id.mTvDone).performClick();
        CloudSession.idle();
        assertEquals("Guests (20)", ((TextView) settings.findViewById(R.id.mTvVlanName)).getText().toString());
        assertTrue(settings.findViewById(R.id.lanIpSaveBtn).isEnabled());
        settings.findViewById(R.id.lanIpSaveBtn).performClick();
        // The server's stored server must now carry vlanId 20, read as a string.
        session.waitUntil("the server moved", () -> "20".equals(server.dhcpServersOf(id).get(0).getAsJsonObject().get("vlanId").getAsString()));
        // After the save the list is current again and its row shows the new VLAN.
        session.waitUntil("back on the list", () -> MainDashBoard.currentFragment instanceof DHCPServersListScreen && shown(servers).contains("Guests (20)"));
    }

    /** The rows a recycler view draws once laid out, as text. */
    private static String shown(RecyclerView list) {
        // Exactly 1000 wide and at most 2000 high, so the recycler view creates its rows before
        // textsOf reads them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 2000);
        return CloudSession.textsOf(list);
    }

    /** A finger dragged from x to toX along a row, then lifted. */
    private static void swipe(View row, float x, float toX) {
        // All four events share the down time t and come 50 ms apart: down at x, a move halfway, a
        // move to toX, then up, all at y 5.
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (x + toX) / 2, 5, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, toX, 5, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, toX, 5, 0));
        // Runs a second of main-looper time so the row's reaction to the drag settles before
        // visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The router's DHCP servers as BRInfo.openDhcpServers opens them (the dashboard first, when asked). */
    private static DHCPServersListScreen open(CloudSession session, String id, boolean dashboard) {
        // The arguments carry the row model plus "deviceName", "deviceId" and fromBr1000Dashboard
        // false.
        GetDeviceListModel model = new GetDeviceListModel();
        model.setDeviceId(id);
        model.setDeviceType("BR");
        model.setDeviceName("Branch BR");
        model.setDeviceModel("BR500");
        Bundle args = new Bundle();
        args.putSerializable("selected_br_model", model);
        args.putString("deviceName", "Branch BR");
        args.putString("deviceId", id);
        args.putBoolean("fromBr1000Dashboard", false);
        DHCPServersListScreen list = new DHCPServersListScreen();
        list.setArguments(args);
        // With dashboard true, MainDashBoard is opened first and the Devices tab awaited. With
        // false, the list is pushed onto the dashboard already open, as the second half of the
        // limit test does.
        if (dashboard) {
            Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MainDashBoard.class);
            intent.putExtra("show_organization_list", false);
            session.openDashboard(intent);
            session.waitUntil("the Devices tab", () -> MainDashBoard.currentFragment instanceof DevicesFragment);
        }
        MainDashBoard.getInstance().pushFragments("tab_device_bar", list, true);
        CloudSession.idle();
        return list;
    }

    private static JsonObject dhcp(int lanId, int vlanId) {
        JsonObject dhcp = new JsonObject();
        for (String[] kv : new String[][]{{"lanIP", "192.168." + vlanId + ".1"}, {"lanSubnet", "255.255.255.0"}, {"startIP", "192.168." + vlanId + ".2"},
                {"endIP", "192.168." + vlanId + ".254"}, {"dhcpEnabled", "1"}, {"lanEnabled", "1"}}) dhcp.addProperty(kv[0], kv[1]);
        dhcp.addProperty("lanId", lanId);
        dhcp.addProperty("vlanId", vlanId);
        return dhcp;
    }

    @Test
    public void addViaClientsListsTheRoutersClientsOnTheServersLan() {
        CloudSession session = CloudSession.signIn(server).premium();
        String id = session.addDevice("BR", "BR500", "BR0009", "Branch BR", true).get("deviceId").getAsString();
        server.addVlanNetwork(session.networkId, "10", "Staff");
        server.addDhcpServer(id, dhcp(1, 10));
        String[][] clients = {{"Laptop", "192.168.10.20", "AA0000000001"}, {"Camera", "192.168.30.20", "AA0000000002"}}; // on the server's LAN, on another
        for (String[] c : clients) {
            JsonObject client = new JsonObject();
            // Every field is added as a string, isConnected and type included.
            for (String[] kv : new String[][]{{"clientName", c[0]}, {"ip", c[1]}, {"mac", c[2]}, {"deviceId", id}, {"isConnected", "1"}, {"type", "1"}}) {
                client.addProperty(kv[0], kv[1]);
            }
            server.addClient(session.networkId, client);
        }
        DHCPServersListScreen list = open(session, id, true);
        RecyclerView servers = list.requireView().findViewById(R.id.mRecyclerList);
        session.waitUntil("the server on its VLAN", () -> shown(servers).contains("Staff (10)"));
        servers.getChildAt(0).findViewById(R.id.mFrontLayout).performClick();
        session.waitUntil("its settings", () -> MainDashBoard.currentFragment instanceof DhcpLanIPSettingsScreen);
        View settings = MainDashBoard.currentFragment.requireView();
        // Waits until the settings screen shows the add-via-clients option before tapping it.
        session.waitUntil("add via clients", () -> settings.findViewById(R.id.tvAddViaClients).isShown());

        settings.findViewById(R.id.tvAddViaClients).performClick();
        // Polls until the picker dialog exists, holds its client list, and that list shows Laptop.
        session.waitUntil("the clients to pick", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.mClientsList) != null
                && shown(ShadowDialog.getLatestDialog().findViewById(R.id.mClientsList)).contains("Laptop"));
        String picks = shown(ShadowDialog.getLatestDialog().findViewById(R.id.mClientsList));
        // Only Laptop, the client inside the server's range, may be offered; Camera must be
        // absent.
        assertTrue(picks, picks.contains("192.168.10.20"));
        assertFalse(picks, picks.contains("Camera"));
    }

    @Test
    public void refusesAServerPastTheLimitOfFourOrWithNoVlanLeft() {
        CloudSession session = CloudSession.signIn(server).premium();
        String full = session.addDevice("BR", "BR500", "BR0006", "Full BR", true).get("deviceId").getAsString();
        String spare = session.addDevice("BR", "BR500", "BR0007", "Spare BR", true).get("deviceId").getAsString();
        // VLANs 10, 20 and 30 exist in the network and are shared by both routers.
        for (String vlan : new String[]{"10", "20", "30"}) server.addVlanNetwork(session.networkId, vlan, "VLAN " + vlan);
        int[][] servers = {{1, 1}, {2, 2}, {3, 10}, {4, 20}};
        // Servers sit on VLANs 1, 2, 10 and 20, so this router already has four.
        for (int[] s : servers) server.addDhcpServer(full, dhcp(s[0], s[1])); // four, on the default VLANs too
        // Servers i = 1..3 sit on VLANs 10, 20 and 30, so every network VLAN already has a server
        // while the count stays under four.
        for (int i = 1; i <= 3; i++) server.addDhcpServer(spare, dhcp(i, i * 10)); // three, on every VLAN that may have one

        DHCPServersListScreen list = open(session, full, true);
        RecyclerView rows = list.requireView().findViewById(R.id.mRecyclerList);
        // "VLAN 20 (20)" is the last server's label, so the whole list and its VLAN names have
        // loaded.
        session.waitUntil("four servers and their VLANs", () -> shown(rows).contains("VLAN 20 (20)"));
        // Tapping the add control on a router with four servers must give the limit message.
        list.requireView().findViewById(R.id.image_right_rl).performClick();
        CloudSession.idle();
        // The limit message is formatted with 4.
        String limit = list.getString(R.string.cannot_create_more_than_server_as_max_limit_reached, 4);
        assertTrue(CloudSession.dialogText(), CloudSession.dialogText().contains(limit));

        DHCPServersListScreen other = open(session, spare, false);
        RecyclerView others = other.requireView().findViewById(R.id.mRecyclerList);
        session.waitUntil("three servers and their VLANs", () -> shown(others).contains("VLAN 30 (30)"));
        other.requireView().findViewById(R.id.image_right_rl).performClick();
        CloudSession.idle();
        // Three servers are under the limit, but no VLAN is free, so no_vlans_available is shown
        // instead.
        assertTrue(CloudSession.dialogText(), CloudSession.dialogText().contains(other.getString(R.string.no_vlans_available)));
        assertTrue(MainDashBoard.currentFragment == other); // no settings screen opened
    }

    @Test
    public void aBrServerHidesTheRouterLeaseAndDnsAndWithDhcpOffItsRangeAndReservations() {
        CloudSession session = CloudSession.signIn(server).premium();
        String id = session.addDevice("BR", "BR500", "BR0008", "Branch BR", true).get("deviceId").getAsString();
        server.addVlanNetwork(session.networkId, "10", "Staff");
        server.addDhcpServer(id, dhcp(1, 10));
        DHCPServersListScreen list = open(session, id, true);
        RecyclerView servers = list.requireView().findViewById(R.id.mRecyclerList);
        session.waitUntil("the server on its VLAN", () -> shown(servers).contains("Staff (10)"));
        servers.getChildAt(0).findViewById(R.id.mFrontLayout).performClick();
        session.waitUntil("its settings", () -> MainDashBoard.currentFragment instanceof DhcpLanIPSettingsScreen);
        View settings = MainDashBoard.currentFragment.requireView();
        TextView start = settings.findViewById(R.id.wanIPTvStartIp);
        // Waits until the start IP both holds the seeded value and is visible.
        session.waitUntil("its range", () -> "192.168.10.2".equals(start.getText().toString()) && start.isShown());
        assertTrue(settings.findViewById(R.id.tvAddReservation).isShown());
        // For a BR server, the lease duration and DNS fields stay hidden while the reservation
        // option is shown.
        assertFalse(settings.findViewById(R.id.mEtLeaseDuration).isShown());
        assertFalse(settings.findViewById(R.id.mEtDns1).isShown());

        settings.findViewById(R.id.defaultWanIpSwitch).performClick(); // DHCP off
        CloudSession.idle();
        // With DHCP off, the range, the add-reservation option and the reservation list must all
        // be hidden.
        assertFalse(start.isShown());
        assertFalse(settings.findViewById(R.id.tvAddReservation).isShown());
        assertFalse(settings.findViewById(R.id.mResList).isShown());
    }

    @Test
    public void anOrbiServersNewRangeShowsWhenItsSettingsOpenAgain() {
        CloudSession session = CloudSession.signIn(server).premium();
        // An ORBI device; the server record is then marked with deviceModelFamily "Orbi".
        JsonObject orbi = session.addDevice("ORBI", "SXR30", "OR0030", "Office Orbi", true);
        String id = orbi.get("deviceId").getAsString();
        server.device(id).addProperty("deviceModelFamily", "Orbi");
        server.addVlanNetwork(session.networkId, "10", "Staff");
        server.addDhcpServer(id, dhcp(1, 10));
        Bundle args = new Bundle(); // as OrbiProInfo.openLanIpSettings opens an Orbi's servers
        args.putString("deviceId", id);
        args.putString("deviceName", "Office Orbi");
        args.putBoolean("isfromOrbiDash", true);
        DHCPServersListScreen list = new DHCPServersListScreen();
        list.setArguments(args);
        // Pushed onto the open dashboard rather than opened through open, since these are Orbi
        // arguments with no row model.
        session.pushOnDashboard(list);
        RecyclerView servers = list.requireView().findViewById(R.id.mRecyclerList);
        session.waitUntil("the server on its VLAN", () -> shown(servers).contains("Staff (10)")); // its VLAN read, or the save sends none
        servers.getChildAt(0).findViewById(R.id.mFrontLayout).performClick();
        session.waitUntil("its settings", () -> MainDashBoard.currentFragment instanceof DhcpLanIPSettingsScreen);
        TextView end = MainDashBoard.currentFragment.requireView().findViewById(R.id.wanIPTvEndIp);
        session.waitUntil("its range", () -> "192.168.10.254".equals(end.getText().toString()));
        // Shortens the range end from .254 to .100 before saving.
        end.setText("192.168.10.100");
        MainDashBoard.currentFragment.requireView().findViewById(R.id.lanIpSaveBtn).performClick();
        // Waits until the list is current, its view model's Orbi DHCP data holds the new end IP,
        // and the row again shows the server's lanIP.
        session.waitUntil("back on the list, read again", () -> MainDashBoard.currentFragment instanceof DHCPServersListScreen
                && "192.168.10.100".equals(list.dhcpServerListVM.getMutableOrbiDHCPLiveData().getValue().getDhcpDetails().get(0).getEndIP()) && shown(servers).contains("192.168.10.1"));

        // Opening the row again must show the .100 end, as held by the list's data rather than the
        // screen's earlier state.
        servers.getChildAt(0).findViewById(R.id.mFrontLayout).performClick();
        session.waitUntil("its settings again", () -> MainDashBoard.currentFragment instanceof DhcpLanIPSettingsScreen);
        TextView endAgain = MainDashBoard.currentFragment.requireView().findViewById(R.id.wanIPTvEndIp);
        session.waitUntil("the new range", () -> "192.168.10.100".equals(endAgain.getText().toString()));
    }

    @Test
    public void anOrbiServerSavedWithNoVlanIsRefusedAndTheListStillReads() {
        CloudSession session = CloudSession.signIn(server).premium();
        String id = session.addDevice("ORBI", "SXR30", "OR0031", "Office Orbi", true).get("deviceId").getAsString();
        server.device(id).addProperty("deviceModelFamily", "Orbi");
        server.addDhcpServer(id, dhcp(1, 10)); // its VLAN not in the router's VLAN list, so its settings have no VLAN to send
        RecyclerView servers = orbiServers(session, id);
        servers.getChildAt(0).findViewById(R.id.mFrontLayout).performClick();
        session.waitUntil("its settings", () -> MainDashBoard.currentFragment instanceof DhcpLanIPSettingsScreen);
        TextView end = MainDashBoard.currentFragment.requireView().findViewById(R.id.wanIPTvEndIp);
        session.waitUntil("its range", () -> "192.168.10.254".equals(end.getText().toString()));
        end.setText("192.168.10.100");
        MainDashBoard.currentFragment.requireView().findViewById(R.id.lanIpSaveBtn).performClick();
        // Waits until the progress dialog is gone and the server has received a POST to
        // orbiDHCPServerConfig, so the save has been answered.
        session.waitUntil("the save answered", () -> com.android.netgeargenie.utils.NetgearUtils.mCustomProgressDialog == null
                && server.received().stream().anyMatch(r -> r.startsWith("POST appcom/device/v1/orbiDHCPServerConfig/")));
        // Lets main-thread work left from the answer run before the list is opened again.
        CloudSession.idle();
        orbiServers(session, id); // the list opened again still reads the server
    }

    @Test
    public void anOrbiReservationDeletedAloneIsSaved() {
        CloudSession session = CloudSession.signIn(server).premium();
        String id = session.addDevice("ORBI", "SXR30", "OR0032", "Office Orbi", true).get("deviceId").getAsString();
        server.device(id).addProperty("deviceModelFamily", "Orbi");
        server.addVlanNetwork(session.networkId, "10", "Staff");
        // A server on VLAN 10 with one Printer reservation, on a network that does have VLAN 10.
        JsonObject dhcp = dhcp(1, 10), printer = new JsonObject();
        printer.addProperty("deviceName", "Printer");
        printer.addProperty("ip", "192.168.10.50");
        printer.addProperty("mac", "112233445566");
        JsonArray reservations = new JsonArray();
        reservations.add(printer);
        dhcp.add("ipAddrRes", reservations);
        server.addDhcpServer(id, dhcp);
        RecyclerView servers = orbiServers(session, id);
        session.waitUntil("the server on its VLAN", () -> shown(servers).contains("Staff (10)")); // its VLAN read, or the save sends none
        servers.getChildAt(0).findViewById(R.id.mFrontLayout).performClick();
        session.waitUntil("its settings", () -> MainDashBoard.currentFragment instanceof DhcpLanIPSettingsScreen);
        View settings = MainDashBoard.currentFragment.requireView();
        RecyclerView reserved = settings.findViewById(R.id.mResList);
        session.waitUntil("its reservation", () -> shown(reserved).contains("Printer"));
        View row = reserved.getChildAt(0);
        // The swipe uncovers the delete action, which then asks for confirmation.
        swipe(row, row.getWidth() - 10, 10);
        row.findViewById(R.id.mLlDeleteDHCP).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.discard_btn).performClick(); // yes, delete
        CloudSession.idle();
        // The reservation leaves the list at once, and the screen counts that as a change by
        // enabling save.
        assertFalse(shown(reserved), shown(reserved).contains("Printer"));
        assertTrue(settings.findViewById(R.id.lanIpSaveBtn).isEnabled());
        settings.findViewById(R.id.lanIpSaveBtn).performClick();
        session.waitUntil("back on the list", () -> MainDashBoard.currentFragment instanceof DHCPServersListScreen);

        // A freshly opened list and settings screen must no longer show Printer, so the deletion
        // reached the server.
        RecyclerView again = orbiServers(session, id);
        session.waitUntil("the server on its VLAN again", () -> shown(again).contains("Staff (10)"));
        again.getChildAt(0).findViewById(R.id.mFrontLayout).performClick();
        session.waitUntil("its settings again", () -> MainDashBoard.currentFragment instanceof DhcpLanIPSettingsScreen);
        View reopened = MainDashBoard.currentFragment.requireView();
        TextView end = reopened.findViewById(R.id.wanIPTvEndIp);
        // Waits for the range first, so the missing Printer means the data was read, not that it
        // is still loading.
        session.waitUntil("its range", () -> "192.168.10.254".equals(end.getText().toString()));
        RecyclerView reservedAgain = reopened.findViewById(R.id.mResList);
        assertFalse(shown(reservedAgain), shown(reservedAgain).contains("Printer"));
    }

    /** An Orbi's servers as OrbiProInfo.openLanIpSettings opens them, once the server is listed. */
    private static RecyclerView orbiServers(CloudSession session, String id) {
        // Same Orbi arguments as in anOrbiServersNewRangeShowsWhenItsSettingsOpenAgain; returns
        // only once the server's lanIP row is drawn.
        Bundle args = new Bundle();
        args.putString("deviceId", id);
        args.putString("deviceName", "Office Orbi");
        args.putBoolean("isfromOrbiDash", true);
        DHCPServersListScreen list = new DHCPServersListScreen();
        list.setArguments(args);
        session.pushOnDashboard(list);
        RecyclerView servers = list.requireView().findViewById(R.id.mRecyclerList);
        session.waitUntil("the server listed", () -> shown(servers).contains("192.168.10.1"));
        return servers;
    }
}
