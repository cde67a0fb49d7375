/*
 * Drives the organisations tab of the dashboard end to end against a stub cloud server. Each test
 * signs in, seeds organisations, licences or billing state on the server, then clears the selected
 * organisation and opens the dashboard. It waits for the tab to appear and then reads rows through
 * the list's adapter. The server is shared by every test in the class, but each test makes its own
 * session. Assertions cover both what the rows show and the requests the server recorded.
 */
package com.android.netgeargenie.pro.organization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.Room;
import com.android.netgeargenie.view.MainDashBoard;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.cloud.CloudServer;

/** The organisations tab an owner's dashboard opens on: listed, one deleted, one selected. */
@RunWith(RobolectricTestRunner.class)
public class OrganizationListTest {

    /**
     * Started once for the whole class and stopped after the last test, so every test talks to the
     * same server instance.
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

    /** The bound row showing the name, or null. */
    private static RecyclerView.ViewHolder row(RecyclerView list, String name) {
        // The adapter is read directly instead of the laid-out children, so a row can be found
        // even before the RecyclerView has measured or laid anything out; with no adapter yet the
        // loop does not run and null comes back.
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // Each call builds and binds a fresh holder per position, so the returned holder is
            // detached from the list, but its click listeners are the ones set during binding.
            // Matching uses contains, so the first row whose text includes the name wins.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (CloudSession.textsOf(holder.itemView).contains(name)) return holder;
        }
        return null;
    }

    @Test
    public void listsDeletesAndSelectsOrganizations() {
        CloudSession session = CloudSession.signIn(server);
        String shop = server.createOrganization(session.accountId, "Shop");
        server.createOrganization(session.accountId, "Cafe");
        // With no organisation selected, the dashboard is expected to open on the organisations
        // tab, which the following wait checks.
        session.dataManager.setOrganizationID("");
        session.openDashboard();
        session.waitUntil("the organisations tab", () -> MainDashBoard.currentFragment instanceof OrganizationList);
        // The list is fetched only after the wait, because before that the current fragment may be
        // a different screen.
        RecyclerView list = MainDashBoard.currentFragment.requireView().findViewById(R.id.mLvOrganizationList);
        // "Home org" is the session's own organisation, so two created ones make three rows.
        session.waitUntil("three organisations", () -> row(list, "Home org") != null && row(list, "Shop") != null && row(list, "Cafe") != null);

        // Deleting takes two taps: the row's delete button, then the confirm button on the dialog
        // it opens.
        row(list, "Cafe").itemView.findViewById(R.id.mTvDeleteOrg).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.save_btn).performClick();
        session.waitUntil("Cafe gone", () -> row(list, "Cafe") == null && row(list, "Shop") != null);
        // Fails when no DELETE to the organisation endpoint was recorded; on failure the message
        // prints every request the server received.
        assertFalse(server.received().toString(), server.received().stream().noneMatch(r -> r.startsWith("DELETE appcom/organization/v1/")));

        // Tapping the row body selects the organisation rather than deleting it.
        row(list, "Shop").itemView.findViewById(R.id.mLlMainItemList).performClick();
        CloudSession.idle();
        // The selected id must be the one the server returned when "Shop" was created.
        assertEquals(shop, session.dataManager.getOrganizationID());
        assertTrue(!(MainDashBoard.currentFragment instanceof OrganizationList));
    }

    @Test
    public void aRowShowsItsCreditsAndTheErrorMarkWhereDevicesOutnumberThem() {
        CloudSession session = CloudSession.signIn(server);
        // One device credit on the home organisation while two devices are added to it, so devices
        // outnumber credits there.
        server.setOrganizationLicence(session.orgId, 1);
        session.addDevice("AP", "WAC510", "4SW18B1XA0101", "Hall AP", true);
        session.addDevice("AP", "WAC510", "4SW18B1XA0102", "Desk AP", true);
        // "Shop" gets three credits and no devices, so it should carry no error mark.
        server.setOrganizationLicence(server.createOrganization(session.accountId, "Shop"), 3);
        session.dataManager.setOrganizationID("");
        session.openDashboard();
        session.waitUntil("the organisations tab", () -> MainDashBoard.currentFragment instanceof OrganizationList);
        RecyclerView list = MainDashBoard.currentFragment.requireView().findViewById(R.id.mLvOrganizationList);
        session.waitUntil("two organisations", () -> row(list, "Home org") != null && row(list, "Shop") != null);

        TextView home = row(list, "Home org").itemView.findViewById(R.id.mTvDevicesCredit), shop = row(list, "Shop").itemView.findViewById(R.id.mTvDevicesCredit);
        assertEquals(list.getContext().getString(R.string.devices_credits_with_colon, 1), home.getText().toString());
        assertEquals(list.getContext().getString(R.string.devices_credits_with_colon, 3), shop.getText().toString());
        // Index 2 of getCompoundDrawablesRelative is the end drawable, where the error mark sits;
        // the home row has 2 devices against 1 credit.
        assertTrue(home.getCompoundDrawablesRelative()[2] != null); // 2 devices, 1 credit
        assertTrue(shop.getCompoundDrawablesRelative()[2] == null);
    }

    /** Issue 58 item 1: the account's VPN groups and each organisation's instant captive portal credits, one portal licence past its end. */
    @Test
    public void aRowShowsItsVpnAndPortalCredits() {
        CloudSession session = CloudSession.signIn(server);
        // VPN credits are granted to the account, not to one organisation, so the "Shop" row is
        // expected to show the same 4.
        server.grantVpnCredits(session.accountId, 4, 10);
        // The home organisation's captive portal licence is set as expired, which should put the
        // mark on its row only.
        server.setCaptivePortalLicenceExpired(session.orgId, 0);
        // "Shop" gets 6 portal credits and no expired licence, so its portal line has no end
        // drawable.
        server.grantCaptivePortalCredits(server.createOrganization(session.accountId, "Shop"), 6);
        session.dataManager.setOrganizationID("");
        session.openDashboard();
        session.waitUntil("the organisations tab", () -> MainDashBoard.currentFragment instanceof OrganizationList);
        RecyclerView list = MainDashBoard.currentFragment.requireView().findViewById(R.id.mLvOrganizationList);
        session.waitUntil("two organisations", () -> row(list, "Home org") != null && row(list, "Shop") != null);

        View home = row(list, "Home org").itemView, shop = row(list, "Shop").itemView;
        assertEquals(list.getContext().getString(R.string.vpn_credits_with_colon, 4), ((TextView) shop.findViewById(R.id.mTvVPNCredit)).getText().toString());
        assertEquals(list.getContext().getString(R.string.icp_credits_with_colon, 6), ((TextView) shop.findViewById(R.id.mTvICPCredit)).getText().toString());
        assertTrue(((TextView) shop.findViewById(R.id.mTvICPCredit)).getCompoundDrawablesRelative()[2] == null);
        assertTrue(((TextView) home.findViewById(R.id.mTvICPCredit)).getCompoundDrawablesRelative()[2] != null); // past its end
    }

    @Test
    public void showsTheUsageBillGracePeriod() {
        CloudSession session = CloudSession.signIn(server);
        // Puts the account into the usage-billing state whose grace period the banner reports; the
        // test checks for the 7 in the banner text.
        server.setUsageBillingStatus(session.accountId, "2", 49.5, 7);
        session.dataManager.setOrganizationID("");
        session.openDashboard();
        session.waitUntil("the organisations tab", () -> MainDashBoard.currentFragment instanceof OrganizationList);
        TextView banner = MainDashBoard.currentFragment.requireView().findViewById(R.id.tvAccountLockMsg);
        // The banner is filled in after the billing status is fetched, so the test polls for its
        // text instead of reading it at once.
        session.waitUntil("the grace banner", () -> banner.getText().toString().contains("for 7 days"));
        // The start date is formatted in the default locale, so it has to match the app's
        // formatting of the same day.
        String today = new java.text.SimpleDateFormat("MMM dd, yyyy").format(new java.util.Date());
        assertTrue(banner.getText().toString(), banner.getText().toString().contains(today)); // the grace period started now
        // isShown also needs every parent to be visible, so this checks that the whole banner
        // container is on screen.
        assertTrue(((View) MainDashBoard.currentFragment.requireView().findViewById(R.id.rlAccountLockBanner)).isShown());
    }

    @Test
    public void aRowsMoreIconStaysAndOpensEditAndDeleteOnASmallAndAPhoneSizedScreen() {
        CloudSession session = CloudSession.signIn(server);
        session.dataManager.setOrganizationID("");
        // A small 320x470dp screen and a phone-sized portrait screen; each pass opens a new
        // dashboard under that configuration.
        for (String screenSize : new String[]{"w320dp-h470dp", "w411dp-h891dp-port"}) {
            // Qualifiers are set before the dashboard opens, so the activity is created with that
            // screen size.
            RuntimeEnvironment.setQualifiers(screenSize);
            session.openDashboard();
            session.waitUntil("the organisations tab", () -> MainDashBoard.currentFragment instanceof OrganizationList);
            RecyclerView list = MainDashBoard.currentFragment.requireView().findViewById(R.id.mLvOrganizationList);
            // Here the check is about space on screen, so the test waits for real laid-out
            // children instead of using the adapter-bound rows.
            session.waitUntil("the row laid out", () -> list.getChildCount() > 0 && CloudSession.textsOf(list).contains("Home org"));
            View row = null;
            // Scans every child and keeps the last one showing "Home org"; the later findViewById
            // calls assume one was found.
            for (int i = 0; i < list.getChildCount(); i++) if (CloudSession.textsOf(list.getChildAt(i)).contains("Home org")) row = list.getChildAt(i);
            View more = row.findViewById(R.id.mIvEditDeleteOrg);
            assertTrue(screenSize + ": " + Room.of(more), Room.hasRoom(more));
            // Before the more icon is tapped, the delete action stays hidden.
            assertFalse(row.findViewById(R.id.mTvDeleteOrg).isShown());

            // The first tap reveals edit and delete, and each must have room to show on this
            // screen size.
            more.performClick();
            assertTrue(screenSize + ": " + Room.of(row.findViewById(R.id.mTvEditOrg)), Room.hasRoom(row.findViewById(R.id.mTvEditOrg)));
            assertTrue(screenSize + ": " + Room.of(row.findViewById(R.id.mTvDeleteOrg)), Room.hasRoom(row.findViewById(R.id.mTvDeleteOrg)));
            // A second tap folds the actions away again, and the more icon must still fit.
            more.performClick();
            assertFalse(row.findViewById(R.id.mTvEditOrg).isShown());
            assertTrue(screenSize + ": " + Room.of(more), Room.hasRoom(more));
        }
    }
}
