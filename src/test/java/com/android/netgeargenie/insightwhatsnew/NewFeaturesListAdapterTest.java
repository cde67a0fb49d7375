/*
 * Tests NewFeaturesListAdapter without a RecyclerView by creating and binding holders by hand for
 * chosen positions. It feeds one release with two features, one of which has an empty description.
 * The item count and view types pin the layout: a header, two feature rows, then a footer. The
 * first feature's arrow opens its description, and the second feature's arrow is hidden. The click
 * listener is an empty stub because no header or footer button is tapped.
 */
package com.android.netgeargenie.insightwhatsnew;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Job 35 (what's new): a header, one row per feature of the first release, then a footer; a
 * feature's description stays closed until its arrow is tapped, and a feature without one shows no arrow.
 */
@RunWith(RobolectricTestRunner.class)
public class NewFeaturesListAdapterTest {

    @Test
    public void featureRowsSitBetweenHeaderAndFooterAndTheArrowOpensTheDescription() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // All three callbacks are empty since this test never taps View all, the cross or Email
        // us.
        NewFeaturesListAdapter adapter = new NewFeaturesListAdapter(activity, new NewFeaturesListAdapter.FeatureListItemClickListener() {
            @Override
            public void onViewAllClickListener() {
            }

            @Override
            public void onCrossClick() {
            }

            @Override
            public void onEmailClickListener() {
            }
        });
        ArrayList<NewFeatureModel> releases = new ArrayList<>();
        releases.add(new NewFeatureModel("7.7.5", Arrays.asList(
                new NewFeatureModel.Feature("Client roaming history", "See where a client roamed."),
                new NewFeatureModel.Feature("Faster sign-in", "")), false));
        adapter.updateData(releases);
        FrameLayout parent = new FrameLayout(activity);

        // One release with two features gives 1 header + 2 feature rows + 1 footer = 4 items.
        assertEquals(4, adapter.getItemCount());
        // Positions 1 and 2 are both feature rows and so share a view type; position 3, the
        // footer, must differ from them.
        assertEquals(adapter.getItemViewType(1), adapter.getItemViewType(2));
        assertEquals(false, adapter.getItemViewType(3) == adapter.getItemViewType(2));

        NewFeaturesListAdapter.Holder withText = bind(adapter, parent, 1);
        assertEquals("Client roaming history", withText.getMTvFeatureName().getText().toString());
        // Before any tap the description is GONE, so the closed state is the default after
        // binding.
        assertEquals(View.GONE, withText.getMLlDescriptionText().getVisibility());
        withText.getMIvArrow().performClick();
        assertEquals(View.VISIBLE, withText.getMLlDescriptionText().getVisibility());
        // Opening the description must also hide the row's separator.
        assertEquals(View.GONE, withText.getViewSeparator().getVisibility());

        // The test expects INVISIBLE, not GONE, for the arrow of the feature without a
        // description.
        assertEquals(View.INVISIBLE, bind(adapter, parent, 2).getMIvArrow().getVisibility());
    }

    /**
     * Does what RecyclerView would do for one position: it takes that position's view type,
     * creates a holder under the FrameLayout and binds it. The cast to Holder holds only for
     * feature rows, so it is called with positions 1 and 2 only.
     */
    private static NewFeaturesListAdapter.Holder bind(NewFeaturesListAdapter adapter, FrameLayout parent, int position) {
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return (NewFeaturesListAdapter.Holder) holder;
    }
}
