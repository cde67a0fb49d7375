/*
 * Drives the mesh router's settings screens on the app's dashboard and checks what each one shows
 * or sends to the cloud server. Every test signs in a premium session, adds a router to the
 * server's network with router, and pushes a screen with the arguments built by open. It then
 * edits fields, clicks through tap, and waits until the device the server holds, read through
 * server.device or stored, reflects the change. Navigation is followed through
 * MainDashBoard.currentFragment and dialogs through ShadowDialog. The satellite search runs on a
 * TestScheduler that is installed only inside syncSatellite.
 */
package com.android.netgeargenie.orbipro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.fragment.HealthAPClientTrafficDetails;
import com.android.netgeargenie.models.OrbiProInfoModel;
import com.android.netgeargenie.orbipro.addsatellite.AddOrbiSatellite;
import com.android.netgeargenie.orbipro.createwifinetwork.CreateWifiNetwork;
import com.android.netgeargenie.orbipro.detectsatellite.DetectingSatellites;
import com.android.netgeargenie.orbipro.introductory.SatelliteIntroductoryScreens;
import com.android.netgeargenie.orbipro.devicemode.DeviceModeFragment;
import com.android.netgeargenie.orbipro.orbilanipsettings.OrbiLanIpSettings;
import com.android.netgeargenie.orbipro.satellite.Satellites;
import com.android.netgeargenie.orbipro.setupcomplete.SetUpComplete;
import com.android.netgeargenie.orbipro.traffic.OrbiTraffic;
import com.android.netgeargenie.orbipro.wifinetwork.WifiNetwork;
import com.android.netgeargenie.orbipro.wifinetwork.wifissiddetails.OrbiSsidDetails;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.view.OrbiProInfo;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import butterknife.internal.DebouncingOnClickListener;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import stubs.cloud.CloudServer;

/** Jobs 22-26: the mesh router's screens, opened as its dashboard (OrbiProInfo) opens them. */
@RunWith(RobolectricTestRunner.class)
public class OrbiRouterScreensTest {

    private static CloudServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** A mesh router of the session's network as it reported in; returns its device id. */
    private static String router(CloudSession s, JsonObject extra) {
        JsonObject device = new JsonObject();
        device.addProperty("deviceType", "ORBI");
        device.addProperty("model", "SXR80");
        device.addProperty("serialNo", "OR0001");
        device.addProperty("deviceName", "Hall Orbi");
        device.addProperty("deviceStatus", 1);
        device.addProperty("deviceModelFamily", "OrbiPro");
        device.addProperty("meshMode", "1");
        // The fixed fields are set first and extra's entries are copied over them. A key in extra,
        // such as serialNo OR0025 in the firmware test, replaces the default, and nested objects
        // such as wlans are added whole.
        for (String key : extra.keySet()) device.add(key, extra.get(key));
        // The returned id is the key every later server.device lookup and every screen argument in
        // these tests uses.
        return s.server.addDevice(s.networkId, device);
    }

    /** The arguments OrbiProInfo gives the screen it pushes (openWifiNetworks, openLanIpSettings, openSatellites, openTraffic). */
    private static Fragment open(CloudSession s, Fragment screen, String deviceId) {
        // The model is built from the id alone, so screens opened this way get device mode "0" and
        // an empty Wi-Fi info object.
        return open(s, screen, model(deviceId));
    }

    /** The router as its dashboard loaded it. */
    private static OrbiProInfoModel model(String deviceId) {
        // Only the fields set here are filled. Tests that need more, such as recovery questions or
        // another serial number, change the returned model and pass it to the three-argument open.
        OrbiProInfoModel model = new OrbiProInfoModel();
        model.setDeviceId(deviceId);
        model.setSerialNo("OR0001");
        model.setDeviceName("Hall Orbi");
        model.setDeviceModelFamily("OrbiPro");
        model.setDeviceMode("0");
        model.setDeviceWlanInfo(new OrbiProInfoModel.DeviceWlanInfo());
        return model;
    }

    private static Fragment open(CloudSession s, Fragment screen, OrbiProInfoModel model) {
        String deviceId = model.getDeviceId();
        Bundle args = new Bundle();
        // The id goes under both "id" and "deviceId", and the whole model is passed as a
        // Serializable under "deviceMode". The serial number and name are fixed to router's
        // defaults whatever the model holds.
        args.putString("id", deviceId);
        args.putString("deviceId", deviceId);
        args.putString("serialNo", "OR0001");
        args.putString("DeviceName", "Hall Orbi");
        args.putBoolean("FromNetwork", false);
        args.putString("routerVpnGroupAssocStatus", "0");
        args.putSerializable("deviceMode", model);
        screen.setArguments(args);
        // Callers call requireView straight after this, so the fragment's view must exist once the
        // push returns.
        s.pushOnDashboard(screen);
        return screen;
    }

    private static void tap(View view) {
        // ButterKnife's DebouncingOnClickListener turns clicks off after each click until a task
        // it posts turns them back on. Forcing the static flag on lets clicks made one after
        // another each register, such as the three next taps in syncSatellite.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
        // Pending work is run after the click, so the caller can look at its result right away.
        CloudSession.idle();
    }

    /** The value at a path of the device as the stand-in keeps it, or null while it isn't there. */
    private static String stored(JsonObject device, String... path) {
        // Walks one key per path element and returns null, instead of throwing, when a key is
        // missing or a step is not an object. Polling conditions can therefore run before the
        // server has the value. For example, stored(device, "wlans", "1", "ssid") stays null until
        // wlans.1 exists, then gives "Home".
        com.google.gson.JsonElement at = device;
        for (String key : path) {
            if (at == null || !at.isJsonObject()) return null;
            at = at.getAsJsonObject().get(key);
        }
        // A leaf that is an object or an array also gives null, so only plain values are compared
        // as strings.
        return at == null || !at.isJsonPrimitive() ? null : at.getAsString();
    }

    private static JsonObject wlan(String ssid, String password, String type, String expiration) {
        // Authentication is fixed to WPA2-PSK and the other flags to fixed values. Only the name,
        // password, type and expiration vary between tests.
        JsonObject w = new JsonObject();
        w.addProperty("ssid", ssid);
        w.addProperty("password", password);
        w.addProperty("authentication", "WPA2-PSK");
        w.addProperty("enable", "1");
        w.addProperty("broadcastStatus", "1");
        w.addProperty("enableSSIDSeparation", "0");
        w.addProperty("allowLan", "1");
        w.addProperty("type", type);
        w.addProperty("expiration", expiration);
        return w;
    }

    @Test
    public void job22_setsTheGuestNetworksExpiry() {
        CloudSession s = CloudSession.signIn(server).premium();
        JsonObject wlans = new JsonObject();
        // The networks are keyed "1" and "2", and the guest one comes second, so it sits at
        // adapter position 1 below.
        wlans.add("1", wlan("Office", "officepass1", "Employee", "Never"));
        wlans.add("2", wlan("Visitors", "guestpass1", "Guest", "Never"));
        JsonObject extra = new JsonObject();
        extra.add("wlans", wlans);
        String id = router(s, extra);
        Fragment screen = open(s, new WifiNetwork(), id);
        RecyclerView list = screen.requireView().findViewById(R.id.mRvWifiNw);
        s.waitUntil("two networks", () -> list.getAdapter().getItemCount() == 2);
        // Holders are only created and bound during layout, so the list is measured and laid out
        // by hand into a 1000 by 4000 area. Without this, findViewHolderForAdapterPosition would
        // return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        View guest = list.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(CloudSession.textsOf(guest), CloudSession.textsOf(guest).contains("Visitors"));

        guest.findViewById(R.id.mLlAccessPoints).performClick();
        CloudSession.idle();
        Fragment details = MainDashBoard.currentFragment;
        assertTrue(String.valueOf(details), details instanceof OrbiSsidDetails);
        Spinner expiry = details.requireView().findViewById(R.id.mSpinnerTimeStamp);
        expiry.setSelection(3); // "6 Hours"
        // The listener is called directly so the screen reacts to the new choice now, not on a
        // later layout pass.
        expiry.getOnItemSelectedListener().onItemSelected(expiry, null, 3, 3);
        tap(details.requireView().findViewById(R.id.mLlSaveBtn));
        // Waits until network "2" holds "6". Network "1" must still say "Never", which shows the
        // save touched only the edited network.
        s.waitUntil("expiry saved", () -> "6".equals(server.device(id).getAsJsonObject("wlans").getAsJsonObject("2").get("expiration").getAsString()));
        assertEquals("Never", server.device(id).getAsJsonObject("wlans").getAsJsonObject("1").get("expiration").getAsString());
    }

    @Test
    public void job22_aPasswordNetworkSwitchedToEnterpriseOffersTheStandardRadiusPort() {
        CloudSession s = CloudSession.signIn(server).premium();
        JsonObject wlans = new JsonObject();
        wlans.add("1", wlan("Office", "officepass1", "Employee", "Never")); // WPA2-PSK, no RADIUS settings
        JsonObject extra = new JsonObject();
        extra.add("wlans", wlans);
        String id = router(s, extra);
        Fragment screen = open(s, new WifiNetwork(), id);
        RecyclerView list = screen.requireView().findViewById(R.id.mRvWifiNw);
        s.waitUntil("the network", () -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mLlAccessPoints).performClick();
        CloudSession.idle();
        Fragment details = MainDashBoard.currentFragment;
        assertTrue(String.valueOf(details), details instanceof OrbiSsidDetails);

        Spinner security = details.requireView().findViewById(R.id.mSpinnerSecurity);
        security.setSelection(3); // "WPA2-Enterprise"
        security.getOnItemSelectedListener().onItemSelected(security, null, 3, 3);
        CloudSession.idle();
        // The network had no RADIUS settings stored, so switching it to enterprise fills the port
        // field with 1812, the standard RADIUS authentication port.
        assertEquals("1812", ((EditText) details.requireView().findViewById(R.id.port_number)).getText().toString());
    }

    @Test
    public void job23_setsUpTheRouterModeAndWifi() {
        CloudSession s = CloudSession.signIn(server).premium();
        String id = router(s, new JsonObject());
        Fragment mode = open(s, new DeviceModeFragment(), id); // OrbiProInfo.navigateToSetup, router mode reported
        // Next on the mode step stores deviceMode "0" and moves on to the Wi-Fi step. The wait
        // covers both, so the check below does not race the save.
        tap(mode.requireView().findViewById(R.id.nextBtn));
        s.waitUntil("Wi-Fi step", () -> MainDashBoard.currentFragment instanceof CreateWifiNetwork && "0".equals(stored(server.device(id), "deviceMode")));
        assertEquals("0", server.device(id).get("deviceMode").getAsString());

        View wifi = MainDashBoard.currentFragment.requireView();
        ((EditText) wifi.findViewById(R.id.etWifiNetworkName)).setText("Home");
        ((EditText) wifi.findViewById(R.id.etNetworkKey)).setText("homepass123");
        tap(wifi.findViewById(R.id.nextBtn));
        // The main network is entry "1" of wlans. The wait needs the SetUpComplete screen plus
        // both the name and the password stored.
        s.waitUntil("setup complete", () -> MainDashBoard.currentFragment instanceof SetUpComplete
                && "Home".equals(stored(server.device(id), "wlans", "1", "ssid")) && "homepass123".equals(stored(server.device(id), "wlans", "1", "password")));
        JsonObject main = server.device(id).getAsJsonObject("wlans").getAsJsonObject("1");
        assertEquals("Home", main.get("ssid").getAsString());
        assertEquals("homepass123", main.get("password").getAsString());
    }

    @Test
    public void job23_savesTheRecoveryQuestionsThenAsksForWifi() {
        CloudSession s = CloudSession.signIn(server).premium();
        String id = router(s, new JsonObject());
        OrbiProInfoModel model = model(id); // the questions the router offers, as its dashboard loaded them
        OrbiProInfoModel.SecurityQuesBean questions = new OrbiProInfoModel.SecurityQuesBean();
        // Each set holds one question, and the screen lists them, so "First pet?" shows among its
        // texts before any answer is typed.
        questions.setSetOne(java.util.List.of(question("11", "First pet?")));
        questions.setSetTwo(java.util.List.of(question("21", "First school?")));
        model.setSecurityQues(questions);
        Fragment screen = open(s, new com.android.netgeargenie.orbipro.setupsecurityquestions.SetUpSecurityQuestions(), model);
        View view = screen.requireView();
        assertTrue(CloudSession.textsOf(view), CloudSession.textsOf(view).contains("First pet?"));
        ((EditText) view.findViewById(R.id.mEtvAnswers1)).setText("Rex");
        ((EditText) view.findViewById(R.id.mEtvAnswers2)).setText("Elm Street");
        tap(view.findViewById(R.id.nextBtn));
        // The server keeps the chosen question's id "11", not its text, next to the typed answers.
        s.waitUntil("Wi-Fi step", () -> MainDashBoard.currentFragment instanceof CreateWifiNetwork
                && "11".equals(stored(server.device(id), "securityQuestions", "securityQuestion1")) && "Elm Street".equals(stored(server.device(id), "securityQuestions", "answer2")));
        JsonObject saved = server.device(id).getAsJsonObject("securityQuestions");
        assertEquals("11", saved.get("securityQuestion1").getAsString());
        assertEquals("Elm Street", saved.get("answer2").getAsString());
    }

    private static OrbiProInfoModel.SecurityQuesBean.QuesSetBean question(String id, String text) {
        OrbiProInfoModel.SecurityQuesBean.QuesSetBean q = new OrbiProInfoModel.SecurityQuesBean.QuesSetBean();
        q.setQuesId(id);
        q.setQuestion(text);
        return q;
    }

    @Test
    public void job24_refusesARangeOutsideTheLanOrBackwards() {
        CloudSession s = CloudSession.signIn(server).premium();
        JsonObject lan = new JsonObject();
        lan.addProperty("lanIP", "192.168.1.1");
        lan.addProperty("lanSubnet", "255.255.255.0");
        lan.addProperty("startIP", "192.168.1.2");
        lan.addProperty("endIP", "192.168.1.254");
        lan.addProperty("dhcpEnabled", "1");
        JsonObject extra = new JsonObject();
        extra.add("lanIpSettings", lan);
        String id = router(s, extra);
        View screen = open(s, new OrbiLanIpSettings(), id).requireView();
        EditText start = screen.findViewById(R.id.wanIPTvStartIp), end = screen.findViewById(R.id.wanIPTvEndIp);
        s.waitUntil("LAN shown", () -> "192.168.1.254".equals(end.getText().toString()));

        end.setText("192.168.2.254");
        tap(screen.findViewById(R.id.lanIpSaveBtn));
        assertTrue(CloudSession.dialogText(), CloudSession.dialogText().contains(screen.getContext().getString(R.string.startip_endip_insame_domain)));
        // Dismissing the first error dialog means the next check reads the dialog raised by the
        // second save.
        ShadowDialog.getLatestDialog().dismiss();
        // A start of .200 and an end of .100 lie inside the LAN but run backwards, which raises
        // the start-less-than-end error.
        start.setText("192.168.1.200");
        end.setText("192.168.1.100");
        tap(screen.findViewById(R.id.lanIpSaveBtn));
        assertTrue(CloudSession.dialogText(), CloudSession.dialogText().contains(screen.getContext().getString(R.string.startip_less_than_endip)));
        // Neither refused save may reach the server: no POST to the LAN-settings path for this id
        // was received, and the stored end address is still the original.
        assertTrue(server.received().stream().noneMatch(r -> r.startsWith("POST appcom/device/v1/orbiLanIpSetting/" + id)));
        assertEquals("192.168.1.254", server.device(id).getAsJsonObject("lanIpSettings").get("endIP").getAsString());
    }

    @Test
    public void job24_addsAnAddressReservation() {
        CloudSession s = CloudSession.signIn(server).premium();
        JsonObject lan = new JsonObject();
        lan.addProperty("lanIP", "192.168.1.1");
        lan.addProperty("lanSubnet", "255.255.255.0");
        lan.addProperty("startIP", "192.168.1.2");
        lan.addProperty("endIP", "192.168.1.254");
        lan.addProperty("dhcpEnabled", "1");
        JsonObject extra = new JsonObject();
        extra.add("lanIpSettings", lan);
        String id = router(s, extra);
        Fragment screen = open(s, new OrbiLanIpSettings(), id);
        EditText lanIp = screen.requireView().findViewById(R.id.wanIPTvExternalIp);
        s.waitUntil("LAN shown", () -> "192.168.1.1".equals(lanIp.getText().toString()));

        tap(screen.requireView().findViewById(R.id.tvAddReservation));
        // The dialog's fields are reached by finding its add button and searching from that
        // button's root view.
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.mBtnAdd).getRootView();
        ((EditText) dialog.findViewById(R.id.etDhcpDeviceName)).setText("Printer");
        ((EditText) dialog.findViewById(R.id.etDhcpIPAddress)).setText("192.168.1.50");
        ((EditText) dialog.findViewById(R.id.etDhcpMacAddress)).setText("AA:BB:CC:DD:EE:01");
        tap(dialog.findViewById(R.id.mBtnAdd));
        // The reservation from the dialog is only sent when the screen's own save is tapped. The
        // wait checks that ipAddrRes contains the new address, and the LAN address must come back
        // unchanged.
        tap(screen.requireView().findViewById(R.id.lanIpSaveBtn));
        s.waitUntil("reservation saved", () -> server.device(id).getAsJsonObject("lanIpSettings").has("ipAddrRes")
                && server.device(id).getAsJsonObject("lanIpSettings").get("ipAddrRes").toString().contains("192.168.1.50"));
        assertEquals("192.168.1.1", server.device(id).getAsJsonObject("lanIpSettings").get("lanIP").getAsString());
    }

    @Test
    public void job24_setsAFixedWanAddress() {
        CloudSession s = CloudSession.signIn(server).premium();
        JsonObject wan = new JsonObject();
        // The WAN settings the screen loads include one DNS server in an array. Only the address
        // is edited, so the gateway checked after the save must still be the one set here.
        wan.addProperty("protocolMode", "1");
        wan.addProperty("ipAddress", "10.0.0.5");
        wan.addProperty("subnetMask", "255.255.255.0");
        wan.addProperty("defaultGateway", "10.0.0.1");
        com.google.gson.JsonArray dns = new com.google.gson.JsonArray();
        dns.add("10.0.0.53");
        wan.add("dnsServer", dns);
        JsonObject extra = new JsonObject();
        extra.add("wanIpSettings", wan);
        String id = router(s, extra);
        View screen = open(s, new com.android.netgeargenie.orbipro.orbiwanipsettings.OrbiWanIpSettings(), id).requireView();
        EditText address = screen.findViewById(R.id.wanIPTvExternalIp);
        s.waitUntil("WAN shown", () -> "10.0.0.5".equals(address.getText().toString()));
        address.setText("10.0.0.9");
        tap(screen.findViewById(R.id.wanIpSaveBtn));
        s.waitUntil("WAN saved", () -> "10.0.0.9".equals(server.device(id).getAsJsonObject("wanIpSettings").get("ipAddress").getAsString()));
        assertEquals("10.0.0.1", server.device(id).getAsJsonObject("wanIpSettings").get("defaultGateway").getAsString());
    }

    @Test
    public void job25_listsTheSatellites() {
        CloudSession s = CloudSession.signIn(server).premium();
        String id = router(s, new JsonObject());
        JsonObject sat = new JsonObject();
        sat.addProperty("deviceType", "ORBI");
        sat.addProperty("model", "SXS80");
        sat.addProperty("serialNo", "OS0001");
        sat.addProperty("deviceName", "Porch satellite");
        sat.addProperty("meshMode", "2");
        sat.addProperty("satelliteType", "2");
        sat.addProperty("ipAddress", "192.168.1.20");
        sat.addProperty("deviceStatus", "1");
        sat.addProperty("isLatestFirmware", "1");
        s.server.addDevice(s.networkId, sat);
        Fragment screen = open(s, new Satellites(), id);
        // the screen's list (the pull-to-refresh header it inflates holds another view with the same id)
        ExpandableListView list = ReflectionHelpers.getField(screen, "expandableListView");
        // The adapter is set only once the devices have loaded. The satellite is expected as the
        // single child of group 1, while group 0 has no children.
        s.waitUntil("satellite listed", () -> list.getExpandableListAdapter() != null
                && list.getExpandableListAdapter().getChildrenCount(1) == 1);
        assertEquals(0, list.getExpandableListAdapter().getChildrenCount(0));
        // A null convertView makes the adapter inflate a fresh row, so its texts can be read
        // without laying out the list.
        View row = list.getExpandableListAdapter().getChildView(1, 0, true, null, list);
        assertTrue(CloudSession.textsOf(row), CloudSession.textsOf(row).contains("Porch satellite"));
    }

    @Test
    public void job25_addsASatelliteThatJoinsTheRouter() {
        // A satellite with no joinStatus counts as joined, so the detecting screen ends on "1
        // satellites".
        assertEquals("1 satellites", syncSatellite(null));
    }

    @Test
    public void job25_aSatelliteThatFailsToJoinIsReportedNotFound() {
        // A joinStatus of "2" makes the detecting screen end on the no-satellite-found text
        // instead of a count.
        assertEquals(ApplicationProvider.getApplicationContext().getString(R.string.no_satellite_found), syncSatellite("2"));
    }

    /** Adds a satellite from the add screen as Satellites' header opens it; a satellite (join status given, null = joined) shows up; returns what the detecting screen ends on. */
    private static String syncSatellite(String joinStatus) {
        TestScheduler clock = new TestScheduler(); // drives the app's 10 s poll of the satellite list
        // Every computation scheduler the app asks for is replaced by clock, so the poll only
        // moves when the test advances it. The finally block removes the handler so later tests
        // get the normal scheduler again.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            CloudSession s = CloudSession.signIn(server).premium();
            String id = router(s, new JsonObject());
            Fragment add = new AddOrbiSatellite();
            Bundle args = new Bundle();
            // These are the arguments the Satellites header gives: comingFrom "satellites" and the
            // model, without the extra keys the two-argument open adds.
            args.putString("comingFrom", "satellites");
            args.putSerializable("deviceMode", model(id));
            add.setArguments(args);
            s.pushOnDashboard(add);
            tap(add.requireView().findViewById(R.id.continueBtn));
            Fragment intro = MainDashBoard.currentFragment;
            assertTrue(String.valueOf(intro), intro instanceof SatelliteIntroductoryScreens);
            // Three taps on next walk through the introductory screens to the detecting screen.
            for (int step = 0; step < 3; step++) tap(intro.requireView().findViewById(R.id.nextBtn));
            Fragment detect = MainDashBoard.currentFragment;
            assertTrue(String.valueOf(detect), detect instanceof DetectingSatellites);
            // The router's search shows on the server as satelliteSync. The satellite is only
            // added after that, so it turns up in a later poll.
            s.waitUntil("router searching", () -> server.device(id).has("satelliteSync"));

            JsonObject sat = new JsonObject(); // the satellite the user synced shows up in the router's network
            sat.addProperty("deviceType", "ORBI");
            sat.addProperty("serialNo", "OS0002");
            sat.addProperty("meshMode", "2");
            if (joinStatus != null) sat.addProperty("joinStatus", joinStatus);
            s.server.addDevice(s.networkId, sat);
            View done = detect.requireView().findViewById(R.id.mBtnDone);
            // Each check of the condition moves the clock 10 s, one poll period, so the app reads
            // the satellite list again. The done button turning visible marks the end of
            // detection, and the status text is then returned.
            s.waitUntil("detection ended", () -> {
                clock.advanceTimeBy(10, TimeUnit.SECONDS);
                return done.getVisibility() == View.VISIBLE;
            });
            return ((android.widget.TextView) detect.requireView().findViewById(R.id.mTvDetectStatus)).getText().toString();
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }

    @Test
    public void job25_upgradesTheFirmwareFromTheSatellitesList() {
        CloudSession s = CloudSession.signIn(server).premium();
        JsonObject extra = new JsonObject();
        // The router gets serial OR0025 on the server, and the model handed to the screen is given
        // the same serial.
        extra.addProperty("serialNo", "OR0025");
        String id = router(s, extra);
        OrbiProInfoModel model = model(id);
        model.setSerialNo("OR0025");
        Fragment screen = open(s, new Satellites(), model);
        ExpandableListView list = ReflectionHelpers.getField(screen, "expandableListView");
        s.waitUntil("list loaded", () -> list.getExpandableListAdapter() != null);
        // The upgrade tap makes the server set fwStatus on the device, and the test expects "-2"
        // there.
        tap(screen.requireView().findViewById(R.id.mTvUpgrade));
        s.waitUntil("upgrade queued", () -> server.device(id).has("fwStatus"));
        assertEquals("-2", server.device(id).get("fwStatus").getAsString());
    }

    @Test
    public void job26_showsTheRoutersTrafficAndClients() {
        CloudSession s = CloudSession.signIn(server).premium();
        JsonObject counters = new JsonObject();
        counters.addProperty("todayDownload", "2000000");
        counters.addProperty("todayUpload", "1000000");
        counters.addProperty("yesterdayDownload", "4000000");
        counters.addProperty("yesterdayUpload", "0");
        counters.addProperty("weekDownload", "6000000");
        counters.addProperty("weekUpload", "2000000");
        counters.addProperty("monthDownload", "8000000");
        counters.addProperty("monthUpload", "2000000");
        JsonObject extra = new JsonObject();
        extra.add("trafficCounters", counters);
        String id = router(s, extra);
        Fragment traffic = open(s, new OrbiTraffic(), id);
        ListView bars = traffic.requireView().findViewById(R.id.lv);
        s.waitUntil("four bars", () -> bars.getAdapter() != null && bars.getAdapter().getCount() == 4);
        // rows[0] is today's bar and is not checked.
        String[] rows = CloudSession.rowsOf(bars).split("\n");
        // download and upload bars in MB; labels under a fifth of the scale stay off
        assertTrue(rows[1], rows[1].startsWith("3.8 | ") && rows[1].contains("Yesterday"));
        assertTrue(rows[2], rows[2].startsWith("5.7 | ") && rows[2].contains("This week"));
        assertTrue(rows[3], rows[3].startsWith("7.6 | ") && rows[3].contains("MB") && rows[3].contains("This month"));

        // the health tab's per-client traffic of the network's routers
        long now = System.currentTimeMillis() / 1000;
        // Client counts of 3 and 5 and traffic of 2048 and 4096 are stamped one hour and half an
        // hour before now, in epoch seconds.
        server.addClientCount(id, now - 3600, 3);
        server.addClientCount(id, now - 1800, 5);
        server.addTraffic(id, now - 3600, 2048f);
        server.addTraffic(id, now - 1800, 4096f);
        HealthAPClientTrafficDetails details = new HealthAPClientTrafficDetails();
        Bundle args = new Bundle();
        args.putInt("deviceType", 2);
        details.setArguments(args);
        // This fragment takes only deviceType 2 as its argument and is pushed on the
        // tab_health_bar stack rather than through open.
        MainDashBoard.getInstance().pushFragments("tab_health_bar", details, true);
        CloudSession.idle();
        LineChart clients = details.requireView().findViewById(R.id.mClientLineChart);
        LineChart bytes = details.requireView().findViewById(R.id.mTrafficLineChart);
        s.waitUntil("both charts", () -> clients.getData() != null && bytes.getData() != null);
        // Each chart holds one data set. The client counts show as given, and the traffic values
        // 2048 and 4096 show as 2.0 and 4.0 after division by 1024.
        assertEquals("3.0 5.0 | ", ys(clients));
        assertEquals("2.0 4.0 | ", ys(bytes)); // KB
    }

    /** Each data set's y values, as the chart was given them. */
    static String ys(com.github.mikephil.charting.charts.Chart<?> chart) {
        // Appends each entry's y value followed by a space and closes each data set with "| ". One
        // set with values 3 and 5 therefore gives "3.0 5.0 | ".
        StringBuilder out = new StringBuilder();
        for (Object set : chart.getData().getDataSets()) {
            com.github.mikephil.charting.interfaces.datasets.IDataSet<?> d = (com.github.mikephil.charting.interfaces.datasets.IDataSet<?>) set;
            for (int i = 0; i < d.getEntryCount(); i++) out.append(d.getEntryForIndex(i).getY()).append(" ");
            out.append("| ");
        }
        return out.toString();
    }

    @Test
    public void theTrafficBarsLegendNamesDownloadAndUpload() {
        CloudSession s = CloudSession.signIn(server).premium();
        JsonObject counters = new JsonObject();
        // Only today's counters are given. The legend is read once it turns visible, and its texts
        // must come in order as Download then Upload.
        counters.addProperty("todayDownload", "2000000");
        counters.addProperty("todayUpload", "1000000");
        JsonObject extra = new JsonObject();
        extra.add("trafficCounters", counters);
        Fragment traffic = open(s, new OrbiTraffic(), router(s, extra));
        View legend = traffic.requireView().findViewById(R.id.llLegends);
        s.waitUntil("the legend under the bars", () -> legend.getVisibility() == View.VISIBLE);
        assertEquals("Download | Upload | ", CloudSession.textsOf(legend));
    }

    @Test
    public void theDashboardCountsTheNetworksSatellites() {
        CloudSession s = CloudSession.signIn(server).premium();
        String id = router(s, new JsonObject());
        JsonObject satellite = new JsonObject();
        satellite.addProperty("deviceType", "ORBI");
        satellite.addProperty("model", "SXS80");
        satellite.addProperty("serialNo", "OS0001");
        satellite.addProperty("deviceName", "Attic satellite");
        satellite.addProperty("meshMode", "2");
        // The satellite is added to the network before the router's dashboard opens, so the first
        // load already includes it.
        s.server.addDevice(s.networkId, satellite);
        Bundle args = new Bundle(); // as the Devices tab opens the router's row
        args.putString("deviceType", "ORBI");
        args.putString("serialNo", "OR0001");
        args.putString("deviceName", "Hall Orbi");
        args.putString("device_id", id);
        args.putString("network_id", s.networkId);
        args.putString("model_number", "SXR80");
        args.putString("device_status", "1");
        OrbiProInfo screen = new OrbiProInfo();
        screen.setArguments(args);
        s.pushOnDashboard(screen);
        TextView count = screen.requireView().findViewById(R.id.mTvSatellite);
        // With the single satellite added above, the dashboard's satellite count must read "1/1".
        s.waitUntil("the satellite count", () -> count.getText().toString().equals("1/1"));
    }
}
