package com.android.netgeargenie.poeschedule;

import static org.junit.Assert.assertEquals;

import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.utils.rx.AppSchedulerProvider;
import org.json.JSONObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.cloud.CloudServer;

/** Changing a PoE schedule mode is sent for the device and reported to the schedule list. */
@RunWith(RobolectricTestRunner.class)
public class PoeScheduleVMTest {

    private static CloudServer server;

    private CloudSession session;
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
    public void changesTheScheduleMode() throws Exception {
        PoeScheduleVM vm = new PoeScheduleVM(AppController.getInstance(), session.dataManager, new AppSchedulerProvider());
        vm.setNavigator(CloudSession.recorder(PoeScheduleNavigator.class, calls));
        vm.callUpdatePoeSchedulerModeApi("web-7", 2, "Nights", new JSONObject().put("poeSchedulerMode", "1"));
        session.waitUntil("navigator called", () -> !calls.isEmpty());
        assertEquals("[handleApiResponse, web-7, 2, Nights, true]", java.util.Arrays.toString(calls.get(0)));
        assertEquals("1", server.stored(session.accountId, "device/v1/poeSchedulerMode/web-7")
                .getAsJsonObject().get("poeSchedulerMode").getAsString());
    }
}
