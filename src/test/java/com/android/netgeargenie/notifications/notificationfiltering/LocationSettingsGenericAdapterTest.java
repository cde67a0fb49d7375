/*
 * Drives LocationSettingsGenericAdapter with no server. A bare Activity supplies the context and
 * the parent view. Two locations start with critical "1" and "0", and the save-check callback
 * counts its calls. The header's all-critical box and then one row's box are clicked, and the
 * critical values and the call count are checked after each.
 */
package com.android.netgeargenie.notifications.notificationfiltering;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * Job 8 (per-location alert settings): the header's "all critical" box clears every location when
 * some are on, and a location's own box toggles just that location; each change asks for the save
 * button to be re-checked.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationSettingsGenericAdapterTest {

    @Test
    public void headerBoxClearsAPartlySelectedColumnAndARowBoxTogglesItsLocation() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the lambda increment a count while the variable itself stays
        // effectively final.
        int[] saveChecks = {0};
        // The tab listener does nothing here; the third argument is the save-check callback,
        // counted in saveChecks.
        LocationSettingsGenericAdapter adapter = new LocationSettingsGenericAdapter(activity,
                new Interfaces.TabsClickListener() {
                    @Override
                    public void onEmailTabClick() {
                    }

                    @Override
                    public void onPushTabClick() {
                    }
                }, () -> saveChecks[0]++);
        ArrayList<LocationSettingsModel.NetworkInfo> locations = new ArrayList<>();
        locations.add(location("Head office", "1"));
        locations.add(location("Warehouse", "0"));
        // The assertions read the same list passed in, so they expect the adapter to change these
        // NetworkInfo objects in place.
        adapter.updateData(locations);
        FrameLayout parent = new FrameLayout(activity);

        // View type 0 is the header, bound at position 0.
        RecyclerView.ViewHolder header = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(header, 0);
        ((LocationSettingsGenericAdapter.LocationGenericHeaderVH) header).getIvCriticalAll().performClick();

        // With one location at "1" and one at "0", the header click clears both to "0" instead of
        // setting all to "1".
        assertEquals("0", locations.get(0).getCritical());
        assertEquals("0", locations.get(1).getCritical());

        // View type 1 is a location row; position 2 maps to list index 1, Warehouse, since
        // position 0 is the header.
        RecyclerView.ViewHolder row = adapter.createViewHolder(parent, 1);
        adapter.bindViewHolder(row, 2);
        ((LocationSettingsGenericAdapter.LocationGenericItemsVH) row).getIvCritical().performClick();

        assertEquals("0", locations.get(0).getCritical());
        // Warehouse flips from "0" to "1" while Head office stays "0"; two clicks give two save
        // checks.
        assertEquals("1", locations.get(1).getCritical());
        assertEquals(2, saveChecks[0]);
    }

    private static LocationSettingsModel.NetworkInfo location(String name, String critical) {
        // NetworkInfo is an inner class, so it needs an enclosing LocationSettingsModel to be
        // created.
        LocationSettingsModel.NetworkInfo info = new LocationSettingsModel().new NetworkInfo();
        info.setName(name);
        info.setCritical(critical);
        return info;
    }
}
