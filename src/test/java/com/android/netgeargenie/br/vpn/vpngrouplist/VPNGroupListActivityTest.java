/*
 * Runs VPNGroupListActivity under Robolectric against a stub cloud server that is started once for
 * the class and shared by every test. Each test signs in its own session and seeds devices, VPN
 * groups, licence state, credits or marketplace categories on the server before it builds the
 * activity. It then waits with session.waitUntil for the asynchronous answers to reach the views.
 * Last, it checks the drawn texts, banner visibility, dialog text, the requests the server
 * recorded, or the activity started next. Because the server keeps its data across tests, each
 * test that adds devices uses serial numbers no other test uses.
 */
package com.android.netgeargenie.br.vpn.vpngrouplist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.subscription.vpnsubscription.MarketplaceCategoryModel;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import stubs.cloud.CloudServer;

/** The VPN groups screen, opened from the router settings, draws each group with its routers. */
@RunWith(RobolectricTestRunner.class)
public class VPNGroupListActivityTest {

    private static CloudServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once before the first test, so accounts, devices and recorded requests from
        // earlier tests stay on the server for later ones.
        server = CloudSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        // Stops the shared server only after the last test of the class has run.
        server.stop();
    }

    @Test
    public void drawsTheGroupsAndTheirRouters() {
        // A fresh signed-in session marked premium; its accountId scopes every group, licence and
        // credit seeded below, so tests do not see each other's groups.
        CloudSession session = CloudSession.signIn(server).premium();
        // addDevice returns the device as JSON; only its server-assigned deviceId is read back, to
        // link the device into a group.
        JsonObject head = session.addDevice("BR", "BR500", "BR1001", "Head office", true);
        JsonObject shop = session.addDevice("BR", "BR500", "BR1002", "Shop", true);
        // The group is seeded on the server before the screen opens, so the screen's first list
        // read already holds it; no refresh is needed.
        server.addVpnGroup(session.accountId, "Stores", head.get("deviceId").getAsString(), shop.get("deviceId").getAsString());

        // as RouterSettings.openVpnGroupList starts it
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), VPNGroupListActivity.class);
        intent.putExtra("br_exits", true);
        // setup() drives create, start and resume, which sends the screen's cloud requests; their
        // answers arrive later, hence the waits below rather than direct assertions.
        VPNGroupListActivity screen = Robolectric.buildActivity(VPNGroupListActivity.class, intent).setup().get();
        RecyclerView groups = screen.findViewById(R.id.mRvVPnGraphs);
        // The wait needs the adapter attached, exactly one item (the one group) and its name
        // drawn; only then are the router names inside that single item checked.
        session.waitUntil("the group drawn", () -> groups.getAdapter() != null && groups.getAdapter().getItemCount() == 1
                && CloudSession.textsOf(groups).contains("Stores"));
        String shown = CloudSession.textsOf(groups);
        // The drawn text is the assertion message, so a failure shows what the list actually held.
        assertTrue(shown, shown.contains("Head office") && shown.contains("Shop"));
        // no VPN licence: no empty banner with its close cross, nor its arrow row, stands above the groups
        assertEquals(View.GONE, screen.findViewById(R.id.llMsgBanner).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.mLlBannerRetrive).getVisibility());
    }

    @Test
    public void drawsAGroupOfThreeRouters() {
        CloudSession session = CloudSession.signIn(server).premium();
        JsonObject head = session.addDevice("BR", "BR500", "BR1031", "Head office", true);
        JsonObject shop = session.addDevice("BR", "BR500", "BR1032", "Shop", true);
        JsonObject depot = session.addDevice("BR", "BR500", "BR1033", "Depot", true);
        // Three members, one more than the first test, to check that a group item draws every
        // router and not just a pair.
        server.addVpnGroup(session.accountId, "Stores", head.get("deviceId").getAsString(), shop.get("deviceId").getAsString(),
                depot.get("deviceId").getAsString());

        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), VPNGroupListActivity.class);
        intent.putExtra("br_exits", true);
        VPNGroupListActivity screen = Robolectric.buildActivity(VPNGroupListActivity.class, intent).setup().get();
        RecyclerView groups = screen.findViewById(R.id.mRvVPnGraphs);
        session.waitUntil("the group drawn", () -> groups.getAdapter() != null && groups.getAdapter().getItemCount() == 1
                && CloudSession.textsOf(groups).contains("Stores"));
        String shown = CloudSession.textsOf(groups);
        assertTrue(shown, shown.contains("Head office") && shown.contains("Shop") && shown.contains("Depot"));
    }

    @Test
    public void refusesANewGroupWithoutVpnCredits() {
        CloudSession session = CloudSession.signIn(server).premium();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), VPNGroupListActivity.class);
        intent.putExtra("br_exits", true);
        // Neither credits nor groups are seeded for this session, which leads to the blank view
        // and the refusal below.
        VPNGroupListActivity screen = Robolectric.buildActivity(VPNGroupListActivity.class, intent).setup().get();
        // no licence: the licence list answers "no VPN subscription", so the app keeps no credits; no group: the blank view
        session.waitUntil("no groups yet", () -> screen.findViewById(R.id.llBlankViewParent).getVisibility() == View.VISIBLE
                && server.received().toString().contains("license/v1/vpnlist"));
        // The list container stays hidden while the blank view is shown.
        assertEquals(View.GONE, screen.findViewById(R.id.llListViewParent).getVisibility());
        // Runs pending main-looper work so that the answers already received are applied before
        // the add button is tapped.
        CloudSession.idle();
        screen.findViewById(R.id.mTvAdd).performClick();
        CloudSession.idle();
        // The warning resource holds a format placeholder; only the trimmed text before the first
        // '%' is compared, so the check holds whatever value fills it.
        String warning = screen.getString(R.string.insufficient_credits_create_vpn_group_warning).split("%")[0].trim();
        assertTrue(CloudSession.dialogText(), CloudSession.dialogText().contains(warning));
        // No POST to the group endpoint was recorded, so the app refused the group before sending
        // any create request.
        assertTrue(server.received().stream().noneMatch(r -> r.startsWith("POST") && r.endsWith("pr/v1/vpnGroup")));
    }

    @Test
    public void createsAGroupWithAGroupCredit() {
        CloudSession session = CloudSession.signIn(server).premium();
        // Grants the single credit the create flow needs, matching the test name's group credit;
        // the last argument stays zero.
        server.grantVpnCredits(session.accountId, 1, 0);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), VPNGroupListActivity.class);
        intent.putExtra("br_exits", true);
        VPNGroupListActivity screen = Robolectric.buildActivity(VPNGroupListActivity.class, intent).setup().get();
        // Waits for both the group list request and the licence details LiveData; the add tap
        // below must come after the credits are known, or it could meet the no-credit warning of
        // the previous test.
        session.waitUntil("the licence and the group list", () -> server.received().toString().contains("vPNGroupList")
                && screen.vpnSubscriptionVM.getVpnServiceDetails().getValue() != null);
        screen.findViewById(R.id.mTvAdd).performClick();
        // The form is looked up through the same activity, so it is drawn inside this screen
        // rather than in a new activity.
        session.waitUntil("the new group's form", () -> screen.findViewById(R.id.mEtGroupName) != null);
        ((EditText) screen.findViewById(R.id.mEtGroupName)).setText("Stores");
        screen.findViewById(R.id.mBtnSave).performClick();
        RecyclerView groups = screen.findViewById(R.id.mRvVPnGraphs);
        session.waitUntil("the group listed", () -> groups.getAdapter() != null && CloudSession.textsOf(groups).contains("Stores"));
        // The group reached the server as a POST, not only the local list.
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("POST") && r.endsWith("pr/v1/vpnGroup")));
        // a licence in force: no grace or expiry banner above the groups
        assertEquals(View.GONE, screen.findViewById(R.id.llMsgBanner).getVisibility());
    }

    @Test
    public void showsTheGraceDaysOfAnExpiredLicence() {
        CloudSession session = CloudSession.signIn(server).premium();
        JsonObject head = session.addDevice("BR", "BR500", "BR1011", "Head office", true);
        server.addVpnGroup(session.accountId, "Stores", head.get("deviceId").getAsString());
        // Marks the licence as expired with 12 as the number the grace banner is expected to show.
        server.setVpnLicenceExpired(session.accountId, 12);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), VPNGroupListActivity.class);
        intent.putExtra("br_exits", true);
        VPNGroupListActivity screen = Robolectric.buildActivity(VPNGroupListActivity.class, intent).setup().get();
        // The expected text is built from the same resource with "12" filled in, so only the
        // number and the banner's presence are under test.
        String grace = String.format(screen.getString(R.string.vpn_grace_period_msg_admin), "12");
        // Searches the whole content view, since the banner lies outside the group list.
        session.waitUntil("the grace banner", () -> CloudSession.textsOf(screen.findViewById(android.R.id.content)).contains(grace));
        // closed, the banner leaves its arrow to bring it back
        screen.findViewById(R.id.mIvHideBanner).performClick();
        session.waitUntil("the banner's arrow", () -> screen.findViewById(R.id.mIvBannerArrow).isShown());
        // The arrow must also carry an image, not just be shown as an empty view.
        assertNotNull(((ImageView) screen.findViewById(R.id.mIvBannerArrow)).getDrawable());
    }

    @Test
    public void aHomeUserBuysVpnServiceOnceItExpired() {
        CloudSession session = CloudSession.signIn(server, "4").premium();
        JsonObject head = session.addDevice("BR", "BR500", "BR1021", "Head office", true);
        server.addVpnGroup(session.accountId, "Stores", head.get("deviceId").getAsString());
        // With zero passed here, the screen is expected in the expired state: the learn-more
        // button shown and the add button disabled.
        server.setVpnLicenceExpired(session.accountId, 0);
        // A marketplace category of the VPN products type is seeded so the buy flow has a category
        // to hand to the store screen; its id is checked on the started intent.
        JsonObject category = new JsonObject();
        category.addProperty("categoryId", "vpn-products");
        category.addProperty("categoryName", "VPN services");
        category.addProperty("categoryType", "VPNProducts");
        server.addMarketplaceCategory(category);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), VPNGroupListActivity.class);
        intent.putExtra("br_exits", true);
        VPNGroupListActivity screen = Robolectric.buildActivity(VPNGroupListActivity.class, intent).setup().get();
        session.waitUntil("the expired banner", () -> screen.findViewById(R.id.btnLLearnMore).isShown() && !screen.findViewById(R.id.mTvAdd).isEnabled());
        screen.findViewById(R.id.btnLLearnMore).performClick();
        CloudSession.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick(); // "Buy now"
        // peekNextStartedActivity leaves the intent queued; getNextStartedActivity below then
        // takes it.
        session.waitUntil("the store opened", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent buy = shadowOf(screen).getNextStartedActivity();
        // The greedy regex drops everything up to the last dot, so a short class name such as
        // ".x.BuySubscriptions" compares as "BuySubscriptions" whatever its package.
        assertEquals("BuySubscriptions", buy.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        // The category travels as a Serializable DetailsBean extra and keeps the seeded
        // categoryId.
        assertEquals("vpn-products", ((MarketplaceCategoryModel.DetailsBean) buy.getSerializableExtra("categoryDetail")).getCategoryId());
    }

    @Test
    public void removesARouterFromItsGroup() throws Exception {
        CloudSession session = CloudSession.signIn(server).premium();
        JsonObject head = session.addDevice("BR", "BR500", "BR1041", "Head office", true);
        JsonObject shop = session.addDevice("BR", "BR500", "BR1042", "Shop", true);
        server.addVpnGroup(session.accountId, "Stores", head.get("deviceId").getAsString(), shop.get("deviceId").getAsString());
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), VPNGroupListActivity.class);
        intent.putExtra("br_exits", true);
        VPNGroupListActivity screen = Robolectric.buildActivity(VPNGroupListActivity.class, intent).setup().get();
        RecyclerView groups = screen.findViewById(R.id.mRvVPnGraphs);
        session.waitUntil("the group drawn", () -> CloudSession.textsOf(groups).contains("Shop"));
        // findViewById on the list returns the first matching view in its tree, so this is the
        // second node of the only drawn group.
        groups.findViewById(R.id.mLlDevice2).performClick(); // the Shop node's menu, then its "remove" and the confirmation's "yes"
        // The node's menu opens in its own window, outside the activity's view tree;
        // WindowManagerGlobal's private mViews list is read by reflection, and its last entry is
        // the newest window.
        List<View> windows = ReflectionHelpers.getField(ReflectionHelpers.callStaticMethod(Class.forName("android.view.WindowManagerGlobal"), "getInstance"), "mViews");
        windows.get(windows.size() - 1).findViewById(R.id.llRemoveDevice).performClick();
        CloudSession.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.mCustomBtnYes).performClick();
        String wait = screen.getString(R.string.please_wait);
        // The removal shows a progress dialog with the please-wait text; once the latest dialog no
        // longer has it, the removal's answer has come back.
        session.waitUntil("the removal's answer", () -> !CloudSession.dialogText().contains(wait));

        // A second activity from the same intent reads the groups from the server again, so the
        // assertion shows the removal was stored and not just redrawn.
        VPNGroupListActivity reopened = Robolectric.buildActivity(VPNGroupListActivity.class, intent).setup().get();
        RecyclerView again = reopened.findViewById(R.id.mRvVPnGraphs);
        session.waitUntil("the group drawn again", () -> CloudSession.textsOf(again).contains("Stores"));
        String shown = CloudSession.textsOf(again);
        assertTrue(shown, shown.contains("Head office") && !shown.contains("Shop"));
    }
}
