/*
 * Covers putting a scanned bridge into a group through SelectAirBridgeGroup, against one cloud
 * server shared by the whole class. group() and member() seed groups and bridges with the server.
 * open() starts the screen with one scanned bridge and waits for the group list and the prefix
 * check to load. choose() picks a group by its position in the wheel. One test follows a
 * successful add on to NameYourDevice, then the onboarding list and the help pages. Others cover
 * refusals for a full group, an auto-RF group and missing device credits, a region with no group,
 * and the onboarding list of a full group.
 */
package com.android.netgeargenie.wifi.airbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.aigestudio.wheelpicker.WheelPicker;
import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.models.DiscoveredDeviceModel;
import com.android.netgeargenie.view.NameYourDevice;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import stubs.cloud.CloudServer;

/** Put a bridge into a group (wireless job 13): the add-device flow's group choice, the device credits and the auto-RF check. */
@RunWith(RobolectricTestRunner.class)
public class SelectAirBridgeGroupTest {

    /**
     * Started once and shared. Each test signs in and adds its own groups.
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
     * Adds a group with only a name, the US region and a greenMode. The refusal test uses
     * greenMode "1" for its auto-RF group. Returns the id the server assigns.
     */
    private static String group(CloudSession session, String name, String greenMode) {
        JsonObject group = new JsonObject();
        group.addProperty("grpName", name);
        group.addProperty("wirelessCountryRegion", "US");
        JsonObject radio = new JsonObject();
        radio.addProperty("greenMode", greenMode);
        group.add("wifiRadio5G", radio);
        return server.addBridgeGroup(session.accountId, group);
    }

    /** A bridge already in a group (mode "1" its master, "0" a satellite). */
    private static void member(CloudSession session, String groupId, String serial, String mode) {
        // The serial is used as the device name too.
        JsonObject bridge = new JsonObject();
        bridge.addProperty("deviceType", "airBridge");
        bridge.addProperty("serialNo", serial);
        bridge.addProperty("deviceName", serial);
        bridge.addProperty("abGroupId", groupId);
        bridge.addProperty("abDeviceMode", mode);
        server.addDevice(session.networkId, bridge);
    }

    /** The group screen as the add-device screens open it for a scanned bridge, with both lookups answered. */
    private static SelectAirBridgeGroup open(CloudSession session, String serial) {
        // Matches the groups' US region. The CA test shows that a different region gets a message
        // in place of the group list.
        session.dataManager.setWireLessRegion("US");
        DiscoveredDeviceModel bridge = new DiscoveredDeviceModel();
        bridge.setSerialNumber(serial);
        bridge.setDeviceMacAddress("A0B1C2D3E4F5");
        ArrayList<DiscoveredDeviceModel> scanned = new ArrayList<>();
        scanned.add(bridge);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SelectAirBridgeGroup.class).putExtra("device_list", scanned);
        SelectAirBridgeGroup screen = Robolectric.buildActivity(SelectAirBridgeGroup.class, intent).setup().get();
        WheelPicker picker = screen.findViewById(R.id.main_wheel_center);
        // Waits for both the group list and the prefix check to arrive, so that choose() and Next
        // work on loaded data.
        session.waitUntil("groups and prefix check loaded", () -> picker.getData() != null && !picker.getData().isEmpty()
                && screen.airBridgeVM.getAbPrefixValidationData().getValue() != null);
        return screen;
    }

    /**
     * Opens the picker, moves it to a position and presses Done. In these tests the positions
     * follow the order the groups were added: in the first test 0 is Yard and 1 is Barn.
     */
    private static void choose(SelectAirBridgeGroup screen, int position) {
        screen.findViewById(R.id.imgSelectGroup).performClick();
        ((WheelPicker) screen.findViewById(R.id.main_wheel_center)).setSelectedItemPosition(position);
        screen.findViewById(R.id.mTvDone).performClick();
    }

    @Test
    public void addsTheBridgeToTheChosenGroupAndListsTheGroup() {
        CloudSession session = CloudSession.signIn(server);
        // Gives the organisation device credits, so the add is not refused for lack of credit.
        server.setOrganizationLicence(session.orgId, 5);
        group(session, "Yard", "0");
        String barn = group(session, "Barn", "0");
        member(session, barn, "6LB0000009", "1"); // Barn has its master already
        SelectAirBridgeGroup screen = open(session, "6LB1234567");
        // Both groups are offered: Yard, which is empty, and Barn, which has a master.
        assertEquals(2, ((WheelPicker) screen.findViewById(R.id.main_wheel_center)).getData().size());

        choose(screen, 1);
        assertEquals("Barn", ((TextView) screen.findViewById(R.id.tvSelectedGroup)).getText().toString());
        screen.findViewById(R.id.btnNext).performClick();

        // Waits for both the next screen to start and the server's group list to contain the new
        // serial, so the checks below see the finished add.
        session.waitUntil("naming screen opened", () -> shadowOf(screen).peekNextStartedActivity() != null
                && server.bridgeGroups(session.accountId).toString().contains("6LB1234567"));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(NameYourDevice.class.getName(), next.getComponent().getClassName());
        assertEquals(barn, next.getStringExtra("abGroupId"));
        // Searches Barn's device list for the new serial. If the serial is missing, added stays
        // null and the check below fails with a NullPointerException.
        JsonObject added = null;
        for (JsonElement g : server.bridgeGroups(session.accountId)) {
            if (!barn.equals(g.getAsJsonObject().get("groupId").getAsString())) continue;
            for (JsonElement d : g.getAsJsonObject().getAsJsonArray("deviceList")) {
                if ("6LB1234567".equals(d.getAsJsonObject().get("serialNo").getAsString())) added = d.getAsJsonObject();
            }
        }
        assertEquals("0", added.get("isMaster").getAsString()); // joins as a satellite of the group's master

        // once named, the group's bridges as the naming screen opens their list, and the bridge help pages
        Intent list = new Intent(screen, OnBoardingAirBridgeDeviceList.class).putExtra("device_list", next.getSerializableExtra("added_device_list"))
                .putExtra("grpName", "Barn").putExtra("abGroupId", barn);
        OnBoardingAirBridgeDeviceList onboarding = Robolectric.buildActivity(OnBoardingAirBridgeDeviceList.class, list).setup().get();
        RecyclerView rows = onboarding.findViewById(R.id.rvDeviceList);
        // Two rows are expected: Barn's existing master 6LB0000009 and the new bridge.
        session.waitUntil("group's bridges listed", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        // Robolectric does not lay out a RecyclerView's rows by itself. Measuring and laying it
        // out at 1000 by 2000 binds both rows, so their texts can be read.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertTrue(CloudSession.textsOf(rows).contains("6LB1234567"));
        onboarding.findViewById(R.id.tvLearnMore).performClick();
        // Learn More starts the help pages, built here from the intent it started.
        Intent help = shadowOf(onboarding).getNextStartedActivity();
        AirBridgeInfoScreen pages = Robolectric.buildActivity(AirBridgeInfoScreen.class, help).setup().get();
        assertTrue(((ViewPager) pages.findViewById(R.id.meshViewPager)).getAdapter().getCount() > 0);
    }

    @Test
    public void refusesAutoRfGroupsTheBridgeCannotRunAndBridgesBeyondTheCredits() {
        CloudSession session = CloudSession.signIn(server); // the organisation holds no device credits
        group(session, "Auto", "1");
        group(session, "Plain", "0");
        String full = group(session, "Full", "0");
        // Adds serials 6LB0000100 to 6LB0000104, with the first as master. Five is the most a
        // group holds, according to the error text checked below.
        for (int i = 0; i < 5; i++) member(session, full, "6LB000010" + i, i == 0 ? "1" : "0");
        SelectAirBridgeGroup screen = open(session, "6LB7654321");
        View error = screen.findViewById(R.id.llError);

        // Position 2 is the Full group.
        choose(screen, 2);
        assertEquals("This AirBridge group already has 5 devices, the most it can hold. Choose another group.", ((TextView) screen.findViewById(R.id.tvError)).getText().toString());
        assertFalse(screen.findViewById(R.id.btnNext).isEnabled());

        // Position 0 is Auto, whose greenMode "1" the bridge cannot run.
        choose(screen, 0);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(screen.getString(R.string.auto_rf_mode_is_not_compatible), ((TextView) screen.findViewById(R.id.tvError)).getText().toString());
        assertFalse(screen.findViewById(R.id.btnNext).isEnabled());

        // Position 1 is Plain, which passes both checks on the screen. The credit check only fails
        // after Next is pressed.
        choose(screen, 1);
        assertTrue(screen.findViewById(R.id.btnNext).isEnabled());
        screen.findViewById(R.id.btnNext).performClick();
        session.waitUntil("credit popup", () -> CloudSession.dialogText().contains(screen.getString(R.string.no_device_credit_in_organization)));
        assertTrue(CloudSession.dialogText().contains(screen.getString(R.string.insufficient_device_credits_title)));
        // The refusal leaves the bridge unregistered.
        assertFalse(server.hasDevice("6LB7654321"));
    }

    @Test
    public void saysSoWhenNoGroupIsInTheNetworksWirelessRegion() {
        CloudSession session = CloudSession.signIn(server);
        group(session, "Yard", "0"); // a US group
        // The network's region is CA while the only group is in the US, so no group can be
        // offered.
        session.dataManager.setWireLessRegion("CA");
        DiscoveredDeviceModel bridge = new DiscoveredDeviceModel();
        bridge.setSerialNumber("6LB2222222");
        ArrayList<DiscoveredDeviceModel> scanned = new ArrayList<>();
        scanned.add(bridge);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SelectAirBridgeGroup.class).putExtra("device_list", scanned);
        SelectAirBridgeGroup screen = Robolectric.buildActivity(SelectAirBridgeGroup.class, intent).setup().get();

        View region = screen.findViewById(R.id.llWirelessRegion);
        session.waitUntil("the region message", () -> region.getVisibility() == View.VISIBLE);
        // The expected value is the region message followed by " | ", as textsOf returns it for
        // this layout.
        assertEquals(screen.getString(R.string.ab_no_group_in_wireless_region) + " | ", CloudSession.textsOf(region));
        assertFalse(screen.findViewById(R.id.llGroupAvailable).isShown());
    }

    @Test
    public void aFullGroupsBridgeListOffersNoFurtherBridge() {
        CloudSession session = CloudSession.signIn(server);
        String full = group(session, "Full", "0");
        // Adds serials 6LB0000200 to 6LB0000204, with the first as master: the group is at five.
        for (int i = 0; i < 5; i++) member(session, full, "6LB000020" + i, i == 0 ? "1" : "0");
        Intent list = new Intent(ApplicationProvider.getApplicationContext(), OnBoardingAirBridgeDeviceList.class)
                .putExtra("device_list", new ArrayList<DiscoveredDeviceModel>()).putExtra("grpName", "Full").putExtra("abGroupId", full);
        OnBoardingAirBridgeDeviceList onboarding = Robolectric.buildActivity(OnBoardingAirBridgeDeviceList.class, list).setup().get();
        RecyclerView rows = onboarding.findViewById(R.id.rvDeviceList);
        session.waitUntil("group's bridges listed", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 5);
        // Next is hidden because the group cannot take another bridge.
        assertFalse(onboarding.findViewById(R.id.btnNext).isShown());
    }
}
