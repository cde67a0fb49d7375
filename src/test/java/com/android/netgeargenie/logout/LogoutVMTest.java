/*
 * Checks that LogoutVM's cloud sign-out reports back to its navigator whether or not the stub
 * cloud answers. One stub server runs for the whole class. The test signs in and counts navigator
 * callbacks in an AtomicInteger. It waits on the session for each count to be reached before
 * asserting anything.
 */
package com.android.netgeargenie.logout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.AppSchedulerProvider;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import stubs.cloud.CloudServer;

/** Sign-out: the cloud session ends, and the screen goes on to the account SDK's logout either way. */
@RunWith(RobolectricTestRunner.class)
public class LogoutVMTest {

    /**
     * Shared by every test in the class; started once before the first test and stopped once after
     * the last.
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
    public void signOutEndsTheCloudSessionAndAlwaysReportsBack() throws Exception {
        CloudSession session = CloudSession.signIn(server);
        DataManager dm = AppController.getInstance().getDataManager();
        AtomicInteger done = new AtomicInteger();
        LogoutVM vm = new LogoutVM(AppController.getInstance(), dm, new AppSchedulerProvider());
        // The navigator is a method reference that bumps the counter, so each finished sign-out
        // shows up as one more increment.
        vm.setNavigator(done::incrementAndGet);

        vm.callInsightCloudLogoutApi("0");
        // waitUntil polls until the condition holds, so the assertions below run only after the
        // asynchronous sign-out has completed.
        session.waitUntil("sign-out reported", () -> done.get() == 1);
        assertTrue(dm.isShowBanner());
        // the old token no longer opens the cloud
        assertEquals("8056", dm.postRapidMonitoringApi(dm, new JSONObject()).blockingGet().getResponse().getResponseCode());

        // with the cloud unreachable the screen still goes on
        dm.setWebserviceApiUrl("http://127.0.0.1:1/appcom/");
        // The API now points at a loopback address on port 1, where the request is expected to
        // fail, so this call takes the failure path and must still raise the count to 2.
        vm.callInsightCloudLogoutApi("0");
        session.waitUntil("second sign-out reported", () -> done.get() == 2);
    }
}
