/*
 * Exercises the intro's LAN scan and the device-add path through DeviceDiscoveryMode against a
 * CloudServer and an NsdpSwitch, both started once for the class. UpnpDevice instances started
 * inside single tests are found through the cling.ssdp.target property. Most add tests follow one
 * chain: discovery lists a device, a row is picked, Next starts AvailableNetworksActivity, and
 * that activity is built from the very intent and its first network picked. Its result is then
 * passed back with receiveResult, and the test waits for the server to hold the serial and for the
 * next screen or dialog. The last test replaces RxJava's schedulers with a TestScheduler and a
 * three-thread pool, and resting reads those threads' stacks to decide when leaving the screen may
 * go on.
 */
package com.android.netgeargenie.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.bonjour.BonjourListener;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.models.DiscoveredDeviceModel;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import stubs.cloud.CloudServer;
import stubs.device.NsdpSwitch;
import stubs.device.UpnpDevice;
import taldavo.model.BonjourService;

/** Jobs 1, 16, 19, 21: the intro's LAN scan and sign-in; discovery adding a switch found on the LAN (stand-ins answer NSDP and SSDP here), the setup summary it leads to, and naming an Insight-managed one. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceFlowTest {

    /**
     * Shared by every test; each signs in its own session.
     */
    private static CloudServer server;
    /**
     * Answers for the whole class on the loopback address with serial 4TS18B5XD0016, the serial
     * that scanTheNetwork waits for.
     */
    private static NsdpSwitch device;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudSession.startServer();
        // The switch starts after the server and keeps running until the last test has finished.
        device = new NsdpSwitch("GS110TP", "Rack switch", "a0:21:b7:44:55:66", "4TS18B5XD0016", "127.0.0.1", "secret1", false).start();
    }

    @AfterClass
    public static void stopServer() {
        // Stopped in the reverse of the start order.
        device.stop();
        server.stop();
    }

    @Test
    public void introScansTheLanThenOpensSignIn() {
        // first launch, signed out: SplashActivity opens the intro
        CloudSession.wifi(true);
        // The intro runs signed out, so the API address is set directly instead of through a
        // sign-in.
        CloudSession.hostUpnpService();
        AppController.getInstance().getDataManager().setWebserviceApiUrl(server.cloudUrl());
        IntroInsightApp intro = Robolectric.buildActivity(IntroInsightApp.class).setup().get();
        ViewPager pager = intro.findViewById(R.id.mVP_show_animation);
        // The fifth page, index 4, holds the scan list and the account button.
        pager.setCurrentItem(4);
        CloudSession.idle();
        ListView found = pager.findViewById(R.id.list_devices);
        View foundHeader = pager.findViewById(R.id.mRL_Found_Devices); // shown for devices found, not for the demo list
        // A real-time deadline of ten seconds; the loop idles until the found-devices header shows
        // or the time runs out, and the assertion after it reports a timeout.
        long end = System.currentTimeMillis() + 10_000;
        while (foundHeader.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) CloudSession.idle();
        assertEquals(View.VISIBLE, foundHeader.getVisibility());
        // At least one row, since other devices on the LAN may answer as well.
        assertTrue(found.getAdapter().getCount() >= 1);

        pager.findViewById(R.id.mBtnCreateAccStart).performClick();
        // The started activity is read from the application's shadow, not from the intro's.
        Intent next = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals("SsoActivity", next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        // Moving on to sign-in finishes the intro, so back does not return to it.
        assertTrue(intro.isFinishing());
    }

    @Test
    public void discoveryAddsTheChosenSwitchThenShowsItSetUp() {
        CloudSession session = CloudSession.signIn(server, "4").premium();
        // job 16, opened as AddDeviceOptionsScreen opens it from the dashboard's plus (no type chosen)
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DeviceDiscoveryMode.class)
                .putExtra("deviceType", (String) null).putExtra("grpName", (String) null).putExtra("abGroupId", (String) null);
        // The controller is kept so the test can pause the screen at the end.
        ActivityController<DeviceDiscoveryMode> screen = Robolectric.buildActivity(DeviceDiscoveryMode.class, intent).setup();
        DeviceDiscoveryMode discovery = screen.get();
        ListView list = discovery.findViewById(R.id.list_devices);
        // a switch stand-in of another test class may be the one that answers: the first switch listed is picked
        session.waitUntil("switch listed", () -> list.getAdapter().getCount() > 0);
        // The serial is captured before the click, so the server check below looks for the switch
        // that was actually picked.
        String serial = ((DiscoveredDeviceModel) list.getAdapter().getItem(0)).getSerialNumber();
        // A real row view from the adapter is passed, so the list's click handler receives a view
        // as it would from a touch.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        discovery.findViewById(R.id.next_btn).performClick();
        // peek leaves the intent queued; the get that follows takes it.
        session.waitUntil("network choice", () -> shadowOf(discovery).peekNextStartedActivity() != null);
        Intent choose = shadowOf(discovery).getNextStartedActivity();
        assertEquals(AvailableNetworksActivity.class.getName(), choose.getComponent().getClassName());
        // The network screen is built from the exact intent discovery started, so its result
        // matches that request.
        AvailableNetworksActivity networks = Robolectric.buildActivity(AvailableNetworksActivity.class, choose).setup().get();
        ((ListView) networks.findViewById(R.id.lvNetworks)).performItemClick(null, 0, 0); // "Office"
        // Hands the network screen's result code and data back to discovery, as the platform would
        // on return.
        shadowOf(discovery).receiveResult(choose, shadowOf(networks).getResultCode(), shadowOf(networks).getResultIntent());
        // Both must hold: the server has the device, and discovery has moved on to the next
        // screen.
        session.waitUntil("added", () -> server.hasDevice(serial) && shadowOf(discovery).peekNextStartedActivity() != null);
        Intent done = shadowOf(discovery).getNextStartedActivity();
        assertEquals(SetupCompleteWithRegisteredDeviceList.class.getName(), done.getComponent().getClassName());

        // job 21: the summary tells the (locally found) switch is set up, then leads to the devices list
        SetupCompleteWithRegisteredDeviceList complete = Robolectric.buildActivity(SetupCompleteWithRegisteredDeviceList.class, done).setup().get();
        // Searches all text under the content root, so the message is found wherever it sits in
        // the layout.
        session.waitUntil("summary", () -> CloudSession.textsOf(complete.findViewById(android.R.id.content))
                .contains(complete.getString(R.string.netgear_device_setUP_complete_msg)));
        complete.findViewById(R.id.view_devices_btn).performClick();
        Intent devices = shadowOf(complete).getNextStartedActivity();
        assertEquals(MainDashBoard.class.getName(), devices.getComponent().getClassName());
        // The extra names the dashboard tab to open on.
        assertEquals("DevicesFragment", devices.getStringExtra("top_dashboard_fragment"));
        screen.pause(); // left for the next screens: the scan's socket closes
    }

    @Test
    public void discoveryOfAnInsightSwitchLeadsToNamingIt() throws Exception {
        // Found through SSDP, not NSDP, and stopped in the finally block below.
        UpnpDevice cloudSwitch = new UpnpDevice("Cloud switch", "NETGEAR, Inc.", "GC110", "Netgear Switch", "GC110", "4TC18C1XN0019", "a0:21:b7:99:00:19", "1.0.0.9").start();
        // The property points discovery at this device and is cleared in the finally block, so
        // later tests do not see it.
        System.setProperty("cling.ssdp.target", cloudSwitch.ssdpTarget());
        try {
            CloudSession session = CloudSession.signIn(server, "4").premium();
            // the Insight-managed switch models, as the models call at start leaves them
            session.dataManager.setSupportedModelData(new HashMap<>(Map.of("IM", new HashMap<>(Map.of("SW", new ArrayList<>(List.of("GC110")))))));
            // Returns after the network choice has been handed back; the add itself is awaited
            // below.
            ActivityController<DeviceDiscoveryMode> screen = addedFromDiscovery(session, "4TC18C1XN0019");
            DeviceDiscoveryMode discovery = screen.get();
            // The model is in the stored Insight-managed list, so the add goes on to naming rather
            // than the summary.
            session.waitUntil("added", () -> server.hasDevice("4TC18C1XN0019") && shadowOf(discovery).peekNextStartedActivity() != null);
            Intent naming = shadowOf(discovery).getNextStartedActivity();
            assertEquals(NameYourDevice.class.getName(), naming.getComponent().getClassName());

            // job 19: the new name reaches the cloud, then the setup summary follows
            NameYourDevice name = Robolectric.buildActivity(NameYourDevice.class, naming).setup().get();
            ListView names = name.findViewById(R.id.mLv);
            View first = names.getAdapter().getView(1, null, names); // below the header row
            ((EditText) first.findViewById(R.id.device_name_et)).setText("CoreSwitch1");
            name.findViewById(R.id.next_btn).performClick();
            // The wait ends either on the next activity or on a result dialog, since the naming
            // screen can take either path.
            session.waitUntil("renamed and answered", () -> server.received().stream().anyMatch(r -> r.startsWith("PUT appcom/device/v1/config/devices/"))
                    && (shadowOf(name).peekNextStartedActivity() != null || resultDialogButton() != null));
            // The added device's id comes from the list the naming screen was opened with, so the
            // check reads that exact record.
            String deviceId = ((DiscoveredDeviceModel) ((List<?>) naming.getSerializableExtra("added_device_list")).get(0)).getDeviceId();
            assertEquals("CoreSwitch1", server.device(deviceId).get("deviceName").getAsString());
            // The result dialog has to be confirmed before the summary starts.
            if (shadowOf(name).peekNextStartedActivity() == null) {
                resultDialogButton().performClick();
            }
            assertEquals(SetupCompleteWithRegisteredDeviceList.class.getName(), shadowOf(name).getNextStartedActivity().getComponent().getClassName());
            screen.pause(); // left for the next screens: the scan's socket closes
        } finally {
            // The device is stopped and the property cleared even when an assertion above fails.
            cloudSwitch.stop();
            System.clearProperty("cling.ssdp.target");
        }
    }

    @Test
    public void discoveryOfASwitchAnotherAccountHoldsTellsItIsAlreadyAdded() throws Exception {
        UpnpDevice held = new UpnpDevice("Shed switch", "NETGEAR, Inc.", "GC110", "Netgear Switch", "GC110", "4TC18C1XN0050", "a0:21:b7:99:00:50", "1.0.0.9").start();
        System.setProperty("cling.ssdp.target", held.ssdpTarget());
        try {
            JsonObject device = new JsonObject();
            device.addProperty("serialNo", "4TC18C1XN0050");
            // The serial is registered under a new account's network first; the nanoTime in the
            // address makes that account new on every run.
            server.addDevice(server.createNetwork(server.createAccount("other" + System.nanoTime() + "@home.example", "secret"), null, "Shed"), device);
            CloudSession session = CloudSession.signIn(server, "4").premium();
            ActivityController<DeviceDiscoveryMode> screen = addedFromDiscovery(session, "4TC18C1XN0050");
            DeviceDiscoveryMode discovery = screen.get();
            // Either outcome ends the wait, so a wrong answer fails on the assertion below instead
            // of timing out.
            session.waitUntil("the add answered", () -> CloudSession.dialogText().contains(discovery.getString(R.string.already_added_device))
                    || CloudSession.dialogText().contains(discovery.getString(R.string.device_credit_required_title)));
            assertTrue(CloudSession.dialogText().contains(discovery.getString(R.string.already_added_device)));
            screen.pause(); // left for the next screens: the scan's socket closes
        } finally {
            held.stop();
            System.clearProperty("cling.ssdp.target");
        }
    }

    @Test
    public void anOwnersDiscoveryAddOfAFreeSwitchWithTwoCreditsGoesOn() throws Exception {
        UpnpDevice free = new UpnpDevice("Lab switch", "NETGEAR, Inc.", "GC110", "Netgear Switch", "GC110", "4TC18C1XN0054", "a0:21:b7:99:00:54", "1.0.0.9").start();
        System.setProperty("cling.ssdp.target", free.ssdpTarget());
        try {
            CloudSession session = CloudSession.signIn(server); // an owner
            // Two credits for the owner's organisation before discovery opens, so the add is not
            // refused for lack of credit.
            server.setOrganizationLicence(session.orgId, 2);
            ActivityController<DeviceDiscoveryMode> screen = addedFromDiscovery(session, "4TC18C1XN0054");
            DeviceDiscoveryMode discovery = screen.get();
            // The wait also ends on the cannot-add message, so that outcome fails the assertion
            // fast.
            session.waitUntil("the add answered", () -> server.hasDevice("4TC18C1XN0054")
                    && (shadowOf(discovery).peekNextStartedActivity() != null || CloudSession.dialogText().contains(discovery.getString(R.string.device_cannot_added))));
            // The dialog's text is the failure message, so an unexpected message is shown.
            assertFalse(CloudSession.dialogText(), CloudSession.dialogText().contains(discovery.getString(R.string.device_cannot_added)));
            assertTrue(shadowOf(discovery).peekNextStartedActivity() != null);
            screen.pause(); // left for the next screens: the scan's socket closes
        } finally {
            free.stop();
            System.clearProperty("cling.ssdp.target");
        }
    }

    /** Two access points picked, one on a firmware below 1.5: Continue past that warning adds only the other. */
    @Test
    public void continuePastTheFirmwareWarningAddsOnlyTheAccessPointThatPassed() {
        CloudSession session = CloudSession.signIn(server); // an owner
        server.setOrganizationLicence(session.orgId, 2);
        // No extras, so no device type is chosen.
        ActivityController<DeviceDiscoveryMode> screen = Robolectric.buildActivity(DeviceDiscoveryMode.class).setup();
        DeviceDiscoveryMode discovery = screen.get();
        ArrayList<DiscoveredDeviceModel> picked = new ArrayList<>();
        for (String[] ap : new String[][]{{"4W10000000061", "WAC510", "1.0.0.1", "a0:21:b7:00:00:61"}, {"4W10000000062", "WAC505", "2.0.0.1", "a0:21:b7:00:00:62"}}) {
            DiscoveredDeviceModel model = new DiscoveredDeviceModel();
            model.setName("AP " + ap[0]);
            model.setDeviceType("AP");
            model.setSerialNumber(ap[0]);
            model.setModelNumber(ap[1]);
            model.setFirmwareVersion(ap[2]);
            model.setMacAddress(ap[3]);
            picked.add(model);
        }
        ReflectionHelpers.setField(discovery, "selectedDevices", picked); // as the list's taps leave it
        discovery.findViewById(R.id.next_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick(); // the firmware warning's Continue
        session.waitUntil("network choice", () -> shadowOf(discovery).peekNextStartedActivity() != null);
        Intent choose = shadowOf(discovery).getNextStartedActivity();
        AvailableNetworksActivity networks = Robolectric.buildActivity(AvailableNetworksActivity.class, choose).setup().get();
        ((ListView) networks.findViewById(R.id.lvNetworks)).performItemClick(null, 0, 0);
        shadowOf(discovery).receiveResult(choose, shadowOf(networks).getResultCode(), shadowOf(networks).getResultIntent());
        // The waited serial has reached the server, so the absence of the other one is checked
        // after the add has run.
        session.waitUntil("added", () -> server.hasDevice("4W10000000062"));
        assertFalse(server.hasDevice("4W10000000061"));
        screen.pause(); // left for the next screens: the scan's socket closes
    }

    /** Two switches picked, the second by a serial typed in: unpicking that one leaves the first to be added. */
    @Test
    public void unpickingASwitchWhoseSerialWasTypedLeavesTheOtherPicked() {
        CloudSession session = CloudSession.signIn(server); // an owner
        server.setOrganizationLicence(session.orgId, 2);
        ActivityController<DeviceDiscoveryMode> screen = Robolectric.buildActivity(DeviceDiscoveryMode.class).setup();
        DeviceDiscoveryMode discovery = screen.get();
        ListView list = discovery.findViewById(R.id.list_devices);
        session.waitUntil("the scan under way", () -> list.getAdapter().getCount() > 0); // the stand-in switch listed
        List<DiscoveredDeviceModel> found = new ArrayList<>();
        // The second switch has a null serial.
        for (String[] sw : new String[][]{{"Hall switch", "4TS18B5XD0071", "a0:21:b7:00:00:71"}, {"Attic switch", null, "a0:21:b7:00:00:72"}}) {
            DiscoveredDeviceModel model = new DiscoveredDeviceModel(); // as an NSDP answer leaves it: an attic switch's answer carries no serial
            model.setName(sw[0]);
            model.setDeviceType("SW");
            model.setModelNumber("GS110TP");
            model.setSWitchV10("v10");
            model.setSerialNumber(sw[1]);
            // The flag is true only for the row that has a serial.
            model.setBoolTLV25Found(sw[1] != null);
            model.setDeviceMacAddress(sw[2]);
            model.setMacAddress(sw[2]);
            found.add(model);
        }
        // The built models are fed in as scan results, so both rows join the list next to what the
        // scan found.
        discovery.onScanDataReceived(found);
        CloudSession.idle();
        // The hall row is found by serial; the attic row by name, searched from the last row back,
        // giving -1 if absent.
        int hall = rowOf(list, "4TS18B5XD0071"), attic = list.getAdapter().getCount() - 1;
        while (attic >= 0 && !"Attic switch".equals(((DiscoveredDeviceModel) list.getAdapter().getItem(attic)).getName())) attic--;
        list.performItemClick(list.getAdapter().getView(hall, null, list), hall, hall);
        // Picking a switch without a serial opens a dialog that asks for one.
        list.performItemClick(list.getAdapter().getView(attic, null, list), attic, attic);
        android.app.Dialog serialDialog = ShadowDialog.getLatestDialog();
        ((EditText) serialDialog.findViewById(R.id.mTxtInEtName)).setText("4TS18B5XD0072");
        // Saving the typed serial completes the pick of the second switch.
        serialDialog.findViewById(R.id.mBtnSave).performClick();
        list.performItemClick(list.getAdapter().getView(attic, null, list), attic, attic); // the attic switch unpicked again

        discovery.findViewById(R.id.next_btn).performClick();
        session.waitUntil("network choice", () -> shadowOf(discovery).peekNextStartedActivity() != null);
        Intent choose = shadowOf(discovery).getNextStartedActivity();
        AvailableNetworksActivity networks = Robolectric.buildActivity(AvailableNetworksActivity.class, choose).setup().get();
        ((ListView) networks.findViewById(R.id.lvNetworks)).performItemClick(null, 0, 0);
        shadowOf(discovery).receiveResult(choose, shadowOf(networks).getResultCode(), shadowOf(networks).getResultIntent());
        // Either condition ends the wait, and the assertion after it requires the hall switch on
        // the server.
        session.waitUntil("the add answered", () -> server.hasDevice("4TS18B5XD0071") || shadowOf(discovery).peekNextStartedActivity() != null);
        assertTrue(server.hasDevice("4TS18B5XD0071"));
        screen.pause(); // left for the next screens: the scan's socket closes
    }

    /** Discovery opened, the listed switch picked and added to the network chosen first. */
    private static ActivityController<DeviceDiscoveryMode> addedFromDiscovery(CloudSession session, String serial) {
        // An explicit intent with no extras, so no device type is chosen.
        ActivityController<DeviceDiscoveryMode> screen = Robolectric.buildActivity(DeviceDiscoveryMode.class, new Intent(ApplicationProvider.getApplicationContext(), DeviceDiscoveryMode.class)).setup();
        DeviceDiscoveryMode discovery = screen.get();
        ListView list = discovery.findViewById(R.id.list_devices);
        // Waits until the serial appears in the list, then looks the row up again, because the
        // lambda does not keep the index.
        session.waitUntil("switch listed", () -> rowOf(list, serial) >= 0);
        int row = rowOf(list, serial);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        discovery.findViewById(R.id.next_btn).performClick();
        session.waitUntil("network choice", () -> shadowOf(discovery).peekNextStartedActivity() != null);
        Intent choose = shadowOf(discovery).getNextStartedActivity();
        AvailableNetworksActivity networks = Robolectric.buildActivity(AvailableNetworksActivity.class, choose).setup().get();
        ((ListView) networks.findViewById(R.id.lvNetworks)).performItemClick(null, 0, 0);
        // Returns once the network result is back; callers wait for the add's outcome themselves.
        shadowOf(discovery).receiveResult(choose, shadowOf(networks).getResultCode(), shadowOf(networks).getResultIntent());
        return screen;
    }

    /** Issue 55 item 4: after a mesh-capable add, the banner's "Learn more" words are the link to the mesh guide. */
    @Test
    public void theMeshBannersLearnMoreOpensTheMeshGuide() {
        CloudSession.signIn(server, "4").premium();
        // Two WAX630 access points, the list the naming screen would pass on.
        ArrayList<DiscoveredDeviceModel> added = new ArrayList<>();
        for (String serial : new String[]{"6WA1000000011", "6WA1000000012"}) {
            DiscoveredDeviceModel model = new DiscoveredDeviceModel();
            model.setSerialNumber(serial);
            model.setDeviceType("AP");
            model.setModelNumber("WAX630");
            added.add(model);
        }
        // as the naming screen opens it after naming access points that are mesh capable
        Intent done = new Intent(ApplicationProvider.getApplicationContext(), SetupCompleteWithRegisteredDeviceList.class)
                .putExtra("device_list", added).putExtra("isMeshable", true);
        SetupCompleteWithRegisteredDeviceList complete = Robolectric.buildActivity(SetupCompleteWithRegisteredDeviceList.class, done).setup().get();
        TextView banner = complete.findViewById(R.id.mTvMeshCapableMsg);
        String learnMore = complete.getString(R.string.learn_more_small);
        // The link text has to be inside the banner; indexOf gives -1 otherwise, and the assertion
        // prints the banner text.
        int at = banner.getText().toString().indexOf(learnMore);
        assertTrue(banner.getText().toString(), at >= 0);
        ((Spanned) banner.getText()).getSpans(at, at + learnMore.length(), ClickableSpan.class)[0].onClick(banner);
        // The first clickable span over those words opens the mesh guide.
        assertEquals(ConnectViaMeshActivity.class.getName(), shadowOf(complete).getNextStartedActivity().getComponent().getClassName());
    }

    /** Issue 59 item 1: an organisation two credits short reads on discovery that it can add no device, not two. */
    @Test
    public void anOrganisationShortOfCreditsReadsOnDiscoveryItCanAddNoDevice() {
        CloudSession session = CloudSession.signIn(server); // an owner; its organisation holds no credits
        // Two devices are added while the organisation holds no credits.
        session.addDevice("SW", "GS110TP", "4TS18B5XD0101", "Desk switch", true);
        session.addDevice("SW", "GS110TP", "4TS18B5XD0102", "Hall switch", true);
        // a tapped push opens the organisation's devices, which read its licence
        Intent push = new Intent(ApplicationProvider.getApplicationContext(), MainDashBoard.class).putExtra("push_notification_code", "7001")
                .putExtra("current_organization_id", session.orgId).putExtra("current_organization_name", "Home org")
                .putExtra("current_network_id", session.networkId).putExtra("current_network_name", "Office");
        // Opened with the push extras naming this session's organisation and network.
        ActivityController<MainDashBoard> dashboard = Robolectric.buildActivity(MainDashBoard.class, push).setup();
        // The locked-or-grace banner showing means the licence has been read.
        session.waitUntil("licence read: the organisation locked", () -> {
            View banner = dashboard.get().findViewById(R.id.mViewProLockedOrGrace);
            return banner != null && banner.getVisibility() == View.VISIBLE;
        });
        dashboard.pause(); // left for discovery: its scan's sockets close

        ActivityController<DeviceDiscoveryMode> screen = Robolectric.buildActivity(DeviceDiscoveryMode.class).setup();
        DeviceDiscoveryMode discovery = screen.get();
        // Both counts in the credits line are "0".
        assertEquals(String.format(discovery.getString(R.string.available_credits), "0", "0"),
                ((TextView) discovery.findViewById(R.id.mTvRemainDeviceCredit)).getText().toString());
        // Paused so discovery's scan does not run into later tests.
        screen.pause();
    }

    /**
     * Issue 59 item 8: discovery opened from the add screen ("Scan the network"), left while its rounds wait for
     * replies, then opened again, lists the switch again. The scans share three io threads, their round timers tick
     * on a test clock, and leaving lets those threads run what they hold at the last step before it cancels the timers.
     */
    @Test
    public void discoveryLeftAndOpenedAgainListsTheSwitchAgain() {
        CloudSession session = CloudSession.signIn(server, "4").premium();
        // Time on this scheduler moves only when the test advances it, so round timers fire just
        // as the waits below move it.
        TestScheduler clock = new TestScheduler();
        List<Thread> threads = new CopyOnWriteArrayList<>();
        // Three daemon threads, each recorded as it is made so resting can read its stack; as
        // daemons, a thread blocked in a receive cannot keep the JVM running.
        ThreadPoolExecutor io = (ThreadPoolExecutor) Executors.newFixedThreadPool(3, r -> {
            Thread t = new Thread(r, "scan-io");
            t.setDaemon(true);
            threads.add(t);
            return t;
        });
        // The handlers are set before any screen opens, so the scans take these schedulers when
        // they ask for computation and io ones.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.from(io));
        try {
            // as the dashboard's plus opens the add screen
            AddDeviceOptionsScreen options = Robolectric.buildActivity(AddDeviceOptionsScreen.class, new Intent(ApplicationProvider.getApplicationContext(),
                    AddDeviceOptionsScreen.class).putExtra("fromScreen", "networks_fragments")).setup().get();
            ActivityController<DeviceDiscoveryMode> first = scanTheNetwork(session, options, clock);
            clock.advanceTimeBy(1, TimeUnit.SECONDS); // each round timer has a tick queued behind the round that waits
            // The app's listener is kept so the replacement can forward found services to it
            // unchanged.
            BonjourListener app = AppConstants.mBonjourListener;
            AppConstants.mBonjourListener = new BonjourListener() { // leaving stops Bonjour just before it cancels the round timers
                @Override
                public void onBonjourDeviceFoundListener(ArrayList<BonjourService> services) {
                    app.onBonjourDeviceFoundListener(services);
                }

                @Override
                public void onBonjourSearchingStoppedListener() {
                    // Blocks inside the stop callback until every io thread is resting, so pausing
                    // goes on only after those threads have run what they hold.
                    session.waitUntil("io threads idle or waiting for replies", () -> resting(io, threads));
                }
            };
            // Pausing the first discovery stops Bonjour, which runs the wait above.
            first.pause();
            // The second opening must list the switch again; scanTheNetwork waits for it and then
            // pauses.
            scanTheNetwork(session, options, clock).pause();
        } finally {
            // The handlers are reset and the pool shut down even on failure, so other tests get
            // the default schedulers.
            RxJavaPlugins.setComputationSchedulerHandler(null);
            RxJavaPlugins.setIoSchedulerHandler(null);
            io.shutdown();
        }
    }

    /** "Scan the network" tapped; the discovery it opens, once it lists this class's switch. */
    private static ActivityController<DeviceDiscoveryMode> scanTheNetwork(CloudSession session, AddDeviceOptionsScreen options, TestScheduler clock) {
        CloudSession.idle();
        options.findViewById(R.id.mTvScanNw).performClick();
        // Built from the intent the tap started, so discovery opens with the add screen's extras.
        ActivityController<DeviceDiscoveryMode> screen = Robolectric.buildActivity(DeviceDiscoveryMode.class, shadowOf(options).getNextStartedActivity()).setup();
        ListView list = screen.get().findViewById(R.id.list_devices);
        session.waitUntil("switch listed", () -> {
            // Each poll advances the test clock by 5 ms, so the round timers move forward only as
            // the wait polls.
            clock.advanceTimeBy(5, TimeUnit.MILLISECONDS);
            return rowOf(list, "4TS18B5XD0016") >= 0;
        });
        return screen;
    }

    /** Each io thread is idle (and no task waits for one) or blocked in a socket's receive (one that is open: a closed one's has returned). */
    private static boolean resting(ThreadPoolExecutor io, List<Thread> threads) {
        // Set once any thread is waiting for work.
        boolean idle = false;
        for (Thread t : threads) {
            StackTraceElement[] stack = t.getStackTrace();
            // A top frame named receive0 means the thread is blocked in the socket's receive.
            boolean receiving = stack.length > 0 && stack[0].getMethodName().equals("receive0");
            // A getTask frame means the worker is waiting for a task from the pool.
            boolean waiting = Arrays.stream(stack).anyMatch(f -> f.getClassName().equals(ThreadPoolExecutor.class.getName()) && f.getMethodName().equals("getTask"));
            // A thread doing anything else is busy, so the pool is not resting.
            if (!receiving && !waiting) return false;
            idle |= waiting;
        }
        // When every thread is in a receive, queued tasks are allowed; when any thread is idle,
        // the queue must be empty, or it would soon pick up work.
        return !idle || io.getQueue().isEmpty();
    }

    /** The button of the rename result dialog, once it shows. */
    private static View resultDialogButton() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Null while no dialog has shown or the latest one is closed.
        return dialog != null && dialog.isShowing() ? dialog.findViewById(R.id.positive_btn) : null;
    }

    /**
     * Linear search for a serial; returns -1 when no row has it.
     */
    private static int rowOf(ListView list, String serial) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Calling equals on the given serial lets rows with a null serial be skipped instead
            // of throwing.
            if (serial.equals(((DiscoveredDeviceModel) list.getAdapter().getItem(i)).getSerialNumber())) return i;
        }
        return -1;
    }
}
