/*
 * Sends a save through the WAN IP settings view model to a stub cloud server, then fetches the
 * settings back. The save's success is checked through the call that the navigator records. The
 * fetch is checked to return the saved address, gateway and both DNS servers. The server is
 * started once for the class and shared by its tests, and setUp signs in a fresh session before
 * each test.
 */
package com.android.netgeargenie.br.wanipsettings;

import static org.junit.Assert.assertEquals;

import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.data.model.api.WanIpSettingGetResponse;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.utils.rx.AppSchedulerProvider;

import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.cloud.CloudServer;

/** A router's static WAN IP settings, once saved, are what the settings page reads back. */
@RunWith(RobolectricTestRunner.class)
public class WanIpSettingVMTest {

    private static CloudServer server;

    private CloudSession session;
    /**
     * The recording navigator fills this list with one Object[] per call. JUnit 4 creates a new
     * test instance for each test method, so each test starts with an empty list.
     */
    private final List<Object[]> calls = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        session = CloudSession.signIn(server);
    }

    @Test
    public void savedSettingsAreReadBack() throws Exception {
        WanIpSettingVM vm = new WanIpSettingVM(AppController.getInstance(), session.dataManager, new AppSchedulerProvider());
        vm.setNavigator(CloudSession.recorder(ShowCommonErrorMessageNavigator.class, calls));
        // the fragment's order: ip, mask, gateway, primary DNS, secondary DNS in use, secondary DNS, mode
        vm.saveWanIpSetting("dev-1", "203.0.113.10", "255.255.255.0", "203.0.113.1", "192.0.2.53", true, "192.0.2.54", "static");
        session.waitUntil("navigator called", () -> !calls.isEmpty());
        // The third element of the first recorded call must equal Boolean true. A null or false
        // there fails the test, because assertEquals compares with equals.
        assertEquals(true, calls.get(0)[2]);

        vm.fetchWanIpSetting("dev-1");
        // The fetch answers asynchronously, so the live data is awaited until it stops being null
        // before it is read.
        session.waitUntil("settings answered", () -> vm.getWanIpSettingLiveData().getValue() != null);
        WanIpSettingGetResponse.DeviceWANIPSettingsBean shown = vm.getWanIpSettingLiveData().getValue();
        assertEquals("203.0.113.10", shown.getIpAddress());
        assertEquals("203.0.113.1", shown.getDefaultGateway());
        // Both DNS servers passed to the save are expected back as one two-element list, with the
        // primary first.
        assertEquals(Arrays.asList("192.0.2.53", "192.0.2.54"), shown.getDnsServer());
    }
}
