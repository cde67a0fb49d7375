/*
 * Exercises VLAN screens against a stub cloud server shared by the class. Each test signs a
 * premium session into that server and seeds the network with what it needs. The first test
 * renames VLAN 10, waits for its membership request and for the saving dialog to clear, then
 * reopens the screen to read the stored name. The second deletes VLAN 10 and lists the network's
 * VLANs in a fragment pushed on the dashboard, expecting only VLAN 1. The third goes from the
 * VLAN's MAC ACL list to the add screen and its manual-entry dialog and expects the add screen to
 * close.
 */
package com.android.netgeargenie.view;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.vlanoverhauling.networklist.VlanNetworkList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

import butterknife.internal.DebouncingOnClickListener;
import stubs.cloud.CloudServer;

/** Configure VLAN, as the VLAN list opens it for a VLAN of the network. */
@RunWith(RobolectricTestRunner.class)
public class ConfigureVLANTest {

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
    public void aVlanRenamedIsSavedWithItsMembersAndReadBack() {
        CloudSession session = CloudSession.signIn(server).premium();
        session.dataManager.setBrModelList(new ArrayList<>()); // as the Devices tab's port capability call leaves it
        session.addDevice("SW", "GS728TP", "SW0003", "Desk switch", true);
        server.addVlanNetwork(session.networkId, "10", "Staff");
        // The extras describe VLAN 10 as a non-management VLAN with the Data QoS profile, as the
        // VLAN list opens it.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ConfigureVLAN.class).putExtra("show_screen", "ConfigureVLAN")
                .putExtra("vlanId", "10").putExtra("is_management_vlan", false).putExtra("qos_profile", "Data");
        ConfigureVLAN screen = Robolectric.buildActivity(ConfigureVLAN.class, intent).setup().get();
        EditText name = screen.findViewById(R.id.vlan_name);
        // Editing waits until the server's name, Staff, has been read into the field.
        session.waitUntil("the VLAN read", () -> name.getText().toString().equals("Staff"));
        name.setText("Office staff");
        screen.findViewById(R.id.save_button).performClick();
        // the VLAN, then its members: each edit sends them
        session.waitUntil("the members saved", () -> server.received().stream().anyMatch(r -> r.startsWith("POST appcom/network/v1/vlanMembership/" + session.networkId + "/10/"))
                && !CloudSession.dialogText().contains(screen.getString(R.string.saving)));
        // The wait above required both the membership POST for VLAN 10 and no saving text left in
        // the dialog. Any dialog still present is the save's outcome, and its full text becomes
        // the failure message.
        assertFalse(CloudSession.dialogText(), CloudSession.dialogText().contains(screen.getString(R.string.some_error_occurred)));

        // A fresh screen from the same intent reads VLAN 10 from the server again, so matching the
        // new name shows the rename was stored.
        ConfigureVLAN again = Robolectric.buildActivity(ConfigureVLAN.class, intent).setup().get();
        EditText nameAgain = again.findViewById(R.id.vlan_name);
        session.waitUntil("the new name read back", () -> nameAgain.getText().toString().equals("Office staff"));
    }

    @Test
    public void aDeletedVlanIsGoneFromTheNetworksList() {
        CloudSession session = CloudSession.signIn(server).premium();
        session.dataManager.setBrModelList(new ArrayList<>());
        session.addDevice("SW", "GS728TP", "SW0006", "Desk switch", true);
        // VLAN 1 stays on the network, so after VLAN 10 is deleted the list should hold exactly
        // one row.
        server.addVlanNetwork(session.networkId, "1", "Management");
        server.addVlanNetwork(session.networkId, "10", "Staff");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ConfigureVLAN.class).putExtra("show_screen", "ConfigureVLAN")
                .putExtra("vlanId", "10").putExtra("is_management_vlan", false).putExtra("qos_profile", "Data");
        ConfigureVLAN screen = Robolectric.buildActivity(ConfigureVLAN.class, intent).setup().get();
        session.waitUntil("the VLAN read", () -> ((EditText) screen.findViewById(R.id.vlan_name)).getText().toString().equals("Staff"));
        // Delete raises a confirmation dialog, and its btn_tv button confirms it.
        screen.findViewById(R.id.delete_vlan_rl).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_tv).performClick();
        session.waitUntil("the VLAN deleted", screen::isFinishing);

        VlanNetworkList networks = new VlanNetworkList();
        // pushOnDashboard hosts the fragment, so requireView below returns its view instead of
        // throwing.
        session.pushOnDashboard(networks);
        RecyclerView list = networks.requireView().findViewById(R.id.mRecyclerNetworkList);
        // The wait needs both an adapter count of one and one laid-out child, so textsOf reads a
        // bound row rather than an empty list.
        session.waitUntil("the networks listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertFalse(CloudSession.textsOf(list).contains("Staff"));
    }

    @Test
    public void aDeviceAddedToTheVlansMacAclClosesTheAddScreen() {
        CloudSession session = CloudSession.signIn(server).premium();
        // This test seeds no device and no model list and goes straight to the ACL screen, not
        // through Configure VLAN.
        server.addVlanNetwork(session.networkId, "10", "Staff");
        // the VLAN's MAC ACL as Configure VLAN opens it, its Add screen, Manual, a device typed in the dialog
        Bundle bundle = new Bundle();
        // The bundle carries ACL status 0, source switchMacAcl and VLAN 10 named Staff, the values
        // the ACL screen reads for this VLAN.
        bundle.putString("aclStatus", "0");
        bundle.putString("comingFrom", "switchMacAcl");
        bundle.putString("vLanId", "10");
        bundle.putString("wifi_or_vlan_name", "Staff");
        MACAuthenticationActivity acl = Robolectric.buildActivity(MACAuthenticationActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), MACAuthenticationActivity.class).putExtra("bundle", bundle)).setup().get();
        acl.findViewById(R.id.mLlAddBtn).performClick();
        // The Add tap is recorded as a started intent, and that intent is built here into the real
        // add screen.
        AccessManagementScreen add = Robolectric.buildActivity(AccessManagementScreen.class, shadowOf(acl).getNextStartedActivity()).setup().get();
        // Butter Knife's DebouncingOnClickListener clears this static flag on each click until the
        // main looper re-enables it. Forcing it back on keeps a click that follows another from
        // being dropped.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        add.findViewById(R.id.mLlManualBtn).performClick();
        Dialog manual = ShadowDialog.getLatestDialog();
        ((EditText) manual.findViewById(R.id.mEtDeviceName)).setText("Front desk");
        int[] fields = {R.id.mEtMac1, R.id.mEtMac2, R.id.mEtMac3, R.id.mEtMac4, R.id.mEtMac5, R.id.mEtMac6};
        // The six MAC fields receive a0 through a5, one per field.
        for (int i = 0; i < 6; i++) ((EditText) manual.findViewById(fields[i])).setText("a" + i);
        manual.findViewById(R.id.mCbAllowAccessToThisDevice).performClick();
        // The flag is reset again because the clicks since the last reset may have cleared it
        // before Add.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        manual.findViewById(R.id.mBtnAdd).performClick();
        // The add screen finishing is the sign that the typed device was accepted.
        session.waitUntil("the add screen closed", add::isFinishing);
    }
}
