/*
 * Checks that the organisation list the view model loads holds only organisations owned by the
 * signed-in account. It uses a stub cloud server shared by the class and a fresh sign-in before
 * each test. Errors would go to the recording navigator; the test reads the list from the view
 * model's live data once it is set.
 */
package com.android.netgeargenie.selectorganization;

import static org.junit.Assert.assertEquals;

import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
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

/** Picking an organization before the subscription screens lists the owner's organizations only. */
@RunWith(RobolectricTestRunner.class)
public class SelectOrganizationVMTest {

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
    public void listsTheOwnersOrganizations() throws Exception {
        // A second account owning its own organisation gives the list something it must leave out.
        String other = server.createAccount("other@home.example", "secret");
        server.createOrganization(other, "Not mine");
        SelectOrganizationVM vm = new SelectOrganizationVM(AppController.getInstance(), session.dataManager, new AppSchedulerProvider());
        vm.setNavigator(CloudSession.recorder(ShowCommonErrorMessageNavigator.class, calls));
        vm.callGetOrganizationListApi$app_prodRelease();
        // The list is filled asynchronously; a null value means the reply has not arrived yet.
        session.waitUntil("organisations listed", () -> vm.getMMutableOrgList().getValue() != null);
        assertEquals(1, vm.getMMutableOrgList().getValue().size());
        assertEquals(session.orgId, vm.getMMutableOrgList().getValue().get(0).getOrgId());
    }
}
