/*
 * Exercises FwPolicyViewModel directly, without the screen. The view model is built with the
 * signed-in session's data manager, and its navigator is a recorder that appends each call to
 * calls. An off policy is validated, sent, and then checked twice: once as a navigator callback
 * and once as a body stored on the CloudServer for the account.
 */
package com.android.netgeargenie.firmware.firmwarepolicy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.data.model.local.FwPolicyModel;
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

/** Saving a firmware auto-upgrade policy sends it for the account and tells the screen it was saved. */
@RunWith(RobolectricTestRunner.class)
public class FwPolicyViewModelTest {

    private static CloudServer server;

    private CloudSession session;
    /**
     * JUnit makes a new instance per test, so this list starts empty each time; the first element
     * of each recorded call is compared with a navigator method name.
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
    public void savesThePolicy() throws Exception {
        FwPolicyViewModel vm = new FwPolicyViewModel(AppController.getInstance(), session.dataManager, new AppSchedulerProvider());
        vm.setNavigator(CloudSession.recorder(FwPolicyNavigator.class, calls));
        FwPolicyModel policy = new FwPolicyModel();
        policy.setAutoUpgrade("0");
        policy.setJobOperation(true);
        // An autoUpgrade of "0" with jobOperation set must pass validation without any dates.
        assertTrue(vm.checkForAllValidations(policy));
        vm.setOrUpdateFwPolicyAPI(policy);
        // The save is seen through the recorded successSetUpdateFwPolicy call, not through a
        // return value.
        session.waitUntil("policy saved", () -> calls.stream().anyMatch(c -> c[0].equals("successSetUpdateFwPolicy")));
        assertTrue(server.stored(session.accountId, "device/v1/fwPolicyDetails").toString().contains("autoUpgrade"));
    }
}
