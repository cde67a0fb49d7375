package com.torvilor.commonbillingsdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.android.netgeargenie.appcontroller.AppController;
import com.google.gson.JsonObject;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.commonaccount.Model.hybridevents.UserInfo;
import com.torvilor.commonbillingsdk.NetgearBillingManager;
import com.torvilor.commonbillingsdk.storage.BillingPreferenceManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import inapppurchase.NetgearInAppHandler;
import stubs.cloud.CloudServer;

/** Buying a plan from support for a product with no contract, and a store receipt the payments server holds no purchase for (unpaid). */
@RunWith(RobolectricTestRunner.class)
public class StartBillingSDKActivityTest {

    private static final String EMAIL = "owner@home.example";
    private static CloudServer server;
    private String token;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudServer.start();
        server.createAccount(EMAIL, "Secret#1");
        System.setProperty("account.api.url", server.accountApiUrl());
        System.setProperty("account.web.url", server.accountsUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signIn() {
        JsonObject session = server.signIn(EMAIL, "Secret#1");
        token = session.get("token").getAsString();
        CommonAccountManager.getInstance().saveTokensOnLoginSuccess(new UserInfo(token, session.get("refreshToken").getAsString(),
                EMAIL, session.get("userId").getAsString(), "US", null, null, null, null, null));
        // the billing SDK's set-up call, with the payments host of this machine
        CommonAccountManager.getInstance().initBillingSDK("Insight", "https://billing.example/", "com.android.netgeargenie",
                server.paymentsUrl(), "payments-key", "");
        BillingPreferenceManager.getInstance(AppController.getInstance()).setPurchaseStatus(false);
    }

    @After
    public void clearStore() {
        NetgearInAppHandler.clearOwnedSubscriptions();
    }

    @Test
    public void buyingFromSupportForAProductWithNoContractOpensThePlans() throws Exception {
        Intent buy = new Intent(AppController.getInstance(), StartBillingSDKActivity.class).putExtra("serialNumber", "4SL1A0000001");
        Robolectric.buildActivity(StartBillingSDKActivity.class, buy).setup();

        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(AppController.getInstance()).getNextStartedActivity();
        }
        assertEquals(NetgearProductPurchaseActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(server.received().contains("POST api/v2/ocVerifyProductContract_MFA"));
    }

    @Test
    public void aStoreReceiptStaysUnpaidUntilThePaymentsServerHoldsThePurchase() throws Exception {
        BillingPreferenceManager prefs = BillingPreferenceManager.getInstance(AppController.getInstance());
        NetgearInAppHandler.addOwnedSubscription("plan.monthly", "{\"orderId\":\"1\",\"productId\":\"plan.monthly\"}", "sig");
        int before = server.received().size();
        NetgearBillingManager.getInstance().verifyReceiptAfterAppLaunches(token);
        for (int i = 0; i < 100 && !server.received().subList(before, server.received().size()).contains("POST payments/ocVerifyPurchase"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.received().contains("POST payments/ocVerifyPurchase"));
        assertFalse(prefs.getPurchaseStatus());

        server.setPurchase(EMAIL, "plan.monthly", "store-token-1");
        NetgearBillingManager.getInstance().verifyReceiptAfterAppLaunches(token);
        for (int i = 0; i < 100 && !prefs.getPurchaseStatus(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(prefs.getPurchaseStatus());
    }
}
