package com.android.netgeargenie.pr;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;

import stubs.cloud.CloudServer;

/** A PR router's IPsec and VPN screen lists its site-to-site connections (one to each other router of its VPN group), reconnects or disconnects a tunnel and deletes a connection. */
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
        // the row as the list binds it
        RecyclerView.ViewHolder row = sites.getAdapter().createViewHolder(sites, 0);
        sites.getAdapter().bindViewHolder(row, 0);
        assertEquals("Branch router - Shop", ((TextView) row.itemView.findViewById(R.id.mTvSiteName)).getText().toString());
        assertEquals("198.51.100.7", ((TextView) row.itemView.findViewById(R.id.mTvIpRemoteEndPoint)).getText().toString());
        // the shop's router is offline
        assertEquals(screen.getString(R.string.down), ((TextView) row.itemView.findViewById(R.id.mTvStatusValue)).getText().toString());
    }

    @Test
    public void aTunnelIsReconnectedAndAConnectionDeletedFromTheList() {
        CloudSession session = CloudSession.signIn(server).premium();
        JsonObject online = new JsonObject();
        online.addProperty("deviceStatus", 1);
        JsonObject head = PRInfoTest.addRouter(session, "PR3001", online);
        JsonObject shop = new JsonObject();
        shop.addProperty("deviceType", "PR");
        shop.addProperty("model", "PR460X");
        shop.addProperty("serialNo", "PR3002");
        shop.addProperty("deviceName", "Shop");
        shop.addProperty("deviceStatus", 1);
        shop.addProperty("deviceId", server.addDevice(session.networkId, shop));
        server.addVpnGroup(session.accountId, "Stores", head.get("deviceId").getAsString(), shop.get("deviceId").getAsString());
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PrIpsecAndVpn.class);
        intent.putExtra("deviceName", "Branch router");
        intent.putExtra("device_id", head.get("deviceId").getAsString());
        PrIpsecAndVpn screen = Robolectric.buildActivity(PrIpsecAndVpn.class, intent).setup().get();
        RecyclerView sites = screen.findViewById(R.id.mRecyclerViewIpsecSiteToSite);
        session.waitUntil("the connection listed", () -> sites.getAdapter() != null && sites.getAdapter().getItemCount() == 1);
        RecyclerView.ViewHolder row = sites.getAdapter().createViewHolder(sites, 0);
        sites.getAdapter().bindViewHolder(row, 0);
        assertEquals(screen.getString(R.string.up_small), ((TextView) row.itemView.findViewById(R.id.mTvStatusValue)).getText().toString());

        // the up tunnel is disconnected: the router's list says it is down
        row.itemView.findViewById(R.id.mTvReconnectButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        session.waitUntil("link set", () -> server.received().contains("POST appcom/pr/v2/ipSecLink/" + head.get("deviceId").getAsString()));
        RecyclerView again = ((PrIpsecAndVpn) Robolectric.buildActivity(PrIpsecAndVpn.class, intent).setup().get()).findViewById(R.id.mRecyclerViewIpsecSiteToSite);
        session.waitUntil("listed down", () -> again.getAdapter() != null && again.getAdapter().getItemCount() == 1);
        RecyclerView.ViewHolder down = again.getAdapter().createViewHolder(again, 0);
        again.getAdapter().bindViewHolder(down, 0);
        assertEquals(screen.getString(R.string.down), ((TextView) down.itemView.findViewById(R.id.mTvStatusValue)).getText().toString());

        // the ticked connection is deleted
        ((CompoundButton) row.itemView.findViewById(R.id.mCbIpsecSiteToSite)).setChecked(true);
        screen.findViewById(R.id.mBtnDeleteIpsec).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        session.waitUntil("deleted", () -> server.received().contains("DELETE appcom/pr/v1/ipsecSiteToSite/" + head.get("deviceId").getAsString()));
        String list = "GET appcom/pr/v1/ipsecSiteToSite/" + head.get("deviceId").getAsString();
        long asked = server.received().stream().filter(list::equals).count();
        PrIpsecAndVpn after = Robolectric.buildActivity(PrIpsecAndVpn.class, intent).setup().get();
        session.waitUntil("none listed", () -> server.received().stream().filter(list::equals).count() > asked
                && ((RecyclerView) after.findViewById(R.id.mRecyclerViewIpsecSiteToSite)).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, after.findViewById(R.id.mtvNoIpsecSiteToSiteFound).getVisibility());
    }
}
