/*
 * Opens GroupPortConfigWizard the way the port status screen does for port 3 of a switch, and
 * checks it against a CloudServer shared across the class. Each test signs in its own premium
 * session, empties the data manager's switch model and speed lists, and adds a switch before
 * building the intent. One test checks the loaded settings: a description shown as the None string
 * and a single VLAN. It then checks that saving a new description writes only port 3's config. The
 * other test unticks a second VLAN, saves, and reopens the wizard with the same intent to confirm
 * the untick was kept.
 */
package com.android.netgeargenie.portconfig;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.models.SwitchPortMembersModel;
import com.android.netgeargenie.view.GroupPortConfigWizard;
import com.android.netgeargenie.view.PortsStatus;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import stubs.cloud.CloudServer;

/** A switch port's settings, opened from its port status: what the cloud holds is shown, and a new description is sent for that port. */
@RunWith(RobolectricTestRunner.class)
public class GroupPortConfigVMTest {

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
    public void renamesThePortOpenedFromItsStatus() {
        CloudSession session = CloudSession.signIn(server).premium();
        session.dataManager.setSwitchModelList(new ArrayList<>()); // as the port capability call leaves them (no model known)
        session.dataManager.setSuppSpeedList(new ArrayList<>());
        // addDevice returns the device JSON; its deviceId keys both the intent and the server
        // lookups below.
        String deviceId = session.addDevice("SW", "GS110TP", "SW0200", "Desk switch", true).get("deviceId").getAsString();
        // as PortsStatus.openPortConfig starts it for port 3
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), GroupPortConfigWizard.class);
        intent.putExtra("fromScreen", PortsStatus.class.getSimpleName());
        // portId is passed as a string, and the saved config is read back later under the same key
        // "3".
        intent.putExtra("portId", "3");
        // Builds the device's port list and gives its first entry the serial and model of the
        // added switch.
        ArrayList<SwitchPortMembersModel> ports = CloudSession.switchPorts(deviceId);
        ports.get(0).setDeviceSerialNumber("SW0200");
        ports.get(0).setModelNumber("GS110TP");
        intent.putExtra("switch_port_list", ports);
        intent.putExtra("deviceName", "Desk switch");
        intent.putExtra("device_model", "GS110TP");
        intent.putExtra("serialNo", "SW0200");
        intent.putExtra("device_id", deviceId);
        GroupPortConfigWizard screen = Robolectric.buildActivity(GroupPortConfigWizard.class, intent).setup().get();
        EditText description = screen.findViewById(R.id.mTvPortDescription);
        // The wizard fills its fields from several asynchronous calls, so all three conditions are
        // awaited together. The two asserts below restate two of them as explicit checks.
        session.waitUntil("the port's settings and VLANs", () -> ((ListView) screen.findViewById(R.id.vlanList)).getAdapter() != null
                && screen.getString(R.string.None).equals(description.getText().toString())
                && "1".equals(((TextView) screen.findViewById(R.id.mTvVlanCount)).getText().toString()));
        assertEquals(screen.getString(R.string.None), description.getText().toString());
        assertEquals("1", ((TextView) screen.findViewById(R.id.mTvVlanCount)).getText().toString()); // the port is on VLAN 1

        description.setText("Front desk printer");
        // Lets pending work from the text change run before the save click.
        CloudSession.idle();
        screen.findViewById(R.id.save_button).performClick();
        // Waits until the device's record on the server has a portConfigs entry.
        session.waitUntil("the port renamed", () -> server.device(deviceId).has("portConfigs"));
        JsonObject port = server.device(deviceId).getAsJsonObject("portConfigs").getAsJsonObject("3");
        assertEquals("Front desk printer", port.get("description").getAsString());
        // Exactly one entry means only the opened port was written, not every port of the switch.
        assertEquals(1, server.device(deviceId).getAsJsonObject("portConfigs").size());
    }

    @Test
    public void aVlanUntickedOnThePortStaysOffWhenItsSettingsOpenAgain() {
        CloudSession session = CloudSession.signIn(server).premium();
        session.dataManager.setSwitchModelList(new ArrayList<>());
        session.dataManager.setSuppSpeedList(new ArrayList<>());
        String deviceId = session.addDevice("SW", "GS110TP", "SW0201", "Desk switch", true).get("deviceId").getAsString();
        // Adds VLAN 10 to the network. Together with VLAN 1, the port starts on both, so the list
        // shows two rows and the count reads 2.
        server.addVlanNetwork(session.networkId, "10", "Staff");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), GroupPortConfigWizard.class); // as PortsStatus.openPortConfig starts it
        intent.putExtra("fromScreen", PortsStatus.class.getSimpleName());
        intent.putExtra("portId", "3");
        ArrayList<SwitchPortMembersModel> ports = CloudSession.switchPorts(deviceId);
        ports.get(0).setDeviceSerialNumber("SW0201");
        ports.get(0).setModelNumber("GS110TP");
        intent.putExtra("switch_port_list", ports);
        intent.putExtra("deviceName", "Desk switch");
        intent.putExtra("device_model", "GS110TP");
        intent.putExtra("serialNo", "SW0201");
        intent.putExtra("device_id", deviceId);
        GroupPortConfigWizard screen = Robolectric.buildActivity(GroupPortConfigWizard.class, intent).setup().get();
        ListView vlans = screen.findViewById(R.id.vlanList);
        TextView count = screen.findViewById(R.id.mTvVlanCount);
        session.waitUntil("the port on VLANs 1 and 10", () -> vlans.getAdapter() != null && vlans.getAdapter().getCount() == 2 && "2".equals(count.getText().toString()));
        // Lays out the list so its row views exist; without a layout the ListView has no children
        // and getChildAt(1) returns null.
        vlans.measure(android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(2000, android.view.View.MeasureSpec.AT_MOST));
        vlans.layout(0, 0, 1000, 2000);
        // Row 1 is VLAN 10. Unticking it drops the selected count from 2 to 1 right away, as the
        // next line checks before any save.
        vlans.getChildAt(1).findViewById(R.id.vlanIdCheckbox).performClick(); // VLAN 10 off
        assertEquals("1", count.getText().toString());
        screen.findViewById(R.id.save_button).performClick();
        // Waits for a request that names multipleVlanSelection and for some dialog text to appear.
        session.waitUntil("saved", () -> server.received().stream().anyMatch(r -> r.contains("multipleVlanSelection")) && !CloudSession.dialogText().isEmpty());

        // The same intent means the extras are unchanged, so a count of 1 out of 2 rows can only
        // come from the saved state read back.
        GroupPortConfigWizard again = Robolectric.buildActivity(GroupPortConfigWizard.class, intent).setup().get();
        ListView vlansAgain = again.findViewById(R.id.vlanList);
        TextView countAgain = again.findViewById(R.id.mTvVlanCount);
        session.waitUntil("the port on VLAN 1 only", () -> vlansAgain.getAdapter() != null && vlansAgain.getAdapter().getCount() == 2 && "1".equals(countAgain.getText().toString()));
    }
}
