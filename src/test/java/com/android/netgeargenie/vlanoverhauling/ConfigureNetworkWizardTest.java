/*
 * Robolectric tests of ConfigureNetworkWizard, the add and edit network wizard. The open helper
 * builds it with the extras of a network holding VLAN 1 and one network of a chosen kind. Tests
 * pick the network type on a wheel and fill the name and VLAN on step 1. They then pass the ports,
 * SSID and IP steps to the deployment list and check what the shared server received or now holds.
 * The withCameras, edit and toSharing helpers set up a network with a router and three VLANs and
 * reopen Cameras from the VLAN network list. They stop at a given step, which the sharing, IP ACL
 * and DHCP read-back tests rely on. The tap helper re-arms ButterKnife's debounce before every
 * click.
 */
package com.android.netgeargenie.vlanoverhauling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.android.material.textfield.TextInputLayout;
import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.Room;
import com.android.netgeargenie.adapter.AllowDenyIpAclListAdapter;
import com.android.netgeargenie.adapter.AllowDenyMacAclListAdapter;
import com.android.netgeargenie.fragment.DevicesFragment;
import com.android.netgeargenie.iclasses.AnimatedExpandableListView;
import com.android.netgeargenie.view.AccessManagementScreen;
import com.android.netgeargenie.view.ConfigureVLAN;
import com.android.netgeargenie.view.IPACLActivity;
import com.android.netgeargenie.view.MACAuthenticationActivity;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.models.PortSingleMembersModel;
import com.android.netgeargenie.models.SwitchPortMembersModel;
import com.android.netgeargenie.utils.SaveGlobalInformation;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.ConfigureVLANNetworkConfStep2;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.NetworkConfStep1;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.NetworkConfStep3;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep4.NetworkVlanIPConfig;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep6.NetworkSharing;
import com.android.netgeargenie.vlanoverhauling.networklist.VlanNetworkList;
import com.android.netgeargenie.vlanoverhauling.networkdeployment.NetworkDeployment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;

import butterknife.internal.DebouncingOnClickListener;
import stubs.cloud.CloudServer;

/** The add-network wizard: step 1 (the network type wheel, VLAN and name) goes through ports, SSIDs and IP routing to deployment, which sets the voice network up in the cloud. */
@RunWith(RobolectricTestRunner.class)
public class ConfigureNetworkWizardTest {

    /**
     * Shared by all the tests in the class; each test signs in anew and uses its own names or VLAN
     * ids.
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

    @Test
    public void aVoiceNetworkPickedOnTheWheelGoesOnToItsPorts() {
        CloudSession session = CloudSession.signIn(server).premium();
        // An empty model list is set here, because other tests wait for the Devices tab to fill
        // it.
        session.dataManager.setBrModelList(new ArrayList<>()); // as the Devices tab's port capability call leaves it
        // "Data" is the existing network's kind, so choosing Voice is allowed in this test.
        ConfigureNetworkWizard wizard = open("Data");
        View step1 = ((NetworkConfStep1) wizard.getSupportFragmentManager().findFragmentById(R.id.frameContainerStep1)).requireView();

        step1.findViewById(R.id.mLlNetworkType).performClick();
        CloudSession.idle();
        // The wheel's three entries in the order voice, data, video, which the tap index below
        // relies on.
        WheelPicker types = step1.findViewById(R.id.mViewSelectNetworkType).findViewById(R.id.main_wheel_center);
        assertEquals(Arrays.asList(wizard.getString(R.string.voice_network), wizard.getString(R.string.data_network), wizard.getString(R.string.video_network)), types.getData());
        CloudSession.tapWheel(types, 1); // above the centre row (Data), on Voice
        // Done applies the wheel's choice to the type row and the VLAN id.
        step1.findViewById(R.id.mTvDone).performClick();
        CloudSession.idle();
        assertEquals(wizard.getString(R.string.voice_network), ((TextView) step1.findViewById(R.id.mTvNetworkType)).getText().toString());
        // Choosing Voice fills the VLAN id with 4088 without any id being typed.
        assertEquals("4088", ((TextView) step1.findViewById(R.id.mTvVlanId)).getText().toString());
        ((EditText) step1.findViewById(R.id.mTvNetworkName)).setText("Phones");

        // Next with a valid step 1 adds step 2 in its own container.
        step1.findViewById(R.id.mBtnNext).performClick();
        CloudSession.idle();
        Fragment step2 = wizard.getSupportFragmentManager().findFragmentById(R.id.frameContainerStep2);
        assertEquals(ConfigureVLANNetworkConfStep2.class, step2.getClass());
        // A voice network opens step 2 in its voice_traffic variant.
        assertEquals("voice_traffic", step2.requireArguments().getString("show_screen"));
        // The wizard's cached model already holds the name and VLAN id typed on step 1 when step 2
        // opens.
        assertEquals("Phones", wizard.getCachedModel().getVlanConfigBean().getVlanNwName());
        assertEquals("4088", wizard.getCachedModel().getVlanConfigBean().getVlanId());

        session.waitUntil("the ports of step 2", () -> step2.getView() != null);
        // Next with no port ticked still leads on to step 3.
        step2.requireView().findViewById(R.id.mBtnNext).performClick(); // no port ticked
        session.waitUntil("step 3", () -> wizard.getSupportFragmentManager().findFragmentById(R.id.frameContainerStep3) instanceof NetworkConfStep3);
        View step3 = wizard.getSupportFragmentManager().findFragmentById(R.id.frameContainerStep3).requireView();
        assertFalse(step3.findViewById(R.id.mTvMloInfo).isShown()); // the models declare no feature 215: no MLO note, nor a blank line
        step3.findViewById(R.id.mBtnNext).performClick(); // no SSID
        session.waitUntil("step 4", () -> wizard.getSupportFragmentManager().findFragmentById(R.id.frameContainerStep4) instanceof NetworkVlanIPConfig);
        CloudSession.idle();
        // Next on the IP step.
        wizard.getSupportFragmentManager().findFragmentById(R.id.frameContainerStep4).requireView().findViewById(R.id.vlanIPNextBtn).performClick();
        // no router in the network: DHCP and sharing are skipped, on to the deployment list
        session.waitUntil("the deployment list", () -> wizard.getSupportFragmentManager().findFragmentById(R.id.frameContainerStep6) instanceof NetworkDeployment);
        CloudSession.idle();
        // Confirming the deployment list sends the new network to the cloud.
        wizard.getSupportFragmentManager().findFragmentById(R.id.frameContainerStep6).requireView().findViewById(R.id.confirmBtn).performClick();
        // Ends once the server lists VLAN 4088 for this network.
        session.waitUntil("the network set up", () -> server.vlanIds(session.networkId).contains("4088"));
    }

    /** The wizard as VlanNetworkList's add button opens it, the network holding VLAN 1 with a network of the given kind. */
    private static ConfigureNetworkWizard open(String kind) {
        // Extras of an add (is_edit_network false): no untagged ports, one existing network
        // "Management" on VLAN 1, and that network's QoS profile set to kind.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ConfigureNetworkWizard.class);
        intent.putExtra("br_untagged_list", new ArrayList<>());
        intent.putExtra("ap_untagged_list", new ArrayList<>());
        intent.putStringArrayListExtra("vlanNetworkList", new ArrayList<>(Arrays.asList("Management")));
        // kind decides which network type already exists, and so which choice the wizard refuses.
        intent.putStringArrayListExtra("qosProfileList", new ArrayList<>(Arrays.asList(kind)));
        intent.putStringArrayListExtra("vlanIdsList", new ArrayList<>(Arrays.asList("1")));
        intent.putExtra("is_edit_network", false);
        intent.putExtra("routerVpnGroupAssocStatus", "0");
        intent.putExtra("vlan_id", "");
        intent.putExtra("isVlanAssociatedPr", false);
        intent.putExtra("deviceMode", "");
        intent.putExtra("isfromOrbiDash", false);
        // Each call builds a new wizard, so changed qualifiers or server state apply to it.
        ConfigureNetworkWizard wizard = Robolectric.buildActivity(ConfigureNetworkWizard.class, intent).setup().get();
        CloudSession.idle();
        return wizard;
    }

    @Test
    public void refusesASecondVoiceNetworkAndAVlanIdOutOfRange() {
        CloudSession session = CloudSession.signIn(server).premium();
        session.dataManager.setBrModelList(new ArrayList<>());
        // The existing network is Voice here, so picking Voice again must be refused.
        ConfigureNetworkWizard wizard = open("Voice");
        View step1 = ((NetworkConfStep1) wizard.getSupportFragmentManager().findFragmentById(R.id.frameContainerStep1)).requireView();
        step1.findViewById(R.id.mLlNetworkType).performClick();
        CloudSession.idle();
        CloudSession.tapWheel(step1.findViewById(R.id.mViewSelectNetworkType).findViewById(R.id.main_wheel_center), 1);
        step1.findViewById(R.id.mTvDone).performClick();
        CloudSession.idle();
        // The dialog text is also the assertion message, so a failure shows what the dialog said.
        assertTrue(CloudSession.dialogText(), CloudSession.dialogText().contains(wizard.getString(R.string.voice_network_already_exists)));
        // After the refusal the type row still reads Data.
        assertEquals(wizard.getString(R.string.data_network), ((TextView) step1.findViewById(R.id.mTvNetworkType)).getText().toString());

        ((EditText) step1.findViewById(R.id.vlan_name)).setText("Cameras");
        ((EditText) step1.findViewById(R.id.mTvVlanId)).setText("4095");
        ((EditText) step1.findViewById(R.id.mTvNetworkName)).setText("Cameras");
        // VLAN id 4095 was typed just before.
        step1.findViewById(R.id.mBtnNext).performClick();
        CloudSession.idle();
        // Next with VLAN id 4095 turns on the error of the VLAN id layout.
        assertTrue(((TextInputLayout) step1.findViewById(R.id.layout_vlan_id)).isErrorEnabled());
        // Step 1 stays: no fragment has been added for step 2.
        assertNull(wizard.getSupportFragmentManager().findFragmentById(R.id.frameContainerStep2));
    }

    @Test
    public void aDataNetworksPortsHideTheVoipRowAndFoldTheAdvancedSettings() {
        CloudSession session = CloudSession.signIn(server).premium();
        session.dataManager.setBrModelList(new ArrayList<>());
        // Step 1's network type is left untouched here, and the test expects the data network
        // version of step 2.
        ConfigureNetworkWizard wizard = open("Voice");
        View step1 = ((NetworkConfStep1) wizard.getSupportFragmentManager().findFragmentById(R.id.frameContainerStep1)).requireView();
        ((EditText) step1.findViewById(R.id.vlan_name)).setText("Cameras");
        ((EditText) step1.findViewById(R.id.mTvVlanId)).setText("30");
        ((EditText) step1.findViewById(R.id.mTvNetworkName)).setText("Cameras");
        step1.findViewById(R.id.mBtnNext).performClick();
        // Waits until step 2 is the port step and has a view.
        session.waitUntil("the ports of step 2", () -> wizard.getSupportFragmentManager().findFragmentById(R.id.frameContainerStep2) instanceof ConfigureVLANNetworkConfStep2
                && wizard.getSupportFragmentManager().findFragmentById(R.id.frameContainerStep2).getView() != null);
        View step2 = wizard.getSupportFragmentManager().findFragmentById(R.id.frameContainerStep2).requireView();
        // Waits until the VoIP row is hidden; for this network type it must stay hidden.
        session.waitUntil("the VoIP row hidden", () -> !step2.findViewById(R.id.voip_optimize_switch).isShown());
        assertTrue(step2.findViewById(R.id.mBtnNext).isShown());

        // The override-traffic-priority switch starts folded away under the advanced settings.
        View priority = step2.findViewById(R.id.overrideTrafficPriority_Switch);
        assertFalse(priority.isShown());
        // One tap on Advanced settings unfolds it.
        step2.findViewById(R.id.mTvAdvSettings).performClick();
        assertTrue(priority.isShown());
        // Read as a TextView, the switch's label must be its caption string.
        assertEquals(wizard.getString(R.string.config_vlan_override_traffic_priority), ((TextView) priority).getText().toString());
    }

    /** Issue 59 item 4: step 2's IP filtering row reads its caption, at the 48dp height of the MAC row above it. */
    @Test
    public void stepTwosIpFilteringRowReadsItsCaption() {
        CloudSession session = CloudSession.signIn(server).premium();
        ConfigureNetworkWizard wizard = newCamerasNetworkAtStep2(session);
        View step2 = wizard.getSupportFragmentManager().findFragmentById(R.id.frameContainerStep2).requireView();
        // The IP filtering row sits under the advanced settings, so it is unfolded first.
        tap(step2.findViewById(R.id.mTvAdvSettings));
        View row = step2.findViewById(R.id.ip_filtering_ll);
        // 48 times the display density gives the height in pixels; at density 2 the row must be at
        // least 96 pixels high. Room.hasRoom must also hold.
        assertTrue(Room.of(row), Room.hasRoom(row) && row.getHeight() >= 48 * wizard.getResources().getDisplayMetrics().density);
        // The row's texts begin with the IP ACL caption followed by " | ", so the caption comes
        // first.
        assertTrue(CloudSession.textsOf(row), CloudSession.textsOf(row).startsWith(wizard.getString(R.string.config_vlan_ip_acl) + " | "));
    }

    @Test
    public void portsTickedOnASwitchBecomeTheNewNetworksMembers() {
        CloudSession session = CloudSession.signIn(server).premium();
        JsonObject model = new JsonObject(); // the switch's model in the cloud's catalogue
        model.addProperty("deviceType", "SW");
        model.addProperty("model", "GS108T");
        // 8 ports in a single row; port tiles "3" and "4" are then looked up among this model's
        // tiles.
        model.addProperty("numberOfPorts", "8");
        model.addProperty("portsRowCount", "1");
        server.addSwitchModel(model);
        JsonObject sw = new JsonObject(); // a switch in the network, as added by its serial
        sw.addProperty("deviceType", "SW");
        sw.addProperty("model", "GS108T");
        sw.addProperty("serialNo", "SW0007");
        sw.addProperty("deviceName", "Desk switch");
        // deviceStatus 1 is a number, unlike the string fields.
        sw.addProperty("deviceStatus", 1);
        server.addDevice(session.networkId, sw);
        // the dashboard's Devices tab, whose device list the wizard takes the network's switches from
        session.openDashboard(new Intent(ApplicationProvider.getApplicationContext(), MainDashBoard.class).putExtra("show_organization_list", false));
        // The wizard is opened only after the Devices tab shows and the model list is filled,
        // since the wizard takes the switches from there.
        session.waitUntil("the Devices tab and its model catalogue", () -> MainDashBoard.currentFragment instanceof DevicesFragment
                && session.dataManager.getBrModelList() != null);
        ConfigureNetworkWizard wizard = open("Voice");
        View step1 = ((NetworkConfStep1) wizard.getSupportFragmentManager().findFragmentById(R.id.frameContainerStep1)).requireView();
        ((EditText) step1.findViewById(R.id.vlan_name)).setText("Cameras");
        ((EditText) step1.findViewById(R.id.mTvVlanId)).setText("30");
        ((EditText) step1.findViewById(R.id.mTvNetworkName)).setText("Cameras");
        tap(step1.findViewById(R.id.mBtnNext));
        session.waitUntil("step 2", () -> wizard.getSupportFragmentManager().findFragmentById(R.id.frameContainerStep2) instanceof ConfigureVLANNetworkConfStep2
                && wizard.getSupportFragmentManager().findFragmentById(R.id.frameContainerStep2).getView() != null);
        View step2 = wizard.getSupportFragmentManager().findFragmentById(R.id.frameContainerStep2).requireView();
        ListView switches = step2.findViewById(R.id.port_members_list);
        // One switch both in the adapter and as a laid-out child, so getChildAt(0) below is that
        // switch's row.
        session.waitUntil("the switch's ports", () -> switches.getAdapter().getCount() == 1 && switches.getChildCount() == 1);
        View row = switches.getChildAt(0);
        assertEquals("Desk switch", ((TextView) row.findViewById(R.id.mTvSwitchName)).getText().toString());
        // Each port tile is found by its name within the switch's row.
        for (String port : new String[]{"3", "4"}) {
            tap(portTile(row, port));
        }
        // The access-port choice is applied after both ports are selected; the read-back at the
        // end expects both as Untagged.
        tap(step2.findViewById(R.id.mTvAccessPort));
        CloudSession.idle();
        tap(step2.findViewById(R.id.mBtnNext));
        session.waitUntil("step 3", () -> wizard.getSupportFragmentManager().findFragmentById(R.id.frameContainerStep3) instanceof NetworkConfStep3);
        tap(wizard.getSupportFragmentManager().findFragmentById(R.id.frameContainerStep3).requireView().findViewById(R.id.mBtnNext));
        session.waitUntil("step 4", () -> wizard.getSupportFragmentManager().findFragmentById(R.id.frameContainerStep4) instanceof NetworkVlanIPConfig);
        CloudSession.idle();
        tap(wizard.getSupportFragmentManager().findFragmentById(R.id.frameContainerStep4).requireView().findViewById(R.id.vlanIPNextBtn));
        session.waitUntil("the deployment list", () -> wizard.getSupportFragmentManager().findFragmentById(R.id.frameContainerStep6) instanceof NetworkDeployment);
        CloudSession.idle();
        tap(wizard.getSupportFragmentManager().findFragmentById(R.id.frameContainerStep6).requireView().findViewById(R.id.confirmBtn));
        // Ends once the server has a POST under vlanMembership for this network and VLAN 30.
        session.waitUntil("the members sent", () -> server.received().stream().anyMatch(r -> r.startsWith("POST appcom/network/v1/vlanMembership/" + session.networkId + "/30/")));
        CloudSession.idle();

        // the network's VLAN opened in Configure VLAN, as the VLAN list opens it
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ConfigureVLAN.class).putExtra("show_screen", "ConfigureVLAN")
                .putExtra("vlanId", "30").putExtra("is_management_vlan", false).putExtra("qos_profile", "Data");
        ConfigureVLAN vlan = Robolectric.buildActivity(ConfigureVLAN.class, intent).setup().get();
        TextView count = vlan.findViewById(R.id.port_members_count_tv);
        // "2" means both ticked ports came back as members from the server.
        session.waitUntil("the two ports read back as members", () -> "2".equals(count.getText().toString()));
        ListView members = vlan.findViewById(R.id.port_members_list);
        StringBuilder ticked = new StringBuilder();
        // Goes through the first switch's ports and keeps only the selected ones as "name state;
        // ".
        for (PortSingleMembersModel port : ((SwitchPortMembersModel) members.getAdapter().getItem(0)).getmListOfPort()) {
            if (port.isPortSelected()) ticked.append(port.getPortName()).append(' ').append(port.getPortState()).append("; ");
        }
        // Both ports, in list order, each Untagged.
        assertEquals("3 Untagged; 4 Untagged; ", ticked.toString());
    }

    @Test
    public void aNewVoiceNetworksPortsCountNoneOnASwitch() {
        CloudSession session = CloudSession.signIn(server).premium();
        JsonObject model = new JsonObject(); // the switch's model in the cloud's catalogue, not the GS108T another case lists
        model.addProperty("deviceType", "SW");
        model.addProperty("model", "GS108PP");
        model.addProperty("numberOfPorts", "8");
        model.addProperty("portsRowCount", "1");
        server.addSwitchModel(model);
        JsonObject sw = new JsonObject(); // a switch in the network, as added by its serial
        sw.addProperty("deviceType", "SW");
        sw.addProperty("model", "GS108PP");
        sw.addProperty("serialNo", "SW0008");
        sw.addProperty("deviceName", "Phone switch");
        sw.addProperty("deviceStatus", 1);
        server.addDevice(session.networkId, sw);
        session.openDashboard(new Intent(ApplicationProvider.getApplicationContext(), MainDashBoard.class).putExtra("show_organization_list", false));
        session.waitUntil("the Devices tab and its model catalogue", () -> MainDashBoard.currentFragment instanceof DevicesFragment
                && session.dataManager.getBrModelList() != null);
        // The existing network is Data, so Voice can be picked on the wheel.
        ConfigureNetworkWizard wizard = open("Data");
        View step1 = ((NetworkConfStep1) wizard.getSupportFragmentManager().findFragmentById(R.id.frameContainerStep1)).requireView();
        tap(step1.findViewById(R.id.mLlNetworkType));
        CloudSession.idle();
        // Index 1 is the entry above the centre row.
        CloudSession.tapWheel(step1.findViewById(R.id.mViewSelectNetworkType).findViewById(R.id.main_wheel_center), 1); // Voice
        tap(step1.findViewById(R.id.mTvDone));
        CloudSession.idle();
        ((EditText) step1.findViewById(R.id.mTvNetworkName)).setText("Phones");
        tap(step1.findViewById(R.id.mBtnNext));
        session.waitUntil("step 2", () -> wizard.getSupportFragmentManager().findFragmentById(R.id.frameContainerStep2) instanceof ConfigureVLANNetworkConfStep2
                && wizard.getSupportFragmentManager().findFragmentById(R.id.frameContainerStep2).getView() != null);
        View step2 = wizard.getSupportFragmentManager().findFragmentById(R.id.frameContainerStep2).requireView();
        ListView switches = step2.findViewById(R.id.port_members_list);
        // Waits until the switch's row is shown, then idles so the count below has been updated.
        session.waitUntil("the switch's ports", () -> switches.getAdapter().getCount() == 1 && switches.getChildCount() == 1);
        CloudSession.idle();
        // a voice network starts with no port ticked: its port count reads 0
        assertEquals("0", ((TextView) step2.findViewById(R.id.port_members_count_tv)).getText().toString());
    }

    /** A new network "Cameras" (VLAN 30) named in step 1 of a premium user's wizard, with no router, once step 2 shows. */
    private static ConfigureNetworkWizard newCamerasNetworkAtStep2(CloudSession session) {
        // Empty model list, as in the tests that skip the Devices tab.
        session.dataManager.setBrModelList(new ArrayList<>());
        // The existing network is Voice, so Cameras keeps the default type.
        ConfigureNetworkWizard wizard = open("Voice");
        View step1 = ((NetworkConfStep1) wizard.getSupportFragmentManager().findFragmentById(R.id.frameContainerStep1)).requireView();
        ((EditText) step1.findViewById(R.id.vlan_name)).setText("Cameras");
        ((EditText) step1.findViewById(R.id.mTvVlanId)).setText("30");
        ((EditText) step1.findViewById(R.id.mTvNetworkName)).setText("Cameras");
        tap(step1.findViewById(R.id.mBtnNext));
        // Returns only once step 2 is the port step and has a view.
        session.waitUntil("step 2", () -> wizard.getSupportFragmentManager().findFragmentById(R.id.frameContainerStep2) instanceof ConfigureVLANNetworkConfStep2
                && wizard.getSupportFragmentManager().findFragmentById(R.id.frameContainerStep2).getView() != null);
        return wizard;
    }

    /** A network with a router (its id in deviceId) and the VLAN networks Management, Guests and Cameras (30), on the Devices tab. */
    private static CloudSession withCameras(JsonObject router) {
        CloudSession session = CloudSession.signIn(server).premium();
        session.dataManager.setBrModelList(new ArrayList<>());
        // Adds the router and copies its deviceId into the caller's object, so a caller can attach
        // server data to that router afterward.
        router.add("deviceId", session.addDevice("BR", "BR500", "BR0500", "Office router", true).get("deviceId"));
        // VLAN networks 1, 20 and 30, in this order; edit below expects three rows and opens the
        // third one.
        server.addVlanNetwork(session.networkId, "1", "Management");
        server.addVlanNetwork(session.networkId, "20", "Guests");
        server.addVlanNetwork(session.networkId, "30", "Cameras");
        session.openDashboard(new Intent(ApplicationProvider.getApplicationContext(), MainDashBoard.class).putExtra("show_organization_list", false));
        // Returns once the Devices tab is the current fragment.
        session.waitUntil("the Devices tab", () -> MainDashBoard.currentFragment instanceof DevicesFragment);
        return session;
    }

    @Test
    public void aNetworkSharedInTheWizardReadsSharedWhenEditedAgain() {
        CloudSession session = withCameras(new JsonObject());
        ConfigureNetworkWizard wizard = toSharing(session);
        // Guests' share switch on the sharing step of Cameras, found by its row text.
        SwitchCompat guests = shareSwitch(wizard, "Guests");
        // Not shared before the tap.
        assertFalse(guests.isChecked());
        tap(guests);
        // Next on the sharing step leads to the deployment list, which uses the same container.
        tap(wizard.getSupportFragmentManager().findFragmentById(R.id.frameContainerStep6).requireView().findViewById(R.id.mBtnNext));
        session.waitUntil("the deployment list", () -> wizard.getSupportFragmentManager().findFragmentById(R.id.frameContainerStep6) instanceof NetworkDeployment);
        CloudSession.idle();
        tap(wizard.getSupportFragmentManager().findFragmentById(R.id.frameContainerStep6).requireView().findViewById(R.id.confirmBtn));
        // Ends once the server has received a POST to andDeleteNetworkSharing.
        session.waitUntil("the sharing sent", () -> server.received().stream().anyMatch(r -> r.startsWith("POST appcom/network/v1/andDeleteNetworkSharing/")));
        CloudSession.idle();

        // A second edit of Cameras down to sharing must show Guests switched on, read back from
        // the cloud.
        assertTrue(shareSwitch(toSharing(session), "Guests").isChecked());
    }

    @Test
    public void aDeviceAllowedInTheWizardIsListedInTheNetworksMacAcl() {
        CloudSession session = CloudSession.signIn(server).premium();
        // Feature "215" is added and the models read before the wizard opens, so step 3 shows the
        // MLO note.
        server.addSupportedFeature("215", "MLO", "1");
        session.readModels(); // as the splash does at start
        ConfigureNetworkWizard wizard = newCamerasNetworkAtStep2(session);
        View step2 = wizard.getSupportFragmentManager().findFragmentById(R.id.frameContainerStep2).requireView();
        // the MAC ACL row: its screen, Add, Manual, a device typed in the dialog; each screen's result handed back as the app gets it
        tap(step2.findViewById(R.id.mac_authentication_ll));
        Intent toAcl = shadowOf(wizard).getNextStartedActivity();
        MACAuthenticationActivity acl = Robolectric.buildActivity(MACAuthenticationActivity.class, toAcl).setup().get();
        tap(acl.findViewById(R.id.mLlAddBtn));
        Intent toAdd = shadowOf(acl).getNextStartedActivity();
        AccessManagementScreen add = Robolectric.buildActivity(AccessManagementScreen.class, toAdd).setup().get();
        tap(add.findViewById(R.id.mLlManualBtn));
        Dialog manual = ShadowDialog.getLatestDialog();
        ((EditText) manual.findViewById(R.id.mEtDeviceName)).setText("Lobby cam");
        // The six MAC parts go into six fields in order.
        String[] mac = {"aa", "bb", "cc", "dd", "ee", "30"};
        int[] fields = {R.id.mEtMac1, R.id.mEtMac2, R.id.mEtMac3, R.id.mEtMac4, R.id.mEtMac5, R.id.mEtMac6};
        for (int i = 0; i < 6; i++) ((EditText) manual.findViewById(fields[i])).setText(mac[i]);
        // Ticks allow access for this device.
        manual.findViewById(R.id.mCbAllowAccessToThisDevice).performClick();
        tap(manual.findViewById(R.id.mBtnAdd));
        // Robolectric does not pass results between activities built separately, so each result is
        // handed back by hand.
        shadowOf(acl).receiveResult(toAdd, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        CloudSession.idle();
        // Back on the ACL screen sets its result, which the next line gives to the wizard.
        acl.onBackPressed();
        shadowOf(wizard).receiveResult(toAcl, shadowOf(acl).getResultCode(), shadowOf(acl).getResultIntent());
        CloudSession.idle();
        // Next is tapped only after the ACL result has reached the wizard.
        tap(step2.findViewById(R.id.mBtnNext));
        session.waitUntil("step 3", () -> wizard.getSupportFragmentManager().findFragmentById(R.id.frameContainerStep3) instanceof NetworkConfStep3);
        View step3 = wizard.getSupportFragmentManager().findFragmentById(R.id.frameContainerStep3).requireView();
        TextView mlo = step3.findViewById(R.id.mTvMloInfo); // the models declare feature 215: the MLO note, in words
        assertTrue(mlo.isShown());
        assertEquals(wizard.getString(R.string.mlo_supported_info), mlo.getText().toString());
        tap(step3.findViewById(R.id.mBtnNext));
        session.waitUntil("step 4", () -> wizard.getSupportFragmentManager().findFragmentById(R.id.frameContainerStep4) instanceof NetworkVlanIPConfig);
        CloudSession.idle();
        tap(wizard.getSupportFragmentManager().findFragmentById(R.id.frameContainerStep4).requireView().findViewById(R.id.vlanIPNextBtn));
        session.waitUntil("the deployment list", () -> wizard.getSupportFragmentManager().findFragmentById(R.id.frameContainerStep6) instanceof NetworkDeployment);
        CloudSession.idle();
        tap(wizard.getSupportFragmentManager().findFragmentById(R.id.frameContainerStep6).requireView().findViewById(R.id.confirmBtn));
        // Ends once a POST to wiredMacAclDevices for VLAN 30 has been received.
        session.waitUntil("the ACL sent", () -> server.received().stream().anyMatch(r -> r.startsWith("POST appcom/device/v1/wiredMacAclDevices/30")));
        CloudSession.idle();

        // the network's VLAN's MAC ACL, as Configure VLAN opens it
        Bundle bundle = new Bundle();
        // The extras Configure VLAN sends for a switch's MAC ACL on VLAN 30, named Cameras, with
        // aclStatus "0".
        bundle.putString("aclStatus", "0");
        bundle.putString("comingFrom", "switchMacAcl");
        bundle.putString("vLanId", "30");
        bundle.putString("wifi_or_vlan_name", "Cameras");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MACAuthenticationActivity.class).putExtra("bundle", bundle);
        AnimatedExpandableListView list = Robolectric.buildActivity(MACAuthenticationActivity.class, intent).setup().get().findViewById(R.id.mExpandableListView);
        // Ends only once the adapter has a first group with a child whose texts contain the device
        // name typed in the dialog.
        session.waitUntil("the wizard's device listed", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0
                && ((AllowDenyMacAclListAdapter) list.getExpandableListAdapter()).getRealChildrenCount(0) > 0
                && CloudSession.textsOf(((AllowDenyMacAclListAdapter) list.getExpandableListAdapter()).getRealChildView(0, 0, true, null, list)).contains("Lobby cam"));
    }

    /** Cameras edited from the network list, through its steps to the sharing step (the router's DHCP server at 192.168.30.1). */
    private static ConfigureNetworkWizard toSharing(CloudSession session) {
        // With through 5, steps 1 to 5 are each passed with Next and the LAN IP is typed on step
        // 5. The wizard then stops on the step shown in the sixth container.
        ConfigureNetworkWizard wizard = edit(session, 5);
        // Waits until that container holds the sharing step.
        session.waitUntil("the sharing step", () -> wizard.getSupportFragmentManager().findFragmentById(R.id.frameContainerStep6) instanceof NetworkSharing);
        return wizard;
    }

    /** Cameras edited from the network list: the first steps of it passed (Next tapped), the one after shown. */
    private static ConfigureNetworkWizard edit(CloudSession session, int through) {
        // The network list is pushed on the device tab of the dashboard that withCameras opened.
        VlanNetworkList screen = new VlanNetworkList();
        MainDashBoard.getInstance().pushFragments("tab_device_bar", screen, true);
        CloudSession.idle();
        RecyclerView list = screen.requireView().findViewById(R.id.mRecyclerNetworkList);
        // the wizard takes its DHCP and sharing steps from the network's router, in the device list this screen asks for after its networks
        session.waitUntil("the networks and the network's router", () -> list.getChildCount() == 3 && !SaveGlobalInformation.getBrAndPrList(session.dataManager.getNetworkID()).isEmpty());
        // Row index 2 is Cameras, the third network added.
        list.getChildAt(2).findViewById(R.id.mFrontLayout).performClick();
        // The wizard is built from the intent the list's activity started.
        ConfigureNetworkWizard wizard = Robolectric.buildActivity(ConfigureNetworkWizard.class, shadowOf(screen.requireActivity()).getNextStartedActivity()).setup().get();
        // Ends once the name field reads Cameras, so the wizard has loaded that network.
        session.waitUntil("the network read back", () -> "Cameras".equals(((TextView) wizard.findViewById(R.id.mTvNetworkName)).getText().toString()));
        int[] steps = {R.id.frameContainerStep1, R.id.frameContainerStep2, R.id.frameContainerStep3, R.id.frameContainerStep4, R.id.frameContainerStep5};
        int[] next = {R.id.mBtnNext, R.id.mBtnNext, R.id.mBtnNext, R.id.vlanIPNextBtn, R.id.mBtnNext};
        // Step i+1 is awaited and idled each turn; when i equals through the loop stops, leaving
        // that step shown. With through 1, step 1 gets Next and step 2 is shown. With through 4,
        // steps 1 to 4 get Next and step 5 is shown with no LAN IP typed. The bound i < 5 caps it
        // at five steps.
        for (int i = 0; i <= through && i < steps.length; i++) {
            int step = steps[i];
            session.waitUntil("step " + (i + 1), () -> wizard.getSupportFragmentManager().findFragmentById(step) != null && wizard.getSupportFragmentManager().findFragmentById(step).getView() != null);
            CloudSession.idle();
            // Stops before Next, so the step at index through stays shown.
            if (i == through) break;
            View view = wizard.getSupportFragmentManager().findFragmentById(step).requireView();
            // Only on step 5 is the LAN IP typed before Next.
            if (step == R.id.frameContainerStep5) ((EditText) view.findViewById(R.id.mEtLanIp)).setText("192.168.30.1");
            // Steps 1 to 3 and 5 use mBtnNext; step 4 uses vlanIPNextBtn.
            tap(view.findViewById(next[i]));
        }
        return wizard;
    }

    /** The share switch of the named network on the wizard's sharing step. */
    private static SwitchCompat shareSwitch(ConfigureNetworkWizard wizard, String network) {
        // Searches only the rows laid out as children.
        RecyclerView rows = wizard.getSupportFragmentManager().findFragmentById(R.id.frameContainerStep6).requireView().findViewById(R.id.mRecyclerNetworkList);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Matches the network name followed by " ( " and returns that row's share switch.
            if (CloudSession.textsOf(rows.getChildAt(i)).contains(network + " ( ")) return rows.getChildAt(i).findViewById(R.id.mSwitchShareVlan);
        }
        // Fails with every text on the list, so a missing row shows what was there.
        throw new AssertionError("no row for " + network + " in " + CloudSession.textsOf(rows));
    }

    /** A tap; ButterKnife's debounce is re-armed through a handler of the first test's looper, so each tap re-arms it. */
    private static void tap(View view) {
        // Sets ButterKnife's static enabled flag before each click, so two taps in a row are both
        // handled.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
    }

    /** The tile of the named port in a switch's row of port tiles. */
    private static View portTile(View view, String port) {
        // A match is a port tile whose name field equals port exactly.
        if (view.getId() == R.id.mRlPortView && port.equals(((TextView) view.findViewById(R.id.mTvPortName)).getText().toString())) return view;
        // Depth-first search through the children; a view that is not a group has none, so the
        // loop does not run.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View tile = portTile(((ViewGroup) view).getChildAt(i), port);
            if (tile != null) return tile;
        }
        // Null when no tile has that name; the caller then taps null.
        return null;
    }

    @Test
    public void stepOnesNextHasRoomOnASmallAndAPhoneSizedScreen() {
        // One premium sign-in and an empty model list serve both screen sizes.
        CloudSession.signIn(server).premium().dataManager.setBrModelList(new ArrayList<>());
        // A small 320 by 470 dp screen and a 411 by 891 dp portrait one.
        for (String screenSize : new String[]{"w320dp-h470dp", "w411dp-h891dp-port"}) {
            RuntimeEnvironment.setQualifiers(screenSize);
            // Each size gets a newly built wizard, so it lays out under the qualifiers just set.
            View next = open("Data").findViewById(R.id.mBtnNext);
            // The message gives the size and Room's account of the button's space.
            assertTrue(screenSize + ": " + Room.of(next), Room.hasRoom(next));
        }
    }

    @Test
    public void aNetworksKeptIpAclRuleListsInTheWizardsIpFiltering() {
        CloudSession session = withCameras(new JsonObject());
        JsonObject rule = new JsonObject(), acl = new JsonObject();
        // One rule: the name Till with a host mask, direction "1", and sequence number 1.
        for (String[] kv : new String[][]{{"deviceName", "Till"}, {"ipAddress", "192.168.30.21"}, {"networkMask", "255.255.255.255"}, {"accessDirection", "1"}, {"aclName", "till-ip"}, {"sequenceNo", "1"}}) rule.addProperty(kv[0], kv[1]);
        acl.addProperty("ipAclStatus", "0"); // on, allowing
        acl.add("ipWhiteList", new JsonArray());
        acl.getAsJsonArray("ipWhiteList").add(rule);
        // The ACL, with its one whitelist rule, is kept on the server for VLAN 30.
        server.setVlanAcl(session.networkId, "30", acl);
        // Stops on step 2 after Next on step 1.
        ConfigureNetworkWizard wizard = edit(session, 1);
        View step2 = wizard.getSupportFragmentManager().findFragmentById(R.id.frameContainerStep2).requireView();
        // step 2 takes the network's kept ACL once its switch ports have come: the IP filtering row reads On then
        session.waitUntil("the kept IP ACL read into step 2", () -> wizard.getString(R.string.on).equals(((TextView) step2.findViewById(R.id.mTvIpFilteringStatus)).getText().toString()));
        tap(step2.findViewById(R.id.ip_filtering_ll));
        // Built from the intent the tap on the IP filtering row started.
        IPACLActivity screen = Robolectric.buildActivity(IPACLActivity.class, shadowOf(wizard).getNextStartedActivity()).setup().get();
        AnimatedExpandableListView list = screen.findViewById(R.id.mExpandableListView);
        // Ends once the first group's first child's texts contain "Till".
        session.waitUntil("the kept rule listed", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0
                && ((AllowDenyIpAclListAdapter) list.getExpandableListAdapter()).getRealChildrenCount(0) > 0
                && CloudSession.textsOf(((AllowDenyIpAclListAdapter) list.getExpandableListAdapter()).getRealChildView(0, 0, false, null, list)).contains("Till"));
    }

    @Test
    public void aRoutersDhcpServerShowsItsLanIpWhenTheNetworkIsEditedAgain() {
        JsonObject router = new JsonObject(), dhcp = new JsonObject();
        // withCameras fills router's deviceId, which the DHCP server below is attached to.
        CloudSession session = withCameras(router);
        for (String[] kv : new String[][]{{"lanIP", "192.168.30.1"}, {"lanSubnet", "255.255.255.0"}, {"startIP", "192.168.30.2"}, {"endIP", "192.168.30.254"}, {"dhcpEnabled", "1"}, {"vlanId", "30"}}) dhcp.addProperty(kv[0], kv[1]);
        // lanId is a number, unlike the string fields.
        dhcp.addProperty("lanId", 1);
        server.addDhcpServer(router.get("deviceId").getAsString(), dhcp);
        // Stops on step 5 without typing, so the LAN IP field can only hold what was read from the
        // router's DHCP server.
        ConfigureNetworkWizard wizard = edit(session, 4);
        View step5 = wizard.getSupportFragmentManager().findFragmentById(R.id.frameContainerStep5).requireView();
        assertEquals("192.168.30.1", ((EditText) step5.findViewById(R.id.mEtLanIp)).getText().toString());
    }
}
