/*
 * Runs VPNUsersListVM directly against the stub cloud server: it invites an email, fetches the
 * list, checks that the user is pending, then deletes the user and waits for an empty list. A
 * navigator recorder logs every navigator call, and it must stay empty, so no step led to error
 * navigation.
 */
package com.android.netgeargenie.br.vpn.vpnusers.vpnuserlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

/** An invited VPN user shows in the user list as pending; deleting the user takes them off. */
@RunWith(RobolectricTestRunner.class)
public class VPNUsersListVMTest {

    private static CloudServer server;

    private CloudSession session;
    /**
     * Fresh for each test instance; filled only if the view model calls its navigator.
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
    public void inviteListAndDeleteAUser() throws Exception {
        VPNUsersListVM vm = new VPNUsersListVM(AppController.getInstance(), session.dataManager, new AppSchedulerProvider());
        vm.setNavigator(CloudSession.recorder(ShowCommonErrorMessageNavigator.class, calls));
        vm.inviteUser("ann@home.example");
        // The flag set after an invite or delete; waiting on it first ensures the fetch below sees
        // the invited user.
        session.waitUntil("user invited", () -> Boolean.TRUE.equals(vm.getUpdateAfterInviteOrDeleteUser().getValue()));
        vm.fetchUserList();
        session.waitUntil("users listed", () -> vm.getUserList().getValue() != null && !vm.getUserList().getValue().isEmpty());
        assertEquals("ann@home.example", vm.getUserList().getValue().get(0).getEmail());
        // A user who has just been invited is listed with acceptance status "0".
        assertEquals("0", vm.getUserList().getValue().get(0).getAcceptanceStatus());

        vm.deleteUser("ann@home.example");
        // No fetch is called after the delete, so the test expects deleteUser itself to refresh
        // the list LiveData.
        session.waitUntil("list empty", () -> vm.getUserList().getValue().isEmpty());
        assertTrue(calls.isEmpty());
    }
}
