/*
 * Exercises the support user's customer list on MainDashBoard against the CloudServer stub: one
 * test logs in to a granting account, the other ends one account's access. Each test signs in
 * fresh and marks the user as support before opening the dashboard, and clears both support flags
 * afterwards so they do not leak into the next test. The rows helper turns the list into text, and
 * openCustomer finds a row by email, clicks it and waits for the details fragment. Customer emails
 * carry System.nanoTime so that each run and each test gets accounts distinct from earlier ones on
 * the shared server.
 */
package com.android.netgeargenie.customerrequests;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.utils.SaveGlobalInformation;
import com.android.netgeargenie.view.MainDashBoard;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.cloud.CloudServer;

/** Jobs 33 and 34: a support user lists the accounts that granted access, opens one and ends its access. */
@RunWith(RobolectricTestRunner.class)
public class CustomerAccountListTest {

    private static CloudServer server;
    /**
     * Replaced before every test, so each test starts from its own sign-in.
     */
    private CloudSession session;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signIn() {
        session = CloudSession.signIn(server);
        SaveGlobalInformation.setIsSupportUser(true); // as the login of a support-level user leaves it
    }

    @After
    public void signOut() {
        // Both flags are static, so they are reset here; a leftover started session would change
        // the next test's account.
        SaveGlobalInformation.setIsSupportUser(false);
        SaveGlobalInformation.setIsSupportSessionStarted(false);
    }

    /**
     * Builds one text line per adapter position by creating and binding a fresh view holder, so
     * rows are read whether or not the RecyclerView has laid them out. With no adapter, or none of
     * its rows, it returns an empty string, so contains checks on it fail and waits keep polling.
     */
    private static String rows(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.append(CloudSession.textsOf(holder.itemView)).append("\n");
        }
        return out.toString();
    }

    /** Opens the details of the customer row that shows the email. */
    private static View openCustomer(CloudSession session, MainDashBoard dashboard, String email) {
        RecyclerView list = dashboard.findViewById(R.id.rvCustomerList);
        // The list loads asynchronously, so rows are polled until the wanted email shows up.
        session.waitUntil("customer rows", () -> rows(list).contains(email));
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            // Every row whose text has the email is clicked; because the emails are unique per
            // run, that is one row.
            if (CloudSession.textsOf(holder.itemView).contains(email)) holder.itemView.findViewById(R.id.rlRowItem).performClick();
        }
        // The email is read from the current fragment's view, not from the dashboard, so a list
        // row with the same view id cannot satisfy the wait.
        session.waitUntil("the account's details", () -> MainDashBoard.currentFragment instanceof com.android.netgeargenie.customerrequests.details.CustomerAccountDetails
                && MainDashBoard.currentFragment.getView() != null
                && email.equals(((TextView) MainDashBoard.currentFragment.getView().findViewById(R.id.tvCustomerEmail)).getText().toString()));
        return MainDashBoard.currentFragment.getView();
    }

    @Test
    public void supportUserLogsInToAGrantingAccount() {
        com.google.gson.JsonObject level = new com.google.gson.JsonObject();
        level.addProperty("accessLevel", "s1"); // a support-level user
        // Only the first test marks the account as support level on the server; the second relies
        // on the support flag alone.
        server.setLoginDetails(session.accountId, level);
        String ann = "ann" + System.nanoTime() + "@shop.example";
        server.createOrganization(server.createAccount(ann, "pw"), "Ann's shop");
        server.grantSupportAccess(ann, "Ann", "Lee");
        View details = openCustomer(session, session.openDashboard(), ann);
        // The details show the last access date, which the grant just made falls in this year;
        // comparing only the year keeps the check free of time-of-day format.
        String year = String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)); // granted just now
        assertTrue(((TextView) details.findViewById(R.id.tvLastAccessed)).getText().toString().contains(year));
        // Captured before logging in so the check after the session starts can show the active
        // account changed.
        String customerId = session.dataManager.getAccountID(); // the support user's own account until the session starts

        details.findViewById(R.id.btnLogin).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.save_btn).performClick(); // the dialog's "Log in"

        session.waitUntil("the support session", SaveGlobalInformation::isIsSupportSessionStarted);
        assertFalse(customerId.equals(session.dataManager.getAccountID())); // now working in the customer's account
        // Once the session is on, the active account id is the customer's id as the data manager
        // keeps it.
        assertTrue(session.dataManager.getAccountID().equals(session.dataManager.getCustomerUserId()));
        // the organisations shown are the customer's
        session.waitUntil("the customer's organisations", () -> MainDashBoard.currentFragment instanceof com.android.netgeargenie.pro.organization.OrganizationList
                && MainDashBoard.currentFragment.getView() != null && rows(MainDashBoard.currentFragment.getView().findViewById(R.id.mLvOrganizationList)).contains("Ann's shop"));
        // This runs only after the wait above has seen the customer's organisation, so it cannot
        // pass just because the list is still empty.
        assertFalse(rows(MainDashBoard.currentFragment.getView().findViewById(R.id.mLvOrganizationList)).contains("Home org"));
    }

    @Test
    public void supportUserListsGrantingAccountsAndEndsOnesAccess() {
        String ann = "ann" + System.nanoTime() + "@shop.example";
        server.createAccount(ann, "pw");
        server.grantSupportAccess(ann, "Ann", "Lee");
        String bob = "bob" + System.nanoTime() + "@shop.example";
        server.createAccount(bob, "pw");
        // Carl's account exists on the server but never grants access, so it must stay off the
        // list.
        server.createAccount("carl" + System.nanoTime() + "@shop.example", "pw"); // granted nothing
        server.grantSupportAccess(bob, "Bob", "Ray");
        MainDashBoard dashboard = session.openDashboard();

        RecyclerView list = dashboard.findViewById(R.id.rvCustomerList);
        session.waitUntil("customer rows", () -> rows(list).contains(ann) && rows(list).contains(bob));
        // Checked after both granted rows have appeared, so a half-loaded list cannot make it
        // pass.
        assertFalse(rows(list).contains("carl"));

        // a row opens the account; End access, confirmed, withdraws it on the server
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // Same row search as openCustomer, written out here.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (CloudSession.textsOf(holder.itemView).contains(ann)) holder.itemView.findViewById(R.id.rlRowItem).performClick();
        }
        // the details screen pushed on the list (whose rows hold a view of the same id)
        session.waitUntil("the account's details", () -> MainDashBoard.currentFragment instanceof com.android.netgeargenie.customerrequests.details.CustomerAccountDetails
                && MainDashBoard.currentFragment.getView() != null
                && ann.equals(((TextView) MainDashBoard.currentFragment.getView().findViewById(R.id.tvCustomerEmail)).getText().toString()));
        View details = MainDashBoard.currentFragment.getView();
        TextView email = details.findViewById(R.id.tvCustomerEmail);
        assertTrue(ann.equals(email.getText().toString()));
        details.findViewById(R.id.btnEndAccess).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.save_btn).performClick(); // the dialog's "End access"

        // The confirmed dialog works asynchronously, so the server's grant is polled until it is
        // gone.
        session.waitUntil("access ended", () -> !server.hasSupportAccess(ann));
        // Bob's grant remains, so ending access withdrew only the opened account.
        assertTrue(server.hasSupportAccess(bob));
    }
}
