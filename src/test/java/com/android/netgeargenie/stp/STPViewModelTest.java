package com.android.netgeargenie.stp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.models.ResponseModel;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.google.gson.Gson;
import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.utils.rx.AppSchedulerProvider;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.cloud.CloudServer;

/** Turning spanning tree on is sent for the network; a switch the cloud could not set is named back. */
@RunWith(RobolectricTestRunner.class)
public class STPViewModelTest {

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
    public void turnsSpanningTreeOn() throws Exception {
        STPViewModel vm = new STPViewModel(AppController.getInstance(), session.dataManager, new AppSchedulerProvider());
        vm.setNavigator(CloudSession.recorder(ShowCommonErrorMessageNavigator.class, calls));
        vm.setStpConfigurations2(true, "");
        session.waitUntil("STP saved", () -> vm.getResponseLiveData().getValue() != null);
        assertTrue(vm.getResponseLiveData().getValue().getStatus());
        assertEquals("1", server.stored(session.accountId, "network/v3/stpConfigurations/" + session.networkId)
                .getAsJsonObject().getAsJsonObject("stpRstpConfig").get("status").getAsString());
    }

    @Test
    public void switchesTheCloudCouldNotSetAreNamed() {
        STPViewModel vm = new STPViewModel(AppController.getInstance(), session.dataManager, new AppSchedulerProvider());
        NetworkLevelResponseModel reply = new Gson().fromJson("{\"networkInfo\":[{\"serialNo\":\"SW1\",\"status\":true},"
                + "{\"serialNo\":\"SW2\",\"status\":false},{\"serialNo\":\"SW3\",\"status\":false}]}", NetworkLevelResponseModel.class);
        ResponseModel shown = vm.handleSetSTPTrueStatus(reply);
        assertEquals(Boolean.FALSE, shown.getStatus());
        assertTrue(shown.getMessage(), shown.getMessage().startsWith("SW2 ") && shown.getMessage().endsWith("and SW3"));
    }
}
