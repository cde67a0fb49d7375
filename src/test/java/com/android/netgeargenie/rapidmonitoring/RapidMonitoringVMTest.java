/*
 * Exercises the rapid monitoring view model against the stub server, including what happens when
 * the access token is no longer accepted. rapidCommand reads back the body the server stored for
 * the account. The navigator is a counter, so each test can tell when the view model has finished.
 * One test uses a token that renewal can replace. The last test also breaks the refresh token, so
 * renewal must fail.
 */
package com.android.netgeargenie.rapidmonitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.AppSchedulerProvider;
import com.google.gson.JsonElement;
import com.torvilor.commonaccount.CommonAccountManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import stubs.cloud.CloudServer;

/** Rapid monitoring from the satellites screen; an expired cloud session is renewed and the call repeated, or the user is asked to sign in again. */
@RunWith(RobolectricTestRunner.class)
public class RapidMonitoringVMTest {

    private static CloudServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private String rapidCommand(String accountId) {
        // Returns null when nothing was stored for the account; otherwise it returns the message
        // field inside the stored command object.
        JsonElement sent = server.stored(accountId, "device/v2/rapidMonitoring/" + accountId);
        return sent == null ? null : sent.getAsJsonObject().getAsJsonObject("command").get("message").getAsString();
    }

    @Test
    public void theSatellitesScreenAsksForRapidMonitoring() throws Exception {
        CloudSession session = CloudSession.signIn(server);
        String accountId = session.accountId;
        // The app-wide data manager is used here, and its token is the one the tests later
        // overwrite.
        DataManager dm = AppController.getInstance().getDataManager();
        AtomicInteger done = new AtomicInteger();
        RapidMonitoringVM vm = new RapidMonitoringVM(AppController.getInstance(), dm, new AppSchedulerProvider());
        // The navigator's single callback is counted, so the wait ends when it has run once.
        vm.setNavigator(done::incrementAndGet);

        vm.callRapidMonitoringApi();
        session.waitUntil("done", () -> done.get() == 1);
        // "rapid" is the command the stored request must carry.
        assertEquals("rapid", rapidCommand(accountId));
    }

    @Test
    public void anExpiredSessionIsRenewedAndTheCallRepeated() throws Exception {
        CloudSession session = CloudSession.signIn(server);
        String accountId = session.accountId;
        DataManager dm = AppController.getInstance().getDataManager();
        // A stale access token forces the first request to fail, so the view model has to renew
        // the token and repeat the call.
        dm.setAccessToken("expired-token");
        AtomicInteger done = new AtomicInteger();
        RapidMonitoringVM vm = new RapidMonitoringVM(AppController.getInstance(), dm, new AppSchedulerProvider());
        vm.setNavigator(done::incrementAndGet);

        vm.callRapidMonitoringApi();
        session.waitUntil("done after renewal", () -> done.get() == 1);
        // The token must have been replaced, and the repeated call must still have reached the
        // server.
        assertNotEquals("expired-token", dm.getAccessToken());
        assertEquals("rapid", rapidCommand(accountId));
    }

    @Test
    public void aSessionThatCannotBeRenewedAsksToSignInAgain() throws Exception {
        CloudSession session = CloudSession.signIn(server);
        DataManager dm = AppController.getInstance().getDataManager();
        dm.setAccessToken("expired-token");
        // The account manager's stored tokens are overwritten too, including a refresh token that
        // cannot be used, so renewal has nothing valid to fall back on.
        CommonAccountManager.getInstance().saveAccessToken("expired-token");
        CommonAccountManager.getInstance().saveRefreshToken("revoked-refresh-token");
        RapidMonitoringVM vm = new RapidMonitoringVM(AppController.getInstance(), dm, new AppSchedulerProvider());
        AtomicInteger done = new AtomicInteger();
        vm.setNavigator(done::incrementAndGet);

        vm.callRapidMonitoringApi();
        // Both conditions are required: error popup code 1 is set and the navigator ran once.
        session.waitUntil("sign-in popup", () -> Integer.valueOf(1).equals(vm.getErrorPopupCode().getValue()) && done.get() == 1);
    }
}
