/*
 * Calls the cancel-subscription view model twice against a stub cloud server: first with no
 * purchase recorded for the account, then after the server is given one. The failure path is seen
 * through a recording navigator, whose first captured call must be handleErrorMessage. Success is
 * seen only through the cancelSuccess live data, which stays null on failure and holds "200" once
 * the cancel goes through.
 */
package com.android.netgeargenie.subscription;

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

/** Cancelling a plan: refused while nothing is bought (billing answers unpaid); done once the plan was bought. */
@RunWith(RobolectricTestRunner.class)
public class CancelSubscriptionVMTest {

    private static CloudServer server;

    private CloudSession session;
    /**
     * Each entry records one navigator call, and its first element is the method name checked
     * below.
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
    public void cancelNeedsABoughtPlan() throws Exception {
        CancelSubscriptionVM vm = new CancelSubscriptionVM(AppController.getInstance(), session.dataManager, new AppSchedulerProvider());
        vm.setNavigator(CloudSession.recorder(ShowCommonErrorMessageNavigator.class, calls));
        vm.callCancelSubscriptionAPI("inst-1", "InsightPremium", "cat-1");
        session.waitUntil("navigator called", () -> !calls.isEmpty());
        assertEquals("handleErrorMessage", calls.get(0)[0]);
        assertEquals(null, vm.getCancelSuccess().getValue());

        // The same view model is reused; only the server's purchase record changes between the two
        // calls.
        server.setPurchase(session.email, "InsightPremium", "token-1");
        vm.callCancelSubscriptionAPI("inst-1", "InsightPremium", "cat-1");
        session.waitUntil("cancel answered", () -> vm.getCancelSuccess().getValue() != null);
        assertEquals("200", vm.getCancelSuccess().getValue());
    }
}
