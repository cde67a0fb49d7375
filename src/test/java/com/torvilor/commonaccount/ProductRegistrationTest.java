/*
 * Runs a stub cloud for the class that knows one model prefix, signs a session in for each test,
 * and registers serials through the manager's registration call, collecting whatever its callback
 * passes. A serial with the known prefix must come back with meta code 200 and then appear in the
 * account's product list. That list is read by a direct POST carrying the manager's access token.
 * A serial with an unknown prefix must get 400. register blocks until a callback has answered.
 */
package com.torvilor.commonaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.netgeargenie.CloudSession;
import com.torvilor.commonaccount.Controller.RestController;
import com.torvilor.commonaccount.Model.ProductRegistration.ProductRegistrationResponse;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubs.cloud.CloudServer;

/** Registering a product through the account SDK: the signed-in account's new product, and a serial of no known model refused. */
@RunWith(RobolectricTestRunner.class)
public class ProductRegistrationTest {

    private static CloudServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudSession.startServer();
        // Gives the stub the pair ("4SL1", "RBK852"); the accepted serial starts with 4SL1 and is
        // registered as RBK852.
        server.addProductModel("4SL1", "RBK852");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aProductRegisteredThroughTheAccountSdkIsTheAccountsProduct() throws Exception {
        CloudSession session = CloudSession.signIn(server);
        // nanoTime modulo 10^8 appends up to eight digits, e.g. 4SL1 then 12345678, so repeated
        // registrations on the shared server use different serials.
        String serial = "4SL1" + System.nanoTime() % 100000000;
        List<Object> results = register(session, serial);
        // If the callback passed an error string or a throwable instead, this cast fails with
        // ClassCastException rather than an assertion message.
        assertEquals(200, (int) ((ProductRegistrationResponse) results.get(0)).getMeta().getCode());
        assertTrue(products().contains(serial));
    }

    @Test
    public void aSerialOfNoKnownModelIsRefused() {
        CloudSession session = CloudSession.signIn(server);
        List<Object> results = register(session, "ZZZZ" + System.nanoTime() % 100000000);
        assertEquals(400, (int) ((ProductRegistrationResponse) results.get(0)).getMeta().getCode());
    }

    /** The account's products as the cloud lists them. */
    private static String products() throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.accountApiUrl() + "ocCustomerGetProducts_MFA").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        // The manager's current access token, set by the session's sign-in, decides which
        // account's products come back.
        http.setRequestProperty("accessToken", CommonAccountManager.getInstance().getAccessToken());
        try (OutputStream out = http.getOutputStream()) {
            out.write("{}".getBytes(StandardCharsets.UTF_8));
        }
        // Returns the raw JSON body, so callers check for the serial by substring.
        return new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The account SDK's registration call, as a host app makes it; returns what its callback got. */
    private static List<Object> register(CloudSession session, String serial) {
        List<Object> results = new ArrayList<>();
        // Each of the three callback paths adds exactly one entry, so the list is non-empty once
        // any of them runs.
        CommonAccountManager.getInstance().productRegisterUsingOneCloud(serial, "RBK852", "RBK852", "Android", "", "2026-01-02",
                new RestController.MethodsCallback<ProductRegistrationResponse>() {
                    @Override public void success(ProductRegistrationResponse response) { results.add(response); }
                    @Override public void error(String error) { results.add(error); }
                    @Override public void failure(Throwable t) { results.add(t); }
                });
        // Waits until a callback has answered, then returns.
        session.waitUntil("the registration's answer", () -> !results.isEmpty());
        return results;
    }
}
