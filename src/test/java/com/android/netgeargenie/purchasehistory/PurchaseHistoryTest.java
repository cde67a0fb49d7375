/*
 * Opens the purchase history activity and its details activity against the stub server. The
 * history list is read as plain text by walking its expandable adapter. That text is then checked
 * for the plan, the group heading and the credit line, and again after typing into the search box.
 * The second test taps a purchase, captures the intent that tap starts, and launches the details
 * activity with that intent. It then reads the organisations shown there.
 */
package com.android.netgeargenie.purchasehistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.purchasehistory.details.PurchaseHistoryDetails;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.cloud.CloudServer;

/** Purchase history as Account Management opens it: the account's plan listed with its credits, narrowed by the search box; a purchase's details. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseHistoryTest {

    private static CloudServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Renders every group and each of its children through the adapter with no view to reuse, one
     * per line, with children indented by two spaces. A list that is not visible yields an empty
     * string, so a hidden list reads as showing nothing.
     */
    private static String shown(ExpandableListView list) {
        StringBuilder out = new StringBuilder();
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int g = 0; list.getVisibility() == View.VISIBLE && g < adapter.getGroupCount(); g++) {
            out.append(CloudSession.textsOf(adapter.getGroupView(g, true, null, list))).append("\n");
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                out.append("  ").append(CloudSession.textsOf(adapter.getChildView(g, c, false, null, list))).append("\n");
            }
        }
        return out.toString();
    }

    @Test
    public void listsThePlanAndSearchesIt() {
        // premium() gives the account the subscription that the list is expected to show.
        CloudSession session = CloudSession.signIn(server, "4").premium();
        PurchaseHistory screen = Robolectric.buildActivity(PurchaseHistory.class).setup().get();
        ExpandableListView list = screen.findViewById(R.id.mLvHistory);
        String premium = screen.getString(R.string.insight_premium_subscription);
        // The expected credit line is the premium-with-credits string formatted with "30 days" and
        // "10", as the seeded plan should produce.
        session.waitUntil("the premium plan listed", () -> shown(list).contains(premium) && shown(list).contains("Subscriptions")
                && shown(list).contains(String.format(screen.getString(R.string.insight_premium_subscription_with_device_credits), "30 days", "10")));
        assertTrue(shown(list), shown(list).contains("Subscriptions")
                && shown(list).contains(String.format(screen.getString(R.string.insight_premium_subscription_with_device_credits), "30 days", "10")));

        TextView search = screen.findViewById(R.id.mEtFilter);
        // A query matching no purchase shows the no-history view, while the search bar stays
        // visible so the query can be changed.
        search.setText("trial");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llNoHistory).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rlSearch).getVisibility());
        // A matching query brings the premium plan back into the list.
        search.setText("premium");
        assertTrue(shown(list), shown(list).contains(premium));
    }

    @Test
    public void aPurchaseOpensItsDetailsWithTheOrganizationsUsingIt() {
        CloudSession session = CloudSession.signIn(server).premium();
        // One device is added so that the purchase's details can list the organisation using it.
        session.addDevice("AP", "WAC505", "AP0000001", "Lobby AP", true);
        PurchaseHistory screen = Robolectric.buildActivity(PurchaseHistory.class).setup().get();
        ExpandableListView list = screen.findViewById(R.id.mLvHistory);
        session.waitUntil("the plan listed", () -> shown(list).contains(screen.getString(R.string.insight_premium_subscription)));
        // The first child of the first group is the purchase row. Tapping it starts the details
        // activity, and Robolectric records that start instead of running it.
        list.getExpandableListAdapter().getChildView(0, 0, true, null, list).findViewById(R.id.rlRowItem).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();

        // The details activity is built from the captured intent, so it gets exactly the extras
        // the history screen put in.
        PurchaseHistoryDetails details = Robolectric.buildActivity(PurchaseHistoryDetails.class, opened).setup().get();
        RecyclerView orgs = details.findViewById(R.id.rvOrgDetails);
        View content = details.findViewById(android.R.id.content);
        // The wait needs the active status, the adapter and a count of one organisation together,
        // because they may arrive at different times.
        session.waitUntil("the details shown", () -> CloudSession.textsOf(content).contains(screen.getString(R.string.active)) && orgs.getAdapter() != null
                && CloudSession.textsOf(content).contains(String.format(screen.getString(R.string.organizations_count_managers), 1)));
        String shownText = CloudSession.textsOf(content);
        assertTrue(shownText, orgs.getAdapter() != null);
        assertTrue(shownText, shownText.contains(screen.getString(R.string.active))
                && shownText.contains(String.format(screen.getString(R.string.organizations_count_managers), 1)));
        // View type 0 is used for the single organisation row, which must start with the home
        // organisation's name.
        RecyclerView.ViewHolder row = orgs.getAdapter().createViewHolder(orgs, 0);
        orgs.getAdapter().bindViewHolder(row, 0);
        assertTrue(CloudSession.textsOf(row.itemView), CloudSession.textsOf(row.itemView).startsWith("Home org | "));
    }
}
