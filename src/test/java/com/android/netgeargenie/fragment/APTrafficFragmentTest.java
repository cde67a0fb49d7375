/*
 * Checks the AP traffic fragment against a CloudServer that each test seeds with an AP,
 * channel-use samples and connected clients. open hands the fragment its arguments and pushes it
 * on the dashboard, after which the tests wait for the bar chart data and the platform list rows.
 * Some tests feed ClientOSListAdapter a hand-built SSID-to-clients map to check row text and
 * visibility. One test draws the chart into a recording Canvas to read its labels.
 */
package com.android.netgeargenie.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.Room;
import com.android.netgeargenie.adapter.ClientOSListAdapter;
import com.android.netgeargenie.models.ClientModel;
import com.github.mikephil.charting.charts.BarChart;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import stubs.cloud.CloudServer;

/** Job 28: an AP's channel use chart (issue 12: it shows the samples) and its clients by platform. */
@RunWith(RobolectricTestRunner.class)
public class APTrafficFragmentTest {

    /**
     * One server for the whole class; every test reuses the serial AP0001 for its device, samples
     * and clients.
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
     * One channel-use sample: a time in epoch seconds, as the callers pass it, and one value per
     * radio.
     */
    private static JsonObject use(long time, double wlan0, double wlan1) {
        JsonObject sample = new JsonObject();
        sample.addProperty("time", time);
        sample.addProperty("wlan0", wlan0);
        sample.addProperty("wlan1", wlan1);
        return sample;
    }

    /**
     * Adds a connected client of AP0001 on Office-WiFi. Only the MAC, platform and band differ
     * between calls, so every client falls under the same SSID row.
     */
    private static void client(CloudSession session, String mac, String platform, String band) {
        JsonObject c = new JsonObject();
        c.addProperty("mac", mac);
        c.addProperty("serialNo", "AP0001");
        c.addProperty("isConnected", "1");
        c.addProperty("type", "0");
        c.addProperty("ssid", "Office-WiFi");
        c.addProperty("platform", platform);
        c.addProperty("radioBand", band);
        server.addClient(session.networkId, c);
    }

    /**
     * device_id is read from the JSON that addDevice returned, so it matches the server's record
     * of the AP.
     */
    private static APTrafficFragment open(CloudSession session, JsonObject ap) {
        APTrafficFragment traffic = new APTrafficFragment();
        Bundle args = new Bundle(); // as APInfo opens it
        args.putString("deviceType", "AP");
        args.putString("serialNo", "AP0001");
        args.putString("device_model", "WAC510");
        args.putString("device_id", ap.get("deviceId").getAsString());
        traffic.setArguments(args);
        session.pushOnDashboard(traffic);
        return traffic;
    }

    @Test
    public void channelUseChartAndClientPlatformsOfTheAp() {
        CloudSession session = CloudSession.signIn(server);
        JsonObject ap = session.addDevice("AP", "WAC510", "AP0001", "Lobby AP", true);
        // Epoch seconds, matching the time unit of the samples.
        long now = System.currentTimeMillis() / 1000;
        // Samples from 10 and 30 minutes ago both fall inside the first two-hour window.
        server.addChannelUse("AP0001", use(now - 600, 40, 10));
        server.addChannelUse("AP0001", use(now - 1_800, 60, 20));
        server.addChannelUse("AP0001", use(now - 5 * 3_600, 30, 5)); // older than the 2 hours shown first
        client(session, "AA:00:00:00:00:01", "Android 14", "2.4GHz");
        client(session, "AA:00:00:00:00:02", "Android 13", "2.4GHz");
        client(session, "AA:00:00:00:00:03", "iOS 17", "2.4GHz");
        APTrafficFragment traffic = open(session, ap);

        BarChart chart = traffic.getView().findViewById(R.id.mBarChart);
        // Two entries means the 5-hour-old sample was left out.
        session.waitUntil("2-hour chart", () -> chart.getData() != null && chart.getData().getEntryCount() == 2);
        // The wlan0 values 40 and 60 give a max of 60 and a min of 40. Had the old sample been
        // charted, the min would be 30; had wlan1 been charted, it would be 10.
        assertEquals(60f, chart.getData().getYMax(), 0.01f); // the 2.4 GHz radio's samples
        assertEquals(40f, chart.getData().getYMin(), 0.01f);

        ListView platforms = traffic.getView().findViewById(R.id.mLvPieChart);
        // Waits for the SSID row and both counts, formatted with String.format from the fragment's
        // own string resources.
        session.waitUntil("clients by platform", () -> CloudSession.rowsOf(platforms).contains("Office-WiFi")
                && CloudSession.rowsOf(platforms).contains(String.format(traffic.getString(R.string.android_colon), 2))
                && CloudSession.rowsOf(platforms).contains(String.format(traffic.getString(R.string.ios_with_colon), 1)));
        String rows = CloudSession.rowsOf(platforms);
        assertTrue(rows, rows.contains(String.format(traffic.getString(R.string.android_colon), 2)));
        assertTrue(rows, rows.contains(String.format(traffic.getString(R.string.ios_with_colon), 1)));
        // Builds row 0's view straight from the adapter so its pie chart data can be read.
        com.github.mikephil.charting.charts.PieChart pie = platforms.getAdapter().getView(0, null, platforms).findViewById(R.id.mPieChart);
        // Of three clients, one is on iOS: 100 / 3 ≈ 33.33. The other two are on Android: 200 / 3
        // ≈ 66.67. These sit at entries 3 and 4 of the data set.
        assertEquals(100f / 3, pie.getData().getDataSet().getEntryForIndex(3).getY(), 0.01f); // iOS
        assertEquals(200f / 3, pie.getData().getDataSet().getEntryForIndex(4).getY(), 0.01f); // Android
    }

    /**
     * The item at a platform row must be a non-empty list, the clients of that row's SSID.
     */
    @Test
    public void aPlatformRowsItemIsItsSsidsClients() {
        CloudSession session = CloudSession.signIn(server);
        JsonObject ap = session.addDevice("AP", "WAC510", "AP0001", "Lobby AP", true);
        client(session, "AA:00:00:00:00:01", "Android 14", "2.4GHz");
        APTrafficFragment traffic = open(session, ap);
        ListView platforms = traffic.getView().findViewById(R.id.mLvPieChart);
        session.waitUntil("clients by platform", () -> CloudSession.rowsOf(platforms).contains("Office-WiFi"));

        List<?> clients = (List<?>) platforms.getItemAtPosition(0);
        assertTrue(String.valueOf(clients), clients != null && !clients.isEmpty());
    }

    /**
     * The chart's first time label must be a MMM-dd date on the first draw and again on a redraw.
     */
    @Test
    public void theChartsFirstTimeLabelIsADateEachTimeItIsDrawn() {
        CloudSession session = CloudSession.signIn(server);
        JsonObject ap = session.addDevice("AP", "WAC510", "AP0001", "Lobby AP", true);
        long now = System.currentTimeMillis() / 1000;
        server.addChannelUse("AP0001", use(now - 600, 40, 10));
        server.addChannelUse("AP0001", use(now - 660, 60, 20)); // the same day
        APTrafficFragment traffic = open(session, ap);
        BarChart chart = traffic.getView().findViewById(R.id.mBarChart);
        session.waitUntil("2-hour chart", () -> chart.getData() != null && chart.getData().getEntryCount() >= 2);
        // Uses the default locale and zone on the newest sample's time, converted from seconds to
        // milliseconds.
        String date = new SimpleDateFormat("MMM-dd").format(new Date((now - 600) * 1000));

        // Drawing twice catches a label that is only a date the first time.
        for (int draw = 1; draw <= 2; draw++) {
            List<String> texts = new ArrayList<>();
            // drawText is overridden to record each string instead of painting it; the bitmap only
            // gives the canvas the chart's size.
            chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)) {
                @Override
                public void drawText(String text, float x, float y, Paint paint) {
                    texts.add(text);
                }
            });
            assertTrue("draw " + draw + ": " + texts, texts.contains(date));
        }
    }

    /**
     * Uses two Robolectric qualifier sets: a small 320×470 dp screen and a 411×891 dp portrait
     * phone.
     */
    @Test
    public void theChartAndThePlatformListHaveRoomOnASmallAndAPhoneSizedScreen() {
        CloudSession session = CloudSession.signIn(server);
        JsonObject ap = session.addDevice("AP", "WAC510", "AP0001", "Lobby AP", true);
        server.addChannelUse("AP0001", use(System.currentTimeMillis() / 1000 - 600, 40, 10));
        client(session, "AA:00:00:00:00:01", "Android 14", "2.4GHz");
        for (String screenSize : new String[]{"w320dp-h470dp", "w411dp-h891dp-port"}) {
            // Changes the configuration for views created after this call, so a fresh fragment is
            // opened for each size.
            RuntimeEnvironment.setQualifiers(screenSize);
            APTrafficFragment traffic = open(session, ap);
            BarChart chart = traffic.getView().findViewById(R.id.mBarChart);
            ListView platforms = traffic.getView().findViewById(R.id.mLvPieChart);
            session.waitUntil("chart and platforms", () -> chart.getData() != null && CloudSession.rowsOf(platforms).contains("Office-WiFi"));
            assertTrue(screenSize + ": " + Room.of(chart), Room.hasRoom(chart));
            // A child count above zero means at least one row was actually laid out.
            assertTrue(screenSize + ": " + Room.of(platforms), Room.hasRoom(platforms) && platforms.getChildCount() > 0);
        }
    }

    /**
     * Android 14 with 2 clients and Android 13 with 0 both count as Android, so the total is 2 + 0
     * = 2. The zero-client model must neither drop nor reset that count.
     */
    @Test
    public void aModelWithNoClientsKeepsItsPlatformsCount() {
        CloudSession session = CloudSession.signIn(server);
        JsonObject ap = session.addDevice("AP", "WAC510", "AP0001", "Lobby AP", true);
        client(session, "AA:00:00:00:00:01", "Android 14", "2.4GHz");
        APTrafficFragment traffic = open(session, ap);
        ListView platforms = traffic.getView().findViewById(R.id.mLvPieChart);
        session.waitUntil("clients by platform", () -> CloudSession.rowsOf(platforms).contains("Office-WiFi"));

        ClientModel phones = new ClientModel(), tablets = new ClientModel();
        phones.setSsid("Office-WiFi");
        phones.setPlatform("Android 14");
        phones.setNoOfclients(2);
        tablets.setSsid("Office-WiFi");
        tablets.setPlatform("Android 13");
        tablets.setNoOfclients(0);
        LinkedHashMap<String, ArrayList<ClientModel>> bySsid = new LinkedHashMap<>();
        bySsid.put("Office-WiFi", new ArrayList<>(Arrays.asList(phones, tablets)));
        ((ClientOSListAdapter) platforms.getAdapter()).updateClientOSHashMap(bySsid);
        // The rows are read right after the update, and the Android count must still read 2.
        String rows = CloudSession.rowsOf(platforms);
        assertTrue(rows, rows.contains(String.format(traffic.getString(R.string.android_colon), 2)));
    }

    /**
     * A row shown for an empty client list hides llPlatforms. Once the map gains clients, the view
     * at position 0 must show it again.
     */
    @Test
    public void aRowWithClientsShowsItsPlatformsInTheRowViewOfARowWithout() {
        CloudSession session = CloudSession.signIn(server);
        JsonObject ap = session.addDevice("AP", "WAC510", "AP0001", "Lobby AP", true);
        client(session, "AA:00:00:00:00:01", "Android 14", "2.4GHz");
        APTrafficFragment traffic = open(session, ap);
        ListView platforms = traffic.getView().findViewById(R.id.mLvPieChart);
        session.waitUntil("clients by platform", () -> CloudSession.rowsOf(platforms).contains("Office-WiFi"));
        ClientOSListAdapter adapter = (ClientOSListAdapter) platforms.getAdapter();

        LinkedHashMap<String, ArrayList<ClientModel>> none = new LinkedHashMap<>();
        none.put("Office-WiFi", new ArrayList<>());
        // An SSID with an empty client list.
        adapter.updateClientOSHashMap(none);
        // Idling the main looper lets the ListView lay out its rows again after the data change,
        // before the child view is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, platforms.getChildAt(0).findViewById(R.id.llPlatforms).getVisibility());

        ClientModel phones = new ClientModel();
        phones.setSsid("Office-WiFi");
        phones.setPlatform("Android 14");
        phones.setNoOfclients(2);
        LinkedHashMap<String, ArrayList<ClientModel>> some = new LinkedHashMap<>();
        some.put("Office-WiFi", new ArrayList<>(Arrays.asList(phones)));
        // The same SSID now has one model with 2 clients.
        adapter.updateClientOSHashMap(some);
        shadowOf(Looper.getMainLooper()).idle();
        // The row view at position 0 must now show its platforms.
        assertEquals(View.VISIBLE, platforms.getChildAt(0).findViewById(R.id.llPlatforms).getVisibility());
    }
}
