package com.android.netgeargenie.subscription;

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

/** Cancelling a plan: refused while nothing is bought (billing answers unpaid); done once the plan was bought. */
@RunWith(RobolectricTestRunner.class)
public class CancelSubscriptionVMTest {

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
    public void cancelNeedsABoughtPlan() throws Exception {
        CancelSubscriptionVM vm = new CancelSubscriptionVM(AppController.getInstance(), session.dataManager, session.schedulers);
        vm.setNavigator(CloudSession.recorder(ShowCommonErrorMessageNavigator.class, calls));
        vm.callCancelSubscriptionAPI("inst-1", "InsightPremium", "cat-1");
        assertTrue(CloudSession.await(() -> !calls.isEmpty()));
        assertEquals("handleErrorMessage", calls.get(0)[0]);
        assertEquals(null, vm.getCancelSuccess().getValue());

        CloudSession.server.setPurchase(session.email, "InsightPremium", "token-1");
        vm.callCancelSubscriptionAPI("inst-1", "InsightPremium", "cat-1");
        assertTrue(CloudSession.await(() -> vm.getCancelSuccess().getValue() != null));
        assertEquals("200", vm.getCancelSuccess().getValue());
    }
}
