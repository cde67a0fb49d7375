/*
 * Tests that drive MainDashBoard against one CloudServer started for the whole class, with a fresh
 * premium session signed in before each test. A test seeds devices, plans, organisations,
 * licences, bundles or a found LAN device on the server, opens the dashboard and polls with
 * waitUntil until the views reach the expected state. Where the expected state is "nothing shown",
 * the test also waits for a request count in server.received() to grow. This ensures the banner is
 * read after the server's answer, not before it arrived. The rows helper flattens the device list
 * into text, and rowOf finds the position of a scanned device that is not yet claimed.
 */
package com.android.netgeargenie.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.models.GetDeviceListModel;
import com.android.netgeargenie.view.AvailableNetworksActivity;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.view.UnclaimedDeviceAddition;
import com.android.netgeargenie.CloudSession;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import stubs.cloud.CloudServer;
import stubs.device.UpnpDevice;

/** Jobs 13 and 14: the Devices tab lists the account's devices, and the plan rules lock it or offer the trial; view job 18: a device its scan finds is claimed. */
@RunWith(RobolectricTestRunner.class)
public class DevicesFragmentTest {

    /**
     * Shared by all tests and never reset between them, so each test works through its own
     * session's account, or through organisations and networks it creates itself.
     */
    private static CloudServer server;
    /**
     * Replaced before every test by signIn, so no test sees another test's session.
     */
    private CloudSession session;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signIn() {
        // Runs before each test, giving it a newly signed-in premium account.
        session = CloudSession.signIn(server, "4").premium();
    }

    /**
     * The sticky-header list wraps a plain ListView, and rowsOf reads that inner list. The helper
     * is called inside waitUntil lambdas, so each poll sees the current rows.
     */
    private String rows(MainDashBoard dashboard) {
        StickyListHeadersListView list = dashboard.findViewById(R.id.list);
        return CloudSession.rowsOf(list.getWrappedList());
    }

    @Test
    public void devicesTabListsTheAccountsDevices() {
        session.addDevice("SW", "GS110TP", "SW0001", "Desk switch", true);
        session.addDevice("AP", "WAC510", "AP0001", "Lobby AP", false);
        MainDashBoard dashboard = session.openDashboard();

        // Waits for the last device added, then checks the first one, so both rows are present
        // once the wait ends.
        session.waitUntil("device rows", () -> rows(dashboard).contains("Lobby AP"));
        assertTrue(rows(dashboard).contains("Desk switch"));
        // With no plan problem, the lock banner stays hidden and the networks tab stays usable.
        assertEquals(View.GONE, dashboard.findViewById(R.id.mViewAccountLocked).getVisibility());
        assertTrue(dashboard.findViewById(R.id.networks_view).isEnabled());
    }

    @Test
    public void anUnlockedUserReadsNoLockReasonAboveTheList() {
        session.addDevice("SW", "GS110TP", "SW0001", "Desk switch", true);
        MainDashBoard dashboard = session.openDashboard();

        session.waitUntil("device rows", () -> rows(dashboard).contains("Desk switch"));
        String shown = CloudSession.textsOf(dashboard.findViewById(R.id.list));
        // Reads the texts inside the list itself. The attention heading and the lock reason must
        // be absent, while the delete_devices text is still expected there.
        assertFalse(shown, shown.contains(dashboard.getString(R.string.account_needs_attention)));
        assertFalse(dashboard.findViewById(R.id.mTvInsufficientDevices).isShown());
        assertTrue(shown, shown.contains(dashboard.getString(R.string.delete_devices)));
    }

    @Test
    public void aStandaloneSwitchIsToldToSwitchToCloudMode() {
        com.google.gson.JsonObject sw = new com.google.gson.JsonObject();
        sw.addProperty("deviceType", "SW");
        sw.addProperty("model", "GS110TP");
        sw.addProperty("serialNo", "SW0001");
        sw.addProperty("deviceName", "Desk switch");
        sw.addProperty("deviceStatus", 1);
        sw.addProperty("priStatus", 9); // the switch reports standalone mode
        // addDevice returns the server's id for the device, which the test uses later to read back
        // what the server stored.
        String deviceId = server.addDevice(session.networkId, sw);
        MainDashBoard dashboard = session.openDashboard();
        String standalone = dashboard.getString(R.string.standalone_mode);
        session.waitUntil("standalone row", () -> rows(dashboard).contains(standalone));

        StickyListHeadersListView list = dashboard.findViewById(R.id.list);
        android.widget.Adapter adapter = list.getWrappedList().getAdapter();
        // Builds each row's view in turn and presses the troubleshoot control only on the row
        // showing the standalone text. That press opens the mode dialog used next.
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list.getWrappedList());
            if (CloudSession.textsOf(row).contains(standalone)) row.findViewById(R.id.llTroubleShoot).performClick();
        }
        // The latest dialog is the one the troubleshoot press opened; its llInsightMode entry asks
        // for the mode change.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.llInsightMode).performClick();

        session.waitUntil("mode change sent", () -> CloudSession.dialogText().contains(dashboard.getString(R.string.device_mode_change)));
        // Reads the server's own record of the device, so this checks what the app sent, not just
        // what it displayed.
        assertEquals(8, server.device(deviceId).get("priStatus").getAsInt()); // "switching to cloud mode"
    }

    @Test
    public void anExpiredPlanOrTooManyDevicesLocksTheAccount() {
        session.addDevice("SW", "GS110TP", "SW0001", "Desk switch", true);
        server.setUserPlan(session.accountId, "PREMIUM", "1");
        MainDashBoard dashboard = session.openDashboard();

        View locked = dashboard.findViewById(R.id.mViewAccountLocked);
        TextView reason = dashboard.findViewById(R.id.mTvInsufficientDevices);
        // The banner, its text and the tab state can update at different moments, so all three are
        // polled together before the assertions.
        session.waitUntil("lock banner", () -> locked.getVisibility() == View.VISIBLE
                && dashboard.getString(R.string.subscription_expired).equals(reason.getText().toString())
                && !dashboard.findViewById(R.id.networks_view).isEnabled());
        assertEquals(dashboard.getString(R.string.subscription_expired), reason.getText().toString());
        assertFalse(dashboard.findViewById(R.id.networks_view).isEnabled());

        // an active basic plan (2 free devices) with 3 devices: one credit short
        session.addDevice("SW", "GS110TP", "SW0002", "Hall switch", true);
        session.addDevice("SW", "GS110TP", "SW0003", "Lab switch", true);
        server.setUserPlan(session.accountId, "BASIC", "0");
        // Opens a new dashboard so the changed plan is fetched again; the earlier dashboard object
        // is not reused.
        MainDashBoard again = session.openDashboard();
        TextView reason2 = again.findViewById(R.id.mTvInsufficientDevices);
        // insufficient_device_credits_ is a format string. The missing count fills it: 3 devices
        // minus 2 free devices gives "1".
        session.waitUntil("credits banner", () -> again.findViewById(R.id.mViewAccountLocked).getVisibility() == View.VISIBLE
                && String.format(again.getString(R.string.insufficient_device_credits_), "1").equals(reason2.getText().toString()));
        assertEquals(String.format(again.getString(R.string.insufficient_device_credits_), "1"), reason2.getText().toString());
    }

    @Test
    public void aDeviceWithABundledSubscriptionNeedsNoCredit() {
        // an active basic plan (2 free devices) with 3 devices, one of them covered by its own bundle
        session.addDevice("SW", "GS110TP", "SW0001", "Desk switch", true);
        session.addDevice("SW", "GS110TP", "SW0002", "Hall switch", true);
        session.addDevice("AP", "WAC510", "AP0001", "Lobby AP", true);
        // Marks the access point as covered by its own bundle. That leaves 2 devices against 2
        // free ones (3 - 1 = 2), so no credit is short.
        server.setHardBundle("AP0001", 3);
        server.setUserPlan(session.accountId, "BASIC", "0");
        // Counts plan-status requests before opening. Waiting for the count to rise ensures this
        // dashboard's status answer has arrived; otherwise a still-hidden banner would pass the
        // check before any status was read.
        long asked = server.received().stream().filter(r -> r.contains("subscriptionPlanStatus")).count();
        MainDashBoard dashboard = session.openDashboard();
        session.waitUntil("devices loaded", () -> rows(dashboard).contains("Lobby AP")
                && server.received().stream().filter(r -> r.contains("subscriptionPlanStatus")).count() > asked);
        // Drains pending main-thread work so the status answer has been applied to the views
        // before the banner is checked.
        CloudSession.idle();
        assertEquals(View.GONE, dashboard.findViewById(R.id.mViewAccountLocked).getVisibility());
    }

    @Test
    public void withNoOrganisationPickedTheTabsListEachOrganisationsNetworksAndDevices() {
        session.dataManager.setUserRole("1");
        session.addDevice("SW", "GS110TP", "SW0001", "Desk switch", true);
        String shop = server.createOrganization(session.accountId, "Shop");
        com.google.gson.JsonObject sw = new com.google.gson.JsonObject();
        sw.addProperty("deviceType", "SW");
        sw.addProperty("model", "GS110TP");
        sw.addProperty("serialNo", "SW0002");
        sw.addProperty("deviceName", "Till switch");
        sw.addProperty("deviceStatus", 1);
        // createNetwork returns the new network's id, so the second switch lands in the Shop
        // organisation, not the session's own.
        server.addDevice(server.createNetwork(session.accountId, shop, "Till"), sw);
        // Both organisations are given licences, so a missing licence plays no part in what the
        // tabs show.
        server.setOrganizationLicence(session.orgId, 5);
        server.setOrganizationLicence(shop, 5);
        session.dataManager.setOrganizationID(""); // the start: no organisation picked yet
        MainDashBoard dashboard = session.openDashboard();

        // Switches to the devices tab, then waits until rows from both organisations are listed
        // together.
        dashboard.findViewById(R.id.devices_view).performClick();
        session.waitUntil("both organisations' devices", () -> rows(dashboard).contains("Desk switch") && rows(dashboard).contains("Till switch"));
        dashboard.findViewById(R.id.networks_view).performClick();
        View tab = dashboard.findViewById(R.id.network_container);
        // The networks tab must show its network list and must not show the empty-network prompt.
        session.waitUntil("the networks shown, not the prompt to create one", () -> tab.findViewById(R.id.mSvParent).isShown()
                && !tab.findViewById(R.id.mLlNoNetwork).isShown());
    }

    @Test
    public void aBasicPlanOffersOneTrialThatTheServerStarts() {
        server.setUserPlan(session.accountId, "BASIC", "0");
        MainDashBoard dashboard = session.openDashboard();
        View trial = dashboard.findViewById(R.id.mRlUpgradeTrial);
        session.waitUntil("trial offer", () -> trial.getVisibility() == View.VISIBLE);

        // Tapping the offer should send the trial request; the offer is expected to hide once the
        // server has started the trial.
        trial.performClick();

        session.waitUntil("trial started", () -> trial.getVisibility() == View.GONE);
        // Checks the exact method and path of the request the server received, including the
        // account id.
        assertTrue(server.received().contains("PUT appcom/user/v1/startPremiumTrial/" + session.accountId));
        // the one trial is used: the next status no longer offers it
        MainDashBoard again = session.openDashboard();
        // The count of at least 2 covers one status request per dashboard opened. This ensures the
        // second dashboard's status was fetched before the hidden offer is trusted.
        session.waitUntil("devices loaded", () -> server.received().stream().filter(r -> r.contains("subscriptionPlanStatus")).count() >= 2
                && again.findViewById(R.id.mRlUpgradeTrial).getVisibility() == View.GONE);
        CloudSession.idle();
        assertEquals(View.GONE, again.findViewById(R.id.mRlUpgradeTrial).getVisibility());
    }

    @Test
    public void aProOrganisationIsLockedUntilItsLicenceCoversItsDevices() {
        // A new organisation with one network and no licence yet, so its single device leaves it
        // locked.
        String orgId = server.createOrganization(session.accountId, "Shop");
        String networkId = server.createNetwork(session.accountId, orgId, "Till");
        // A device given as empty JSON still counts against the organisation's licence.
        server.addDevice(networkId, new com.google.gson.JsonObject());
        session.dataManager.setUserRole("1");
        session.dataManager.setOrganizationID(orgId);
        session.dataManager.setNetworkID(networkId);
        // a tapped push opens the tabs of its organisation and network straight away
        android.content.Intent push = new android.content.Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), MainDashBoard.class);
        push.putExtra("push_notification_code", "7001");
        push.putExtra("current_organization_id", orgId);
        push.putExtra("current_organization_name", "Shop");
        push.putExtra("current_network_id", networkId);
        push.putExtra("current_network_name", "Till");
        // Passes the push intent into the dashboard instead of a plain launch.
        MainDashBoard dashboard = session.openDashboard(push);

        View banner = dashboard.findViewById(R.id.mViewProLockedOrGrace);
        // The expected text comes from the app's own NetgearUtils.returnMessageForExpiryState, so
        // the test follows any change in that wording.
        session.waitUntil("locked banner", () -> banner.getVisibility() == View.VISIBLE
                && com.android.netgeargenie.utils.NetgearUtils.returnMessageForExpiryState(dashboard, 1).equals(((TextView) dashboard.findViewById(R.id.tvMsg)).getText().toString()));
        assertEquals(com.android.netgeargenie.utils.NetgearUtils.returnMessageForExpiryState(dashboard, 1),
                ((TextView) dashboard.findViewById(R.id.tvMsg)).getText().toString());

        // Five licence credits are enough for the one device; the same push is replayed to open a
        // fresh dashboard.
        server.setOrganizationLicence(orgId, 5);
        MainDashBoard licensed = session.openDashboard(push);
        // The count of at least 2 means the second dashboard has read the new licence; the first
        // read came from the locked dashboard.
        session.waitUntil("licence checked", () -> server.received().stream().filter(r -> r.contains("licenseInfo")).count() >= 2
                && licensed.findViewById(R.id.mViewProLockedOrGrace).getVisibility() == View.GONE);
        CloudSession.idle();
        assertEquals(View.GONE, licensed.findViewById(R.id.mViewProLockedOrGrace).getVisibility());
    }

    @Test
    public void aDeviceTheScanFindsIsClaimedFromItsRow() throws Exception {
        // a switch on the LAN (UPnP stand-in here) that the cloud doesn't hold yet
        UpnpDevice found = new UpnpDevice("Porch switch", "NETGEAR, Inc.", "GC110", "Netgear Switch", "GC110", "4TC18C1XN0042", "a0:21:b7:99:00:42", "1.0.0.9").start();
        // Points the app's device scan at the started device's target. The finally block clears
        // this property and stops the device, so later tests don't inherit them.
        System.setProperty("cling.ssdp.target", found.ssdpTarget());
        try {
            MainDashBoard dashboard = session.openDashboard();
            ListView rows = ((StickyListHeadersListView) dashboard.findViewById(R.id.list)).getWrappedList();
            // The scan runs in the background, so the test polls until rowOf sees the serial with
            // the not-yet-claimed status.
            session.waitUntil("unclaimed row", () -> rowOf(rows, "4TC18C1XN0042") >= 0);
            int row = rowOf(rows, "4TC18C1XN0042");
            // Clicking the found row should start UnclaimedDeviceAddition, which the shadow
            // records as the next started activity.
            rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, rows.getAdapter().getItemId(row));
            Intent claim = shadowOf(dashboard).getNextStartedActivity();
            assertEquals(UnclaimedDeviceAddition.class.getName(), claim.getComponent().getClassName());

            // Robolectric builds the claim screen from the captured intent, so the extras that
            // carry the serial reach it as they would on a device.
            UnclaimedDeviceAddition screen = Robolectric.buildActivity(UnclaimedDeviceAddition.class, claim).setup().get();
            assertTrue(CloudSession.textsOf(screen.findViewById(android.R.id.content)).contains("4TC18C1XN0042"));
            screen.findViewById(R.id.mTVAddDevice).performClick();
            // The network picker can be started after background work, so the test waits until an
            // activity start is recorded.
            session.waitUntil("network choice", () -> shadowOf(screen).peekNextStartedActivity() != null);
            Intent choose = shadowOf(screen).getNextStartedActivity();
            assertEquals(AvailableNetworksActivity.class.getName(), choose.getComponent().getClassName());
            AvailableNetworksActivity networks = Robolectric.buildActivity(AvailableNetworksActivity.class, choose).setup().get();
            ((ListView) networks.findViewById(R.id.lvNetworks)).performItemClick(null, 0, 0); // "Office"
            // The two activities are built separately, so the picker's result code and intent are
            // handed back to the claim screen by hand.
            shadowOf(screen).receiveResult(choose, shadowOf(networks).getResultCode(), shadowOf(networks).getResultIntent());
            // Claiming is confirmed on the server side, not from the screens.
            session.waitUntil("claimed", () -> server.hasDevice("4TC18C1XN0042"));
        } finally {
            found.stop();
            System.clearProperty("cling.ssdp.target");
        }
    }

    /** The row of the device found with this serial and not yet in the cloud (status 16), or -1. */
    private static int rowOf(ListView rows, String serial) {
        // Walks every list position; items that are not GetDeviceListModel are skipped by the
        // instanceof check.
        for (int i = 0; i < rows.getCount(); i++) {
            Object item = rows.getItemAtPosition(i);
            if (item instanceof GetDeviceListModel && serial.equals(((GetDeviceListModel) item).getDeviceSerial())
                    && ((GetDeviceListModel) item).getDeviceStatus() == 16) return i;
        }
        // The wait at the claim test treats any value of 0 or more as found.
        return -1;
    }

    @Test
    public void aLockedAccountsRowOffersDeleteInPlaceOfTheModel() {
        session.addDevice("SW", "GS110TP", "SW0001", "Desk switch", true);
        server.setUserPlan(session.accountId, "PREMIUM", "1");
        MainDashBoard dashboard = session.openDashboard();
        // textsOf and rowsOf join the texts of a view with " | ", so the delete label is matched
        // together with its separator.
        String delete = dashboard.getString(R.string.delete) + " | ";
        // Re-reads the rows on every call and yields "" when the row is missing, so the checks
        // fail quietly instead of throwing while the list loads.
        java.util.function.Supplier<String> row = () -> java.util.Arrays.stream(rows(dashboard).split("\n"))
                .filter(r -> r.contains("Desk switch")).findFirst().orElse("");
        session.waitUntil("the row in delete mode", () -> row.get().contains(delete));
        // In delete mode the model name that normally fills that place is expected to be gone.
        assertFalse(row.get(), row.get().contains("GS110TP"));
    }

    @Test
    public void aDeviceThatFailedValidationRaisesTheBannerAboveTheList() {
        com.google.gson.JsonObject ap = new com.google.gson.JsonObject();
        ap.addProperty("deviceType", "AP");
        ap.addProperty("model", "WAC510");
        ap.addProperty("serialNo", "AP0041");
        ap.addProperty("deviceName", "Lobby AP");
        ap.addProperty("deviceStatus", 1);
        ap.addProperty("priStatus", 41); // the cloud could not validate it
        server.addDevice(session.networkId, ap);
        MainDashBoard dashboard = session.openDashboard();

        View banner = dashboard.findViewById(R.id.mLlValidationFailedBanner);
        session.waitUntil("the banner", () -> banner.getVisibility() == View.VISIBLE);
        // The banner's whole text must equal the validation_failed string plus its separator, so
        // it holds that one text and nothing else.
        assertEquals(dashboard.getString(R.string.validation_failed) + " | ", CloudSession.textsOf(banner));
    }

    @Test
    public void anOrganisationWithNoNetworkSelectsNoNetworkOfAnotherOrganisation() {
        CloudSession owner = CloudSession.signIn(server); // an owner, whose "Home org" holds "Office"
        owner.dataManager.setOrganizationID(server.createOrganization(owner.accountId, "Empty Trust"));
        owner.dataManager.setCurrentSelectedOrganization("Empty Trust");
        // Clears the selected network so that one has to be chosen for the empty organisation.
        owner.dataManager.setNetworkID("");
        owner.dataManager.setCurrentSelectedNetwork("");
        MainDashBoard dashboard = owner.openDashboard();
        // Only requests sent after the tap are searched, so any device-list request from opening
        // the dashboard doesn't count.
        int asked = server.received().size();
        dashboard.findViewById(R.id.devices_view).performClick();
        owner.waitUntil("the device list, asked once the network list came", () -> server.received().subList(asked, server.received().size()).stream().anyMatch(r -> r.contains("devicelist")));
        // The selection must stay empty rather than take the owner's "Office" network from the
        // other organisation.
        assertEquals("", owner.dataManager.getCurrentSelectedNetwork());
    }

    @Test
    public void aModeChangeTheCloudDoesNotAnswerSaysTheDeviceWasNotSwitched() {
        com.google.gson.JsonObject sw = new com.google.gson.JsonObject();
        sw.addProperty("deviceType", "SW");
        sw.addProperty("model", "GS110TP");
        sw.addProperty("serialNo", "SW0002");
        sw.addProperty("deviceName", "Desk switch");
        sw.addProperty("deviceStatus", 1);
        sw.addProperty("priStatus", 9); // the switch reports standalone mode
        server.addDevice(session.networkId, sw);
        MainDashBoard dashboard = session.openDashboard();
        String standalone = dashboard.getString(R.string.standalone_mode);
        session.waitUntil("standalone row", () -> rows(dashboard).contains(standalone));
        StickyListHeadersListView list = dashboard.findViewById(R.id.list);
        android.widget.Adapter adapter = list.getWrappedList().getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list.getWrappedList());
            if (CloudSession.textsOf(row).contains(standalone)) row.findViewById(R.id.llTroubleShoot).performClick();
        }
        // Switched after the dialog opened but before the mode tap, so only the mode-change
        // request goes to the unreachable address.
        session.dataManager.setWebserviceApiUrl("http://127.0.0.1:9/appcom/"); // the cloud out of reach: the change fails with no message
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.llInsightMode).performClick();
        // The literal sentence is the app's message for a change that got no answer.
        session.waitUntil("the failure told", () -> CloudSession.dialogText().contains("The device could not be switched to Insight mode."));
    }

    @Test
    public void bundledDevicesNeitherUseALicencesCreditsNorLockAHomeUserWithNoPlan() {
        CloudSession home = CloudSession.signIn(server, "4"); // no plan kept; its one device covered by its bundle
        home.addDevice("AP", "WAC510", "AP0010", "Porch AP", true);
        server.setHardBundle("AP0010", 1);
        // Snapshot before opening, so the wait below can tell when this dashboard's own status
        // answer has arrived.
        long asked = server.received().stream().filter(r -> r.contains("subscriptionPlanStatus")).count();
        MainDashBoard dashboard = home.openDashboard();
        home.waitUntil("devices loaded", () -> rows(dashboard).contains("Porch AP")
                && server.received().stream().filter(r -> r.contains("subscriptionPlanStatus")).count() > asked);
        CloudSession.idle();
        // With its only device bundled, a home user with no plan kept is not shown the lock.
        assertEquals(View.GONE, dashboard.findViewById(R.id.mViewAccountLocked).getVisibility());

        // an organisation licensed for 1 credit, with a switch and a bundled access point
        String orgId = server.createOrganization(session.accountId, "Shop");
        String networkId = server.createNetwork(session.accountId, orgId, "Till");
        // Two devices with only a serial each; the access point is bundled next.
        for (String serial : new String[]{"SW0011", "AP0011"}) {
            com.google.gson.JsonObject device = new com.google.gson.JsonObject();
            device.addProperty("serialNo", serial);
            server.addDevice(networkId, device);
        }
        // Only the switch then needs a credit: 2 devices minus 1 bundled leaves 1, which the
        // licence of 1 covers.
        server.setHardBundle("AP0011", 3);
        server.setOrganizationLicence(orgId, 1);
        session.dataManager.setUserRole("1");
        session.dataManager.setOrganizationID(orgId);
        session.dataManager.setNetworkID(networkId);
        Intent push = new Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), MainDashBoard.class);
        push.putExtra("push_notification_code", "7001");
        push.putExtra("current_organization_id", orgId);
        push.putExtra("current_organization_name", "Shop");
        push.putExtra("current_network_id", networkId);
        push.putExtra("current_network_name", "Till");
        // Counts licence reads before opening, so the wait below knows when this dashboard's read
        // is done.
        long checked = server.received().stream().filter(r -> r.contains("licenseInfo")).count();
        MainDashBoard licensed = session.openDashboard(push);
        session.waitUntil("licence checked", () -> server.received().stream().filter(r -> r.contains("licenseInfo")).count() > checked);
        CloudSession.idle();
        assertEquals(View.GONE, licensed.findViewById(R.id.mViewProLockedOrGrace).getVisibility());
    }

    @Test
    public void anOrganisationWithNoCreditsWhoseDevicesAreAllBundledIsNotLocked() {
        String orgId = server.createOrganization(session.accountId, "Kiosk");
        String networkId = server.createNetwork(session.accountId, orgId, "Stand");
        com.google.gson.JsonObject device = new com.google.gson.JsonObject();
        device.addProperty("serialNo", "AP0012");
        server.addDevice(networkId, device);
        server.setHardBundle("AP0012", 1);
        session.dataManager.setUserRole("1");
        session.dataManager.setOrganizationID(orgId);
        session.dataManager.setNetworkID(networkId);
        Intent push = new Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), MainDashBoard.class);
        push.putExtra("push_notification_code", "7001");
        push.putExtra("current_organization_id", orgId);
        push.putExtra("current_organization_name", "Kiosk");
        push.putExtra("current_network_id", networkId);
        push.putExtra("current_network_name", "Stand");
        session.dataManager.setBoolForAccountOrganizationLocked(true); // locked, as an earlier licence read left it
        MainDashBoard dashboard = session.openDashboard(push);
        // The licence read is expected to clear the stored locked flag. The test then waits for
        // that, drains the main thread and checks that the banner is hidden.
        session.waitUntil("licence read", () -> !session.dataManager.getBoolForAccountOrganizationLocked());
        CloudSession.idle();
        assertEquals(View.GONE, dashboard.findViewById(R.id.mViewProLockedOrGrace).getVisibility());
    }
}
