/*
 * Walks from the dashboard menu to the What's new screen. A premium session opens MainDashBoard,
 * the test clicks the menu and its What's new entry, and the captured Intent starts
 * WhatsNewScreen. Every adapter position is then created and bound by hand, and the texts are
 * joined so the checks see all rows. The test checks the newest version label, a feature name, and
 * the View all and Email us texts. Tapping View all in the header must start WhatsNewInInsight.
 */
package com.android.netgeargenie.insightwhatsnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.view.MainDashBoard;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.cloud.CloudServer;

/** Job 35 (what's new): the menu's What's new shows the newest release of the shipped list, and View all opens every release. */
@RunWith(RobolectricTestRunner.class)
public class WhatsNewScreenTest {

    /**
     * Shared by the class; it is started once before the test and stopped after it.
     */
    private static CloudServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void theMenuShowsTheNewestRelease() {
        CloudSession session = CloudSession.signIn(server, "4").premium();
        MainDashBoard dashboard = session.openDashboard();
        dashboard.findViewById(R.id.image_left_rl).performClick(); // the menu button
        dashboard.findViewById(R.id.llWhatsNew).performClick();
        // Robolectric records started activities instead of launching them, so the Intent is taken
        // from the shadow and started by hand below.
        Intent intent = shadowOf(dashboard).getNextStartedActivity();

        WhatsNewScreen screen = Robolectric.buildActivity(WhatsNewScreen.class, intent).setup().get();
        RecyclerView features = screen.findViewById(R.id.mRvFeatures);
        StringBuilder shown = new StringBuilder();
        View header = null;
        // Binding each position by hand covers every item, not only those the RecyclerView has
        // attached.
        for (int i = 0; i < features.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = features.getAdapter().createViewHolder(features, features.getAdapter().getItemViewType(i));
            features.getAdapter().bindViewHolder(row, i);
            shown.append(CloudSession.textsOf(row.itemView));
            // Position 0 is the header; its view is kept because View all is clicked on it after
            // the loop.
            if (i == 0) header = row.itemView;
        }
        // The version_no string is formatted with "7.7.5", the release the screen is expected to
        // show as newest.
        assertTrue(shown.toString(), shown.toString().contains(screen.getString(R.string.version_no, "7.7.5")));
        assertTrue(shown.toString(), shown.toString().contains("Client roaming history"));

        assertTrue(shown.toString(), shown.toString().contains(screen.getString(R.string.view_all)) && shown.toString().contains(screen.getString(R.string.email_us)));
        header.findViewById(R.id.mTvViewAll).performClick();
        // The started activity is checked by class name on the component of the next Intent that
        // WhatsNewScreen started.
        assertEquals(WhatsNewInInsight.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
