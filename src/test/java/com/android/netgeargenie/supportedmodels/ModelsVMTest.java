package com.android.netgeargenie.supportedmodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.netgeargenie.appcontroller.AppController;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import app.CloudSession;

/** The supported-models sync at start stores the cloud's model lists by mode and type. */
@RunWith(RobolectricTestRunner.class)
public class ModelsVMTest {

    private CloudSession session;

    @BeforeClass
    public static void startServer() throws Exception {
        CloudSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        CloudSession.stopServer();
    }

    @Before
    public void setUp() throws Exception {
        session = new CloudSession();
    }

    @Test
    public void syncStoresTheCloudsModels() throws Exception {
        CloudSession.server.addSupportedModel("IM", "SW", "GS110TP");
        CloudSession.server.addSupportedModel("IM", "AP", "WAC540");
        ModelsVM vm = new ModelsVM(AppController.getInstance(), session.dataManager, session.schedulers);
        boolean[] passed = {false};
        vm.setNavigator(new ModelsNavigator() {
            @Override public void onPassModels() { passed[0] = true; }
            @Override public void onFailModels(String error) { }
        });
        vm.callModelsApi();
        assertTrue(CloudSession.await(() -> passed[0]));
        assertEquals(Collections.singletonList("GS110TP"), session.dataManager.getSupportedModelData().get("IM").get("SW"));
        assertEquals(Collections.singletonList("WAC540"), session.dataManager.getSupportedModelData().get("IM").get("AP"));
    }
}
