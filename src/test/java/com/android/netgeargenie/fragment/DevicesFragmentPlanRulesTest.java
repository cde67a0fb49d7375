package com.android.netgeargenie.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.view.UnmanagedDeviceDashboard;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import stubs.cloud.CloudServer;

/** Job 14's rules: an ended trial locks the tabs, and the banner says whether credits are short or the trial expired; a country where no subscription is sold is told so, and its devices say it. */
@RunWith(RobolectricTestRunner.class)
public class DevicesFragmentPlanRulesTest {

    private static CloudServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static JsonObject plan(String id, String type, int freeDevices) {
        JsonObject plan = new JsonObject();
        plan.addProperty("planId", id);
        plan.addProperty("planName", type);
        plan.addProperty("planType", type);
        plan.addProperty("freeDevices", String.valueOf(freeDevices));
        plan.addProperty("totalTrials", "1");
        return plan;
    }

    /** The lock reason the dashboard shows, once it shows the expected one (or the wait times out). */
    private static String lockReason(CloudSession session, String expected) {
        MainDashBoard dashboard = session.openDashboard();
        View locked = dashboard.findViewById(R.id.mViewAccountLocked);
        TextView reason = dashboard.findViewById(R.id.mTvInsufficientDevices);
        session.waitUntil("lock banner saying " + expected, () -> locked.getVisibility() == View.VISIBLE
                && expected.equals(reason.getText().toString()) && !dashboard.findViewById(R.id.networks_view).isEnabled());
        assertEquals(false, dashboard.findViewById(R.id.networks_view).isEnabled());
        return ((TextView) dashboard.findViewById(R.id.mTvInsufficientDevices)).getText().toString();
    }

    private static android.content.Context app() {
        return androidx.test.core.app.ApplicationProvider.getApplicationContext();
    }

    @Test
    public void anEndedTrialNamesShortCreditsOrExpiry() {
        // an ended trial: with more devices than it covered, the credits are short; within them, it has expired
        CloudSession trial = CloudSession.signIn(server, "4");
        server.addPlan(plan("TRIAL1", "InsightTrial", 1));
        trial.addDevice("SW", "GS110TP", "SW0002", "Hall switch", true);
        trial.addDevice("SW", "GS110TP", "SW0003", "Lab switch", true);
        server.setUserPlan(trial.accountId, "TRIAL1", "1");
        String shortOfCredits = String.format(app().getString(R.string.insufficient_device_credits_), "1");
        assertEquals(shortOfCredits, lockReason(trial, shortOfCredits));

        CloudSession withinTrial = CloudSession.signIn(server, "4");
        withinTrial.addDevice("SW", "GS110TP", "SW0004", "Shop switch", true);
        server.setUserPlan(withinTrial.accountId, "TRIAL1", "1");
        assertEquals(app().getString(R.string.subscription_expired), lockReason(withinTrial, app().getString(R.string.subscription_expired)));
    }

    @Test
    public void aUserWhoseCountryBuysNoSubscriptionsIsTold() {
        CloudSession session = CloudSession.signIn(server, "4").premium(); // the user's country: US
        server.setSubscriptionSales("US", false);
        try {
            String message = app().getString(R.string.country_not_suppoted_after_basic_eol);
            // each visit fetches the country list while it is missing and checks it once the devices load: a visit whose list
            // came after that check, or never came, shows no dialog, so the user comes back to the dashboard until it shows
            long[] nextVisit = {0};
            session.waitUntil("the country dialog", () -> {
                if (CloudSession.dialogText().contains(message)) return true;
                if (System.currentTimeMillis() > nextVisit[0]) {
                    nextVisit[0] = System.currentTimeMillis() + 3_000;
                    session.openDashboard();
                }
                return false;
            });
        } finally {
            server.setSubscriptionSales("US", true);
        }
    }

    @Test
    public void aDeviceInACountryThatBuysNoSubscriptionsSaysSo() {
        CloudSession session = CloudSession.signIn(server, "4"); // the user's country: US
        server.addPlan(plan("0", "InsightBasic", 2));
        server.setUserPlan(session.accountId, "0", "0");
        session.addDevice("SW", "GS110TP", "SW0005", "Den switch", true);
        server.setSubscriptionSales("US", false);
        try {
            MainDashBoard dashboard = session.openDashboard();
            session.waitUntil("the tabs shut", () -> !dashboard.findViewById(R.id.networks_view).isEnabled());
            ListView rows = ((StickyListHeadersListView) dashboard.findViewById(R.id.list)).getWrappedList();
            session.waitUntil("the device row", () -> CloudSession.rowsOf(rows).contains("Den switch"));
            for (int i = 0; i < rows.getAdapter().getCount(); i++) {
                View row = rows.getAdapter().getView(i, null, rows);
                if (CloudSession.textsOf(row).contains("Den switch")) rows.performItemClick(row, i, rows.getAdapter().getItemId(i));
            }
            CloudSession.idle();
            assertEquals(UnmanagedDeviceDashboard.class, MainDashBoard.currentFragment.getClass());
            assertEquals(app().getString(R.string.unsupported_country),
                    ((TextView) MainDashBoard.currentFragment.requireView().findViewById(R.id.mTvMesssageOnDashboard)).getText().toString());
        } finally {
            server.setSubscriptionSales("US", true);
        }
    }
}
