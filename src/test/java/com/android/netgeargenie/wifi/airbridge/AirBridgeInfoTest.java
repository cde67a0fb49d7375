/*
 * Drives a bridge's dashboard fragment and the screens it opens, under Robolectric, against one
 * cloud server shared by every test in the class. Most tests call openMasterDashboard first. It
 * seeds group "Yard" with master "Roof" and satellite "Barn", then pushes AirBridgeInfo onto the
 * dashboard and waits until the bridge's details are shown. follow() then clicks through to each
 * next activity, and positive() confirms dialogs. Each test checks view text, the y values that
 * values() reads out of charts, and the device or group JSON the server stored. masterStatus and
 * mgmtPassword are read while the master is seeded, so a test must change them before it opens the
 * dashboard.
 */
package com.android.netgeargenie.wifi.airbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.splash.SplashActivity;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.view.components.SuperSwipeRefreshLayout;
import com.android.netgeargenie.wifi.airbridge.antennaalignment.AntennaAlignmentImScreen;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.cloud.CloudServer;

/**
 * A bridge's dashboard (wireless job 15) and the screens it opens: its group's summary and configuration (job 14),
 * the bridge's configuration, spanning tree, management Wi-Fi and antenna alignment (job 16). Two bridges in a group.
 */
@RunWith(RobolectricTestRunner.class)
public class AirBridgeInfoTest {

    private static CloudServer server;
    /**
     * Epoch seconds, fixed when the class loads. Sample timestamps are offsets from it: traffic at
     * NOW - 1200 and NOW - 600 counts for the last hour, while NOW - 7200 counts only for the last
     * 24 hours. The statistics test depends on this split.
     */
    private static final long NOW = System.currentTimeMillis() / 1000;

    /**
     * Null until a sign-in. openMasterDashboard signs in only when it is null, so the picture
     * test's earlier sign-in, made before the splash runs, is reused.
     */
    private CloudSession session;
    private MainDashBoard dashboard;
    private AirBridgeInfo info;
    /**
     * Set by openMasterDashboard from the ids the server returns. Later asserts look the master up
     * by masterId.
     */
    private String groupId, masterId;
    /**
     * Seeded as the master's deviceStatus. JUnit builds a fresh instance for each test, so a test
     * that sets 0 affects only itself.
     */
    private int masterStatus = 1;
    /**
     * When set to null, json() passes null to JsonObject.add, which Gson stores as JSON null. That
     * is how the bridge comes to report no password.
     */
    private String mgmtPassword = "roofpass1";

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Reads the arguments as alternating key and value. Numbers and Strings become primitives, and
     * anything else is cast to a JsonElement, such as a nested object or array. An odd count fails
     * at pairs[i + 1], and a key that is not a String fails its cast.
     */
    private static JsonObject json(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            // A long such as NOW - 60 takes the Number branch, just like an int.
            if (v instanceof Number) o.addProperty((String) pairs[i], (Number) v);
            else if (v instanceof String) o.addProperty((String) pairs[i], (String) v);
            else o.add((String) pairs[i], (com.google.gson.JsonElement) v);
        }
        return o;
    }

    /**
     * Rows keep the order given. The traffic rows are deliberately not in time order, so the
     * statistics assertions show that the chart sorts them oldest first.
     */
    private static JsonArray array(JsonObject... rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) a.add(r);
        return a;
    }

    /** Group "Yard": master "Roof" (with what it reported) and satellite "Barn"; the master's dashboard as the Devices tab opens it. */
    private void openMasterDashboard() {
        if (session == null) session = CloudSession.signIn(server);
        // Channel 36, which the group uses, is among these, and the group configuration test waits
        // for it to appear.
        server.setRegionChannels("US", 36, 40, 44, 48, 149, 153, 157, 161, 165);
        // The group is stored first because both bridges are tied to it through abGroupId.
        groupId = server.addBridgeGroup(session.accountId, json("grpName", "Yard", "wirelessCountryRegion", "US",
                "ssidInfo", json("ssid", "YardLink", "password", "secret123"),
                "wifiRadio5G", json("channel", "36", "channelWidth", "HT40", "greenMode", "0", "airBridgeMode", "1")));
        // Traffic is seeded in bytes and charted in KB. Rx 3072, 5120 and 1024 become 3, 5 and 1,
        // and Tx 1024, 2048 and 1024 become 1, 2 and 1. Transmit power 12 and distance 3 are
        // checked later to show they survive a save of the location.
        masterId = server.addDevice(session.networkId, json("deviceType", "airBridge", "model", "WBC502", "serialNo", "6LB0000001",
                "deviceName", "Roof", "deviceStatus", masterStatus, "macAddress", "A0B1C2D3E401", "macAddress5G", "A0B1C2D3E402",
                "ipAddress", "192.168.1.20", "firmwareVersion", "1.0.0.5", "upTime", "7200", "abGroupId", groupId, "abDeviceMode", "1",
                "spanningTree", json("enabled", "1", "helloTime", "2", "maxAge", "20", "forwardDelay", "15", "priority", "32768"),
                "mgmtSsidInfo", json("ssid", "AB-Roof", "enabled", "1", "password", mgmtPassword, "alwaysOn", "1"),
                "wirelessLan5Ghz", json("curTxPower", 12, "distance", 3, "greenMode", "0"),
                "cpuSamples", array(json("cpuUsage", 20, "timestamp", NOW - 60), json("cpuUsage", 35, "timestamp", NOW - 30)),
                "abTraffic", array(json("rx", 3072, "tx", 1024, "timeStamp", NOW - 1200), json("rx", 5120, "tx", 2048, "timeStamp", NOW - 600),
                        json("rx", 1024, "tx", 1024, "timeStamp", NOW - 7200))));
        // The satellite reports signal strength -65, which the antenna alignment test expects to
        // see charted as 35.
        server.addDevice(session.networkId, json("deviceType", "airBridge", "model", "WBC502", "serialNo", "6LB0000002", "deviceName", "Barn",
                "deviceStatus", 1, "macAddress5G", "A0B1C2D3E412", "signalStrength", "-65", "abGroupId", groupId, "abDeviceMode", "0"));
        // The arguments use the same keys the Devices tab passes. ab_device_mode "1" opens the
        // bridge as its group's master.
        info = new AirBridgeInfo();
        Bundle args = new Bundle();
        args.putString("serialNo", "6LB0000001");
        args.putString("deviceName", "Roof");
        args.putString("device_id", masterId);
        args.putString("abGroupId", groupId);
        args.putString("ab_device_mode", "1");
        info.setArguments(args);
        // The returned dashboard is the activity that follow() later uses as the screen doing the
        // starting.
        dashboard = session.pushOnDashboard(info);
        // Every later read of the fragment's views depends on the server's details having arrived,
        // and the model text is the signal for that.
        session.waitUntil("bridge details shown", () -> text(info.getView(), R.id.mTvModel).contains("WBC502"));
    }

    /**
     * Fails with a NullPointerException when the id is not under root, and with a
     * ClassCastException when the view is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks a view of a screen until the screen starts the next one (a screen may wait for its data first), then opens that one. */
    private <T extends Activity> ActivityController<T> follow(Activity from, View view, Class<T> type) {
        // The click is repeated inside the wait because a screen may ignore it until its data
        // arrives. idle() runs the pending work that each click queues. peek leaves the started
        // intent in the queue.
        session.waitUntil(type.getSimpleName() + " started", () -> {
            view.performClick();
            CloudSession.idle();
            return shadowOf(from).peekNextStartedActivity() != null;
        });
        // This call removes the intent from the queue, so a later follow from the same activity
        // sees only newer starts.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // setup() takes the new activity through create, start and resume. The controller is
        // returned so a caller can destroy the activity when it is done.
        return Robolectric.buildActivity(type, next).setup();
    }

    /**
     * Confirms the dialog shown most recently, such as the reboot or group-save prompt.
     */
    private static void positive() {
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
    }

    /** Each data set's y values, in order. */
    private static List<List<Float>> values(BarLineChartBase<?> chart) {
        // Returns one inner list per data set. When the chart has no data yet, the list is empty,
        // which lets wait conditions keep polling without failing.
        List<List<Float>> out = new ArrayList<>();
        ChartData<?> data = chart.getData();
        for (int i = 0; data != null && i < data.getDataSetCount(); i++) {
            IDataSet<?> set = data.getDataSetByIndex(i);
            List<Float> ys = new ArrayList<>();
            for (int j = 0; j < set.getEntryCount(); j++) ys.add(set.getEntryForIndex(j).getY());
            out.add(ys);
        }
        return out;
    }

    /** Core job 28: the splash's model catalogue names the cloud's picture of the model; the dashboard loads it (Glide). */
    @Test
    public void dashboardShowsTheModelPictureTheCatalogueNames() {
        // An 8 by 8 picture in one colour is stored as the model's PNG. Any pixel then shows
        // whether the image view holds this picture.
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(10, 120, 200));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        server.setModelImage("WBC502", png.toByteArray());
        // Signing in before the splash runs lets the splash fetch the model catalogue.
        // openMasterDashboard later reuses this session.
        session = CloudSession.signIn(server);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash asks for a permission at start. Answering it as granted lets the splash go on
        // to load the catalogue.
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // The URL stored for the model must end in the server's image path before the dashboard is
        // opened, or the dashboard has no picture to load.
        session.waitUntil("catalogue stored", () -> session.dataManager.getUpdatedModelData("WBC502").endsWith("/appcom/images/WBC502.png"));

        openMasterDashboard();
        ImageView image = info.getView().findViewById(R.id.imageView4);
        // Checking a pixel's colour separates the served picture from any placeholder drawable.
        session.waitUntil("picture shown", () -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(2, 2) == Color.rgb(10, 120, 200));
        assertTrue(server.received().contains("GET appcom/images/WBC502.png"));
    }

    @Test
    public void dashboardShowsTheBridgeRenamesRebootsAndAboutShowsIt() {
        openMasterDashboard();
        View view = info.getView();
        assertEquals("192.168.1.20", text(view, R.id.mTvIp));
        assertEquals("Yard", text(view, R.id.mTvAirGroupName));
        // A connected master, with status 1, shows this status text.
        assertEquals(dashboard.getString(R.string.connect_to_air_bridge_group), text(view, R.id.mTvStatus));

        // Renaming goes through two dialogs in turn: OK is pressed on the first, and the name is
        // typed into the one shown after it.
        view.findViewById(R.id.edit_name_rl).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mBtnOk).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.mTxtInEtName)).setText("RoofEast");
        ShadowDialog.getLatestDialog().findViewById(R.id.mBtnSave).performClick();
        session.waitUntil("renamed", () -> CloudSession.dialogText().contains(dashboard.getString(R.string.device_renamed_successfully)));
        // The server's stored record must carry the new name, not just the screen.
        assertEquals("RoofEast", server.device(masterId).get("deviceName").getAsString());

        view.findViewById(R.id.mTvReboot).performClick();
        positive();
        session.waitUntil("reboot sent", () -> CloudSession.dialogText().contains(dashboard.getString(R.string.device_reboot_message)));
        assertEquals(4, server.device(masterId).get("deviceStatus").getAsInt()); // rebooting

        // About replaces the current fragment. idle() lets that transaction run before
        // currentFragment is read.
        view.findViewById(R.id.mTvAbout).performClick();
        CloudSession.idle();
        View about = ((Fragment) MainDashBoard.currentFragment).getView();
        assertEquals("1.0.0.5", text(about, R.id.tvAirBridgeFirmware));
        assertEquals("6LB0000001", text(about, R.id.tvAirBridgeSerial));
    }

    @Test
    public void statisticsChartTheTrafficOfThePeriodAndTheCpuSamples() {
        openMasterDashboard();
        // Opens the statistics screen from the dashboard's Statistics view.
        AirBridgeStatistics stats = follow(dashboard, info.getView().findViewById(R.id.mTvStatistics), AirBridgeStatistics.class).get();
        BarLineChartBase<?> traffic = stats.findViewById(R.id.barChartTransmission), cpu = stats.findViewById(R.id.lineChartCpu);

        // the last hour's two samples, in KB, received (Rx) and sent (Tx), oldest first
        session.waitUntil("hourly traffic charted", () -> values(traffic).size() == 2);
        // These are the hour's two samples: Rx 3 and 5 KB, Tx 1 and 2 KB. The NOW - 7200 row is
        // left out.
        assertEquals(Arrays.asList(Arrays.asList(3f, 5f), Arrays.asList(1f, 2f)), values(traffic));
        ((Spinner) stats.findViewById(R.id.spNotifications)).setSelection(1); // the last 24 hours
        // With the 24-hour period selected, the NOW - 7200 sample is placed first: Rx 1, 3, 5 and
        // Tx 1, 1, 2.
        session.waitUntil("daily traffic charted", () -> values(traffic).get(0).size() == 3);
        assertEquals(Arrays.asList(Arrays.asList(1f, 3f, 5f), Arrays.asList(1f, 1f, 2f)), values(traffic));

        // the CPU history, then each poll adds the bridge's latest sample
        session.waitUntil("cpu charted and polled", () -> values(cpu).size() == 1 && values(cpu).get(0).size() == 3);
        // The first two points are the seeded history. The third, 35, is the latest sample, added
        // again by one poll.
        assertEquals(Arrays.asList(20f, 35f, 35f), values(cpu).get(0));
        stats.onBackPressed(); // stops the polling
    }

    @Test
    public void groupSummaryShowsTheGroupAndItsAlarmsAndItsConfigurationIsSaved() {
        openMasterDashboard();
        // Both bridges' alarms count because both belong to the group. The types are 1, 2, 2 and
        // 3, so the chart tallies one, two and one.
        for (String[] alarm : new String[][]{{"6LB0000002", "1"}, {"6LB0000001", "2"}, {"6LB0000002", "2"}, {"6LB0000001", "3"}}) {
            server.addAlarm(session.networkId, json("serialNo", alarm[0], "alarmType", alarm[1], "description", "Bridge alarm"));
        }
        // Opens the group summary from the dashboard's group view.
        AirBridgeGroupSummary summary = follow(dashboard, info.getView().findViewById(R.id.llAirBridgeGroup), AirBridgeGroupSummary.class).get();
        View root = summary.getWindow().getDecorView();
        session.waitUntil("group shown", () -> "YardLink".equals(text(root, R.id.tvSsidValue)) && "US".equals(text(root, R.id.tvWiFiRegionValue))
                && summary.getString(R.string.all_ok).equals(text(root, R.id.tvStatusValue)));
        assertEquals("US", text(root, R.id.tvWiFiRegionValue));
        assertEquals(summary.getString(R.string.all_ok), text(root, R.id.tvStatusValue));
        // the group's alarms charted: critical, attention, information
        BarLineChartBase<?> alarms = summary.findViewById(R.id.barChartNotification);
        session.waitUntil("alarms charted", () -> values(alarms).equals(Arrays.asList(Arrays.asList(1f, 2f, 1f))));

        // Opens the group configuration from the summary.
        AirBridgeGroupConfiguration config = follow(summary, summary.findViewById(R.id.llGroupConfig), AirBridgeGroupConfiguration.class).get();
        // The channel only shows once the group and its region's channels have loaded. Editing
        // before then could be overwritten.
        session.waitUntil("channels loaded", () -> "36".equals(text(config.getWindow().getDecorView(), R.id.mTvChannelValue)));
        ((EditText) config.findViewById(R.id.mTieSsid)).setText("YardLink5");
        // Saving first shows a confirmation dialog. Nothing is sent until positive() accepts it.
        config.findViewById(R.id.saveBtn).performClick();
        assertTrue(CloudSession.dialogText(), CloudSession.dialogText().contains("These settings are sent to every device in this AirBridge group.")); // issue 59 item 7
        positive();
        // Reads the first group listed for the account and waits for its SSID to change on the
        // server.
        session.waitUntil("group saved", () -> "YardLink5".equals(server.bridgeGroups(session.accountId).get(0).getAsJsonObject()
                .getAsJsonObject("ssidInfo").get("ssid").getAsString()));
        session.waitUntil("result shown", () -> CloudSession.dialogText().contains("Group configuration sent"));
    }

    @Test
    public void locationSpanningTreeAndManagementWifiAreSavedOnTheBridge() {
        openMasterDashboard();
        AirBridgeIMConfiguration config = follow(dashboard, info.getView().findViewById(R.id.llConfiguration), AirBridgeIMConfiguration.class).get();
        // Manual placement makes the latitude and longitude fields take effect in the save.
        config.findViewById(R.id.mRadioSelectManual).performClick();
        ((EditText) config.findViewById(R.id.etLatitude)).setText("37.4");
        ((EditText) config.findViewById(R.id.etLongitude)).setText("-122.1");
        config.findViewById(R.id.mBtnSave).performClick();
        session.waitUntil("placement saved", () -> CloudSession.dialogText().contains("Device configuration saved"));
        JsonObject saved = server.device(masterId);
        assertEquals("37.4", saved.getAsJsonObject("locationSettings").get("latitude").getAsString());
        // Location is the only thing changed here. Distance and transmit power must come back with
        // the values the bridge reported.
        assertEquals(3, saved.getAsJsonObject("wirelessLan5Ghz").get("distance").getAsInt()); // the distance the bridge had, untouched
        assertEquals(12, saved.getAsJsonObject("wirelessLan5Ghz").get("curTxPower").getAsInt());

        // The spanning tree screen is reached from the configuration screen. Its hello time is
        // seeded as 2 and changed to 4.
        ABSTPProtocol stp = follow(config, config.findViewById(R.id.mLlSpanningTree), ABSTPProtocol.class).get();
        ((EditText) stp.findViewById(R.id.etHelloTime)).setText("4");
        stp.findViewById(R.id.saveBtn).performClick();
        session.waitUntil("spanning tree saved", () -> CloudSession.dialogText().contains("Spanning tree settings saved"));
        assertEquals("4", server.device(masterId).getAsJsonObject("spanningTree").get("helloTime").getAsString());

        InsightManagementSSID ssid = follow(config, config.findViewById(R.id.mLlSsid), InsightManagementSSID.class).get();
        // The password screen is opened from the management Wi-Fi screen, and its result is
        // expected back there.
        ABManagementSSIDPassword password = follow(ssid, ssid.findViewById(R.id.mUpdatePassword), ABManagementSSIDPassword.class).get();
        ((EditText) password.findViewById(R.id.mTieNewPassword)).setText("newsecret99");
        ((EditText) password.findViewById(R.id.mTieConfirmPassword)).setText("newsecret99");
        password.findViewById(R.id.mUpdateBtn).performClick();
        // Robolectric does not hand a finished activity's result back by itself. Passing the
        // password screen's result code and intent delivers the new password to the management
        // Wi-Fi screen before it saves.
        shadowOf(ssid).receiveResult(new Intent(ssid, ABManagementSSIDPassword.class), shadowOf(password).getResultCode(), shadowOf(password).getResultIntent());
        ssid.findViewById(R.id.mBtnSave).performClick();
        session.waitUntil("management Wi-Fi saved", () -> CloudSession.dialogText().contains("Management Wi-Fi settings saved"));
        // The bridge's stored password must now be the one typed in, not the seeded one.
        assertEquals("newsecret99", server.device(masterId).getAsJsonObject("mgmtSsidInfo").get("password").getAsString());
    }

    /** The header's back arrow on the new management Wi-Fi password hands no password back: the screen is cancelled. */
    @Test
    public void theHeaderBackArrowHandsNoManagementPasswordBack() {
        openMasterDashboard();
        AirBridgeIMConfiguration config = follow(dashboard, info.getView().findViewById(R.id.llConfiguration), AirBridgeIMConfiguration.class).get();
        InsightManagementSSID ssid = follow(config, config.findViewById(R.id.mLlSsid), InsightManagementSSID.class).get();
        ABManagementSSIDPassword password = follow(ssid, ssid.findViewById(R.id.mUpdatePassword), ABManagementSSIDPassword.class).get();
        ((EditText) password.findViewById(R.id.mTieNewPassword)).setText("newsecret99");
        // The header's back arrow, not the Update button.
        password.findViewById(R.id.image_left_rl).performClick();
        assertTrue(password.isFinishing());
        // A cancelled result gives the management Wi-Fi screen no new password to take.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(password).getResultCode());
    }

    /** The management Wi-Fi saved for a bridge that reported no password, and none typed in: no password is set on the bridge. */
    @Test
    public void managementWifiSavedWithoutAKnownPasswordSetsNone() {
        // Must be set before openMasterDashboard, which seeds it into the master's management
        // Wi-Fi.
        mgmtPassword = null;
        openMasterDashboard();
        AirBridgeIMConfiguration config = follow(dashboard, info.getView().findViewById(R.id.llConfiguration), AirBridgeIMConfiguration.class).get();
        InsightManagementSSID ssid = follow(config, config.findViewById(R.id.mLlSsid), InsightManagementSSID.class).get();
        // Turns off the always-on setting, which the server should store as "0".
        ssid.findViewById(R.id.mIvTurnOffIdle).performClick();
        ssid.findViewById(R.id.mBtnSave).performClick();
        session.waitUntil("management Wi-Fi saved", () -> CloudSession.dialogText().contains("Management Wi-Fi settings saved"));
        JsonObject mgmt = server.device(masterId).getAsJsonObject("mgmtSsidInfo");
        assertEquals("0", mgmt.get("alwaysOn").getAsString());
        // Either an absent key or a JSON null password counts as none being set.
        assertTrue(mgmt.toString(), !mgmt.has("password") || mgmt.get("password").isJsonNull());
    }

    /** Transmission power moved below the bridge's current value is saved, and the configuration shows it when opened again. */
    @Test
    public void aLowerTransmissionPowerIsSaved() {
        openMasterDashboard();
        AirBridgeIMConfiguration config = follow(dashboard, info.getView().findViewById(R.id.llConfiguration), AirBridgeIMConfiguration.class).get();
        config.findViewById(R.id.mRadioSelectManual).performClick();
        ((EditText) config.findViewById(R.id.etLatitude)).setText("37.4");
        ((EditText) config.findViewById(R.id.etLongitude)).setText("-122.1");
        ((SeekBar) config.findViewById(R.id.mSeekBarTransmission)).setProgress(10);
        config.findViewById(R.id.mBtnSave).performClick();
        session.waitUntil("placement saved", () -> CloudSession.dialogText().contains("Device configuration saved"));

        SuperSwipeRefreshLayout refresh = info.getView().findViewById(R.id.swipeRefreshLayout);
        // Reloads the dashboard's details so that the reopened configuration reads the saved power
        // rather than the earlier 12.
        info.onRefresh();
        // The refresh indicator stops once the reload has finished.
        session.waitUntil("details reloaded", () -> !refresh.isRefreshing());
        AirBridgeIMConfiguration reopened = follow(dashboard, info.getView().findViewById(R.id.llConfiguration), AirBridgeIMConfiguration.class).get();
        // The reopened screen shows the saved 10, not the 12 first reported.
        assertEquals("10", text(reopened.getWindow().getDecorView(), R.id.mTvTxValue));
    }

    @Test
    public void anOfflineMasterShowsDisconnectedOnItsDashboardAndItsGroup() {
        // Seeds the master as offline, with status 0, before the dashboard opens.
        masterStatus = 0;
        openMasterDashboard();
        // A master with status 0 shows the disconnected text in place of the group-connected one.
        assertEquals(dashboard.getString(R.string.device_disconnected), text(info.getView(), R.id.mTvStatus));
        AirBridgeGroupSummary summary = follow(dashboard, info.getView().findViewById(R.id.llAirBridgeGroup), AirBridgeGroupSummary.class).get();
        // The summary reports the group's state from its master, so it shows that the master is
        // offline.
        session.waitUntil("group shown", () -> "YardLink".equals(text(summary.getWindow().getDecorView(), R.id.tvSsidValue))
                && summary.getString(R.string.master_is_offline).equals(text(summary.getWindow().getDecorView(), R.id.tvStatusValue)));
        assertEquals(summary.getString(R.string.master_is_offline), text(summary.getWindow().getDecorView(), R.id.tvStatusValue));
    }

    @Test
    public void antennaAlignmentChartsTheSatelliteSignal() {
        openMasterDashboard();
        // The controller is kept so the activity can be destroyed at the end.
        ActivityController<AntennaAlignmentImScreen> controller = follow(dashboard, info.getView().findViewById(R.id.llAntennaAlignment), AntennaAlignmentImScreen.class);
        BarLineChartBase<?> chart = controller.get().findViewById(R.id.mBcStrengthBarChartIm);
        // ten bars, newest first: the satellite's -65 dBm shown as 35 on the 0..100 scale, the rest not yet read
        List<List<Float>> expected = new ArrayList<>();
        expected.add(Arrays.asList(35f));
        for (int i = 0; i < 9; i++) expected.add(Arrays.asList(0f));
        session.waitUntil("signal charted", () -> values(chart).equals(expected));
        // Signal strength is requested under the master's id, even though the reading shown is the
        // satellite's.
        assertTrue(server.received().contains("GET appcom/device/v1/signalStrength/" + masterId));
        controller.destroy(); // stops the polling
    }
}
