package com.android.netgeargenie.viewmodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.data.CloudSession;
import com.android.netgeargenie.models.OrganizationListModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubs.cloud.CloudServer;

/** The organisation list (OrganizationList): the account's organisations, under a leading empty row on the first page. */
@RunWith(RobolectricTestRunner.class)
public class OrganizationListViewModelTest {

    private static CloudServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void theAccountsOrganisationsAreListed() throws Exception {
        String accountId = CloudSession.signIn(server, "owner@shop.example");
        server.createOrganization(accountId, "Shop");
        server.createOrganization(accountId, "Cafe");
        server.createOrganization(server.createAccount("other@shop.example", "x"), "Elsewhere");
        OrganizationListViewModel vm = new OrganizationListViewModel(AppController.getInstance());

        vm.callGetOrganizationListApi(accountId, false, 0, true);
        CloudSession.await(() -> vm.getOrganizationList().getValue() != null);
        List<OrganizationListModel> shown = vm.getOrganizationList().getValue();
        assertEquals(3, shown.size());
        assertNull(shown.get(0).getOrgId());
        Set<String> names = new HashSet<>();
        for (OrganizationListModel org : shown.subList(1, 3)) {
            names.add(org.getName());
        }
        assertEquals(Set.of("Shop", "Cafe"), names);
    }
}
