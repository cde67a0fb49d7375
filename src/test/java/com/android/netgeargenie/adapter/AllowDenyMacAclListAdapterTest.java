package com.android.netgeargenie.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.iclasses.AnimatedExpandableListView;
import com.android.netgeargenie.view.MACAuthenticationActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.cloud.CloudServer;

/** Job 31: a VLAN's MAC ACL, its allowed devices listed and one edited on the cloud from its row. */
@RunWith(RobolectricTestRunner.class)
public class AllowDenyMacAclListAdapterTest {

    private static CloudServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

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
        adapter.getRealChildView(0, 0, true, null, list).findViewById(R.id.rlEditBtn).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.mEtDeviceName)).setText("Reception PC");
        edit.findViewById(R.id.mBtnAdd).performClick();

        session.waitUntil("saved on the cloud", () -> "Reception PC".equals(
                server.vlanAcl(session.networkId, "10").getAsJsonArray("macWhiteList").get(0).getAsJsonObject().get("deviceName").getAsString()));
        JsonObject saved = server.vlanAcl(session.networkId, "10").getAsJsonArray("macWhiteList").get(0).getAsJsonObject();
        assertEquals(1, server.vlanAcl(session.networkId, "10").getAsJsonArray("macWhiteList").size());
        assertEquals("aa-bb-cc-dd-ee-01", saved.get("mac").getAsString());
        session.waitUntil("list reloaded", () -> firstDevice(list).contains("Reception PC"));
    }

    /** The text-entry fields a row shows (those under no hidden parent). */
    private static int entryFields(View view) {
        if (view.getVisibility() != View.VISIBLE) return 0;
        if (view instanceof EditText) return 1;
        int n = 0;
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
        assertEquals(0, entryFields(row));
    }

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

        AllowDenyMacAclListAdapter adapter = (AllowDenyMacAclListAdapter) list.getExpandableListAdapter();
        ((CheckBox) adapter.getRealChildView(0, 0, false, null, list).findViewById(R.id.mCbDeviceSelect)).setChecked(true);
        screen.findViewById(R.id.mLlRemoveBtn).performClick();
        session.waitUntil("the list reloaded", () -> firstDevice(list).contains("Till"));

        AnimatedExpandableListView reopened = openAcl("30").findViewById(R.id.mExpandableListView);
        session.waitUntil("the reopened list", () -> firstDevice(reopened).contains("Till"));
        assertEquals(1, ((AllowDenyMacAclListAdapter) reopened.getExpandableListAdapter()).getRealChildrenCount(0));
    }
}
