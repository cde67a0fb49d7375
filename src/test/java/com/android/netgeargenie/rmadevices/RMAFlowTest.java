/*
 * Walks the RMA screens in sequence against the stub server. The order is the dashboard, the
 * options screen, device selection, and in one test backup selection. Each screen is built from
 * the intent the previous screen started, which tapAndCatch captures after a tap. Lists are read
 * by binding every adapter position. The final request body the server stored is then checked for
 * the old and new serial numbers. Other tests start a screen directly with the extras its caller
 * would put in, to cover offline, outdated and empty-network cases.
 */
package com.android.netgeargenie.rmadevices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.view.MainDashBoard;
import com.google.gson.JsonObject;

import org.json.JSONObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import stubs.cloud.CloudServer;

/** RMA as a switch's dashboard opens it: the spare switch replaces the broken one picked from the network's other devices; offline or too old devices are refused. */
@RunWith(RobolectricTestRunner.class)
public class RMAFlowTest {

    private static CloudServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static Intent tapAndCatch(Activity host, View view) {
        // A previous tap leaves the debouncing listener's shared flag off until a posted reset
        // runs. Setting it back to true makes this tap count even if that reset has not run yet.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
        CloudSession.idle();
        // Returns the next activity the host started, or null if the tap started none.
        return shadowOf(host).getNextStartedActivity();
    }

    private static String rows(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            // Every position is bound with view type 0, and each row's text becomes one line.
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(holder, i);
            out.append(CloudSession.textsOf(holder.itemView)).append("\n");
        }
        return out.toString();
    }

    @Test
    public void replacesTheBrokenSwitchWithTheSpare() {
        CloudSession session = CloudSession.signIn(server, "4").premium();
        // Each entry holds serial, name and status; status 0 marks the broken switch and 1 the
        // spare. The status digit also sets the last digit of the MAC address.
        for (String[] d : new String[][]{{"SW0000001", "Broken switch", "0"}, {"SW0000002", "Spare switch", "1"}}) {
            JsonObject device = new JsonObject();
            device.addProperty("deviceType", "SW");
            device.addProperty("model", "GS728TP");
            device.addProperty("serialNo", d[0]);
            device.addProperty("deviceName", d[1]);
            device.addProperty("deviceStatus", Integer.parseInt(d[2]));
            device.addProperty("macAddress", "A0:40:A0:00:00:0" + d[2]);
            device.addProperty("firmwareVersion", "1.0.0.2");
            device.addProperty("upTime", "86400");
            device.addProperty("isCompatibleVersion", true);
            device.addProperty("latestFirmwareVersionStatus", "0");
            // Both switches go into the session's network with a compatible firmware flag.
            server.addDevice(session.networkId, device);
        }
        MainDashBoard dashboard = session.openDashboard();
        StickyListHeadersListView devices = dashboard.findViewById(R.id.list);
        session.waitUntil("devices listed", () -> CloudSession.rowsOf(devices.getWrappedList()).contains("Spare switch"));
        ListView rows = devices.getWrappedList();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            // Tapping the spare's row opens its dashboard. The RMA starts from that switch, so the
            // spare is the replacement device.
            if (CloudSession.textsOf(row).contains("Spare switch")) rows.performItemClick(row, i, rows.getAdapter().getItemId(i));
        }
        CloudSession.idle();
        // RMA is started from the switch's fragment, and the intent it starts feeds the options
        // screen.
        Intent rma = tapAndCatch(dashboard, MainDashBoard.currentFragment.requireView().findViewById(R.id.mLlRma));

        RMAOptionsScreen options = Robolectric.buildActivity(RMAOptionsScreen.class, rma).setup().get();
        assertTrue(CloudSession.textsOf((View) options.findViewById(R.id.mIvBackupRadio).getParent()).contains(options.getString(R.string.restore_backup)));
        assertTrue(CloudSession.textsOf((View) options.findViewById(R.id.mIvDeviceRadio).getParent()).contains(options.getString(R.string.replace_device)));
        // Choosing to replace a device sends the next screen to device selection.
        options.findViewById(R.id.mIvDeviceRadio).performClick();
        Intent select = tapAndCatch(options, options.findViewById(R.id.mBtnNext));
        RMASelectDeviceScreen screen = Robolectric.buildActivity(RMASelectDeviceScreen.class, select).setup().get();
        RecyclerView list = screen.findViewById(R.id.mRvDeviceNBackupList);
        session.waitUntil("the other devices listed", () -> rows(list).contains("Broken switch"));
        // The device being set up must not be offered as the device it replaces.
        assertFalse(rows(list), rows(list).contains("Spare switch"));
        // The list request carries the network id and the spare's serial number.
        assertTrue(server.received().toString(), server.received().contains(
                "GET appcom/device/v1/deviceListWithBackupCount/" + session.networkId + "/SW0000002"));

        // A manual measure and layout gives the RecyclerView real children, since
        // findViewHolderForAdapterPosition only finds laid-out holders.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mIvRadioCheck).performClick();
        tapAndCatch(screen, screen.findViewById(R.id.mBtnNext));
        // Confirming the dialog submits the replacement, and the wait then looks for the dashboard
        // intent that marks the RMA flow.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        session.waitUntil("back on the dashboard", () -> {
            Intent next = shadowOf(screen).peekNextStartedActivity();
            return next != null && next.getBooleanExtra("isFromOrbiRma", false);
        });
        JsonObject sent = server.stored(session.accountId, "device/v1/rmaRestoreDeviceBackup").getAsJsonObject();
        // The stored request must name the broken switch as the old device and the spare as the
        // new one.
        assertEquals("SW0000001", sent.get("oldDeviceSerialNo").getAsString());
        assertEquals("SW0000002", sent.get("serialNo").getAsString());
    }

    @Test
    public void theSpareTakesABackupOfTheBrokenSwitch() throws Exception {
        CloudSession session = CloudSession.signIn(server, "4").premium();
        String[] ids = new String[2];
        for (int i = 0; i < 2; i++) {
            JsonObject device = new JsonObject();
            device.addProperty("deviceType", "SW");
            // Serials become SW0000020 for the broken switch and SW0000021 for the spare.
            device.addProperty("serialNo", "SW000002" + i);
            device.addProperty("deviceName", i == 0 ? "Broken switch" : "Spare switch");
            device.addProperty("isCompatibleVersion", true);
            ids[i] = server.addDevice(session.networkId, device);
        }
        // Stores a device-level backup named "Weekly" for the broken switch; blockingGet waits
        // until it is saved before any screen opens.
        session.dataManager.createConfigBackup("deviceLevel", new JSONObject().put("name", "Weekly"), ids[0], session.dataManager).blockingGet();
        // The serial SW0000021 and id belong to the spare, so the flow starts from the spare.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), RMAOptionsScreen.class) // as SwitchInfo puts it
                .putExtra("isSetupWifi", false).putExtra("FromNetwork", false).putExtra("serialNo", "SW0000021")
                .putExtra("deviceName", "Spare switch").putExtra("device_id", ids[1]).putExtra("device_status", 1);
        RMAOptionsScreen options = Robolectric.buildActivity(RMAOptionsScreen.class, intent).setup().get();
        // No option radio is tapped, so the options screen's default choice leads to device
        // selection and then to backup selection.
        RMASelectDeviceScreen devices = Robolectric.buildActivity(RMASelectDeviceScreen.class, tapAndCatch(options, options.findViewById(R.id.mBtnNext))).setup().get();
        RecyclerView deviceList = devices.findViewById(R.id.mRvDeviceNBackupList);
        session.waitUntil("the broken switch listed", () -> rows(deviceList).contains("Broken switch"));
        deviceList.measure(0, 0);
        deviceList.layout(0, 0, 1000, 2000);
        deviceList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mIvRadioCheck).performClick();

        RMASelectBackupScreen backups = Robolectric.buildActivity(RMASelectBackupScreen.class, tapAndCatch(devices, devices.findViewById(R.id.mBtnNext))).setup().get();
        RecyclerView backupList = backups.findViewById(R.id.mRvDeviceNBackupList);
        session.waitUntil("the broken switch's backup listed", () -> rows(backupList).contains("Weekly"));
        // Backups are requested for the chosen broken switch's id, not the spare's.
        assertTrue(server.received().toString(), server.received().contains("GET appcom/device/v1/configBackupList/deviceLevel/" + ids[0]));
    }

    @Test
    public void anOfflineDeviceOrOneWithTooOldFirmwareCannotBeReplaced() {
        CloudSession session = CloudSession.signIn(server);
        JsonObject device = new JsonObject();
        device.addProperty("deviceType", "SW");
        device.addProperty("serialNo", "SW0000009");
        device.addProperty("deviceName", "Old switch");
        // The incompatible firmware flag is what should trigger the upgrade message on an online
        // device.
        device.addProperty("isCompatibleVersion", false);
        String deviceId = server.addDevice(session.networkId, device);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), RMAOptionsScreen.class) // as SwitchInfo puts it
                .putExtra("isSetupWifi", false).putExtra("FromNetwork", false).putExtra("serialNo", "SW0000009")
                .putExtra("deviceName", "Old switch").putExtra("device_id", deviceId);

        // Copying the intent gives each screen its own status extra; status 0 means offline, and
        // the screen refuses at once.
        RMAOptionsScreen offline = Robolectric.buildActivity(RMAOptionsScreen.class, new Intent(intent).putExtra("device_status", 0)).setup().get();
        assertTrue(CloudSession.dialogText(), CloudSession.dialogText().contains(offline.getString(R.string.device_is_offline)));
        assertFalse(offline.findViewById(R.id.mBtnNext).isEnabled());
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        assertTrue(offline.isFinishing());

        // Status 1 passes the offline check, so the refusal comes from the firmware check, which
        // the test waits for.
        RMAOptionsScreen old = Robolectric.buildActivity(RMAOptionsScreen.class, new Intent(intent).putExtra("device_status", 1)).setup().get();
        String upgrade = old.getString(R.string.fw_version_upgrade_message_device_level);
        session.waitUntil("the upgrade message", () -> CloudSession.dialogText().contains(upgrade));
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        assertTrue(old.isFinishing());
    }

    @Test
    public void saysSoWhenTheNetworkHasNoOtherDevice() {
        CloudSession session = CloudSession.signIn(server, "4").premium();
        // The network has no devices added, so device selection has nothing to list apart from the
        // spare itself.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), RMASelectDeviceScreen.class) // as RMAOptionsScreen puts it
                .putExtra("selectOption", "device").putExtra("serialNo", "SW0000031").putExtra("deviceName", "Spare switch");
        RMASelectDeviceScreen screen = Robolectric.buildActivity(RMASelectDeviceScreen.class, intent).setup().get();
        String none = screen.getString(R.string.no_device_found_in_network);
        // The empty-network message appears in a dialog after the list request returns.
        session.waitUntil("the no-device message", () -> CloudSession.dialogText().contains(none));
    }
}
