/*
 * Drives the mobile hot-spot screens in Robolectric against one stub cloud server shared by the
 * class. Each test signs in and seeds a hot-spot device as JSON on the server, and one test also
 * seeds its clients. It then opens a screen either directly by Intent or, for the dashboard
 * fragment, through openHub, which also stores the fragment in the hub field. Tests poll with
 * session.waitUntil until the asynchronously loaded data shows up. A tap on the hub is followed by
 * taking the next started Intent from the dashboard's shadow and building that activity from it.
 */
package com.android.netgeargenie.mhs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import com.android.netgeargenie.mhs.about.MhsAbout;
import com.android.netgeargenie.mhs.statistics.MhsStatistics;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.view.MainDashBoard;
import org.robolectric.shadows.ShadowDialog;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.android.netgeargenie.CloudSession;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.cloud.CloudServer;

/** Job 29, mobile hot-spot: its dashboard (MhsInfo) opens its screens, counts and lists its clients, and reboots it; its Wi-Fi networks screen lists the hot-spot's SSIDs; its traffic screen charts the counters it reported. */
@RunWith(RobolectricTestRunner.class)
public class MhsWifiNetworksTest {

    /**
     * Started once for the class and reused by every test, each of which signs in afresh.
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
    public void listsTheHotspotsSsids() throws Exception {
        CloudSession session = CloudSession.signIn(server);
        JsonObject ssid = new JsonObject();
        ssid.addProperty("name", "Travel");
        ssid.addProperty("type", "2.4GHz");
        ssid.addProperty("security", "WPA2");
        ssid.addProperty("password", "roadtrip1");
        JsonArray ssids = new JsonArray();
        ssids.add(ssid);
        JsonObject wifi = new JsonObject();
        wifi.addProperty("maxClient", 15);
        wifi.add("ssidSettings", ssids);
        JsonObject device = new JsonObject();
        device.addProperty("deviceType", "MHS");
        device.addProperty("deviceName", "Hotspot");
        device.addProperty("serialNo", "5MR1234567");
        device.add("wifiSettings", wifi);
        // addDevice returns the id the server assigned, and the screen receives it as the
        // "deviceId" extra.
        String deviceId = server.addDevice(session.networkId, device);

        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MhsWifiNetworks.class).putExtra("deviceId", deviceId);
        MhsWifiNetworks screen = Robolectric.buildActivity(MhsWifiNetworks.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.mRlvWifiNetworks);

        // The adapter is null until the list is filled, so it is checked before its item count is
        // read.
        session.waitUntil("one network listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Measuring and laying out the list gives it a size so it binds its visible rows; without
        // this findViewHolderForAdapterPosition(0) could return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        TextView name = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mTvSsidValue);
        assertEquals("Travel", name.getText().toString());
    }

    @Test
    public void trafficChartShowsTheReportedCounters() {
        CloudSession session = CloudSession.signIn(server);
        JsonObject counters = new JsonObject();
        String[] keys = {"todayDownload", "todayUpload", "yesterdayDownload", "yesterdayUpload", "weekDownload", "weekUpload", "monthDownload", "monthUpload"};
        // Counter i gets (i + 1) * 1048576 bytes: todayDownload gets 1048576, todayUpload 2097152,
        // and so on up to monthUpload with 8388608, so a chart in MB shows 1.0 to 8.0.
        for (int i = 0; i < keys.length; i++) counters.addProperty(keys[i], (i + 1) * 1048576L); // 1..8 MB
        JsonObject device = new JsonObject();
        device.addProperty("deviceType", "MHS");
        device.addProperty("deviceName", "Hotspot");
        device.addProperty("serialNo", "5MR1234567");
        device.add("trafficCounters", counters);
        String deviceId = server.addDevice(session.networkId, device);

        // as MhsInfo.openTrafficDetails starts it
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MhsTrafficDetailsScreen.class)
                .putExtra("serialNo", "5MR1234567").putExtra("deviceName", "Hotspot").putExtra("deviceId", deviceId);
        // setup() takes the activity through create, start and resume, so it starts loading its
        // data before the wait below.
        MhsTrafficDetailsScreen screen = Robolectric.buildActivity(MhsTrafficDetailsScreen.class, intent).setup().get();
        BarChart chart = screen.findViewById(R.id.mBarChart);
        session.waitUntil("chart drawn", () -> chart.getData() != null);
        StringBuilder bars = new StringBuilder();
        // Each data set's Y values are joined with spaces and closed by "| ", giving one section
        // per set in the order the chart holds them.
        for (IBarDataSet set : chart.getData().getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) bars.append(set.getEntryForIndex(i).getY()).append(' ');
            bars.append("| ");
        }
        // Downloads sit at even key indexes 0, 2, 4 and 6 and get 1, 3, 5 and 7; uploads sit at
        // odd indexes and get 2, 4, 6 and 8; the first set therefore runs today, yesterday, week,
        // month.
        assertEquals("1.0 3.0 5.0 7.0 | 2.0 4.0 6.0 8.0 | ", bars.toString()); // MB: download, then upload, per period
    }
    @Test
    public void hubOpensItsScreensAndRebootsTheHotspot() {
        CloudSession session = CloudSession.signIn(server).premium();
        JsonObject report = new JsonObject();
        report.addProperty("model", "MR1100");
        report.addProperty("fwVersion", "NTG9X50C_12.06.03.00");
        report.addProperty("country", "Norway");
        report.addProperty("ethernetStandByTimer", "600");
        JsonObject device = new JsonObject();
        device.addProperty("deviceType", "MHS");
        device.addProperty("deviceName", "Hotspot");
        device.addProperty("serialNo", "5MR7654321");
        device.addProperty("deviceStatus", 1);
        device.add("mhsDetails", report);
        String deviceId = server.addDevice(session.networkId, device);

        // openHub also assigns the hub field, so hub.requireView() below reaches the fragment that
        // was just pushed.
        MainDashBoard dashboard = openHub(session, deviceId, "5MR7654321");
        View view = hub.requireView();
        session.waitUntil("details shown", () -> CloudSession.textsOf(view).contains("MR1100"));

        // Each entry starts an activity on tap; getNextStartedActivity takes that Intent, which is
        // built into the real screen to check it shows the reported firmware version and then the
        // country.
        view.findViewById(R.id.mTvMhsAbout).performClick();
        Intent about = shadowOf(dashboard).getNextStartedActivity();
        MhsAbout aboutScreen = Robolectric.buildActivity(MhsAbout.class, about).setup().get();
        assertTrue(CloudSession.textsOf(aboutScreen.getWindow().getDecorView()).contains("NTG9X50C_12.06.03.00"));
        view.findViewById(R.id.mTvMhsStatisics).performClick();
        Intent statistics = shadowOf(dashboard).getNextStartedActivity();
        MhsStatistics statisticsScreen = Robolectric.buildActivity(MhsStatistics.class, statistics).setup().get();
        assertTrue(CloudSession.textsOf(statisticsScreen.getWindow().getDecorView()).contains("Norway"));

        // Reboot first asks for confirmation; the request is sent only after the latest dialog's
        // positive button is clicked.
        view.findViewById(R.id.mTvMhsReboot).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        // The path under which the stub server keeps the reboot request for this device; the wait
        // below holds until something is stored there.
        String key = "device/v1/resetReboot/" + deviceId + "//MHS/reboot";
        session.waitUntil("reboot sent", () -> server.stored(session.accountId, key) != null);
        // The stored body must carry a deviceReboot object whose afterSecs is 2.
        assertEquals(2, server.stored(session.accountId, key).getAsJsonObject().getAsJsonObject("deviceReboot").get("afterSecs").getAsInt());
    }

    @Test
    public void aboutOpensWhenTheHotspotReportsNoEthernetStandbyTimer() {
        CloudSession session = CloudSession.signIn(server).premium();
        JsonObject report = new JsonObject();
        report.addProperty("model", "MR1100");
        report.addProperty("fwVersion", "NTG9X50C_12.06.03.00");
        report.addProperty("ethernetStandByTimer", ""); // no timer reported
        JsonObject device = new JsonObject();
        device.addProperty("deviceType", "MHS");
        device.addProperty("deviceName", "Hotspot");
        device.addProperty("serialNo", "5MR2468024");
        device.addProperty("deviceStatus", 1);
        device.add("mhsDetails", report);
        String deviceId = server.addDevice(session.networkId, device);

        MainDashBoard dashboard = openHub(session, deviceId, "5MR2468024");
        View view = hub.requireView();
        session.waitUntil("details shown", () -> CloudSession.textsOf(view).contains("MR1100"));

        view.findViewById(R.id.mTvMhsAbout).performClick();
        Intent about = shadowOf(dashboard).getNextStartedActivity();
        MhsAbout aboutScreen = Robolectric.buildActivity(MhsAbout.class, about).setup().get();
        assertTrue(CloudSession.textsOf(aboutScreen.getWindow().getDecorView()).contains("NTG9X50C_12.06.03.00"));
        // With no timer reported, the field shows the placeholder "NA" instead of a number.
        assertEquals("NA", ((TextView) aboutScreen.findViewById(R.id.mTvEthernetPort)).getText().toString());
    }

    @Test
    public void hubCountsTheHotspotsClientsAndListsThem() {
        CloudSession session = CloudSession.signIn(server).premium();
        String deviceId = session.addDevice("MHS", "MR1100", "5MR1357913", "Hotspot", true).get("deviceId").getAsString();
        // Only Laptop, matched by deviceId and connected, and Phone, matched by serialNo and
        // connected, should count: Tablet has isConnected "0" and Printer names another device, so
        // the hub is expected to show 2.
        String[][] clients = {{"Laptop", "deviceId", deviceId, "1", ""}, {"Phone", "serialNo", "5MR1357913", "1", "5GHz"},
                {"Tablet", "deviceId", deviceId, "0", ""}, {"Printer", "deviceId", "another", "1", ""}}; // name, device key, its device, connected, band
        for (int i = 0; i < clients.length; i++) {
            JsonObject client = new JsonObject();
            client.addProperty("clientName", clients[i][0]);
            // The second column chooses which property ties the client to the hot-spot, so
            // matching by deviceId and by serialNo are both exercised.
            client.addProperty(clients[i][1], clients[i][2]);
            client.addProperty("isConnected", clients[i][3]);
            client.addProperty("band", clients[i][4]);
            client.addProperty("type", "0");
            client.addProperty("mac", "AA:BB:CC:00:00:0" + i);
            client.addProperty("ip", "192.168.1.1" + i);
            server.addClient(session.networkId, client);
        }

        MainDashBoard dashboard = openHub(session, deviceId, "5MR1357913");
        TextView count = hub.requireView().findViewById(R.id.mTvConnectedClientsCount);
        // contentEquals compares the label's CharSequence directly, so the wait ends as soon as
        // the count reads exactly "2".
        session.waitUntil("client count shown", () -> "2".contentEquals(count.getText()));
        // Tapping the connected-clients area starts the client list activity, which is built from
        // the Intent taken just below.
        hub.requireView().findViewById(R.id.mLlMhsConnectedClients).performClick();
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        MhsClientListScreen screen = Robolectric.buildActivity(MhsClientListScreen.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.mLvClientList);
        session.waitUntil("clients listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Each view's text is followed by " | "; both rows read Wireless, although only Phone was
        // seeded with a band.
        assertEquals("Laptop | Wireless | AA:BB:CC:00:00:00 | 192.168.1.10 | ", CloudSession.textsOf(list.findViewHolderForAdapterPosition(0).itemView));
        assertEquals("Phone | Wireless | AA:BB:CC:00:00:01 | 192.168.1.11 | ", CloudSession.textsOf(list.findViewHolderForAdapterPosition(1).itemView));
        assertEquals("", CloudSession.dialogText()); // its count and list calls were answered
    }

    /**
     * Set by openHub and read by the test that called it; each call replaces the fragment from the
     * previous one.
     */
    private MhsInfo hub;

    /** The hot-spot's dashboard, as DevicesFragment opens an online hot-spot. */
    private MainDashBoard openHub(CloudSession session, String deviceId, String serial) {
        // Builds the device-list row the fragment reads from its arguments, with the serial passed
        // in so each test's seeded device is the one opened.
        GetDeviceListModel row = new GetDeviceListModel();
        row.setDeviceId(deviceId);
        row.setDeviceName("Hotspot");
        row.setDeviceModel("MR1100");
        row.setDeviceSerial(serial);
        row.setDeviceType("MHS");
        Bundle args = new Bundle();
        // The row travels as a Serializable under the key "MHS".
        args.putSerializable("MHS", row);
        hub = new MhsInfo();
        hub.setArguments(args);
        // Returns the dashboard hosting the fragment, which the tests use to read the activities
        // it starts.
        return session.pushOnDashboard(hub);
    }
}
