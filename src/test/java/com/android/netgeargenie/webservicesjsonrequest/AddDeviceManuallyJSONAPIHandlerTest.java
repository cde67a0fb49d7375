package com.android.netgeargenie.webservicesjsonrequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.data.DataManager;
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
    public void aDeviceAddedBySerialJoinsTheNetwork() throws Exception {
        CloudSession session = CloudSession.signIn(server);
        String accountId = session.accountId;
        DataManager dm = AppController.getInstance().getDataManager();
        dm.setNetworkID(server.createNetwork(accountId, null, "Home"));
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<Object[]> reply = new AtomicReference<>();

        new AddDeviceManuallyJSONAPIHandler(screen, "4SL1234567890", "", "", "", new WebAPIResponseListener() {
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
        assertTrue(((JSONObject) reply.get()[0]).getJSONObject("response").getBoolean("status"));
        JSONArray devices = dm.getNetworkDeviceList(dm).blockingGet().getJSONArray("deviceInfo");
        assertEquals(1, devices.length());
        assertEquals("4SL1234567890", devices.getJSONObject(0).getString("serialNo"));
    }
}
