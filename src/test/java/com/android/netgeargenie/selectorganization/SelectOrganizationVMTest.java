package com.android.netgeargenie.selectorganization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.CloudSession;

/** Picking an organization before the subscription screens lists the owner's organizations only. */
@RunWith(RobolectricTestRunner.class)
public class SelectOrganizationVMTest {

    private CloudSession session;
    private final List<Object[]> calls = new ArrayList<>();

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
    public void listsTheOwnersOrganizations() throws Exception {
        String other = CloudSession.server.createAccount("other@home.example", "secret");
        CloudSession.server.createOrganization(other, "Not mine");
        SelectOrganizationVM vm = new SelectOrganizationVM(AppController.getInstance(), session.dataManager, session.schedulers);
        vm.setNavigator(CloudSession.recorder(ShowCommonErrorMessageNavigator.class, calls));
        vm.callGetOrganizationListApi$app_prodRelease();
        assertTrue(CloudSession.await(() -> vm.getMMutableOrgList().getValue() != null));
        assertEquals(1, vm.getMMutableOrgList().getValue().size());
        assertEquals(session.orgId, vm.getMMutableOrgList().getValue().get(0).getOrgId());
    }
}
