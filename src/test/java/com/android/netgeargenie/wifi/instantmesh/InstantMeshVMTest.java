/*
 * Calls InstantMeshVM directly and reads its LiveData by polling. The view model is built with the
 * app controller, the signed-in session's data manager and the real scheduler provider. The
 * satellites query is checked through isApiFailed and getVisibleSatellites, and the live status
 * poll through isPollingStart. The stub server is started once for the class.
 */
package com.android.netgeargenie.wifi.instantmesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.models.DiscoveredDeviceModel;
import com.android.netgeargenie.utils.rx.AppSchedulerProvider;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.cloud.CloudServer;

/** The satellites a mesh root sees, as the device list asks for them: posted when there are some, a failure when none. */
@RunWith(RobolectricTestRunner.class)
public class InstantMeshVMTest {

    private static CloudServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = CloudSession.startServer();
    }

    @Test
    public void visibleSatellitesOrNone() {
        CloudSession s = CloudSession.signIn(server);
        InstantMeshVM vm = new InstantMeshVM(AppController.getInstance(), s.dataManager, new AppSchedulerProvider());
        // At first the network holds only a root. The query is therefore expected to report
        // failure and post no satellite list.
        s.addDevice("AP", "WAX630", "ROOT000001", "Root", true);
        vm.callGetVisibleSatellitesToRoot(s.orgId, "1", false);
        s.waitUntil("no satellites reported", () -> Boolean.TRUE.equals(vm.isApiFailed().getValue()));
        assertNull(vm.getVisibleSatellites().getValue());

        JsonObject satellite = new JsonObject();
        satellite.addProperty("deviceType", "AP");
        satellite.addProperty("model", "WAX630");
        satellite.addProperty("serialNo", "SAT0000001");
        satellite.addProperty("deviceName", "Hall");
        satellite.addProperty("meshMode", "2");
        server.addDevice(s.networkId, satellite);
        // The same view model is queried again after a satellite is added. This time the list is
        // posted, so a non-null value marks success.
        vm.callGetVisibleSatellitesToRoot(s.orgId, "1", false);
        s.waitUntil("satellites posted", () -> vm.getVisibleSatellites().getValue() != null);
        List<DiscoveredDeviceModel> seen = vm.getVisibleSatellites().getValue();
        assertEquals(1, seen.size());
        // The one satellite comes back with its serial and its meshMode "2" intact.
        assertEquals("SAT0000001", seen.get(0).getSerialNumber());
        assertEquals("2", seen.get(0).getMeshMode());
    }

    @Test
    public void theDevicesTabsLivePollGoesOnWhileADeviceReboots() {
        CloudSession s = CloudSession.signIn(server);
        JsonObject ap = new JsonObject();
        ap.addProperty("deviceType", "AP");
        ap.addProperty("model", "WAC510");
        ap.addProperty("serialNo", "AP0099");
        ap.addProperty("deviceName", "Hall AP");
        ap.addProperty("state", 21); // rebooting
        server.addDevice(s.networkId, ap);
        // The view model is created only after the rebooting device is on the server, so its first
        // poll already sees it.
        InstantMeshVM vm = new InstantMeshVM(AppController.getInstance(), s.dataManager, new AppSchedulerProvider());
        vm.callGetSatellitesLiveStatus("1"); // as DevicesFragment polls
        // isPollingStart turning true shows that the poll keeps going even though the only added
        // device reports the rebooting state.
        s.waitUntil("polling goes on", () -> Boolean.TRUE.equals(vm.isPollingStart().getValue()));
    }
}
