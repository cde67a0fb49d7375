/*
 * Runs the access-point filter fragment inside a bare Robolectric FragmentActivity over a two-item
 * FilterPojo list. It reads the ListView adapter's row views directly and ticks one row's
 * CheckBox. It then checks that the checked flag changed on the very FilterPojo object the test
 * passed in, and on no other.
 */
package com.android.netgeargenie.fragment.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.android.netgeargenie.R;
import com.android.netgeargenie.models.FilterPojo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Job 32: the access-point tab of the Wi-Fi clients filter lists each AP, and ticking one marks that filter checked. */
@RunWith(RobolectricTestRunner.class)
public class ApFilterTest {

    @Test
    public void listsTheAccessPointsAndTickingOneChecksItsFilter() {
        ArrayList<FilterPojo> aps = new ArrayList<>();
        aps.add(filter("Lobby AP"));
        aps.add(filter("Office AP"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ApFilter tab = ApFilter.newInstance(aps);
        // commitNow runs the transaction synchronously, so the fragment's view is already inflated
        // when getView() is called below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        ListView list = tab.getView().findViewById(R.id.mLvAp);
        // With a non-empty list, the no-data label must be GONE rather than shown over the list.
        assertEquals(View.GONE, tab.getView().findViewById(R.id.tv_no_data).getVisibility());
        // Building position 1 with no recycled view yields the second row, so its label also shows
        // that the adapter keeps the list's order.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Office AP", ((TextView) row.findViewById(R.id.mTvFilter)).getText().toString());

        ((CheckBox) row.findViewById(R.id.mCbFilter)).setChecked(true);

        // The check reads the caller's own list, so it passes only if ticking the box sets the
        // flag on that same object.
        assertTrue(aps.get(1).isChecked());
        // Row 0 was never touched, so its flag must still be unset.
        assertFalse(aps.get(0).isChecked());
    }

    /**
     * Only the name is set; the checked flag keeps its default, which the test expects to read as
     * false on the untouched row.
     */
    private static FilterPojo filter(String name) {
        FilterPojo filter = new FilterPojo();
        filter.setName(name);
        return filter;
    }
}
