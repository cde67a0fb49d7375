/*
 * Opens VPNUsersListScreen with a plain intent after seeding users on the stub cloud server. A
 * user is deleted through its row's delete action and the confirmation dialog. The result is
 * checked both in the adapter and in the server's stored users. The second test adds a user on the
 * server after the first read, then checks that the search filters the list read again after the
 * delete, not the first one.
 */
package com.android.netgeargenie.br.vpn.vpnusers.vpnuserlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import stubs.cloud.CloudServer;

/** The VPN users screen, as the VPN groups screen opens it: the swipe list shows the users, one is deleted. */
@RunWith(RobolectricTestRunner.class)
public class VPNUsersListScreenTest {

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
    public void listsAndDeletesAUser() {
        CloudSession session = CloudSession.signIn(server).premium();
        server.addVpnUser(session.accountId, "Ann", "ann@home.example");
        server.addVpnUser(session.accountId, "Bob", "bob@home.example");
        VPNUsersListScreen screen = Robolectric.buildActivity(VPNUsersListScreen.class,
                new Intent(ApplicationProvider.getApplicationContext(), VPNUsersListScreen.class)).setup().get();
        RecyclerView list = screen.findViewById(R.id.mRecyclerList);
        // Waits for both the adapter count and the attached children, so getChildAt(0) below has a
        // bound row.
        session.waitUntil("the two users", () -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        String shown = CloudSession.textsOf(list);
        assertTrue(shown, shown.contains("ann@home.example") && shown.contains("bob@home.example"));

        // The first row is the user whose deletion leaves only the other email on the server, as
        // the last assertion checks.
        list.getChildAt(0).findViewById(R.id.mLlVPNUserDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        session.waitUntil("the user deleted", () -> list.getAdapter().getItemCount() == 1);
        // The server's stored emails prove the delete reached the server, not only the adapter.
        assertEquals(Collections.singletonList("bob@home.example"), server.vpnUserEmails(session.accountId));
    }

    @Test
    public void aSearchAfterADeleteListsNoDeletedUser() {
        CloudSession session = CloudSession.signIn(server).premium();
        server.addVpnUser(session.accountId, "Ann Lee", "ann@home.example");
        server.addVpnUser(session.accountId, "Bob Lee", "bob@home.example");
        VPNUsersListScreen screen = Robolectric.buildActivity(VPNUsersListScreen.class,
                new Intent(ApplicationProvider.getApplicationContext(), VPNUsersListScreen.class)).setup().get();
        RecyclerView list = screen.findViewById(R.id.mRecyclerList);
        session.waitUntil("the two users", () -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        // joins after the first read: listed once the delete has the list read again
        server.addVpnUser(session.accountId, "Cid Lee", "cid@home.example");

        list.getChildAt(0).findViewById(R.id.mLlVPNUserDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        // The new user showing proves the list was read again after the delete.
        session.waitUntil("the list read again", () -> CloudSession.textsOf(list).contains("cid@home.example"));
        ((EditText) screen.findViewById(R.id.mEtSearch)).setText("lee");
        // Lets the filter's work run, then lays the list out again so textsOf sees the filtered
        // rows.
        CloudSession.idle();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        String shown = CloudSession.textsOf(list);
        assertTrue(shown, shown.contains("bob@home.example") && shown.contains("cid@home.example") && !shown.contains("ann@home.example"));
    }
}
