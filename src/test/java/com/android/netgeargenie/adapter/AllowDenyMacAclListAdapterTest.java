/*
 * Tests the VLAN MAC ACL screen, its list adapter and the Add screen against a local CloudServer
 * started once for the class. Each test signs in through CloudSession and seeds the ACL on the
 * server under a VLAN ID of its own, so no two tests share data. It then opens
 * MACAuthenticationActivity with the bundle the VLAN screen passes and waits for the list to fill.
 * Actions go through the real views and dialogs. Results are checked in the server's stored ACL,
 * in the requests it received, or in a freshly reopened screen that reads back from the server.
 * Rows are built straight from the adapter with getRealChildView rather than taken from the list's
 * laid-out children.
 */
package com.android.netgeargenie.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.iclasses.AnimatedExpandableListView;
import com.android.netgeargenie.view.AccessManagementScreen;
import com.android.netgeargenie.view.MACAuthenticationActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import stubs.cloud.CloudServer;

/** Job 31: a VLAN's MAC ACL, its allowed devices listed and one edited on the cloud from its row. */
@RunWith(RobolectricTestRunner.class)
public class AllowDenyMacAclListAdapterTest {

    /**
     * Shared by every test and stopped after the class.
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
     * Builds the first group's first child from the adapter and returns its texts. While the
     * adapter is unset or empty it returns "", so waitUntil conditions can poll it without
     * failing.
     */
    private static String firstDevice(AnimatedExpandableListView list) {
        AllowDenyMacAclListAdapter adapter = (AllowDenyMacAclListAdapter) list.getExpandableListAdapter();
        if (adapter == null || adapter.getGroupCount() == 0 || adapter.getRealChildrenCount(0) == 0) return "";
        return CloudSession.textsOf(adapter.getRealChildView(0, 0, true, null, list));
    }

    @Test
    public void allowedDeviceIsRenamedOnTheVlansAcl() {
        CloudSession session = CloudSession.signIn(server);
        JsonObject device = new JsonObject();
        device.addProperty("deviceName", "Front desk PC");
        device.addProperty("mac", "aa-bb-cc-dd-ee-01");
        device.addProperty("aclName", "staff-acl");
        device.addProperty("macMask", "ff-ff-ff-ff-ff-ff");
        device.addProperty("accessDirection", "2");
        device.addProperty("sequenceNo", "1");
        JsonArray allowed = new JsonArray();
        allowed.add(device);
        JsonObject acl = new JsonObject();
        acl.addProperty("macAclStatus", "0"); // on, allow policy
        acl.add("macWhiteList", allowed);
        // Stored before the screen opens, so the screen's first load lists it.
        server.setVlanAcl(session.networkId, "10", acl);
        Bundle bundle = new Bundle(); // as ConfigureVLAN.openMacAclScreen opens it for an existing VLAN
        bundle.putString("aclStatus", "0");
        bundle.putString("comingFrom", "switchMacAcl");
        bundle.putString("vLanId", "10");
        bundle.putString("wifi_or_vlan_name", "Staff");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MACAuthenticationActivity.class).putExtra("bundle", bundle);
        MACAuthenticationActivity screen = Robolectric.buildActivity(MACAuthenticationActivity.class, intent).setup().get();
        AnimatedExpandableListView list = screen.findViewById(R.id.mExpandableListView);
        session.waitUntil("allowed device row", () -> firstDevice(list).contains("Front desk PC"));

        AllowDenyMacAclListAdapter adapter = (AllowDenyMacAclListAdapter) list.getExpandableListAdapter();
        // Edit on the row opens a dialog, which is the latest shown dialog; mBtnAdd saves the new
        // name.
        adapter.getRealChildView(0, 0, true, null, list).findViewById(R.id.rlEditBtn).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.mEtDeviceName)).setText("Reception PC");
        edit.findViewById(R.id.mBtnAdd).performClick();

        // Waits until the server's entry carries the new name, then checks it was edited in place:
        // still one entry, with the same MAC.
        session.waitUntil("saved on the cloud", () -> "Reception PC".equals(
                server.vlanAcl(session.networkId, "10").getAsJsonArray("macWhiteList").get(0).getAsJsonObject().get("deviceName").getAsString()));
        JsonObject saved = server.vlanAcl(session.networkId, "10").getAsJsonArray("macWhiteList").get(0).getAsJsonObject();
        assertEquals(1, server.vlanAcl(session.networkId, "10").getAsJsonArray("macWhiteList").size());
        assertEquals("aa-bb-cc-dd-ee-01", saved.get("mac").getAsString());
        // The screen reloads from the server and shows the new name.
        session.waitUntil("list reloaded", () -> firstDevice(list).contains("Reception PC"));
    }

    /** The text-entry fields a row shows (those under no hidden parent). */
    private static int entryFields(View view) {
        if (view.getVisibility() != View.VISIBLE) return 0;
        if (view instanceof EditText) return 1;
        int n = 0;
        // The loop condition stops at once for non-ViewGroups, so a leaf that is not an EditText
        // adds 0.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) n += entryFields(((ViewGroup) view).getChildAt(i));
        return n;
    }

    @Test
    public void anAllowedDevicesRowShowsItsNameAndNoEntryFields() {
        CloudSession session = CloudSession.signIn(server);
        JsonObject device = new JsonObject();
        device.addProperty("deviceName", "Lobby printer");
        device.addProperty("mac", "aa-bb-cc-dd-ee-02");
        device.addProperty("aclName", "staff-acl");
        device.addProperty("macMask", "ff-ff-ff-ff-ff-ff");
        device.addProperty("accessDirection", "2");
        device.addProperty("sequenceNo", "1");
        JsonArray allowed = new JsonArray();
        allowed.add(device);
        JsonObject acl = new JsonObject();
        acl.addProperty("macAclStatus", "0");
        acl.add("macWhiteList", allowed);
        server.setVlanAcl(session.networkId, "20", acl);
        Bundle bundle = new Bundle(); // as ConfigureVLAN.openMacAclScreen opens it for an existing VLAN
        bundle.putString("aclStatus", "0");
        bundle.putString("comingFrom", "switchMacAcl");
        bundle.putString("vLanId", "20");
        bundle.putString("wifi_or_vlan_name", "Staff");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MACAuthenticationActivity.class).putExtra("bundle", bundle);
        MACAuthenticationActivity screen = Robolectric.buildActivity(MACAuthenticationActivity.class, intent).setup().get();
        AnimatedExpandableListView list = screen.findViewById(R.id.mExpandableListView);
        session.waitUntil("allowed device row", () -> firstDevice(list).contains("Lobby printer"));
        View row = ((AllowDenyMacAclListAdapter) list.getExpandableListAdapter()).getRealChildView(0, 0, true, null, list);
        // Zero fields: the row shows the device read-only.
        assertEquals(0, entryFields(row));
    }

    /**
     * One allowed device in the server's field names, with a fixed mask and access direction.
     */
    private static JsonObject allowed(String name, String mac, String aclName, String sequenceNo) {
        JsonObject device = new JsonObject();
        device.addProperty("deviceName", name);
        device.addProperty("mac", mac);
        device.addProperty("aclName", aclName);
        device.addProperty("macMask", "ff-ff-ff-ff-ff-ff");
        device.addProperty("accessDirection", "1");
        device.addProperty("sequenceNo", sequenceNo);
        return device;
    }

    /**
     * Every call builds a new activity, which is how tests reopen the ACL and read the saved state
     * back from the server.
     */
    private static MACAuthenticationActivity openAcl(String vlanId) {
        Bundle bundle = new Bundle(); // as ConfigureVLAN.openMacAclScreen opens it for an existing VLAN
        bundle.putString("aclStatus", "0");
        bundle.putString("comingFrom", "switchMacAcl");
        bundle.putString("vLanId", vlanId);
        bundle.putString("wifi_or_vlan_name", "Staff");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MACAuthenticationActivity.class).putExtra("bundle", bundle);
        return Robolectric.buildActivity(MACAuthenticationActivity.class, intent).setup().get();
    }

    @Test
    public void aRemovedAllowedDeviceIsGoneWhenTheAclIsReopened() {
        CloudSession session = CloudSession.signIn(server);
        JsonArray allowed = new JsonArray();
        allowed.add(allowed("Old laptop", "aa-bb-cc-dd-ee-03", "old-acl", "1"));
        allowed.add(allowed("Till", "aa-bb-cc-dd-ee-04", "till-acl", "2"));
        JsonObject acl = new JsonObject();
        acl.addProperty("macAclStatus", "0");
        acl.add("macWhiteList", allowed);
        server.setVlanAcl(session.networkId, "30", acl);
        MACAuthenticationActivity screen = openAcl("30");
        AnimatedExpandableListView list = screen.findViewById(R.id.mExpandableListView);
        session.waitUntil("allowed device row", () -> firstDevice(list).contains("Old laptop"));

        // Ticking the box on a row built from the adapter marks the first device; Remove then
        // sends the removal.
        AllowDenyMacAclListAdapter adapter = (AllowDenyMacAclListAdapter) list.getExpandableListAdapter();
        ((CheckBox) adapter.getRealChildView(0, 0, false, null, list).findViewById(R.id.mCbDeviceSelect)).setChecked(true);
        screen.findViewById(R.id.mLlRemoveBtn).performClick();
        // Once removed, the first row becomes Till.
        session.waitUntil("the list reloaded", () -> firstDevice(list).contains("Till"));

        // A fresh screen loads from the server, so exactly one device left shows the removal was
        // saved there.
        AnimatedExpandableListView reopened = openAcl("30").findViewById(R.id.mExpandableListView);
        session.waitUntil("the reopened list", () -> firstDevice(reopened).contains("Till"));
        assertEquals(1, ((AllowDenyMacAclListAdapter) reopened.getExpandableListAdapter()).getRealChildrenCount(0));
    }

    @Test
    public void anAclTurnedOffIsOffWhenReopened() {
        CloudSession session = CloudSession.signIn(server);
        JsonArray allowed = new JsonArray();
        allowed.add(allowed("Till", "aa-bb-cc-dd-ee-05", "till-acl", "1"));
        JsonObject acl = new JsonObject();
        acl.addProperty("macAclStatus", "0"); // on, allow policy
        acl.add("macWhiteList", allowed);
        server.setVlanAcl(session.networkId, "50", acl);
        MACAuthenticationActivity screen = openAcl("50");
        AnimatedExpandableListView list = screen.findViewById(R.id.mExpandableListView);
        session.waitUntil("allowed device row", () -> firstDevice(list).contains("Till"));
        // Starts checked because the seeded status is "0". Turning it off sends a POST to the
        // VLAN's macAuth path, which is awaited before reopening.
        CompoundButton on = screen.findViewById(R.id.mSwitchMacAuthStatus);
        assertTrue(on.isChecked());
        on.setChecked(false);
        session.waitUntil("sent", () -> server.received().stream().anyMatch(r -> r.startsWith("POST appcom/network/v1/config/" + session.networkId + "/vlan/50/macAuth/")));

        MACAuthenticationActivity reopened = openAcl("50");
        AnimatedExpandableListView again = reopened.findViewById(R.id.mExpandableListView);
        session.waitUntil("allowed device row", () -> firstDevice(again).contains("Till"));
        assertFalse(((CompoundButton) reopened.findViewById(R.id.mSwitchMacAuthStatus)).isChecked());
    }

    /** The first row of the custom (from/to) rules, as the list shows it (null while there is none). */
    private static View customRow(AnimatedExpandableListView list) {
        // Returns the first group whose first child has type 1, building the row fresh on every
        // call. Callers therefore call it again instead of keeping an old view.
        AllowDenyMacAclListAdapter adapter = (AllowDenyMacAclListAdapter) list.getExpandableListAdapter();
        for (int g = 0; adapter != null && g < adapter.getGroupCount(); g++) {
            if (adapter.getRealChildrenCount(g) > 0 && adapter.getChildType(g, 0) == 1) return adapter.getRealChildView(g, 0, false, null, list);
        }
        return null;
    }

    @Test
    public void aCustomRuleListsItsFromAndToDevices() {
        CloudSession session = CloudSession.signIn(server);
        JsonObject rule = new JsonObject();
        rule.addProperty("srcDeviceName", "Till");
        rule.addProperty("srcMac", "aa-bb-cc-dd-ee-06");
        rule.addProperty("destDeviceName", "Back office");
        rule.addProperty("destMac", "aa-bb-cc-dd-ee-07");
        rule.addProperty("aclName", "till-office");
        rule.addProperty("sequenceNo", "1");
        JsonArray custom = new JsonArray();
        custom.add(rule);
        JsonObject acl = new JsonObject();
        acl.addProperty("macAclStatus", "0");
        acl.add("macWhiteListCustom", custom);
        server.setVlanAcl(session.networkId, "60", acl);
        AnimatedExpandableListView list = openAcl("60").findViewById(R.id.mExpandableListView);
        session.waitUntil("the custom rule listed", () -> customRow(list) != null && CloudSession.textsOf(customRow(list)).contains("Till"));
        String row = CloudSession.textsOf(customRow(list));
        // The server stores MACs with dashes; the row shows them with colons, so aa-bb-cc-dd-ee-06
        // appears as aa:bb:cc:dd:ee:06.
        assertTrue(row, row.contains("aa:bb:cc:dd:ee:06") && row.contains("Back office") && row.contains("aa:bb:cc:dd:ee:07"));
    }

    /** The VLAN's MAC ACL, listing "Till" as allowed, and its Add screen as the ACL's Add opens it, once that has read the clients. */
    private static AccessManagementScreen openAdd(CloudSession session, String vlanId) {
        JsonArray allowed = new JsonArray();
        allowed.add(allowed("Till", "aa-bb-cc-dd-ee-05", "till-acl", "1"));
        JsonObject acl = new JsonObject();
        acl.addProperty("macAclStatus", "0");
        acl.add("macWhiteList", allowed);
        server.setVlanAcl(session.networkId, vlanId, acl);
        MACAuthenticationActivity screen = openAcl(vlanId);
        AnimatedExpandableListView list = screen.findViewById(R.id.mExpandableListView);
        session.waitUntil("allowed device row", () -> firstDevice(list).contains("Till"));
        // ButterKnife's debounce flag is static and goes off after a click until a posted reset
        // runs. Setting it first keeps this click from being dropped.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        screen.findViewById(R.id.mLlAddBtn).performClick();
        // Robolectric records the started intent instead of launching it, so the Add screen is
        // built from that intent by hand.
        AccessManagementScreen add = Robolectric.buildActivity(AccessManagementScreen.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        // Waits for the connected-clients request and for the please-wait dialog to go away, so
        // the client lists are filled.
        session.waitUntil("the clients read", () -> server.received().stream().anyMatch(r -> r.startsWith("GET appcom/monitoring/v1/clients/" + session.networkId + "/connectedClients/"))
                && !CloudSession.dialogText().contains(add.getString(R.string.please_wait)));
        // Set again because clicks during loading may have cleared the flag.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        return add;
    }

    /**
     * The 320dp by 470dp screen is narrow enough to test the dialog width.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void theCustomRuleDialogIsWideEnoughAndNamesItsButton() {
        CloudSession session = CloudSession.signIn(server);
        AccessManagementScreen add = openAdd(session, "70");
        add.findViewById(R.id.mLlCustomBtn).performClick();
        CloudSession.idle();
        Dialog custom = ShadowDialog.getLatestDialog();
        // The dialog's own layout is the first child of android.R.id.content.
        View content = ((ViewGroup) custom.findViewById(android.R.id.content)).getChildAt(0);
        // 280 dp in pixels, for example 560 at density 2.
        assertTrue("width " + content.getWidth(), content.getWidth() >= 280 * add.getResources().getDisplayMetrics().density);
        assertEquals(add.getString(R.string.add), ((TextView) custom.findViewById(R.id.mBtnAdd)).getText().toString());
        assertEquals(add.getString(R.string.custom_access_n_management), ((TextView) custom.findViewById(R.id.mTvPopUpHeaderText)).getText().toString());
    }

    @Test
    public void aConnectedClientPickedAsTheSourceIsTheRulesSource() {
        CloudSession session = CloudSession.signIn(server);
        JsonObject client = new JsonObject();
        client.addProperty("mac", "aa:bb:cc:dd:ee:08");
        client.addProperty("isConnected", "1");
        client.addProperty("type", "1");
        // Added before the Add screen reads its clients, so the From spinner lists this client
        // after Manual at position 0.
        server.addClient(session.networkId, client);
        AccessManagementScreen add = openAdd(session, "80");
        add.findViewById(R.id.mLlCustomBtn).performClick();
        Dialog custom = ShadowDialog.getLatestDialog();
        ((Spinner) custom.findViewById(R.id.mSpinnerFromList)).setSelection(1);
        // Idling lets the spinner's selection listener run before the dialog is used further.
        CloudSession.idle();
        ((EditText) custom.findViewById(R.id.mToEtDeviceName)).setText("Back office");
        // The destination is typed by hand, with its MAC split over six two-character fields.
        String[] mac = {"aa", "bb", "cc", "dd", "ee", "09"};
        int[] fields = {R.id.mToEtMac1, R.id.mToEtMac2, R.id.mToEtMac3, R.id.mToEtMac4, R.id.mToEtMac5, R.id.mToEtMac6};
        for (int i = 0; i < 6; i++) ((EditText) custom.findViewById(fields[i])).setText(mac[i]);
        custom.findViewById(R.id.mBtnAdd).performClick();
        // A new custom rule is sent as a POST to the VLAN's aclSettings path.
        session.waitUntil("the rule sent", () -> server.received().stream().anyMatch(r -> r.startsWith("POST appcom/network/v1/config/" + session.networkId + "/vlan/80/aclSettings/")));

        AnimatedExpandableListView list = openAcl("80").findViewById(R.id.mExpandableListView);
        session.waitUntil("the custom rule listed", () -> customRow(list) != null && CloudSession.textsOf(customRow(list)).contains("Back office"));
        // The saved source is the picked client's MAC.
        assertEquals("aa:bb:cc:dd:ee:08", ((TextView) customRow(list).findViewById(R.id.mTVFromMacAddress)).getText().toString());
    }

    @Test
    public void aConnectedClientPickedAsTheDestinationLeavesTheSourceAsPicked() {
        CloudSession session = CloudSession.signIn(server);
        // Three clients, so the From and To pickers can choose different ones.
        for (String last : new String[]{"21", "22", "23"}) {
            JsonObject client = new JsonObject();
            client.addProperty("mac", "aa:bb:cc:dd:ee:" + last);
            client.addProperty("isConnected", "1");
            client.addProperty("type", "1");
            server.addClient(session.networkId, client);
        }
        AccessManagementScreen add = openAdd(session, "90");
        add.findViewById(R.id.mLlCustomBtn).performClick();
        Dialog custom = ShadowDialog.getLatestDialog();
        ((Spinner) custom.findViewById(R.id.mSpinnerFromList)).setSelection(2); // rows: Manual, …21, …22, …23
        CloudSession.idle();
        ((Spinner) custom.findViewById(R.id.mSpinnerToList)).setSelection(1);
        // To position 1 is the first client (…21) while From stays at …22; the asserts below check
        // that picking a destination did not overwrite the source.
        CloudSession.idle();
        custom.findViewById(R.id.mBtnAdd).performClick();
        session.waitUntil("the rule sent", () -> server.received().stream().anyMatch(r -> r.startsWith("POST appcom/network/v1/config/" + session.networkId + "/vlan/90/aclSettings/")));

        AnimatedExpandableListView list = openAcl("90").findViewById(R.id.mExpandableListView);
        session.waitUntil("the custom rule listed", () -> customRow(list) != null);
        assertEquals("aa:bb:cc:dd:ee:22", ((TextView) customRow(list).findViewById(R.id.mTVFromMacAddress)).getText().toString());
        assertEquals("aa:bb:cc:dd:ee:21", ((TextView) customRow(list).findViewById(R.id.mTVToMacAddress)).getText().toString());
    }

    /**
     * Casts and reads the text, so the asserts stay short.
     */
    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    /** The VLAN's MAC ACL with the custom rule Till to Back office and connected clients of these last MAC bytes, and the edit dialog its row's Edit opens once the clients are read. */
    private static Dialog editCustomRule(CloudSession session, String vlanId, String... clients) {
        // Added before the screen opens, so its clients request includes them.
        for (String last : clients) {
            JsonObject client = new JsonObject();
            client.addProperty("mac", "aa:bb:cc:dd:ee:" + last);
            client.addProperty("isConnected", "1");
            client.addProperty("type", "1");
            server.addClient(session.networkId, client);
        }
        JsonObject rule = new JsonObject();
        rule.addProperty("srcDeviceName", "Till");
        rule.addProperty("srcMac", "aa-bb-cc-dd-ee-06");
        rule.addProperty("destDeviceName", "Back office");
        rule.addProperty("destMac", "aa-bb-cc-dd-ee-07");
        rule.addProperty("aclName", "till-office");
        rule.addProperty("sequenceNo", "1");
        JsonArray custom = new JsonArray();
        custom.add(rule);
        JsonObject acl = new JsonObject();
        acl.addProperty("macAclStatus", "0");
        acl.add("macWhiteListCustom", custom);
        server.setVlanAcl(session.networkId, vlanId, acl);
        MACAuthenticationActivity screen = openAcl(vlanId);
        AnimatedExpandableListView list = screen.findViewById(R.id.mExpandableListView);
        // The edit dialog needs the rule row, the clients read and no please-wait dialog before
        // Edit is pressed.
        session.waitUntil("the custom rule listed and the clients read", () -> customRow(list) != null
                && server.received().stream().anyMatch(r -> r.startsWith("GET appcom/monitoring/v1/clients/" + session.networkId + "/connectedClients/"))
                && !CloudSession.dialogText().contains(screen.getString(R.string.please_wait)));
        // Idling lets the edit dialog show before it is fetched.
        customRow(list).findViewById(R.id.rlEditBtn).performClick();
        CloudSession.idle();
        return ShadowDialog.getLatestDialog();
    }

    /** The custom rule's row once the edit is sent and the VLAN's MAC ACL reopened. */
    private static View savedCustomRow(CloudSession session, String vlanId, Dialog edit) {
        // Saving an existing rule sends a PUT to aclSettings; once it arrives, a reopened screen
        // shows what the server saved.
        edit.findViewById(R.id.mBtnAdd).performClick();
        session.waitUntil("the rule sent", () -> server.received().stream().anyMatch(r -> r.startsWith("PUT appcom/network/v1/config/" + session.networkId + "/vlan/" + vlanId + "/aclSettings/")));
        AnimatedExpandableListView list = openAcl(vlanId).findViewById(R.id.mExpandableListView);
        session.waitUntil("the custom rule listed", () -> customRow(list) != null);
        return customRow(list);
    }

    @Test
    public void aRuleEditedToTwoConnectedClientsKeepsTheSourcePicked() {
        CloudSession session = CloudSession.signIn(server);
        Dialog edit = editCustomRule(session, "94", "41", "42", "43");
        ((Spinner) edit.findViewById(R.id.mSpinnerFromList)).setSelection(2); // rows: Manual, …41, …42, …43
        CloudSession.idle();
        ((Spinner) edit.findViewById(R.id.mSpinnerToList)).setSelection(1);
        CloudSession.idle();
        // From position 2 (…42) and To position 1 (…41) should both survive the save.
        View row = savedCustomRow(session, "94", edit);
        assertEquals("aa:bb:cc:dd:ee:42", text(row.findViewById(R.id.mTVFromMacAddress)));
        assertEquals("aa:bb:cc:dd:ee:41", text(row.findViewById(R.id.mTVToMacAddress)));
    }

    @Test
    public void aConnectedClientPickedAsAnEditedRulesSourceIsItsSourceAsShown() {
        CloudSession session = CloudSession.signIn(server);
        Dialog edit = editCustomRule(session, "95", "44");
        ((Spinner) edit.findViewById(R.id.mSpinnerFromList)).setSelection(1);
        CloudSession.idle();
        // Only the source changed; the destination keeps Back office from the seeded rule.
        View row = savedCustomRow(session, "95", edit);
        assertEquals("aa:bb:cc:dd:ee:44", text(row.findViewById(R.id.mTVFromMacAddress)));
        assertEquals("Back office", text(row.findViewById(R.id.mTVToDeviceName)));
    }

    @Test
    public void theAclsSwitchAndItsAddDialogsHaveCaptions() {
        CloudSession session = CloudSession.signIn(server);
        AccessManagementScreen add = openAdd(session, "91");
        add.findViewById(R.id.mLlCustomBtn).performClick();
        Dialog custom = ShadowDialog.getLatestDialog();
        assertEquals(add.getString(R.string.allow_access_from_this_device), text(custom.findViewById(R.id.mTvAllowAccessFromThisDevice)));
        assertEquals(add.getString(R.string.allow_access_to_this_device), text(custom.findViewById(R.id.mTvAllowAccessToThisDevice)));
        // The debounce flag is reset between the Custom and Manual clicks so the second click is
        // not dropped.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        add.findViewById(R.id.mLlManualBtn).performClick();
        assertEquals(add.getString(R.string.manual_access_n_management), text(ShadowDialog.getLatestDialog().findViewById(R.id.mTvPopUpHeaderText)));

        // A fresh ACL screen is opened to check the caption of its on/off switch.
        MACAuthenticationActivity acl = openAcl("91");
        CloudSession.idle();
        assertEquals(add.getString(R.string.enable_mac_access_control), text(acl.findViewById(R.id.mTvEnableAcl)));
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void anAllowedDevicesRowTakesLessThanAQuarterOfTheScreen() {
        CloudSession session = CloudSession.signIn(server);
        JsonArray allowed = new JsonArray();
        allowed.add(allowed("Till", "aa-bb-cc-dd-ee-05", "till-acl", "1"));
        allowed.add(allowed("Back office", "aa-bb-cc-dd-ee-06", "office-acl", "2"));
        JsonObject acl = new JsonObject();
        acl.addProperty("macAclStatus", "0");
        acl.add("macWhiteList", allowed);
        server.setVlanAcl(session.networkId, "92", acl);
        AnimatedExpandableListView list = openAcl("92").findViewById(R.id.mExpandableListView);
        session.waitUntil("allowed device row", () -> firstDevice(list).contains("Till"));
        // Takes the second row (index 1) and measures it at the list's width with unbounded
        // height, which gives its natural height.
        View row = ((AllowDenyMacAclListAdapter) list.getExpandableListAdapter()).getRealChildView(0, 1, true, null, list);
        row.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int screen = list.getResources().getDisplayMetrics().heightPixels;
        // Compared with a quarter of the screen height in pixels using integer division: at 470 px
        // that limit is 117.
        assertTrue("row " + row.getMeasuredHeight() + " of " + screen, row.getMeasuredHeight() < screen / 4);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theAddScreensRowShowsNoHeaderBandAndNoEdit() {
        CloudSession session = CloudSession.signIn(server);
        JsonObject client = new JsonObject();
        client.addProperty("mac", "aa:bb:cc:dd:ee:31");
        client.addProperty("isConnected", "1");
        client.addProperty("type", "1");
        server.addClient(session.networkId, client);
        RecyclerView list = openAdd(session, "93").findViewById(R.id.mLvConnectedClientList);
        // Waits until the adapter holds exactly the one client added above.
        session.waitUntil("the client listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Creates and binds a view holder of type 0 for position 0 directly, with no layout pass,
        // then checks that the header band and Edit are both GONE.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(row, 0);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.listViewHeader).getVisibility());
        assertEquals(View.GONE, row.itemView.findViewById(R.id.rlEditBtn).getVisibility());
    }
}
