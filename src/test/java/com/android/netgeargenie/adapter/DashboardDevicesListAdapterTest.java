/*
 * Checks that the dashboard device list adapter resets a recycled row. A row first bound to a
 * device that shows the local-device label must hide that label when it is rebound to a mesh-mode
 * device.
 */
package com.android.netgeargenie.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.android.netgeargenie.R;
import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.models.GetDeviceListModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** A device list's rows, as the switch list and the storage tab show them. */
@RunWith(RobolectricTestRunner.class)
public class DashboardDevicesListAdapterTest {

    @Test
    public void aRowReusedForAMeshDeviceDropsTheLimitedSupportLabel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With priStatus 15 and no mesh mode, this device is expected to show the label at
        // position 0.
        GetDeviceListModel limited = device("Lobby switch", 15, null);
        // meshMode "1" is the case in which the label must be hidden.
        GetDeviceListModel mesh = device("Orbi satellite", 1, "1");
        DashboardDevicesListAdapter adapter = new DashboardDevicesListAdapter(activity,
                AppController.getInstance().getDataManager(), Arrays.asList(limited, mesh), null);
        FrameLayout parent = new FrameLayout(activity);

        // A null convertView makes the adapter inflate a fresh row. Passing that same row back for
        // position 1 exercises recycling, where a label left visible from position 0 would fail
        // the second assertion.
        View row = adapter.getView(0, null, parent);
        assertEquals(View.VISIBLE, row.findViewById(R.id.localDeviceTextLay).getVisibility());
        row = adapter.getView(1, row, parent);
        assertEquals(View.GONE, row.findViewById(R.id.localDeviceTextLay).getVisibility());
    }

    /**
     * Type, model and IP are identical for both devices, so the two rows differ only in name,
     * priStatus and meshMode.
     */
    private static GetDeviceListModel device(String name, int priStatus, String meshMode) {
        GetDeviceListModel device = new GetDeviceListModel();
        device.setDeviceName(name);
        device.setDeviceType("AP");
        device.setDeviceModel("SXK30");
        device.setPriStatus(priStatus);
        device.setIpSettings("192.168.1.10");
        device.setMeshMode(meshMode);
        return device;
    }
}
