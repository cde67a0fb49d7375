/*
 * Checks that reading supported models stores the cloud's lists in the data manager as a map from
 * mode to device type to model names. Each test signs in a fresh session. The stub server then
 * gets one switch model and one access point model under mode IM.
 */
package com.android.netgeargenie.supportedmodels;

import static org.junit.Assert.assertEquals;

import com.android.netgeargenie.CloudSession;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import stubs.cloud.CloudServer;

/** The supported-models sync at start stores the cloud's model lists by mode and type. */
@RunWith(RobolectricTestRunner.class)
public class ModelsVMTest {

    private static CloudServer server;

    /**
     * Set per test in setUp, while the server is shared by the class.
     */
    private CloudSession session;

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
    public void syncStoresTheCloudsModels() throws Exception {
        server.addSupportedModel("IM", "SW", "GS110TP");
        server.addSupportedModel("IM", "AP", "WAC540");
        // Must run after the models are added, so the server's answer includes both.
        session.readModels(); // ModelsVM.callModelsApi, until onPassModels
        // Reads the map by mode and then by type. Each type was given exactly one model, so each
        // list is a singleton.
        assertEquals(Collections.singletonList("GS110TP"), session.dataManager.getSupportedModelData().get("IM").get("SW"));
        assertEquals(Collections.singletonList("WAC540"), session.dataManager.getSupportedModelData().get("IM").get("AP"));
    }
}
