/*
 * Tests a VLAN's IP ACL screen and its Add screen against one stub cloud server shared by the
 * class. IPACLActivity is built with the bundle Configure VLAN passes. Tests seed the server with
 * an ACL, or with a switch whose ports report neighbours, and open the screen. They wait on
 * requests the server received or on rows the list shows, act through the views, and read results
 * back by opening the screen again. Each test uses a different VLAN id on the shared server.
 * Helpers open the ACL and its Add screen and read row text from the expandable list's adapter.
 */
package com.android.netgeargenie.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.AllowDenyIpAclListAdapter;
import com.android.netgeargenie.iclasses.AnimatedExpandableListView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import stubs.cloud.CloudServer;

/** A VLAN's IP ACL, as Configure VLAN opens it. */
@RunWith(RobolectricTestRunner.class)
public class IPACLActivityTest {

    private static CloudServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static JsonObject allowed(String name, String ip, String aclName, String sequenceNo) {
        JsonObject device = new JsonObject();
        device.addProperty("deviceName", name);
        device.addProperty("ipAddress", ip);
        device.addProperty("networkMask", "255.255.255.255");
        device.addProperty("accessDirection", "1");
        device.addProperty("aclName", aclName);
        device.addProperty("sequenceNo", sequenceNo);
        return device;
    }

    /** The VLAN's IP ACL as ConfigureVLAN.openIpAclScreen opens it for an existing VLAN. */
    private static IPACLActivity open(String vlanId) {
        // The extras go inside a Bundle stored under the "bundle" key, not as top-level intent
        // extras.
        Bundle bundle = new Bundle();
        bundle.putString("comingFrom", "ConfigureVLAN");
        bundle.putString("acl_selected_policy", "Allow ");
        bundle.putString("vLanId", vlanId);
        bundle.putString("wifi_or_vlan_name", "Staff");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), IPACLActivity.class).putExtra("bundle", bundle);
        return Robolectric.buildActivity(IPACLActivity.class, intent).setup().get();
    }

    /** The VLAN 40's IP ACL, once it lists its first device. */
    private static AnimatedExpandableListView open(CloudSession session, String firstDevice) {
        // Always VLAN 40, the id the removal test seeds.
        AnimatedExpandableListView list = open("40").findViewById(R.id.mExpandableListView);
        session.waitUntil("allowed device row", () -> first(list).contains(firstDevice));
        return list;
    }

    /**
     * Returns the text of group 0's first child, or an empty string when the adapter is not set
     * yet or has no groups or children. This lets waits poll it before the list loads.
     */
    private static String first(AnimatedExpandableListView list) {
        AllowDenyIpAclListAdapter adapter = (AllowDenyIpAclListAdapter) list.getExpandableListAdapter();
        if (adapter == null || adapter.getGroupCount() == 0 || adapter.getRealChildrenCount(0) == 0) return "";
        // No convertView is passed, so each call gets a freshly built row view.
        return CloudSession.textsOf(adapter.getRealChildView(0, 0, false, null, list));
    }

    @Test
    public void aRemovedAllowedDeviceIsGoneWhenTheAclIsReopened() {
        CloudSession session = CloudSession.signIn(server);
        JsonArray allowed = new JsonArray();
        allowed.add(allowed("Old printer", "192.168.1.20", "old-ip", "1"));
        allowed.add(allowed("Till", "192.168.1.21", "till-ip", "2"));
        JsonObject acl = new JsonObject();
        acl.addProperty("ipAclStatus", "0"); // on, allow policy
        acl.add("ipWhiteList", allowed);
        // Seeds VLAN 40 with two allowed hosts; Old printer comes first.
        server.setVlanAcl(session.networkId, "40", acl);
        AnimatedExpandableListView list = open(session, "Old printer");

        AllowDenyIpAclListAdapter adapter = (AllowDenyIpAclListAdapter) list.getExpandableListAdapter();
        ((CheckBox) adapter.getRealChildView(0, 0, false, null, list).findViewById(R.id.mCbDeviceSelect)).setChecked(true);
        list.getRootView().findViewById(R.id.mLlRemoveBtn).performClick();
        session.waitUntil("the device removed", () -> first(list).contains("Till"));

        // A second activity is built from scratch; exactly one child in group 0 shows the removal
        // was kept.
        AnimatedExpandableListView reopened = open(session, "Till");
        assertEquals(1, ((AllowDenyIpAclListAdapter) reopened.getExpandableListAdapter()).getRealChildrenCount(0));
    }

    @Test
    public void aNewVlansIpFilteringOpensOffAndAddsDevices() {
        CloudSession session = CloudSession.signIn(server);
        IPACLActivity screen = open("60"); // a VLAN never given an ACL
        // Waits for the GET of VLAN 60's ACL settings and for the please-wait dialog to close
        // before reading the switch.
        session.waitUntil("the ACL read", () -> server.received().stream().anyMatch(r -> r.startsWith("GET appcom/network/v2/config/" + session.networkId + "/vlan/60/aclSettings/"))
                && !CloudSession.dialogText().contains(screen.getString(R.string.please_wait)));
        // With no ACL stored for the VLAN, the filtering switch must be off.
        assertFalse(((CompoundButton) screen.findViewById(R.id.mSwitchMacAuthStatus)).isChecked());
        screen.findViewById(R.id.mLlAddBtn).performClick();
        // Add must start the Add screen, compared by full class name.
        assertEquals(IpAclAccessManagementScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A switch port record whose neighbour carries a name and an IP; openAdd puts these on a
     * switch.
     */
    private static JsonObject port(String portId, String name, String ip) {
        JsonObject neighbour = new JsonObject();
        neighbour.addProperty("name", name);
        neighbour.addProperty("ip", ip);
        JsonObject port = new JsonObject();
        port.addProperty("portId", portId);
        port.add("neighbour", neighbour);
        return port;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theAddScreenListsTheNeighboursOfTheNetworksSwitchPorts() {
        CloudSession session = CloudSession.signIn(server);
        RecyclerView list = openAdd(session, "90", port("3", "Office NAS", "192.168.1.30"), port("5", "Door camera", "192.168.1.50")).findViewById(R.id.mLvConnectedClientList);
        String shown = "";
        // Rows are made by calling the adapter directly into fresh view holders, rather than read
        // from laid-out children.
        for (int i = 0; i < 2; i++) {
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
            ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(row, i);
            shown += CloudSession.textsOf(row.itemView) + "\n";
        }
        // Row order is not checked, only that both names and both addresses appear; the message
        // shows all bound text.
        assertTrue(shown, shown.contains("Office NAS") && shown.contains("192.168.1.30") && shown.contains("Door camera") && shown.contains("192.168.1.50"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theHeaderTicksEveryNeighbourAfterOneWasTicked() {
        CloudSession session = CloudSession.signIn(server);
        IpAclAccessManagementScreen add = openAdd(session, "93", port("3", "Office NAS", "192.168.1.30"), port("5", "Door camera", "192.168.1.50"));
        RecyclerView list = add.findViewById(R.id.mLvConnectedClientList);
        RecyclerView.ViewHolder first = list.getAdapter().createViewHolder(list, 0);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(first, 0);
        first.itemView.findViewById(R.id.mCbDeviceSelect).performClick(); // one of the two ticked
        ((View) ReflectionHelpers.getField(add, "mHeaderCbDeviceSelect")).performClick(); // the list's header, not a row's box of that id

        // A holder bound after the header click shows the adapter's state for row 1, not the state
        // of a view already on screen.
        RecyclerView.ViewHolder second = list.getAdapter().createViewHolder(list, 0);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(second, 1);
        assertTrue(((CompoundButton) second.itemView.findViewById(R.id.mCbDeviceSelect)).isChecked());
    }

    @Test
    public void turningIpFilteringOnWithAnEmptyListAsksForAnAddress() {
        CloudSession session = CloudSession.signIn(server);
        IPACLActivity screen = open("70"); // a VLAN never given an ACL
        session.waitUntil("the ACL read", () -> server.received().stream().anyMatch(r -> r.startsWith("GET appcom/network/v2/config/" + session.networkId + "/vlan/70/aclSettings/"))
                && !CloudSession.dialogText().contains(screen.getString(R.string.please_wait)));
        // With an empty allow list, clicking the switch must bring up the dialog asking for an
        // address.
        screen.findViewById(R.id.mSwitchMacAuthStatus).performClick();
        String shown = CloudSession.dialogText();
        assertTrue(shown, shown.contains("When IP filtering is enabled, at least one IP address must be in the Allow list."));
    }

    /** Every row the list shows, group by group. */
    private static String rows(AnimatedExpandableListView list) {
        // A null adapter yields an empty string through the loop condition.
        AllowDenyIpAclListAdapter adapter = (AllowDenyIpAclListAdapter) list.getExpandableListAdapter();
        StringBuilder out = new StringBuilder();
        for (int g = 0; adapter != null && g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getRealChildrenCount(g); c++) out.append(CloudSession.textsOf(adapter.getRealChildView(g, c, false, null, list))).append("\n");
        }
        return out.toString();
    }

    /** Types an address into the four fields of a dialog, as a person can: only into fields shown. */
    private static void typeAddress(Dialog dialog, String address, int... fields) {
        // Splits on literal dots; the address must have four parts and at least four field ids
        // must be given, or indexing throws.
        String[] parts = address.split("\\.");
        for (int i = 0; i < 4; i++) {
            EditText field = dialog.findViewById(fields[i]);
            // Fails rather than filling a field the dialog hides for the current choice.
            assertTrue("field " + i + " of " + address + " shown", field.isShown());
            field.setText(parts[i]);
        }
    }

    @Test
    public void aCustomRuleOfTwoRangesIsSentAndListedWhenReopened() {
        CloudSession session = CloudSession.signIn(server);
        JsonArray allowed = new JsonArray();
        allowed.add(allowed("Till", "192.168.1.21", "till-ip", "1"));
        JsonObject acl = new JsonObject();
        acl.addProperty("ipAclStatus", "0"); // on, allow policy
        acl.add("ipWhiteList", allowed);
        server.setVlanAcl(session.networkId, "80", acl);
        IPACLActivity screen = open("80");
        AnimatedExpandableListView list = screen.findViewById(R.id.mExpandableListView);
        session.waitUntil("allowed device row", () -> first(list).contains("Till"));
        // Re-arms ButterKnife's debounce flag before each click, as Hubs.tap does, so back-to-back
        // clicks in one test are not dropped.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        screen.findViewById(R.id.mLlAddBtn).performClick();
        IpAclAccessManagementScreen add = Robolectric.buildActivity(IpAclAccessManagementScreen.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        // Waits for the neighbour info GET and for the please-wait dialog to close before Custom
        // is clicked.
        session.waitUntil("the clients read", () -> server.received().stream().anyMatch(r -> r.startsWith("GET appcom/monitoring/v1/clients/" + session.networkId + "/neighbourInfo/"))
                && !CloudSession.dialogText().contains(add.getString(R.string.please_wait)));
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        add.findViewById(R.id.mLlCustomBtn).performClick();
        CloudSession.idle();
        Dialog custom = ShadowDialog.getLatestDialog();
        ((EditText) custom.findViewById(R.id.mEtFromDeviceName)).setText("Office");
        typeAddress(custom, "192.168.2.10", R.id.mEtFromIp1, R.id.mEtFromIp2, R.id.mEtFromIp3, R.id.mEtFromIp4);
        typeAddress(custom, "255.255.255.0", R.id.mEtFromIpMask1, R.id.mEtFromIpMask2, R.id.mEtFromIpMask3, R.id.mEtFromIpMask4);
        ((EditText) custom.findViewById(R.id.mEtToDeviceName)).setText("Store");
        typeAddress(custom, "192.168.3.10", R.id.mEtToIp1, R.id.mEtToIp2, R.id.mEtToIp3, R.id.mEtToIp4);
        typeAddress(custom, "255.255.255.0", R.id.mEtToIpMask1, R.id.mEtToIpMask2, R.id.mEtToIpMask3, R.id.mEtToIpMask4);
        custom.findViewById(R.id.mBtnAdd).performClick();
        // The rule counts as sent once a POST to VLAN 80's ipAclSettings has reached the server.
        session.waitUntil("the rule sent", () -> server.received().stream().anyMatch(r -> r.startsWith("POST appcom/network/v2/config/" + session.networkId + "/vlan/80/ipAclSettings/")));

        AnimatedExpandableListView reopened = open("80").findViewById(R.id.mExpandableListView);
        // Waits for the from name to be listed, then checks the to name and both addresses
        // anywhere in the rows.
        session.waitUntil("the custom rule listed", () -> rows(reopened).contains("Office"));
        String shown = rows(reopened);
        assertTrue(shown, shown.contains("192.168.2.10") && shown.contains("Store") && shown.contains("192.168.3.10"));
    }

    /** The Add screen of a VLAN's IP ACL, as the ACL's Add opens it, once it lists the switch's neighbours. */
    private static IpAclAccessManagementScreen openAdd(CloudSession session, String vlanId, JsonObject... ports) {
        // The switch serial is SW54 plus the VLAN id, for example SW5490 for VLAN 90, so each test
        // adds a distinct switch.
        JsonObject sw = new JsonObject();
        sw.addProperty("deviceType", "SW");
        sw.addProperty("serialNo", "SW54" + vlanId);
        JsonArray list = new JsonArray();
        for (JsonObject port : ports) list.add(port);
        sw.add("ports", list);
        server.addDevice(session.networkId, sw);
        IPACLActivity screen = open(vlanId); // a VLAN never given an ACL
        session.waitUntil("the ACL read", () -> server.received().stream().anyMatch(r -> r.startsWith("GET appcom/network/v2/config/" + session.networkId + "/vlan/" + vlanId + "/aclSettings/"))
                && !CloudSession.dialogText().contains(screen.getString(R.string.please_wait)));
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        screen.findViewById(R.id.mLlAddBtn).performClick();
        IpAclAccessManagementScreen add = Robolectric.buildActivity(IpAclAccessManagementScreen.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        RecyclerView clients = add.findViewById(R.id.mLvConnectedClientList);
        // The item count must equal the number of ports given, one neighbour per port.
        session.waitUntil("the neighbours listed", () -> clients.getAdapter() != null && clients.getAdapter().getItemCount() == ports.length);
        // Re-armed so the caller's first click gets through.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        return add;
    }

    @Test
    public void aToPickLeavesTheFromSpinnerShowingItsClient() {
        CloudSession session = CloudSession.signIn(server);
        IpAclAccessManagementScreen add = openAdd(session, "91", port("1", "Kiln-nas", "192.168.1.31"), port("2", "Kiln-cam", "192.168.1.32"), port("3", "Kiln-door", "192.168.1.33"));
        add.findViewById(R.id.mLlCustomBtn).performClick();
        CloudSession.idle();
        Dialog custom = ShadowDialog.getLatestDialog();
        Spinner from = custom.findViewById(R.id.mSpinnerFromList);
        from.setSelection(2); // rows: Manual and the three neighbours
        CloudSession.idle();
        // The from spinner's shown text is captured before the to spinner changes.
        String picked = CloudSession.textsOf(from.getSelectedView());
        ((Spinner) custom.findViewById(R.id.mSpinnerToList)).setSelection(1);
        CloudSession.idle();
        assertTrue(picked, picked.contains("Kiln-"));
        // Picking in the to spinner must leave the from spinner showing the same row.
        assertEquals(picked, CloudSession.textsOf(from.getSelectedView()));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theAddScreensRowShowsNoHeaderBandAndNoEdit() {
        CloudSession session = CloudSession.signIn(server);
        RecyclerView list = openAdd(session, "92", port("3", "Office NAS", "192.168.1.30")).findViewById(R.id.mLvConnectedClientList);
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(row, 0);
        // A bound row in the Add list hides both its header band and its edit button.
        assertEquals(View.GONE, row.itemView.findViewById(R.id.listViewHeader).getVisibility());
        assertEquals(View.GONE, row.itemView.findViewById(R.id.rlEditBtn).getVisibility());
    }
}
