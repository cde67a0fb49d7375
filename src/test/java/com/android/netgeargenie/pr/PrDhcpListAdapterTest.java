/*
 * Checks PrDhcpListAdapter's views without a server. A plain Activity supplies the context for
 * inflation, and one combined model holds a VLAN server with two leases. Group and child views are
 * then built directly from the adapter into a FrameLayout parent.
 */
package com.android.netgeargenie.pr;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.br.dhcpserver.DhcpLeaseInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** PR DHCP servers job: a server row names its VLAN and range; its leases show the time left as h:m:s, or "Never". */
@RunWith(RobolectricTestRunner.class)
public class PrDhcpListAdapterTest {

    @Test
    public void serverRowAndLeaseRowsShowWhatTheRouterReported() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // No end IP is set, so that row must fall back to the na string.
        PrDhcpCombinedModel server = new PrDhcpCombinedModel();
        server.setName("Guests");
        server.setVlanId(30);
        server.setStartIP("192.168.30.2");
        // Lease expiry is an Object here: either a number of seconds or a literal string.
        server.setDevices(Arrays.asList(lease("Laptop", 3725.0), lease("Printer", "Never")));
        PrDhcpListAdapter adapter = new PrDhcpListAdapter(activity, Collections.singletonList(server));
        FrameLayout parent = new FrameLayout(activity);

        View group = adapter.getGroupView(0, false, null, parent);
        // The group label is the name followed by the VLAN id in parentheses.
        assertEquals("Guests(30)", text(group, R.id.mTvVlanName));
        assertEquals(activity.getString(R.string.start_ip) + ": 192.168.30.2", text(group, R.id.mTvStartIp));
        assertEquals(activity.getString(R.string.end_ip) + ": " + activity.getString(R.string.na), text(group, R.id.mTvEndIp));

        assertEquals(2, adapter.getRealChildrenCount(0));
        View first = adapter.getRealChildView(0, 0, false, null, parent);
        assertEquals("Laptop", text(first, R.id.mTvConnectedDeviceName));
        // 3725 s = 1 h (3600) + 2 min (120) + 5 s, shown as unpadded h:m:s.
        assertEquals("1:2:5", text(first, R.id.mTvLeaseTimeValue));
        // A string expiry is shown exactly as given.
        assertEquals("Never", text(adapter.getRealChildView(0, 1, true, null, parent), R.id.mTvLeaseTimeValue));
    }

    /**
     * Builds a lease device with only its name and expiry set.
     */
    private static DhcpLeaseInfoModel.Details.DhcpLease.Device lease(String name, Object expiry) {
        DhcpLeaseInfoModel.Details.DhcpLease.Device device = new DhcpLeaseInfoModel.Details.DhcpLease.Device();
        device.setDevice_name(name);
        device.setLeaseExpireTime(expiry);
        return device;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
