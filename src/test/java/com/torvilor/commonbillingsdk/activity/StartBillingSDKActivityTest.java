/*
 * Checks the billing entry screen against a CloudServer that is started once for the class, with
 * one account created at start. Before each test, the user signs in, the tokens go to the account
 * manager and the stored purchase flag is reset to false. After each test, the owned subscriptions
 * are emptied so one test's store purchase never reaches the next. Most tests launch
 * StartBillingSDKActivity with a "serialNumber" extra, then poll the main looper and the
 * application's queue of started activities until the next screen is recorded. They judge server
 * traffic by the "METHOD path" strings the server records. Two tests sign in accounts of their own
 * through CloudSession.
 */
package com.torvilor.commonbillingsdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.appcontroller.AppController;
import com.google.gson.JsonObject;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.commonaccount.Model.hybridevents.UserInfo;
import com.torvilor.commonbillingsdk.NetgearBillingManager;
import com.torvilor.commonbillingsdk.R;
import com.torvilor.commonbillingsdk.storage.BillingPreferenceManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import inapppurchase.NetgearInAppHandler;
import stubs.cloud.CloudServer;

/** Buying from support: the plans for a product with no contract, a store receipt unpaid until the payments server holds it (also once an expired session is renewed), and a subscription set to renew. */
@RunWith(RobolectricTestRunner.class)
public class StartBillingSDKActivityTest {

    /**
     * The one account shared by the class: it is created once with the password used again in
     * every sign-in.
     */
    private static final String EMAIL = "owner@home.example";
    /**
     * Static so a single server serves every test: it starts before the first test and stops after
     * the last.
     */
    private static CloudServer server;
    /**
     * Access token from the latest per-test sign-in; the receipt test hands it to the billing
     * manager's launch-time verification.
     */
    private String token;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudServer.start();
        server.createAccount(EMAIL, "Secret#1");
        // Points the account API and account web URLs at this server through system properties,
        // set before any activity is built.
        System.setProperty("account.api.url", server.accountApiUrl());
        System.setProperty("account.web.url", server.accountsUrl());
        System.setProperty("billing.api.url", server.paymentsUrl()); // read by the app's own billing set-up at start
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signIn() {
        // A fresh sign-in for each test; the answer's JSON carries the "token", "refreshToken" and
        // "userId" read below.
        JsonObject session = server.signIn(EMAIL, "Secret#1");
        token = session.get("token").getAsString();
        // Country "US" is the value that lets billing proceed; the missing-country test saves the
        // same user info with null in that place.
        CommonAccountManager.getInstance().saveTokensOnLoginSuccess(new UserInfo(session.get("token").getAsString(), session.get("refreshToken").getAsString(),
                EMAIL, session.get("userId").getAsString(), "US", null, null, null, null, null));
        // Starts every test unpaid, so the receipt test's first assertFalse and later assertTrue
        // reflect only what that test caused.
        BillingPreferenceManager.getInstance(AppController.getInstance()).setPurchaseStatus(false);
    }

    @After
    public void clearStore() {
        // Owned subscriptions added by a test are removed here, so a later receipt check sees only
        // its own.
        NetgearInAppHandler.clearOwnedSubscriptions();
    }

    @Test
    public void buyingFromSupportForAProductWithNoContractOpensThePlans() throws Exception {
        // The serial travels in the "serialNumber" extra, which the activity reads when it starts.
        Intent buy = new Intent(AppController.getInstance(), StartBillingSDKActivity.class).putExtra("serialNumber", "4SL1A0000001");
        Robolectric.buildActivity(StartBillingSDKActivity.class, buy).setup();

        Intent next = null;
        // Up to 100 rounds of 100 ms, about 10 s: each round idles the main looper so posted
        // network callbacks run, then takes the next recorded activity start.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(AppController.getInstance()).getNextStartedActivity();
        }
        assertEquals(NetgearProductPurchaseActivity.class.getName(), next.getComponent().getClassName());
        // Proves the screen came from a contract check: the activity must have posted to the MFA
        // contract path.
        assertTrue(server.received().contains("POST api/v2/ocVerifyProductContract_MFA"));
    }

    @Test
    public void aUserWithNoCountryIsToldTheCountryIsMissing() throws Exception {
        JsonObject session = server.signIn(EMAIL, "Secret#1");
        CommonAccountManager.getInstance().saveTokensOnLoginSuccess(new UserInfo(session.get("token").getAsString(), session.get("refreshToken").getAsString(),
                EMAIL, session.get("userId").getAsString(), null, null, null, null, null, null));
        Intent buy = new Intent(AppController.getInstance(), StartBillingSDKActivity.class).putExtra("serialNumber", "4SL1A0000004");
        Robolectric.buildActivity(StartBillingSDKActivity.class, buy).setup();

        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(AppController.getInstance()).getNextStartedActivity();
        }
        // Robolectric only records the started intent, so the error activity is built from it here
        // to read its message.
        FragmentActivity error = Robolectric.buildActivity(BillingErrorActivity.class, next).setup().get();
        assertEquals("Country is missing", ((TextView) error.findViewById(R.id.txtError)).getText().toString());
    }

    @Test
    public void aStoreReceiptStaysUnpaidUntilThePaymentsServerHoldsThePurchase() throws Exception {
        BillingPreferenceManager prefs = BillingPreferenceManager.getInstance(AppController.getInstance());
        // An owned subscription with a JSON receipt and signature, which launch-time verification
        // sends to the payments server.
        NetgearInAppHandler.addOwnedSubscription("plan.monthly", "{\"orderId\":\"1\",\"productId\":\"plan.monthly\"}", "sig");
        // The request count before verifying, so the loop below looks only at requests sent after
        // this point.
        int before = server.received().size();
        NetgearBillingManager.getInstance().verifyReceiptAfterAppLaunches(token);
        // Waits, at most about 10 s, for a verify-purchase request among the new requests only.
        for (int i = 0; i < 100 && !server.received().subList(before, server.received().size()).contains("POST payments/ocVerifyPurchase"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A further 300 ms and an idle let the payments answer be handled, so the unpaid assertion
        // runs after the answer, not before it.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.received().contains("POST payments/ocVerifyPurchase"));
        assertFalse(prefs.getPurchaseStatus());

        // The server now holds a purchase for the same product, so the second verification should
        // mark the purchase as paid.
        server.setPurchase(EMAIL, "plan.monthly", "store-token-1");
        NetgearBillingManager.getInstance().verifyReceiptAfterAppLaunches(token);
        // Polls up to 100 times, 100 ms apart, until the stored purchase status turns true.
        for (int i = 0; i < 100 && !prefs.getPurchaseStatus(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(prefs.getPurchaseStatus());
    }

    @Test
    public void aSessionThatExpiredIsRenewedOnceAndTheReceiptStillVerified() throws Exception {
        CloudSession session = CloudSession.signIn(server); // an account of its own: its purchase stays out of the other tests
        server.setPurchase(session.email, "plan.yearly", "store-token-2");
        NetgearInAppHandler.addOwnedSubscription("plan.yearly", "{\"orderId\":\"2\",\"productId\":\"plan.yearly\"}", "sig");
        // An access token the server does not know, so the first billing request fails and the
        // session has to be renewed before the receipt can verify.
        CommonAccountManager.getInstance().saveAccessToken("expired-session");
        Intent buy = new Intent(AppController.getInstance(), StartBillingSDKActivity.class).putExtra("serialNumber", "4SL1A0000002");
        Robolectric.buildActivity(StartBillingSDKActivity.class, buy).setup();

        BillingPreferenceManager prefs = BillingPreferenceManager.getInstance(AppController.getInstance());
        session.waitUntil("the receipt verified with a renewed token", prefs::getPurchaseStatus);
        // Renewal must have replaced the saved access token, not just retried with it.
        assertNotEquals("expired-session", CommonAccountManager.getInstance().getAccessToken());
    }

    @Test
    public void aDevicesSecuritySubscriptionIsSetToRenewFromItsPlanPage() throws Exception {
        CloudSession session = CloudSession.signIn(server);
        // The returned contract object is polled later for "IsAutoRenew", so the test relies on
        // the server changing this same object.
        JsonObject contract = server.setSubscription(session.email, "4SL1A0000003", "Armor");
        Intent buy = new Intent(AppController.getInstance(), StartBillingSDKActivity.class).putExtra("serialNumber", "4SL1A0000003");
        Robolectric.buildActivity(StartBillingSDKActivity.class, buy).setup();
        // A one-element array lets the lambda store the intent it finds, since a lambda cannot
        // assign a local variable.
        Intent[] next = new Intent[1];
        session.waitUntil("the subscriptions screen", () -> (next[0] = shadowOf(AppController.getInstance()).getNextStartedActivity()) != null);
        FragmentActivity plans = Robolectric.buildActivity(NetgearProductPurchaseActivity.class, next[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the tiles take no tap in their first 1.5 s

        plans.findViewById(R.id.mSecurity_rl).performClick();
        // The plan page is ready once the features list is a RecyclerView whose adapter holds
        // exactly one row.
        session.waitUntil("the plan page", () -> plans.findViewById(R.id.mFeaturesList) instanceof RecyclerView
                && ((RecyclerView) plans.findViewById(R.id.mFeaturesList)).getAdapter().getItemCount() == 1);
        RecyclerView list = plans.findViewById(R.id.mFeaturesList);
        Runnable layOut = () -> { // the list's rows as a frame would lay them out
            // Exact specs of 1080 by 1920 px; without measure and layout the RecyclerView binds no
            // rows, and the switch lookup below finds nothing.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        };
        layOut.run();
        CompoundButton renew = list.findViewById(R.id.switcher);
        // Auto-renew starts off for the new subscription.
        assertFalse(renew.isChecked());
        // The switch is marked pressed before it is checked, as a finger tap would leave it.
        renew.setPressed(true);
        renew.setChecked(true);
        // The server's contract records auto-renew as the string "True" once the app has sent the
        // change.
        session.waitUntil("auto-renew on at the server", () -> "True".equals(contract.get("IsAutoRenew").getAsString()));
        // Runs pending work so the list can rebind after the server answer; the second layout then
        // binds the new rows.
        CloudSession.idle();
        layOut.run();
        // The switch is looked up again because the rows may have been rebound with new views.
        assertTrue(((CompoundButton) list.findViewById(R.id.switcher)).isChecked());
    }
}
