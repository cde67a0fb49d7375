/*
 * Exercises a PoE switch's port configuration wizard and its power management screen against one
 * stub cloud server shared by the class. The first test registers a switch model, opens the switch
 * from the Devices tab, and checks the PoE standard shown and offered. The other two build a
 * switch with one powered port through openSwitch and reach the wizard from the port status page
 * or the PoE usage list. They hand savePriority a supplier that reopens the wizard by that same
 * route. savePriority sets port 1 to Critical, passes power management's result back to the
 * wizard, saves, and checks the priority on a second opening.
 */
package com.android.netgeargenie.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.aigestudio.wheelpicker.WheelPicker;
import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.advancepoe.PowerManagement;
import com.android.netgeargenie.models.SwitchPortMembersModel;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import stubs.cloud.CloudServer;

/** A PoE switch's port configuration, opened from its dashboard, a port's status page or its PoE usage page: power management opens with the standards its model supports, and a port's PoE settings saved there read back. */
@RunWith(RobolectricTestRunner.class)
public class GroupPortConfigWizardTest {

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
    public void powerManagementOffersTheModelsPoeStandards() {
        CloudSession session = CloudSession.signIn(server, "4").premium();
        // The model record the server serves for GS110TP: ten ports in one row, with PoE support
        // flagged.
        JsonObject model = new JsonObject();
        model.addProperty("deviceType", "SW");
        model.addProperty("model", "GS110TP");
        model.addProperty("numberOfPorts", "10");
        model.addProperty("portsRowCount", "1");
        model.addProperty("poeSupport", "1");
        server.addSwitchModel(model);
        Hubs.addDevice(session, "SW", "GS110TP", "SW0011", "Desk switch");
        MainDashBoard dashboard = session.openDashboard();
        Fragment hub = Hubs.openDevice(session, dashboard, "Desk switch");
        // Waits for the model name on the switch page and for its requestInProgress field to
        // clear, so the tap below is not made while the page is still loading.
        session.waitUntil("dashboard shown", () -> CloudSession.textsOf(hub.requireView()).contains("GS110TP")
                && !(boolean) ReflectionHelpers.getField(hub, "requestInProgress"));
        // Drains activities the dashboard started earlier, so the next one taken is the wizard.
        while (shadowOf(dashboard).getNextStartedActivity() != null) {
            // what opened before the tap
        }
        Hubs.tap(hub.requireView().findViewById(R.id.mTvConfigPorts));
        // peek leaves the intent queued, so getNextStartedActivity on the next line takes it.
        session.waitUntil("the port configuration", () -> shadowOf(dashboard).peekNextStartedActivity() != null);
        GroupPortConfigWizard wizard = Robolectric.buildActivity(GroupPortConfigWizard.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        View power = wizard.findViewById(R.id.power_management_ll);
        session.waitUntil("power management offered", () -> power.isShown() && power.isEnabled());
        Hubs.tap(power);
        // Power management is started for a result, so it is taken from the for-result queue
        // rather than the plain one.
        session.waitUntil("power management opened", () -> shadowOf(wizard).peekNextStartedActivityForResult() != null);
        Intent intent = shadowOf(wizard).getNextStartedActivityForResult().intent;

        PowerManagement screen = Robolectric.buildActivity(PowerManagement.class, intent).setup().get();
        // The standard shown is expected to be 802.3at; the wheel must then offer exactly these
        // four standards, in this order.
        assertEquals("802.3at", ((TextView) screen.findViewById(R.id.poeStdTV)).getText().toString());
        Hubs.tap(screen.findViewById(R.id.poe_standard_options));
        assertEquals(Arrays.asList("802.3af", "Legacy", "Pre-802.3at", "802.3at"), ((WheelPicker) screen.findViewById(R.id.main_wheel_center)).getData());
    }

    @Test
    public void aPortsPriorityFromItsStatusPageReadsBackWhenReopened() {
        CloudSession session = CloudSession.signIn(server, "4").premium();
        Fragment hub = openSwitch(session, "SW0012");
        MainDashBoard dashboard = (MainDashBoard) hub.requireActivity();
        // Read through reflection so the page's port click handler can be called directly with the
        // first port of the first group.
        java.util.List<SwitchPortMembersModel> ports = ReflectionHelpers.getField(hub, "switchPortList");
        ((SwitchInfo) hub).handleSwitchInfoPortsClick(ports.get(0).getmListOfPort().get(0)); // a tap on port 1
        CloudSession.idle();
        // The port status page the click pushed; the lambda below taps its port config link each
        // time it is run.
        Fragment status = MainDashBoard.currentFragment;
        // false: this route is expected to save without a confirmation dialog.
        savePriority(session, false, () -> openPortConfig(session, dashboard, () -> Hubs.tap(status.requireView().findViewById(R.id.mTvPortConfig))));
    }

    @Test
    public void aPortsPowerFromThePoeUsagePageHasTheSwitchsBudgetAndReadsBack() {
        CloudSession session = CloudSession.signIn(server, "4").premium();
        Fragment hub = openSwitch(session, "SW0013");
        MainDashBoard dashboard = (MainDashBoard) hub.requireActivity();
        Hubs.tap(hub.requireView().findViewById(R.id.mBtnDetails));
        CloudSession.idle();
        ListView list = MainDashBoard.currentFragment.requireView().findViewById(R.id.port_power_usage_list);
        // Only port 1 reports power draw in openSwitch, so the usage list must show exactly one
        // row.
        session.waitUntil("the powered port", () -> list.getAdapter().getCount() == 1);
        // Performs an item click on the list's only row; true expects a warning dialog before the
        // settings apply.
        PowerManagement screen = savePriority(session, true, () -> openPortConfig(session, dashboard, () -> list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0)));
        assertEquals("30.0 W", ((TextView) screen.findViewById(R.id.powerLimitWMaxValueTV)).getText().toString()); // as from the port's status page
    }

    /** A PoE switch with port 1 powering a device, opened from the Devices tab. */
    private static Fragment openSwitch(CloudSession session, String serial) {
        // Each call registers the GS108PP model with PoE support before adding the device under
        // the given serial.
        JsonObject model = new JsonObject();
        model.addProperty("deviceType", "SW");
        model.addProperty("model", "GS108PP");
        model.addProperty("poeSupport", "1");
        server.addSwitchModel(model);
        JsonObject sw = new JsonObject();
        sw.addProperty("deviceType", "SW");
        sw.addProperty("model", "GS108PP");
        sw.addProperty("serialNo", serial);
        sw.addProperty("deviceName", "Desk switch");
        sw.addProperty("deviceStatus", 1);
        // Ports go in as a JSON array: port 1 reports 4.5 W of draw, and port 2 has no power
        // field.
        sw.add("ports", new com.google.gson.Gson().toJsonTree(java.util.List.of(java.util.Map.of("portId", "1", "powerWatts", 4.5), java.util.Map.of("portId", "2"))));
        server.addDevice(session.networkId, sw);
        // Opens a new dashboard for this session and taps the switch's row.
        Fragment hub = Hubs.openDevice(session, session.openDashboard(), "Desk switch");
        session.waitUntil("dashboard shown", () -> CloudSession.textsOf(hub.requireView()).contains("GS108PP")
                && !(boolean) ReflectionHelpers.getField(hub, "requestInProgress"));
        return hub;
    }

    /** Port 1's priority set to Critical in power management and saved with the port; it shows again when the port is reopened the same way. */
    private static PowerManagement savePriority(CloudSession session, boolean warned, java.util.function.Supplier<GroupPortConfigWizard> open) {
        // open runs twice, here and for the reopen, so each call must start a new wizard.
        GroupPortConfigWizard wizard = open.get();
        PowerManagement screen = openPowerManagement(session, wizard);
        // Priority must start at Low, so the later Critical can only come from this save.
        assertEquals("Low", ((TextView) screen.findViewById(R.id.priorityTV)).getText().toString());
        Hubs.tap(screen.findViewById(R.id.priorityLL));
        ((WheelPicker) screen.findViewById(R.id.main_wheel_center)).setSelectedItemPosition(3);
        // Lets the wheel's selection settle before Done reads it.
        CloudSession.idle();
        Hubs.tap(screen.findViewById(R.id.mTvDone));
        Hubs.tap(screen.findViewById(R.id.saveButton));
        // Robolectric does not deliver results between activities built by hand, so power
        // management's result is passed to the wizard directly.
        shadowOf(wizard).receiveResult(new Intent(wizard, PowerManagement.class), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        Hubs.tap(wizard.findViewById(R.id.save_button));
        if (warned) {
            ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick(); // the warning before the settings apply
        }
        // The save is taken as done once the server has received a POST to the group port config
        // endpoint.
        session.waitUntil("saved", () -> server.received().stream().anyMatch(r -> r.startsWith("POST appcom/device/v1/groupPortConfig/device")));
        // Opens the wizard and power management again by the same route before reading the
        // priority.
        PowerManagement reopened = openPowerManagement(session, open.get());
        assertEquals("Critical", ((TextView) reopened.findViewById(R.id.priorityTV)).getText().toString());
        return reopened;
    }

    /** The port configuration as a tap on a port's row of the switch's pages opens it. */
    private static GroupPortConfigWizard openPortConfig(CloudSession session, MainDashBoard dashboard, Runnable tap) {
        // Drains earlier started activities so the one taken after the tap is the wizard.
        while (shadowOf(dashboard).getNextStartedActivity() != null) {
            // what opened before the tap
        }
        tap.run();
        // Peeks so the intent stays queued for the getNextStartedActivity call that builds the
        // wizard.
        session.waitUntil("the port configuration", () -> shadowOf(dashboard).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(GroupPortConfigWizard.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
    }

    /** Power management as the port configuration's row opens it, once the port's settings are read. */
    private static PowerManagement openPowerManagement(CloudSession session, GroupPortConfigWizard wizard) {
        View power = wizard.findViewById(R.id.power_management_ll);
        // The tap is only made once the row is both shown and enabled.
        session.waitUntil("power management offered", () -> power.isShown() && power.isEnabled());
        Hubs.tap(power);
        session.waitUntil("power management opened", () -> shadowOf(wizard).peekNextStartedActivityForResult() != null);
        // Started for a result, so the intent comes from the for-result queue.
        return Robolectric.buildActivity(PowerManagement.class, shadowOf(wizard).getNextStartedActivityForResult().intent).setup().get();
    }
}
