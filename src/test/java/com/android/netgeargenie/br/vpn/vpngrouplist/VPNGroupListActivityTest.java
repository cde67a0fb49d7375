package com.android.netgeargenie.br.vpn.vpngrouplist;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.cloud.CloudServer;

/** The VPN groups screen, opened from the router settings, draws each group with its routers. */
@RunWith(RobolectricTestRunner.class)
public class VPNGroupListActivityTest {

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
    public void drawsTheGroupsAndTheirRouters() {
        CloudSession session = CloudSession.signIn(server).premium();
        JsonObject head = session.addDevice("BR", "BR500", "BR1001", "Head office", true);
        JsonObject shop = session.addDevice("BR", "BR500", "BR1002", "Shop", true);
        server.addVpnGroup(session.accountId, "Stores", head.get("deviceId").getAsString(), shop.get("deviceId").getAsString());

        // as RouterSettings.openVpnGroupList starts it
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), VPNGroupListActivity.class);
        intent.putExtra("br_exits", true);
        VPNGroupListActivity screen = Robolectric.buildActivity(VPNGroupListActivity.class, intent).setup().get();
        RecyclerView groups = screen.findViewById(R.id.mRvVPnGraphs);
        session.waitUntil("the group drawn", () -> groups.getAdapter() != null && groups.getAdapter().getItemCount() == 1
                && CloudSession.textsOf(groups).contains("Stores"));
        String shown = CloudSession.textsOf(groups);
        assertTrue(shown, shown.contains("Head office") && shown.contains("Shop"));
    }

    @Test
    public void refusesANewGroupWithoutVpnCredits() {
        CloudSession session = CloudSession.signIn(server).premium();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), VPNGroupListActivity.class);
        intent.putExtra("br_exits", true);
        VPNGroupListActivity screen = Robolectric.buildActivity(VPNGroupListActivity.class, intent).setup().get();
        session.waitUntil("the licence and the group list", () -> server.received().toString().contains("vPNGroupList"));
        screen.findViewById(R.id.mTvAdd).performClick();
        CloudSession.idle();
        String warning = screen.getString(R.string.insufficient_credits_create_vpn_group_warning).split("%")[0].trim();
        assertTrue(CloudSession.dialogText(), CloudSession.dialogText().contains(warning));
        assertTrue(server.received().stream().noneMatch(r -> r.startsWith("POST") && r.endsWith("pr/v1/vpnGroup")));
    }
}
