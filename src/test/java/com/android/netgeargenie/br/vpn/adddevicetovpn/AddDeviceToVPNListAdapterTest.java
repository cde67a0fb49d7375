/*
 * Covers the screen that adds routers to a VPN group and its list adapter. The first two tests
 * build the group model as the group list would pass it, start AddDevicesToVPN, and wait until the
 * list holds only routers not yet in the group. They then tick rows and press save, checking
 * either the addDeviceToVpnGroup request or the refusal dialogs. The last test drives
 * AddDeviceToVPNListAdapter alone, to check that ticking a router unticks another from the same
 * network but leaves other networks alone.
 */
package com.android.netgeargenie.br.vpn.adddevicetovpn;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.br.vpn.vpngrouplist.VPNGroupResponseModel;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import stubs.cloud.CloudServer;

/** Add routers to a VPN group job: ticking a router clears the other router of its network, not those of other networks. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceToVPNListAdapterTest {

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
    public void addsTheTickedRouterToTheGroup() {
        CloudSession session = CloudSession.signIn(server).premium();
        // The head office router gets its own network, HQ, created directly on the server, while
        // the shop router is added through the session.
        String hq = server.createNetwork(session.accountId, session.orgId, "HQ");
        JsonObject head = new JsonObject();
        head.addProperty("deviceType", "BR");
        head.addProperty("serialNo", "BR2001");
        head.addProperty("deviceName", "Head office");
        head.addProperty("deviceId", server.addDevice(hq, head));
        JsonObject shop = session.addDevice("BR", "BR500", "BR2002", "Shop", true);
        // The group starts with only the head office router in it.
        String teamId = server.addVpnGroup(session.accountId, "Stores", head.get("deviceId").getAsString());
        // as VPNGroupListActivity.openAddDevices starts it, with the group as the list parsed it
        VPNGroupResponseModel.VpnGroupsBean group = new VPNGroupResponseModel.VpnGroupsBean();
        group.setTeamId(teamId);
        group.setName("Stores");
        VPNGroupResponseModel.VpnGroupsBean.MembersBean member = new VPNGroupResponseModel.VpnGroupsBean.MembersBean();
        member.setNetworkId(hq);
        // The member carries only HQ's network id, the field the screen has to work with.
        group.setMembers(Arrays.asList(member));
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AddDevicesToVPN.class);
        intent.putExtra("vpn_group_model", group);
        // Passes a free device count of 1 to the screen.
        intent.putExtra("free_device_count", 1);
        AddDevicesToVPN screen = Robolectric.buildActivity(AddDevicesToVPN.class, intent).setup().get();
        RecyclerView routers = screen.findViewById(R.id.mRvDevices);
        // One row: the shop, since the head office router is already in the group.
        session.waitUntil("the router not yet in a group", () -> routers.getAdapter().getItemCount() == 1);
        // The RecyclerView gets an explicit size and layout; without a layout pass it has no child
        // rows, and getChildAt(0) would return null.
        routers.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        routers.layout(0, 0, 1000, 2000);
        assertTrue(CloudSession.textsOf(routers), CloudSession.textsOf(routers).contains("Shop"));
        ((CompoundButton) routers.getChildAt(0).findViewById(R.id.mCbSelectionCheck)).setChecked(true);

        screen.findViewById(R.id.saveButton).performClick();
        // Waits for both the finished screen and the add request, since the screen closes only
        // after every router was added.
        session.waitUntil("the router added and the screen closed", () -> screen.isFinishing() && server.received().contains("POST appcom/pr/v1/addDeviceToVpnGroup")); // closes only when every router was added
        assertTrue(server.received().contains("POST appcom/pr/v1/addDeviceToVpnGroup"));
    }

    @Test
    public void refusesMoreThanThreeRoutersInAGroup() {
        CloudSession session = CloudSession.signIn(server).premium();
        List<String> members = new java.util.ArrayList<>();
        // Three networks with one router each; HQ and Depot become group members, Annex stays out.
        for (String name : new String[]{"HQ", "Depot", "Annex"}) {
            String network = server.createNetwork(session.accountId, session.orgId, name);
            JsonObject router = new JsonObject();
            router.addProperty("deviceType", "BR");
            router.addProperty("serialNo", "BR" + name);
            router.addProperty("deviceName", name + " router");
            String id = server.addDevice(network, router);
            if (!name.equals("Annex")) members.add(id);
        }
        session.addDevice("BR", "BR500", "BR3001", "Shop", true);
        // The group is created with two members, the HQ and Depot routers.
        String teamId = server.addVpnGroup(session.accountId, "Stores", members.toArray(new String[0]));
        VPNGroupResponseModel.VpnGroupsBean group = new VPNGroupResponseModel.VpnGroupsBean();
        group.setTeamId(teamId);
        List<VPNGroupResponseModel.VpnGroupsBean.MembersBean> beans = new java.util.ArrayList<>();
        for (String id : members) {
            VPNGroupResponseModel.VpnGroupsBean.MembersBean member = new VPNGroupResponseModel.VpnGroupsBean.MembersBean();
            // Each member's network id is read back from the server record of that router.
            member.setNetworkId(server.device(id).get("networkId").getAsString());
            beans.add(member);
        }
        group.setMembers(beans);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AddDevicesToVPN.class);
        intent.putExtra("vpn_group_model", group);
        intent.putExtra("free_device_count", 1);
        AddDevicesToVPN screen = Robolectric.buildActivity(AddDevicesToVPN.class, intent).setup().get();
        RecyclerView routers = screen.findViewById(R.id.mRvDevices);
        // Annex router and the shop are the two routers outside the group.
        session.waitUntil("the two routers outside the group", () -> routers.getAdapter().getItemCount() == 2);
        routers.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        routers.layout(0, 0, 1000, 2000);

        screen.findViewById(R.id.saveButton).performClick(); // none ticked
        CloudSession.idle();
        // Saving with nothing ticked must show the please-select message.
        assertTrue(CloudSession.dialogText(), CloudSession.dialogText().contains(screen.getString(R.string.please_select_device_to_add)));
        ((CompoundButton) routers.getChildAt(0).findViewById(R.id.mCbSelectionCheck)).setChecked(true);
        ((CompoundButton) routers.getChildAt(1).findViewById(R.id.mCbSelectionCheck)).setChecked(true);
        // Two members plus two ticked makes four, over the three allowed.
        screen.findViewById(R.id.saveButton).performClick(); // 2 members + 2 ticked
        CloudSession.idle();
        // The limit message is formatted with 3, and no add request may have gone out.
        assertTrue(CloudSession.dialogText(), CloudSession.dialogText().contains(screen.getString(R.string.cannot_add_more_than_devices_vpn_group, 3)));
        assertFalse(server.received().contains("POST appcom/pr/v1/addDeviceToVpnGroup"));
    }

    /**
     * No server here: a bare Activity only supplies the context for inflating rows.
     */
    @Test
    public void oneRouterPerNetworkStaysTicked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RouterListModel.NetworkDevicesModel.DevicesModel officeA = router("net-1", "dev-1");
        RouterListModel.NetworkDevicesModel.DevicesModel officeB = router("net-1", "dev-2");
        RouterListModel.NetworkDevicesModel.DevicesModel branch = router("net-2", "dev-3");
        List<RouterListModel.NetworkDevicesModel.DevicesModel> routers = Arrays.asList(officeA, officeB, branch);
        AddDeviceToVPNListAdapter adapter = new AddDeviceToVPNListAdapter(activity);
        adapter.updateList(routers);
        FrameLayout parent = new FrameLayout(activity);

        // Order matters. The branch (net-2) is ticked first, then office A, then office B. Ticking
        // office B must clear office A, the other router of net-1, and leave the branch ticked.
        tick(adapter, parent, 2);
        tick(adapter, parent, 0);
        tick(adapter, parent, 1);

        assertFalse(officeA.isChildSelected());
        assertTrue(officeB.isChildSelected());
        assertTrue(branch.isChildSelected());
    }

    /**
     * Each call makes a fresh holder bound to the given row and ticks its checkbox. The outcome is
     * read from the models, so the test depends on the adapter's check handling writing into the
     * model.
     */
    private static void tick(AddDeviceToVPNListAdapter adapter, FrameLayout parent, int position) {
        AddDeviceToVPNListAdapter.AddDeviceViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, position);
        ((CompoundButton) holder.itemView.findViewById(R.id.mCbSelectionCheck)).setChecked(true);
    }

    /**
     * The name fields reuse the ids, so a router reads as its device id and its network as the
     * network id.
     */
    private static RouterListModel.NetworkDevicesModel.DevicesModel router(String networkId, String deviceId) {
        RouterListModel.NetworkDevicesModel.DevicesModel model = new RouterListModel.NetworkDevicesModel.DevicesModel();
        model.setNetworkId(networkId);
        model.setDeviceId(deviceId);
        model.setDeviceName(deviceId);
        model.setNetworkName(networkId);
        return model;
    }
}
