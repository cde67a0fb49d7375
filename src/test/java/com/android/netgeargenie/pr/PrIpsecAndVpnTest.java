package com.android.netgeargenie.pr;

import static org.junit.Assert.assertEquals;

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
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import stubs.cloud.CloudServer;

/** A PR router's IPsec and VPN screen lists its site-to-site connections: one to each other router of its VPN group. */
@RunWith(RobolectricTestRunner.class)
public class PrIpsecAndVpnTest {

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
    public void listsTheSiteToSiteConnections() {
        CloudSession session = CloudSession.signIn(server).premium();
        JsonObject head = new JsonObject();
        head.addProperty("wanIp", "203.0.113.10");
        head = PRInfoTest.addRouter(session, "PR2001", head);
        JsonObject shop = new JsonObject();
        shop.addProperty("deviceType", "PR");
        shop.addProperty("model", "PR460X");
        shop.addProperty("serialNo", "PR2002");
        shop.addProperty("deviceName", "Shop");
        shop.addProperty("deviceStatus", 0);
        shop.addProperty("wanIp", "198.51.100.7");
        shop.addProperty("deviceId", server.addDevice(session.networkId, shop));
        server.addVpnGroup(session.accountId, "Stores", head.get("deviceId").getAsString(), shop.get("deviceId").getAsString());

        // as PRInfo.openIpsecAndVpn starts it
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PrIpsecAndVpn.class);
        intent.putExtra("deviceName", "Branch router");
        intent.putExtra("device_id", head.get("deviceId").getAsString());
        PrIpsecAndVpn screen = Robolectric.buildActivity(PrIpsecAndVpn.class, intent).setup().get();
        RecyclerView sites = screen.findViewById(R.id.mRecyclerViewIpsecSiteToSite);
        session.waitUntil("the connection listed", () -> sites.getAdapter() != null && sites.getAdapter().getItemCount() == 1);
        // the rows as the list adapter binds them (its status badge needs the layout's shape background, asked of the layouts)
        List<PrIpsecModel.IpsecSiteToSite> rows = ReflectionHelpers.getField(sites.getAdapter(), "sites");
        assertEquals("Branch router - Shop", rows.get(0).getConnectionName());
        assertEquals("198.51.100.7", rows.get(0).getRemoteEndpoint());
        assertEquals("DOWN", rows.get(0).getStatus()); // the shop's router is offline
    }
}
