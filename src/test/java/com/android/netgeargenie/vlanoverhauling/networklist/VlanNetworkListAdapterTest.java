/*
 * Drives the network list adapter directly, without a RecyclerView, by creating and binding one
 * holder per row under a bare FrameLayout inside a Robolectric activity. The click listener
 * records each (position, action) pair, so the test can check exactly what one delete tap reports.
 */
package com.android.netgeargenie.vlanoverhauling.networklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.netgeargenie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Network list job: the default network (VLAN 1) cannot be deleted; another row's delete reports action 2. */
@RunWith(RobolectricTestRunner.class)
public class VlanNetworkListAdapterTest {

    @Test
    public void defaultNetworkHasNoDeleteAndOtherRowsReportDelete() {
        // setup() takes the activity through create, start and resume, so its context can inflate
        // the row layouts and resolve string resources.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<int[]> clicks = new ArrayList<>();
        // Each callback is stored as a two-element array, position first and action second; the
        // false flag and the "0" string are constructor arguments passed as they stand.
        VlanNetworkListAdapter adapter = new VlanNetworkListAdapter(activity,
                (position, action) -> clicks.add(new int[]{position, action}), false, "0");
        // The second row has an empty name, which the adapter is expected to show as the na string
        // rather than as blank text.
        adapter.updateList(Arrays.asList(network("1", "Management"), network("20", "")));
        FrameLayout parent = new FrameLayout(activity);

        // Both holders use view type 0 and are bound by hand, so the rows are never attached to a
        // list, and each gets its own inflated item view.
        RecyclerView.ViewHolder first = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(first, 0);
        RecyclerView.ViewHolder second = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(second, 1);

        assertEquals(View.GONE, first.itemView.findViewById(R.id.mDeleteLayout).getVisibility());
        assertEquals("Management", ((TextView) first.itemView.findViewById(R.id.mTvName)).getText().toString());
        assertNotEquals(View.GONE, second.itemView.findViewById(R.id.mDeleteLayout).getVisibility());
        assertEquals(activity.getString(R.string.na), ((TextView) second.itemView.findViewById(R.id.mTvName)).getText().toString());

        second.itemView.findViewById(R.id.mDeleteLayout).performClick();
        // Only one delete tap is made, so exactly one entry shows the listener fired once; the
        // entry [1, 2] is row 1 with action 2.
        assertEquals(1, clicks.size());
        assertEquals(1, clicks.get(0)[0]);
        assertEquals(2, clicks.get(0)[1]);
    }

    /**
     * Only the VLAN id and the name are set; every other field keeps the bean's defaults.
     */
    private static VlanNetworkListModel.DetailsBean network(String vlanId, String name) {
        VlanNetworkListModel.DetailsBean bean = new VlanNetworkListModel.DetailsBean();
        bean.setVlanId(vlanId);
        bean.setVlanNwName(name);
        return bean;
    }
}
