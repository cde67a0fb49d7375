/*
 * Drives the PrIpsecAndVpn activity under Robolectric against a CloudServer shared by the class.
 * Each test signs in to a premium session and adds a head router through PRInfoTest.addRouter.
 * withShop then adds a second router and a VPN group that pairs the two, so the head's
 * site-to-site list holds one row. The screen is built from the intent withShop returns, and
 * onlyRow reads that row by binding position 0 by hand. Requests the screen sends are checked in
 * server.received(). Where a change must show from the server's side, a new activity is built from
 * the same intent, so it loads the list again.
 */
package com.android.netgeargenie.pr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

    /**
     * Started once before all tests and stopped after them, so routers and groups from earlier
     * tests stay on it; each test uses its own serial numbers.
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

    /** The router "Shop" joined with the given router in the VPN group "Stores"; the intent that opens the given router's IPsec screen, as PRInfo.openIpsecAndVpn starts it. */
    private static Intent withShop(CloudSession session, JsonObject head, String serial, int status, String wanIp) {
        // The shop router's JSON carries the status and the optional WAN address that the head's
        // row later shows for the remote side.
        JsonObject shop = new JsonObject();
        shop.addProperty("deviceType", "PR");
        shop.addProperty("model", "PR460X");
        shop.addProperty("serialNo", serial);
        shop.addProperty("deviceName", "Shop");
        shop.addProperty("deviceStatus", status);
        // A null wanIp leaves the property out altogether, for tests that never read the remote
        // endpoint.
        if (wanIp != null) shop.addProperty("wanIp", wanIp);
        // The id the server assigns is written back into the same object so the next line can read
        // it for the group.
        shop.addProperty("deviceId", server.addDevice(session.networkId, shop));
        // Putting exactly the head and the shop in one group gives the head its single
        // site-to-site connection.
        server.addVpnGroup(session.accountId, "Stores", head.get("deviceId").getAsString(), shop.get("deviceId").getAsString());
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PrIpsecAndVpn.class);
        intent.putExtra("deviceName", "Branch router");
        // The screen opens on the head router, so the shop is the far end of its connection, and
        // deviceName supplies the first half of the row's site name.
        intent.putExtra("device_id", head.get("deviceId").getAsString());
        return intent;
    }

    /** The screen's one site-to-site row, as its list binds it, once the list holds it. */
    private static RecyclerView.ViewHolder onlyRow(CloudSession session, PrIpsecAndVpn screen) {
        RecyclerView sites = screen.findViewById(R.id.mRecyclerViewIpsecSiteToSite);
        // The adapter may not exist until the list answers, so the wait checks for null before it
        // counts items.
        session.waitUntil("the connection listed", () -> sites.getAdapter() != null && sites.getAdapter().getItemCount() == 1);
        // The holder is created with view type 0 and bound by hand, so the row can be read without
        // laying out the RecyclerView.
        RecyclerView.ViewHolder row = sites.getAdapter().createViewHolder(sites, 0);
        sites.getAdapter().bindViewHolder(row, 0);
        return row;
    }

    /**
     * Reads one TextView in a bound row by id; a view of any other type under that id would throw
     * ClassCastException.
     */
    private static String text(RecyclerView.ViewHolder row, int id) {
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheSiteToSiteConnections() {
        CloudSession session = CloudSession.signIn(server).premium();
        JsonObject head = new JsonObject();
        head.addProperty("wanIp", "203.0.113.10");
        Intent intent = withShop(session, PRInfoTest.addRouter(session, "PR2001", head), "PR2002", 0, "198.51.100.7");
        PrIpsecAndVpn screen = Robolectric.buildActivity(PrIpsecAndVpn.class, intent).setup().get();
        RecyclerView.ViewHolder row = onlyRow(session, screen);
        // The site name is the head's deviceName extra and the shop's name joined by " - ".
        assertEquals("Branch router - Shop", text(row, R.id.mTvSiteName));
        assertEquals("198.51.100.7", text(row, R.id.mTvIpRemoteEndPoint));
        // the shop's router is offline
        assertEquals(screen.getString(R.string.down), text(row, R.id.mTvStatusValue));
    }

    @Test
    public void theConnectionsShowWithTheSplitTunnelOff() {
        CloudSession session = CloudSession.signIn(server).premium();
        Intent intent = withShop(session, PRInfoTest.addRouter(session, "PR2101", new JsonObject()), "PR2102", 0, null);
        PrIpsecAndVpn screen = Robolectric.buildActivity(PrIpsecAndVpn.class, intent).setup().get();
        onlyRow(session, screen);
        // the router's OpenVPN answer (split tunnel off) hides the tunnel list
        session.waitUntil("the OpenVPN answer", () -> screen.findViewById(R.id.mLlRecyclerView).getVisibility() == View.GONE);
        // The site-to-site list itself still shows after the OpenVPN answer hides mLlRecyclerView.
        assertTrue(screen.findViewById(R.id.mRecyclerViewIpsecSiteToSite).isShown());
    }

    @Test
    public void aTunnelIsReconnectedAndAConnectionDeletedFromTheList() {
        CloudSession session = CloudSession.signIn(server).premium();
        JsonObject online = new JsonObject();
        online.addProperty("deviceStatus", 1);
        // Here both routers report deviceStatus 1, and the row reads up, unlike the status-0 shop
        // in the first test, which reads down.
        JsonObject head = PRInfoTest.addRouter(session, "PR3001", online);
        Intent intent = withShop(session, head, "PR3002", 1, null);
        PrIpsecAndVpn screen = Robolectric.buildActivity(PrIpsecAndVpn.class, intent).setup().get();
        RecyclerView.ViewHolder row = onlyRow(session, screen);
        assertEquals(screen.getString(R.string.up_small), text(row, R.id.mTvStatusValue));

        // the up tunnel is disconnected: the router's list says it is down
        row.itemView.findViewById(R.id.mTvReconnectButton).performClick();
        // The reconnect button only opens a confirmation dialog; its positive button sends the
        // POST to the v2 ipSecLink path for the head's id.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        session.waitUntil("link set", () -> server.received().contains("POST appcom/pr/v2/ipSecLink/" + head.get("deviceId").getAsString()));
        // A newly built screen reads the list from the server again, so its down status comes from
        // what the server stored, not from the first screen's state.
        RecyclerView.ViewHolder down = onlyRow(session, Robolectric.buildActivity(PrIpsecAndVpn.class, intent).setup().get());
        assertEquals(screen.getString(R.string.down), text(down, R.id.mTvStatusValue));

        // the ticked connection is deleted
        ((CompoundButton) row.itemView.findViewById(R.id.mCbIpsecSiteToSite)).setChecked(true);
        // Delete also asks for confirmation first, and the positive button then sends the DELETE
        // to the v1 ipsecSiteToSite path.
        screen.findViewById(R.id.mBtnDeleteIpsec).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        session.waitUntil("deleted", () -> server.received().contains("DELETE appcom/pr/v1/ipsecSiteToSite/" + head.get("deviceId").getAsString()));
        String list = "GET appcom/pr/v1/ipsecSiteToSite/" + head.get("deviceId").getAsString();
        // The list GETs are counted before the new screen opens, so the next wait is satisfied
        // only by the new screen's own request and not by an earlier one.
        long asked = server.received().stream().filter(list::equals).count();
        PrIpsecAndVpn after = Robolectric.buildActivity(PrIpsecAndVpn.class, intent).setup().get();
        // With no connection left, the RecyclerView is gone and the no-connection message shows in
        // its place.
        session.waitUntil("none listed", () -> server.received().stream().filter(list::equals).count() > asked
                && ((RecyclerView) after.findViewById(R.id.mRecyclerViewIpsecSiteToSite)).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, after.findViewById(R.id.mtvNoIpsecSiteToSiteFound).getVisibility());
    }

    @Test
    public void theOpenVpnTabOpensItsBasicOrItsAdvancedSettings() {
        CloudSession session = CloudSession.signIn(server).premium();
        Intent intent = withShop(session, PRInfoTest.addRouter(session, "PR4001", new JsonObject()), "PR4002", 0, null);
        PrIpsecAndVpn screen = Robolectric.buildActivity(PrIpsecAndVpn.class, intent).setup().get();
        // The OpenVPN answer is awaited first, so the tab opens with its data already in.
        session.waitUntil("the OpenVPN answer", () -> screen.findViewById(R.id.mLlRecyclerView).getVisibility() == View.GONE);
        screen.findViewById(R.id.mRlTabOpenVpn).performClick();
        // idle lets the tab switch run before the visibility of the fields is read.
        CloudSession.idle();
        View name = screen.findViewById(R.id.mEtConnectionName), split = screen.findViewById(R.id.mSwitchSplitTunnel);
        assertTrue(name.isShown());
        assertFalse(split.isShown());

        // Advanced settings replace the basic ones: the split-tunnel switch appears and the
        // connection name field hides.
        screen.findViewById(R.id.mLlAdvanceSettingTextView).performClick();
        assertTrue(split.isShown());
        assertFalse(name.isShown());
        assertEquals(screen.getString(R.string.pr_openvpn_split_tunnel), ((TextView) split).getText().toString());
    }

    @Test
    public void aClientToSiteAnswerWithoutDetailsLeavesTheCountAsItWas() {
        CloudSession session = CloudSession.signIn(server).premium();
        Intent intent = withShop(session, PRInfoTest.addRouter(session, "PR5001", new JsonObject()), "PR5002", 0, null);
        PrIpsecAndVpn screen = Robolectric.buildActivity(PrIpsecAndVpn.class, intent).setup().get();
        TextView count = screen.findViewById(R.id.mTvIpsecClientToSiteCount);
        // The count shows 0 once the router's first client-to-site answer has arrived, so the
        // later check starts from a known value.
        session.waitUntil("the router's client-to-site answer", () -> "0".equals(count.getText().toString()));
        screen.prInfoVM.getMutableIpsecClientToSite().setValue(new PrIpsecClientToSiteModel()); // a router's answer with no details
        CloudSession.idle();
        // An answer with no details leaves the count at its earlier 0 instead of clearing it or
        // failing.
        assertEquals("0", count.getText().toString());
    }
}
