/*
 * Checks the network picker opened from the add-device flow, without a cloud server. Each test
 * writes two networks to saved storage through SaveGlobalInformation and sets the data manager's
 * current network ID before building the activity. The list order then depends on that ID: a saved
 * ID moves its network to the top, while an ID with no saved network leaves the saved order.
 * Picking a row writes its ID and name back to the same data manager and finishes the screen with
 * RESULT_OK.
 */
package com.android.netgeargenie.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.R;
import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.models.GetNetworkModel;
import com.android.netgeargenie.utils.SaveGlobalInformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;

/** Job 26: the add-device flow lists the saved networks, the current one first, and picking one selects it. */
@RunWith(RobolectricTestRunner.class)
public class AvailableNetworksActivityTest {

    /**
     * Builds a bare network model with an ID, a name and a wireless region of US. The tests read
     * back only the ID and the name.
     */
    private static GetNetworkModel network(String id, String name) {
        GetNetworkModel model = new GetNetworkModel();
        model.setmNetworkId(id);
        model.setmNetworkName(name);
        model.setWirelessRegion("US");
        return model;
    }

    @Test
    public void pickingANetworkSelectsItForTheNewDevice() {
        // A LinkedHashMap keeps insertion order, so Office (n1) is saved before Warehouse (n2).
        // The second test depends on that order.
        LinkedHashMap<String, GetNetworkModel> saved = new LinkedHashMap<>();
        saved.put("n1", network("n1", "Office"));
        saved.put("n2", network("n2", "Warehouse"));
        SaveGlobalInformation.saveUpdatedNetworkListData(saved);
        DataManager dm = AppController.getInstance().getDataManager();
        // n2 is Warehouse, so the list should open with Warehouse first instead of in saved order.
        dm.setNetworkID("n2");
        // as ManageNetworkLocation puts it
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AvailableNetworksActivity.class)
                .putExtra("fromScreen", "add_device_flow").putExtra("isBulkAddition", false).putExtra("isOrbiDevice", false);
        // setup takes the activity through create, start and resume, so the list's adapter is in
        // place before it is read.
        AvailableNetworksActivity screen = Robolectric.buildActivity(AvailableNetworksActivity.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.lvNetworks);
        assertEquals(2, list.getAdapter().getCount());
        // Passing a null convert view makes the adapter inflate a fresh row for position 0, so its
        // name can be read without the list being laid out.
        TextView first = list.getAdapter().getView(0, null, list).findViewById(R.id.tvNetworkName);
        assertEquals("Warehouse", first.getText().toString());

        // With Warehouse moved to the top, position 1 is Office (n1). No row view is passed, and
        // the row ID given is 1.
        list.performItemClick(null, 1, 1);

        assertEquals("n1", dm.getNetworkID());
        assertEquals("Office", dm.getCurrentSelectedNetwork());
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void withoutASavedCurrentNetworkEveryNetworkIsListed() {
        LinkedHashMap<String, GetNetworkModel> saved = new LinkedHashMap<>();
        saved.put("n1", network("n1", "Office"));
        saved.put("n2", network("n2", "Warehouse"));
        SaveGlobalInformation.saveUpdatedNetworkListData(saved);
        AppController.getInstance().getDataManager().setNetworkID("n9"); // a network since deleted
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AvailableNetworksActivity.class)
                .putExtra("fromScreen", "add_device_flow").putExtra("isBulkAddition", false).putExtra("isOrbiDevice", false);
        AvailableNetworksActivity screen = Robolectric.buildActivity(AvailableNetworksActivity.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.lvNetworks);
        // No saved network matches n9, so both rows stay in saved order, Office then Warehouse, as
        // the loop checks.
        assertEquals(2, list.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            TextView name = list.getAdapter().getView(i, null, list).findViewById(R.id.tvNetworkName);
            assertEquals(i == 0 ? "Office" : "Warehouse", name.getText().toString());
        }
    }
}
