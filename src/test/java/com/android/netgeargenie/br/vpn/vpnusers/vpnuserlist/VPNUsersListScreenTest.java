package com.android.netgeargenie.br.vpn.vpnusers.vpnuserlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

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
        session.waitUntil("the two users", () -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        String shown = CloudSession.textsOf(list);
        assertTrue(shown, shown.contains("ann@home.example") && shown.contains("bob@home.example"));

        list.getChildAt(0).findViewById(R.id.mLlVPNUserDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        session.waitUntil("the user deleted", () -> list.getAdapter().getItemCount() == 1);
        assertEquals(Collections.singletonList("bob@home.example"), server.vpnUserEmails(session.accountId));
    }
}
