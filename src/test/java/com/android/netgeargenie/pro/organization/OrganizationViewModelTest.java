/*
 * Tests the organisation view model directly against the stub server, with no screen involved. It
 * lists a page, deletes one organisation, then lists again to check that the organisation is gone.
 * Results arrive through the view model's LiveData, so each step polls until a value is set. The
 * server is shared across the class, and each test gets a fresh signed-in session from @Before.
 */
package com.android.netgeargenie.pro.organization;

import static org.junit.Assert.assertEquals;

import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.models.OrganizationListModel;
import com.android.netgeargenie.pro.ProInfoNavigator;
import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.utils.rx.AppSchedulerProvider;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubs.cloud.CloudServer;

/** The organization list shows the owner's organizations; deleting one removes it from the next page. */
@RunWith(RobolectricTestRunner.class)
public class OrganizationViewModelTest {

    private static CloudServer server;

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
    public void listAndDeleteOrganizations() throws Exception {
        String branch = server.createOrganization(session.accountId, "Branch office");
        // Built on the app instance, the session's data manager and the real schedulers, so
        // requests run asynchronously and must be waited on.
        OrganizationViewModel vm = new OrganizationViewModel(AppController.getInstance(), session.dataManager, new AppSchedulerProvider());
        // A navigator with empty methods, so failure callbacks do nothing instead of touching a
        // screen.
        vm.setNavigator(new ProInfoNavigator() {
            @Override public void manageFailResponse() { }
            @Override public void showWarningPopUpOnApi(String message) { }
        });
        // Page 0; the result lands in getOrganizationList, which the following wait polls.
        vm.fetchOrganizationList(0, true);
        session.waitUntil("organisations listed", () -> vm.getOrganizationList().getValue() != null);
        assertEquals(Arrays.asList("Branch office", "Home org"), names(vm.getOrganizationList().getValue()));

        // The deletion's outcome is reported through actionSuccess, not through the organisation
        // list.
        vm.deleteOrganization2(branch);
        session.waitUntil("action done", () -> Boolean.TRUE.equals(vm.actionSuccess.getValue()));
        // Clearing the old value is what lets the next wait tell the refreshed page apart from the
        // one already loaded.
        vm.getOrganizationList().setValue(null);
        vm.fetchOrganizationList(0, true);
        session.waitUntil("organisations listed again", () -> vm.getOrganizationList().getValue() != null);
        assertEquals(Collections.singletonList("Home org"), names(vm.getOrganizationList().getValue()));
    }

    /** The page's organizations (page 0 starts with a blank header row), sorted by name. */
    private static List<String> names(List<OrganizationListModel> rows) {
        List<String> names = new ArrayList<>();
        for (OrganizationListModel row : rows) {
            // Rows with no id, such as the blank header, are skipped. Sorting makes the check
            // independent of the order the server returns.
            if (row.getOrgId() != null) names.add(row.getName());
        }
        Collections.sort(names);
        return names;
    }
}
