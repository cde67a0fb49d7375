/*
 * Opens FirmwareManagementActivity against the CloudServer stub and checks how its expandable list
 * groups a network's switches and what an upgrade does to them. The device helper adds switches
 * whose current and updated versions and online status decide their group. The groups helper turns
 * each group into a single string so the assertions can look for headers and device names. An
 * upgrade is started by a tap that opens a popup for a result; the test answers that popup with
 * receiveResult, then watches the list change as the stub moves the device through the upgrade.
 */
package com.android.netgeargenie.firmware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubs.cloud.CloudServer;

/** The network's firmware screen as the Networks tab opens it: devices grouped by update state, one device upgraded. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareManagementActivityTest {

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
     * Two versions that differ put a device under updates available; equal versions put it under
     * no updates; a status of 0 puts it under offline, as the first test shows.
     */
    private static void device(CloudSession session, String serial, String name, String current, String updated, int online) {
        JsonObject device = new JsonObject();
        device.addProperty("deviceType", "SW");
        device.addProperty("model", "GC110P");
        device.addProperty("serialNo", serial);
        device.addProperty("deviceName", name);
        device.addProperty("deviceStatus", online);
        device.addProperty("currentVersion", current);
        device.addProperty("updatedVersion", updated);
        server.addDevice(session.networkId, device);
    }

    /** Each group's header, then its rows. */
    private static java.util.List<String> groups(ExpandableListView list) {
        // A null convertView is passed for every header and row, so each view is freshly inflated
        // and bound. For example, the first test's group 0 reads as its header text followed by "
        // / " and the Lobby switch row.
        java.util.List<String> out = new java.util.ArrayList<>();
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            StringBuilder group = new StringBuilder(CloudSession.textsOf(adapter.getGroupView(g, true, null, list)));
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                group.append(" / ").append(CloudSession.textsOf(adapter.getChildView(g, c, false, null, list)));
            }
            out.add(group.toString());
        }
        return out;
    }

    @Test
    public void groupsDevicesAndUpgradesOne() {
        CloudSession session = CloudSession.signIn(server);
        device(session, "4SW0000001", "Lobby switch", "1.0.1", "1.0.2", 1);
        device(session, "4SW0000002", "Desk switch", "1.0.2", "1.0.2", 1);
        device(session, "4SW0000003", "Store switch", "1.0.0", "1.0.2", 0);
        FirmwareManagementActivity screen = Robolectric.buildActivity(FirmwareManagementActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), FirmwareManagementActivity.class)).setup().get();
        ExpandableListView list = screen.findViewById(R.id.mExpandableFwListView);
        // The three devices fall into three different groups, so three groups mean the list has
        // loaded.
        session.waitUntil("three groups", () -> list.getExpandableListAdapter().getGroupCount() == 3);
        java.util.List<String> groups = groups(list);
        assertTrue(groups.toString(), groups.get(0).contains(screen.getString(R.string.updates_available)) && groups.get(0).contains("Lobby switch"));
        assertTrue(groups.toString(), groups.get(1).contains(screen.getString(R.string.no_updates_available)) && groups.get(1).contains("Desk switch"));
        // each row says since when it runs its firmware: since it was added, here today
        assertTrue(groups.toString(), groups.get(1).contains(screen.getString(R.string.updated) + " "
                + com.android.netgeargenie.utils.NetgearUtils.convertTimeStampToDate(System.currentTimeMillis(), "")));
        // The offline switch is grouped by status, even though its versions differ.
        assertTrue(groups.toString(), groups.get(2).contains(screen.getString(R.string.offline)) && groups.get(2).contains("Store switch"));

        // The first child of group 0 is the Lobby switch, the only device with an update.
        list.getExpandableListAdapter().getChildView(0, 0, true, null, list).findViewById(R.id.mTvUpdate).performClick();
        // The update tap starts a popup for a result instead of upgrading at once.
        ShadowActivity.IntentForResult popup = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(FirmwareConstants.FIRMWARE_START_DOWNLOAD, popup.requestCode);
        // The reply carries back the CurrentFwDevice extra the popup was started with, so the
        // screen upgrades that device; IS_SINGLE true picks the single-device upgrade.
        Intent accepted = new Intent().putExtra("IS_SINGLE", true)
                .putExtra("CurrentFwDevice", popup.intent.getSerializableExtra("CurrentFwDevice"));
        shadowOf(screen).receiveResult(popup.intent, Activity.RESULT_OK, accepted);
        session.waitUntil("the upgrade shown in progress", () -> groups(list).get(0).contains(screen.getString(R.string.updates_in_process)));
        // server.received lists requests as method and path, so this shows the single-device
        // upgrade was posted for the Lobby switch's serial.
        assertTrue(server.received().toString(), server.received().contains("POST appcom/device/v1/upgradeFwOnSingleDevice/4SW0000001"));
    }

    @Test
    public void upgradeAllRebootsTheDeviceAndBringsItBackUpToDate() {
        CloudSession session = CloudSession.signIn(server);
        device(session, "4SW0000011", "Hall switch", "1.0.1", "1.0.2", 1);
        device(session, "4SW0000012", "Desk switch", "1.0.2", "1.0.2", 1);
        Intent open = new Intent(ApplicationProvider.getApplicationContext(), FirmwareManagementActivity.class);
        FirmwareManagementActivity screen = Robolectric.buildActivity(FirmwareManagementActivity.class, open).setup().get();
        ExpandableListView list = screen.findViewById(R.id.mExpandableFwListView);
        session.waitUntil("the update listed", () -> list.getExpandableListAdapter() != null && groups(list).get(0).contains("Hall switch"));
        // Upgrade all sits on the header of the updates group, not on a row.
        list.getExpandableListAdapter().getGroupView(0, true, null, list).findViewById(R.id.mTvUpdateAll).performClick();
        ShadowActivity.IntentForResult popup = shadowOf(screen).getNextStartedActivityForResult();
        // IS_SINGLE false selects the upgrade of every device in the group.
        shadowOf(screen).receiveResult(popup.intent, Activity.RESULT_OK, new Intent().putExtra("IS_SINGLE", false));

        // the poll follows the upgrade, then the rebooting device leaves the upgrade group for the offline one
        session.waitUntil("downloading", () -> groups(list).get(0).contains("Hall switch") && groups(list).get(0).contains(screen.getString(R.string.firmware_upgrade_in_progress)));
        // the answer's up-to-date row says since when it runs its firmware, as the list read does
        assertTrue(groups(list).toString(), groups(list).toString().contains(screen.getString(R.string.updated) + " "
                + com.android.netgeargenie.utils.NetgearUtils.convertTimeStampToDate(System.currentTimeMillis(), "")));
        // The switch must be in a group marked offline and not marked in process, which is the
        // reboot.
        session.waitUntil("rebooting", () -> groups(list).stream().anyMatch(g -> g.contains(screen.getString(R.string.offline)) && !g.contains(screen.getString(R.string.updates_in_process)) && g.contains("Hall switch")));
        // back up: reopened, the screen lists it up to date
        FirmwareManagementActivity again = Robolectric.buildActivity(FirmwareManagementActivity.class, open).setup().get();
        ExpandableListView after = again.findViewById(R.id.mExpandableFwListView);
        session.waitUntil("the list", () -> after.getExpandableListAdapter() != null && groups(after).toString().contains("Hall switch"));
        // After the upgrade both switches share the no-updates group.
        assertTrue(groups(after).toString(), groups(after).stream().anyMatch(g ->
                g.contains(again.getString(R.string.no_updates_available)) && g.contains("Hall switch") && g.contains("Desk switch")));
    }
}
