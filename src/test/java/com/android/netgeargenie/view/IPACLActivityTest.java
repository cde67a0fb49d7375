package com.android.netgeargenie.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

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
        AnimatedExpandableListView list = open("40").findViewById(R.id.mExpandableListView);
        session.waitUntil("allowed device row", () -> first(list).contains(firstDevice));
        return list;
    }

    private static String first(AnimatedExpandableListView list) {
        AllowDenyIpAclListAdapter adapter = (AllowDenyIpAclListAdapter) list.getExpandableListAdapter();
        if (adapter == null || adapter.getGroupCount() == 0 || adapter.getRealChildrenCount(0) == 0) return "";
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
        server.setVlanAcl(session.networkId, "40", acl);
        AnimatedExpandableListView list = open(session, "Old printer");

        AllowDenyIpAclListAdapter adapter = (AllowDenyIpAclListAdapter) list.getExpandableListAdapter();
        ((CheckBox) adapter.getRealChildView(0, 0, false, null, list).findViewById(R.id.mCbDeviceSelect)).setChecked(true);
        list.getRootView().findViewById(R.id.mLlRemoveBtn).performClick();
        session.waitUntil("the device removed", () -> first(list).contains("Till"));

        AnimatedExpandableListView reopened = open(session, "Till");
        assertEquals(1, ((AllowDenyIpAclListAdapter) reopened.getExpandableListAdapter()).getRealChildrenCount(0));
    }

    @Test
    public void aNewVlansIpFilteringOpensOffAndAddsDevices() {
        CloudSession session = CloudSession.signIn(server);
        IPACLActivity screen = open("60"); // a VLAN never given an ACL
        session.waitUntil("the ACL read", () -> server.received().stream().anyMatch(r -> r.startsWith("GET appcom/network/v2/config/" + session.networkId + "/vlan/60/aclSettings/"))
                && !CloudSession.dialogText().contains(screen.getString(R.string.please_wait)));
        assertFalse(((CompoundButton) screen.findViewById(R.id.mSwitchMacAuthStatus)).isChecked());
        screen.findViewById(R.id.mLlAddBtn).performClick();
        assertEquals(IpAclAccessManagementScreen.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void turningIpFilteringOnWithAnEmptyListAsksForAnAddress() {
        CloudSession session = CloudSession.signIn(server);
        IPACLActivity screen = open("70"); // a VLAN never given an ACL
        session.waitUntil("the ACL read", () -> server.received().stream().anyMatch(r -> r.startsWith("GET appcom/network/v2/config/" + session.networkId + "/vlan/70/aclSettings/"))
                && !CloudSession.dialogText().contains(screen.getString(R.string.please_wait)));
        screen.findViewById(R.id.mSwitchMacAuthStatus).performClick();
        String shown = CloudSession.dialogText();
        assertTrue(shown, shown.contains("When IP filtering is enabled, at least one IP address must be in the Allow list."));
    }
}
