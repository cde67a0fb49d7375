/*
 * Puts a RecyclerView into a bare Robolectric activity and gives it an anonymous RvBaseAdapter.
 * Each holder that adapter makes inflates the platform's one-line list item and writes its string
 * into it. After the adapter gets two items and the main looper runs, the list must hold two child
 * rows.
 */
package com.android.netgeargenie.bonjour;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

/** A list driven by RvBaseAdapter shows the items it is given. */
@RunWith(RobolectricTestRunner.class)
public class RvBaseAdapterTest {

    @Test
    public void theFirstItemsGivenToAnEmptyListAreShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is subclassed in place. Each holder's bind casts its item view to TextView,
        // which holds because simple_list_item_1 inflates to a single TextView.
        RvBaseAdapter<String> adapter = new RvBaseAdapter<String>() {
            @Override
            protected RvBaseHolder<String> createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
                return new RvBaseHolder<String>(inflater, parent, android.R.layout.simple_list_item_1) {
                    @Override
                    protected void onBindItem(String item) {
                        ((TextView) itemView).setText(item);
                    }
                };
            }
        };
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Lets the first layout pass run while the adapter is still empty, so the items below
        // reach a list that is already attached and laid out.
        shadowOf(Looper.getMainLooper()).idle();

        adapter.setItems(Arrays.asList("Printer", "Camera"));
        // idleFor advances the clock by a second rather than only draining queued work, so work
        // posted with a delay of up to a second also runs before the children are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, list.getChildCount());
    }
}
