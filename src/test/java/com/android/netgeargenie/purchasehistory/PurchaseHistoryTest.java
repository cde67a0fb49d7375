package com.android.netgeargenie.purchasehistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.cloud.CloudServer;

/** Purchase history as Account Management opens it: the account's plan listed with its credits, narrowed by the search box. */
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
        CloudSession session = CloudSession.signIn(server, "4").premium();
        PurchaseHistory screen = Robolectric.buildActivity(PurchaseHistory.class).setup().get();
        ExpandableListView list = screen.findViewById(R.id.mLvHistory);
        String premium = screen.getString(R.string.insight_premium_subscription);
        session.waitUntil("the premium plan listed", () -> shown(list).contains(premium));
        assertTrue(shown(list), shown(list).contains("Subscriptions")
                && shown(list).contains(String.format(screen.getString(R.string.insight_premium_subscription_with_device_credits), "30 days", "10")));

        TextView search = screen.findViewById(R.id.mEtFilter);
        search.setText("trial");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llNoHistory).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rlSearch).getVisibility());
        search.setText("premium");
        assertTrue(shown(list), shown(list).contains(premium));
    }

}
