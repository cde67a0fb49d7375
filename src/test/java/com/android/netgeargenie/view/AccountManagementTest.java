/*
 * Opens AccountManagement after signing in, as the default owner or as role "4", and checks which
 * menu rows are visible and which screens they open. Rows are tapped through Hubs.opens, and the
 * main looper is moved 1.5 s before each tap so the screen accepts the next click. The last test
 * taps twice with no such gap and expects only one started activity.
 */
package com.android.netgeargenie.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.purchasehistory.PurchaseHistory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import stubs.cloud.CloudServer;

/** Job 5: the account menu reaches each screen its rows open; a home user (role 4) sees fewer rows and goes to the plan directly. */
@RunWith(RobolectricTestRunner.class)
public class AccountManagementTest {

    /**
     * Shared by all three tests; each signs in its own session.
     */
    private static CloudServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class.
        server = CloudSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        // Stopped after the last test.
        server.stop();
    }

    @Test
    public void anOwnersRowsOpenTheirScreens() {
        // Without a role argument the session is an owner, who sees every row.
        CloudSession.signIn(server).premium();
        AccountManagement screen = Robolectric.buildActivity(AccountManagement.class).setup().get();
        Map<Integer, String> rows = new LinkedHashMap<>();
        rows.put(R.id.llMonthlyUsageBilling, "MonthlyUsageBilling");
        rows.put(R.id.llViewOwner, "ManagerOwnerScreen");
        // Both owner and managers rows lead to the same screen.
        rows.put(R.id.llViewManagers, "ManagerOwnerScreen");
        // For an owner, three subscription rows lead to the organisation picker first.
        rows.put(R.id.llInsightSubscriptions, "SelectOrganization");
        rows.put(R.id.mLlVpnManagement, "SelectOrganization");
        rows.put(R.id.mLlInstantCPSubscription, "SelectOrganization");
        rows.put(R.id.mLlCreditAllocation, "CreditAllocationScreen");
        rows.put(R.id.llManageNotifications, "ManageNotificationsAdv");
        rows.put(R.id.llPurchaseHistory, "PurchaseHistory");
        Map<Integer, String> opened = new LinkedHashMap<>();
        for (int id : rows.keySet()) {
            // The wait comes before each tap, so the previous tap's click window has passed;
            // without it a row could be ignored.
            aWhileLater();
            // A hidden row is recorded as "hidden" instead of being tapped, so the map comparison
            // names it.
            opened.put(id, screen.findViewById(id).getVisibility() == View.VISIBLE ? Hubs.opens(screen, screen.findViewById(id)) : "hidden");
        }
        assertEquals(rows, opened);
    }

    @Test
    public void aHomeUserSeesNoBusinessRows() {
        CloudSession.signIn(server, "4").premium();
        AccountManagement screen = Robolectric.buildActivity(AccountManagement.class).setup().get();
        // Checked straight after setup, before any looper time passes.
        for (int id : new int[]{R.id.llMonthlyUsageBilling, R.id.llViewOwner, R.id.llViewManagers, R.id.mLlCreditAllocation}) {
            assertEquals(View.GONE, screen.findViewById(id).getVisibility());
        }
        aWhileLater();
        // A role "4" user skips the organisation picker and lands on the subscription details.
        assertEquals("SubscriptionDetailsView", Hubs.opens(screen, screen.findViewById(R.id.llInsightSubscriptions)));
        aWhileLater();
        assertEquals("VPNManagement", Hubs.opens(screen, screen.findViewById(R.id.mLlVpnManagement)));
    }

    @Test
    public void aQuickSecondTapOpensNoSecondScreen() {
        CloudSession.signIn(server).premium();
        AccountManagement screen = Robolectric.buildActivity(AccountManagement.class).setup().get();
        aWhileLater();
        View row = screen.findViewById(R.id.llPurchaseHistory);
        // The two taps are only an idle apart, well inside the 1.5 s window.
        Hubs.tap(row);
        CloudSession.idle();
        Hubs.tap(row);
        CloudSession.idle();
        Intent first = shadowOf(screen).getNextStartedActivity();
        assertEquals(PurchaseHistory.class.getName(), first.getComponent().getClassName());
        // The second tap started nothing, so the queue is empty after the first intent.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** A user's taps on the menu are more than the screen's 1.5 s click window apart. */
    private static void aWhileLater() {
        // Moves the paused main looper's clock by 1500 ms and runs every delayed post due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }
}
