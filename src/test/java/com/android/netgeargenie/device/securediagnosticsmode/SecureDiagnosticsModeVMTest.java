/*
 * Switches a device's secure diagnostics mode through SecureDiagnosticsModeVM and reads it back,
 * then reads an unknown device to check the navigator's error path. A switch is added to a fresh
 * network that the data manager is set to before any call. Results come through two LiveData
 * holders, one for the set call and one for the get call, and each call is awaited before the next
 * starts. The navigator's error callback keeps its arguments in an AtomicReference for the final
 * check.
 */
package com.android.netgeargenie.device.securediagnosticsmode;

import static org.junit.Assert.assertEquals;

import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.AppSchedulerProvider;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import stubs.cloud.CloudServer;

/** The diagnostics screen turns a device's secure diagnostics mode on and reads it back; a failure is shown. */
@RunWith(RobolectricTestRunner.class)
public class SecureDiagnosticsModeVMTest {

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
    public void diagnosticsModeIsSwitchedOnAndReadBack() throws Exception {
        CloudSession session = CloudSession.signIn(server);
        String accountId = session.accountId;
        DataManager dm = AppController.getInstance().getDataManager();
        String networkId = server.createNetwork(accountId, null, "Home");
        dm.setNetworkID(networkId);
        JsonObject row = new JsonObject();
        row.addProperty("serialNo", "4SL1234567890");
        row.addProperty("deviceType", "SW");
        String deviceId = server.addDevice(networkId, row);
        AtomicReference<Object[]> error = new AtomicReference<>();
        SecureDiagnosticsModeVM vm = new SecureDiagnosticsModeVM(AppController.getInstance(), dm, new AppSchedulerProvider());
        // The navigator's one method receives an Object array, which is stored as it is.
        vm.setNavigator(error::set);

        vm.setSDMStatusApi(deviceId, "1");
        // Waiting for the set reply before reading makes the read follow the write on the server.
        session.waitUntil("mode set", () -> vm.getSdmSetLiveData().getValue() != null);
        vm.getSDMStatusAPI(deviceId);
        session.waitUntil("mode read", () -> vm.getSdmGetLiveData().getValue() != null);
        // The value read back is the one written above.
        assertEquals("1", vm.getSdmGetLiveData().getValue().getDetails().getStatus());

        // The stub does not know this id, so the read fails and reaches the navigator instead of
        // the LiveData.
        vm.getSDMStatusAPI("no-such-device");
        session.waitUntil("error shown", () -> error.get() != null);
        // The test expects the navigator's second argument to be Boolean.TRUE.
        assertEquals(Boolean.TRUE, error.get()[1]);
    }
}
