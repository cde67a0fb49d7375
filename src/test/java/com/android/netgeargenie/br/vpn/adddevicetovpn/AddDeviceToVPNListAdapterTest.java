package com.android.netgeargenie.br.vpn.adddevicetovpn;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import com.android.netgeargenie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Add routers to a VPN group job: ticking a router clears the other router of its network, not those of other networks. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceToVPNListAdapterTest {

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

        tick(adapter, parent, 2);
        tick(adapter, parent, 0);
        tick(adapter, parent, 1);

        assertFalse(officeA.isChildSelected());
        assertTrue(officeB.isChildSelected());
        assertTrue(branch.isChildSelected());
    }

    private static void tick(AddDeviceToVPNListAdapter adapter, FrameLayout parent, int position) {
        AddDeviceToVPNListAdapter.AddDeviceViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, position);
        ((CompoundButton) holder.itemView.findViewById(R.id.mCbSelectionCheck)).setChecked(true);
    }

    private static RouterListModel.NetworkDevicesModel.DevicesModel router(String networkId, String deviceId) {
        RouterListModel.NetworkDevicesModel.DevicesModel model = new RouterListModel.NetworkDevicesModel.DevicesModel();
        model.setNetworkId(networkId);
        model.setDeviceId(deviceId);
        model.setDeviceName(deviceId);
        model.setNetworkName(networkId);
        return model;
    }
}
