package com.torvilor.commonbillingsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.sun.net.httpserver.HttpServer;
import com.torvilor.commonbillingsdk.storage.BillingPreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import inapppurchase.NetgearInAppHandler;

/**
 * A store purchase left unverified is sent to the payments server at the next launch; the store
 * stand-in owns nothing unless the test makes a purchase.
 */
@RunWith(RobolectricTestRunner.class)
public class NetgearBillingManagerTest {

    private HttpServer payments;
    private final List<String> received = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() throws Exception {
        // A local payments server: a receipt is verified when it carries the store signature "sig".
        payments = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        payments.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            received.add(exchange.getRequestURI().getPath() + " " + body);
            String answer = body.contains("\"signature\":\"sig\"") ? "{\"meta\":{\"code\":200}}" : "{\"meta\":{\"code\":400,\"error\":9400}}";
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        payments.start();
        String url = "http://127.0.0.1:" + payments.getAddress().getPort() + "/";
        app = ApplicationProvider.getApplicationContext();
        NetgearBillingManager.getInstance().initBillingSDK(app, "app", url, "api-key", "https://billing.example/", "pkg", url,
                "payments-key", false, "scan-key", null, new NoTransitions(), new NetgearBillingManager.BillingInitCallback() {
                    @Override
                    public void onBillingReady() {
                    }

                    @Override
                    public void onBillingError(String error) {
                    }
                });
        BillingPreferenceManager.getInstance(app).setPurchaseStatus(false);
    }

    @After
    public void tearDown() {
        NetgearInAppHandler.clearOwnedSubscriptions();
        payments.stop(0);
    }

    @Test
    public void anUnverifiedPurchaseIsVerifiedAtLaunch() throws Exception {
        NetgearInAppHandler.clearOwnedSubscriptions();
        NetgearBillingManager.getInstance().verifyReceiptAfterAppLaunches("token");
        settle();
        assertTrue(received.isEmpty());

        NetgearInAppHandler.addOwnedSubscription("plan.monthly", "{\"orderId\":\"1\"}", "sig");
        NetgearBillingManager.getInstance().verifyReceiptAfterAppLaunches("token");
        for (int i = 0; i < 100 && !BillingPreferenceManager.getInstance(app).getPurchaseStatus(); i++) {
            settle();
        }
        assertEquals(1, received.size());
        assertTrue(received.get(0), received.get(0).startsWith("/ocVerifyPurchase "));
        assertTrue(BillingPreferenceManager.getInstance(app).getPurchaseStatus());
    }

    @Test
    public void aReceiptTheServerRefusesStaysUnverified() throws Exception {
        NetgearInAppHandler.addOwnedSubscription("plan.monthly", "{\"orderId\":\"1\"}", "forged");
        NetgearBillingManager.getInstance().verifyReceiptAfterAppLaunches("token");
        for (int i = 0; i < 60 && received.isEmpty(); i++) {
            settle();
        }
        settle();
        assertEquals(1, received.size());
        assertFalse(BillingPreferenceManager.getInstance(app).getPurchaseStatus());
    }

    private static void settle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static class NoTransitions implements TransitionTrackerBilling {
        @Override public void begin() { }
        @Override public void begin(String screen) { }
        @Override public void begin(String screen, TransitionTypeBilling type) { }
        @Override public void cancelPendingTransition() { }
        @Override public void cancelPendingTransition(String screen) { }
        @Override public void end(String screen) { }
        @Override public void end(String screen, TransitionTypeBilling type) { }
    }
}
