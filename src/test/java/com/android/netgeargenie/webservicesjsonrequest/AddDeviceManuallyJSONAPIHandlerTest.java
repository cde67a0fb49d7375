/*
 * Tests, under Robolectric, that the manual add-device handler adds a device by serial number to
 * the selected network of a stub cloud server. Each test signs in, registers a serial prefix and a
 * supported model on the server, then calls the handler through add(), which waits for either
 * callback and returns its first argument as the JSON reply. The network's device list, read back
 * through the data manager, shows which serials joined, and that refused or repeated serials leave
 * the count unchanged.
 */
package com.android.netgeargenie.webservicesjsonrequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.MessagesAccToResponseCodes;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIResponseListener;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import stubs.cloud.CloudServer;

/** Adding a device by its serial number (AddDeviceOptionsScreen): it joins the selected network. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceManuallyJSONAPIHandlerTest {

    /**
     * One stub server serves both tests; it is started before the first and stopped after the
     * last.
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

    @Test
    public void aDeviceAddedBySerialJoinsTheNetworkWithItsModel() throws Exception {
        CloudSession session = CloudSession.signIn(server);
        // Passes 1 as the organization licence before any device is added.
        server.setOrganizationLicence(session.orgId, 1);
        String accountId = session.accountId;
        DataManager dm = AppController.getInstance().getDataManager();
        // Makes the new network the data manager's current network; the device list checked below
        // is read through this same data manager.
        dm.setNetworkID(server.createNetwork(accountId, null, "Home"));
        // With prefix 4SL1 mapped to GS308T, serial 4SL1234567890 resolves to model GS308T, and
        // the supported-model entry gives it device type SW, as the assertions below expect.
        server.addProductModel("4SL1", "GS308T");
        server.addSupportedModel("IM", "SW", "GS308T");

        JSONObject added = add(session, "4SL1234567890");
        assertTrue(added.getJSONObject("response").getBoolean("status"));
        // blockingGet waits for the list; deviceInfo holds one object per device on the network.
        JSONArray devices = dm.getNetworkDeviceList(dm).blockingGet().getJSONArray("deviceInfo");
        assertEquals(1, devices.length());
        assertEquals("4SL1234567890", devices.getJSONObject(0).getString("serialNo"));
        assertEquals("GS308T", devices.getJSONObject(0).getString("model"));
        assertEquals("SW", devices.getJSONObject(0).getString("deviceType"));

        // a serial of no known product is refused with the code the app shows as an invalid serial number
        JSONObject refused = add(session, "9ZZ1234567890");
        assertEquals("30108", refused.getJSONObject("response").getString("responseCode"));
        // The refused serial adds nothing, so the list still holds the single device.
        assertEquals(1, dm.getNetworkDeviceList(dm).blockingGet().getJSONArray("deviceInfo").length());
    }

    @Test
    public void aHomeUsersSecondSerialIsAddedAndARepeatIsAlreadyAdded() throws Exception {
        CloudSession session = CloudSession.signIn(server, "4");
        // 4SL2 is a new prefix, so both 4SL2000000001 and 4SL2000000002 resolve to GS308T.
        server.addProductModel("4SL2", "GS308T");
        server.addSupportedModel("IM", "SW", "GS308T");
        assertTrue(add(session, "4SL2000000001").getJSONObject("response").getBoolean("status"));
        assertTrue(add(session, "4SL2000000002").getJSONObject("response").getBoolean("status"));

        // Repeating the first serial yields a code that maps to the already-added message, and the
        // list stays at two devices.
        JSONObject again = add(session, "4SL2000000001").getJSONObject("response");
        assertEquals(2, session.dataManager.getNetworkDeviceList(session.dataManager).blockingGet().getJSONArray("deviceInfo").length());
        assertEquals("This device is already added to this account.",
                MessagesAccToResponseCodes.getMessageAccToRespCode(ApplicationProvider.getApplicationContext(), again.getString("responseCode")));
    }

    /**
     * Builds a fresh Activity per call as the handler's screen and passes empty strings for the
     * other three arguments. Both callbacks store into one reference, so success and failure are
     * read alike; element 0 is cast to JSONObject, which throws if a callback passes anything
     * else.
     */
    private static JSONObject add(CloudSession session, String serial) {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<Object[]> reply = new AtomicReference<>();
        // No reference to the handler is kept: constructing it is what sends the request.
        new AddDeviceManuallyJSONAPIHandler(screen, serial, "", "", "", new WebAPIResponseListener() {
            @Override
            public void onSuccessOfResponse(Object... args) {
                reply.set(args);
            }

            @Override
            public void onFailOfResponse(Object... args) {
                reply.set(args);
            }
        });
        session.waitUntil("the reply", () -> reply.get() != null);
        return (JSONObject) reply.get()[0];
    }
}
