/*
 * Exercises SetWirelessRegionAPIHandler against a stub cloud server that is started once for the
 * class and stopped after the last test. Each test signs in, creates a network on the stub and
 * calls setRegion. That helper starts the handler with region "GB" from a bare Robolectric
 * activity, then blocks until either listener callback stores its arguments. The tests read the
 * reply array, whose element 1 holds the success flag. With a rejected token they also check
 * element 3, the shared token-expired flag and that the stored access token changed.
 */
package com.android.netgeargenie.webservicesjsonrequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.webservicesjsonrequest.control.ResponseHandling;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIResponseListener;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import stubs.cloud.CloudServer;

/** The network's wireless region (SetupWiFi, CountrySearchActivity); an expired session renews the token. */
@RunWith(RobolectricTestRunner.class)
public class SetWirelessRegionAPIHandlerTest {

    /**
     * Static and shared by every test in the class, and nothing here resets it between tests.
     */
    private static CloudServer server;
    /**
     * Each test must assign this before calling setRegion, because setRegion waits through it;
     * otherwise that wait throws a NullPointerException.
     */
    private CloudSession session;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private Object[] setRegion(String accountId, String token, String networkId) throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // Both callbacks write the same reference, so callers tell success from failure only by
        // the array's contents.
        AtomicReference<Object[]> reply = new AtomicReference<>();
        new SetWirelessRegionAPIHandler(screen, accountId, token, networkId, "GB", new WebAPIResponseListener() {
            @Override
            public void onSuccessOfResponse(Object... args) {
                reply.set(args);
            }

            @Override
            public void onFailOfResponse(Object... args) {
                reply.set(args);
            }
        });
        // The handler answers asynchronously, so reading the reference without this wait could
        // return null.
        session.waitUntil("the reply", () -> reply.get() != null);
        return reply.get();
    }

    @Test
    public void theNetworksRegionIsSaved() throws Exception {
        session = CloudSession.signIn(server);
        String accountId = session.accountId;
        DataManager dm = AppController.getInstance().getDataManager();
        String networkId = server.createNetwork(accountId, null, "Home");

        // The DataManager's token comes from the sign-in above, so the request is authorised and
        // element 1 must be TRUE.
        assertEquals(Boolean.TRUE, setRegion(accountId, dm.getAccessToken(), networkId)[1]);
        // Reads what the stub stored under the path built from the network and account ids, which
        // shows "GB" reached the server and not only the reply.
        assertEquals("GB", server.stored(accountId, "network/v1/config/" + networkId + "/wirelessRegion/" + accountId)
                .getAsJsonObject().getAsJsonObject("countryRegion").get("region").getAsString());
    }

    @Test
    public void anExpiredSessionRenewsTheToken() throws Exception {
        session = CloudSession.signIn(server);
        String accountId = session.accountId;
        DataManager dm = AppController.getInstance().getDataManager();
        String before = dm.getAccessToken();

        // The stub does not know this token, which forces the failure path.
        Object[] reply = setRegion(accountId, "expired-token", server.createNetwork(accountId, null, "Home"));
        assertEquals(Boolean.FALSE, reply[1]);
        assertEquals("8056", reply[3]);
        assertTrue(ResponseHandling.isTokenExpired);
        // The token captured before the call must have been replaced, which shows that the expiry
        // triggered a renewal and not just a failed reply.
        assertNotEquals(before, dm.getAccessToken());
    }
}
