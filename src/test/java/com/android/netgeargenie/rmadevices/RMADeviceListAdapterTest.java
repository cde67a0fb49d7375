/*
 * Tests the RMA device list adapter on its own, with no server. Two device beans are fed in, each
 * bound to its own view holder. Radio taps are made on those holders. Selection state is read back
 * from the beans themselves, so the test checks what the adapter writes into its models.
 */
package com.android.netgeargenie.rmadevices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.netgeargenie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** RMA job: the device to replace is chosen single-choice; a tap on another row moves the choice there. */
@RunWith(RobolectricTestRunner.class)
public class RMADeviceListAdapterTest {

    @Test
    public void onlyTheLastTappedDeviceStaysSelected() {
        // A plain activity is enough here, because it is only used as the context for inflating
        // and for strings.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RMADeviceModel.InfoBean first = device("Office switch", "sw");
        RMADeviceModel.InfoBean second = device("Lobby AP", "AP");
        RMADeviceListAdapter adapter = new RMADeviceListAdapter(activity);
        // The two beans, in order, become positions 0 and 1.
        adapter.updateDeviceList(Arrays.asList(first, second));
        FrameLayout parent = new FrameLayout(activity);
        // Both rows use view type 0 and are bound to the same list, each to its own position.
        RMADeviceListAdapter.RMADeviceViewHolder row1 = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(row1, 0);
        RMADeviceListAdapter.RMADeviceViewHolder row2 = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(row2, 1);

        // A lowercase "sw" type must still be shown as "Switch" in the first detail line.
        assertEquals(activity.getString(R.string.device_type) + ": Switch",
                ((TextView) row1.itemView.findViewById(R.id.mTvDetailOne)).getText().toString());

        row1.itemView.findViewById(R.id.mIvRadioCheck).performClick();
        assertTrue(first.isSelected());
        // Tapping the second row's radio must clear the first bean's selection, so only one stays
        // selected.
        row2.itemView.findViewById(R.id.mIvRadioCheck).performClick();
        assertFalse(first.isSelected());
        assertTrue(second.isSelected());
    }

    private static RMADeviceModel.InfoBean device(String name, String type) {
        RMADeviceModel.InfoBean bean = new RMADeviceModel.InfoBean();
        bean.setDeviceName(name);
        bean.setDeviceType(type);
        // Every test device gets one backup.
        bean.setBackupCount(1);
        return bean;
    }
}
