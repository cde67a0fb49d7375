/*
 * Opens the billing tiles for a device through StartBillingSDKActivity, taps the pro-support tile
 * to load WebSubscriptionPlansFragment, and finds the "ok" script bridge on its WebView. That
 * bridge's performClick is then called by reflection with an encoded plan message, as the page
 * would call it. The bridge and method are kept in fields that openPlansPage sets and the tests
 * use. How far a purchase got is read from the server's recorded requests and from the latest
 * toast. A further test builds the tiles under two screen configurations and checks the size of
 * the pro-support tile.
 */
package com.torvilor.commonbillingsdk.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.Room;
import com.android.netgeargenie.appcontroller.AppController;
import com.torvilor.commonbillingsdk.R;
import com.torvilor.commonbillingsdk.activity.NetgearProductPurchaseActivity;
import com.torvilor.commonbillingsdk.activity.StartBillingSDKActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;

import inapppurchase.NetgearInAppHandler;
import stubs.cloud.CloudServer;

/** Buying a plan from support: the plan chosen on the plans page goes to the store only once the payments server allows it (unpaid unless the test sets a purchase). */
@RunWith(RobolectricTestRunner.class)
public class WebSubscriptionPlansFragmentTest {

    private static CloudServer server;
    private CloudSession session;

    @BeforeClass
    public static void startServer() throws Exception {
        // The server comes from CloudSession; each test then signs in an account of its own in
        // signIn.
        server = CloudSession.startServer();
        System.setProperty("billing.api.url", server.paymentsUrl()); // read by the app's own billing set-up at start
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signIn() {
        session = CloudSession.signIn(server);
    }

    @After
    public void clearStore() {
        NetgearInAppHandler.clearOwnedSubscriptions();
    }

    @Test
    public void aChosenPlanGoesToTheStoreOnlyOnceThePaymentsServerAllowsIt() throws Exception {
        FragmentActivity purchase = openPlansPage();

        choose.invoke(bridge, PLAN);
        // Waits for both the purchase-status request and a toast, since the toast shows that the
        // answer was handled.
        session.waitUntil("payments answer", () -> server.received().contains("POST payments/ocPurchaseStatus") && ShadowToast.getLatestToast() != null);
        assertTrue(server.received().contains("POST payments/ocPurchaseStatus"));
        // Not the cancel toast: the unpaid answer stopped the flow before any store purchase was
        // asked for.
        assertNotEquals(purchase.getString(R.string.billing_trans_cancel), ShadowToast.getTextOfLatestToast());

        // The purchase is keyed by the app's package name followed by ".10.20", and it is recorded
        // for this test's own account.
        server.setPurchase(session.email, AppController.getInstance().getPackageName() + ".10.20", "store-token-1");
        // Clears earlier toasts so the wait below can match only a toast raised by the second
        // choice.
        ShadowToast.reset();
        choose.invoke(bridge, PLAN);
        // the store stand-in sells nothing: the purchase it was asked for ends as cancelled
        session.waitUntil("store", () -> purchase.getString(R.string.billing_trans_cancel).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(purchase.getString(R.string.billing_trans_cancel), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSecondSubscriptionIsNotBought() throws Exception {
        // An owned subscription is put in the store before the page opens, so choosing a plan
        // meets it and must refuse a second purchase.
        NetgearInAppHandler.addOwnedSubscription("com.android.netgeargenie.5.6", "{\"orderId\":\"1\",\"productId\":\"com.android.netgeargenie.5.6\"}", "sig");
        server.setPurchase(session.email, AppController.getInstance().getPackageName() + ".10.20", "store-token-2");
        FragmentActivity purchase = openPlansPage();

        choose.invoke(bridge, PLAN);
        // The expected result is the already-subscribed toast and not a purchase, even though the
        // server also holds a purchase.
        session.waitUntil("store check", () -> purchase.getString(R.string.bill_already_subscription).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(purchase.getString(R.string.bill_already_subscription), ShadowToast.getTextOfLatestToast());
    }

    /**
     * URL-encoded message passed to the bridge's performClick in the form the page's script sends.
     */
    private static final String PLAN = "%7B%22Message%22%3A%7B%22type%22%3A%22plan_info%22%2C%22Data%22%3A%7B%22aria_master_plan_id%22%3A10%2C"
            + "%22supplimental_plan_id%22%3A20%2C%22acct_no%22%3A30%7D%7D%7D";
    /**
     * Set by openPlansPage for the test that called it; a test must open the plans page before
     * invoking choose.
     */
    private Object bridge;
    private Method choose;

    @Test
    public void theProSupportTileIsAsHighAsATileOnASmallAndAPhoneSizedScreen() throws Exception {
        // Qualifier strings for a small screen of 320 by 470 dp and a phone-sized portrait screen
        // of 411 by 891 dp.
        for (String screenSize : new String[]{"w320dp-h470dp", "w411dp-h891dp-port"}) {
            // Set before the activity is built, so its resources and layout take this
            // configuration.
            RuntimeEnvironment.setQualifiers(screenSize);
            View tile = openTiles().findViewById(R.id.mProSupport_rl);
            // The height limit is 48 dp in pixels: at density 2.0 that is 96 px; Room.of(tile) is
            // the failure message.
            assertTrue(screenSize + ": " + Room.of(tile), Room.onScreen(tile) && tile.getHeight() >= 48 * tile.getResources().getDisplayMetrics().density);
        }
    }

    /** Buy from support for a device: the pro-support tile opens the plans page, whose script bridge this keeps. */
    private FragmentActivity openPlansPage() throws Exception {
        FragmentActivity purchase = openTiles();
        purchase.findViewById(R.id.mProSupport_rl).performClick();
        // The plans page counts as open once the fragment container holds
        // WebSubscriptionPlansFragment.
        session.waitUntil("plans page", () -> purchase.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof WebSubscriptionPlansFragment);
        // The WebView is found by walking the window's views, and its script interface registered
        // as "ok" is taken from its shadow.
        bridge = shadowOf(find(purchase.getWindow().getDecorView())).getJavascriptInterface("ok");
        choose = bridge.getClass().getMethod("performClick", String.class);
        // setAccessible lets the reflective call go through even if the bridge's class is not
        // public.
        choose.setAccessible(true);
        return purchase;
    }

    /** The billing tiles, as support opens them to buy for a device. */
    private static FragmentActivity openTiles() throws Exception {
        // The same serial is used each time the tiles are opened, so every test reaches them by
        // the same route.
        Intent buy = new Intent(AppController.getInstance(), StartBillingSDKActivity.class).putExtra("serialNumber", "4SL1A0000001");
        Robolectric.buildActivity(StartBillingSDKActivity.class, buy).setup();
        Intent next = null;
        // Idles before each check and sleeps 100 ms only when nothing has started yet, for at most
        // 100 rounds.
        for (int i = 0; i < 100 && next == null; i++) {
            CloudSession.idle();
            next = shadowOf(AppController.getInstance()).getNextStartedActivity();
            if (next == null) Thread.sleep(100);
        }
        FragmentActivity purchase = Robolectric.buildActivity(NetgearProductPurchaseActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the tiles ignore taps within 1.5 s of the clock's start
        return purchase;
    }

    /**
     * Depth-first search that returns the first WebView found under the view, or null when there
     * is none.
     */
    private static WebView find(View view) {
        if (view instanceof WebView) return (WebView) view;
        // The instanceof check in the condition means a view that is not a group skips the loop
        // and returns null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
