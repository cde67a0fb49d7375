package com.android.netgeargenie.webservicesjsonrequest;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIResponseListener;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import stubs.cloud.CloudServer;

/** ManagePushNotification turns push notifications off: the cloud keeps the user's setting. */
@RunWith(RobolectricTestRunner.class)
public class ManageNotificationApiHandlerTest {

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
    public void pushNotificationsAreTurnedOff() throws Exception {
        CloudSession session = CloudSession.signIn(server);
        String accountId = session.accountId;
        DataManager dm = AppController.getInstance().getDataManager();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<Object[]> reply = new AtomicReference<>();

        new ManageNotificationApiHandler(screen, dm.getAccountID(), dm.getAccessToken(), false, true, "0", new ArrayList<>(),
                new WebAPIResponseListener() {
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
        assertEquals(true, ((JSONObject) reply.get()[0]).getJSONObject("response").getBoolean("status"));
        assertEquals("0", server.stored(accountId, "network/v1/userSetting/push/" + accountId)
                .getAsJsonObject().getAsJsonObject("userSettingsInfo").get("status").getAsString());
    }
}
