/*
 * Runs the VPN group view models directly against the stub cloud server, with no activity.
 * CreateVpnGroupVM adds a group; then VPNGroupListVM lists it, deletes it and lists again. Each
 * step waits for the LiveData the previous one fills. Both view models share the session's
 * dataManager and one navigator recorder, and its calls list must stay empty, which means no error
 * navigation happened in the whole flow.
 */
package com.android.netgeargenie.br.vpn.vpngrouplist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.br.vpn.createvpngroup.CreateVpnGroupVM;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.utils.rx.AppSchedulerProvider;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import stubs.cloud.CloudServer;

/** A VPN group made on the create screen shows in the group list; deleting it takes it off. */
@RunWith(RobolectricTestRunner.class)
public class VPNGroupListVMTest {

    private static CloudServer server;

    private CloudSession session;
    /**
     * Holds every navigator call the recorders log; JUnit builds a new test instance per test, so
     * it starts empty each time.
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
        // A new signed-in session per test; its dataManager feeds both view models.
        session = CloudSession.signIn(server);
    }

    @Test
    public void createListAndDeleteAGroup() throws Exception {
        server.grantVpnCredits(session.accountId, 1, 0); // a group takes a group credit
        CreateVpnGroupVM create = new CreateVpnGroupVM(AppController.getInstance(), session.dataManager, new AppSchedulerProvider());
        create.setNavigator(CloudSession.recorder(ShowCommonErrorMessageNavigator.class, calls));
        // The add method is reached by reflection; setAccessible(true) lets invoke call it
        // whatever its access.
        Method add = CreateVpnGroupVM.class.getDeclaredMethod("addVpnGroup", String.class);
        add.setAccessible(true);
        add.invoke(create, "Office");
        // The list is read only after the add's success LiveData is set, so the new group is on
        // the server.
        session.waitUntil("group added", () -> create.getSuccessResponseOfAddVpnGroup().getValue() != null);

        VPNGroupListVM list = new VPNGroupListVM(AppController.getInstance(), session.dataManager, new AppSchedulerProvider());
        list.setNavigator(CloudSession.recorder(ShowCommonErrorMessageNavigator.class, calls));
        list.callGetVPNListApi(false);
        session.waitUntil("groups listed", () -> list.getMutableVpnGroupList().getValue() != null);
        assertEquals("Office", list.getMutableVpnGroupList().getValue().get(0).getName());

        // The group object taken from the listed LiveData is handed to the delete.
        list.deleteVpnGroup2(list.getMutableVpnGroupList().getValue().get(0));
        session.waitUntil("group deleted", () -> Boolean.TRUE.equals(list.onVpnGroupDeleted().getValue()));
        // A second read after the delete; the wait below needs the list empty, not just non-null,
        // since the previous value was already non-null.
        list.callGetVPNListApi(false);
        session.waitUntil("list empty", () -> list.getMutableVpnGroupList().getValue().isEmpty());
        // No error navigation was recorded for either view model.
        assertTrue(calls.isEmpty());
    }
}
