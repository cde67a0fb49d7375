/*
 * Exercises the monthly usage billing screen under Robolectric against a stub cloud server that is
 * started once for the class and shared by both tests. The first test opens the screen twice,
 * before and after a purchase is recorded on the server, because each new activity reads the
 * payment state when it opens. It then walks the switch, the terms and the confirm button until
 * billing shows as on. The second test turns off subscription sales for the user's country and
 * restores them in a finally block, so the shared server is left as it was found.
 */
package com.android.netgeargenie.subscription.monthlyusagebilling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.cloud.CloudServer;

/** Monthly usage billing as Account Management opens it: no switch without a payment method; with one, turned on after the terms. */
@RunWith(RobolectricTestRunner.class)
public class MonthlyUsageBillingTest {

    /**
     * Static so that one server serves every test in the class. It is created in startServer
     * before any test and stopped in stopServer after the last one.
     */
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
    public void staysOffUntilPaidThenTurnsOnAfterTheTerms() {
        CloudSession session = CloudSession.signIn(server);
        // Built before any purchase exists for this user, so the header must show the no-payment
        // text and the enable/disable row must be gone.
        MonthlyUsageBilling unpaid = Robolectric.buildActivity(MonthlyUsageBilling.class).setup().get();
        TextView header = unpaid.findViewById(R.id.tvUsageHeaderMsg);
        String noPayment = unpaid.getString(R.string.monthly_usage_billing_header_message_no_payment_method);
        // The screen fills in after asynchronous calls, so the test waits for both conditions
        // before asserting.
        session.waitUntil("no payment method shown", () -> header.getText().toString().contains(noPayment)
                && unpaid.findViewById(R.id.rlEnableDisableView).getVisibility() == View.GONE);
        assertEquals(View.GONE, unpaid.findViewById(R.id.rlEnableDisableView).getVisibility());

        // Records a purchase for the signed-in user. The earlier activity has already loaded its
        // state, so a new one is built to read it.
        server.setPurchase(session.email, "InsightPremiumYearly", "token-1");
        MonthlyUsageBilling paid = Robolectric.buildActivity(MonthlyUsageBilling.class).setup().get();
        CompoundButton billing = paid.findViewById(R.id.scBillingEnable);
        // Waits for the average-device details to be hidden, for exactly two GET requests on the
        // usage-billing path to have reached the server, and for the switch row to be visible with
        // the switch still off.
        session.waitUntil("the average devices shown", () -> paid.findViewById(R.id.llAvgDeviceDetailsView).getVisibility() == View.GONE
                && server.received().stream().filter(r -> r.startsWith("GET appcom/user/v1/enableDisableUsageBilling")).count() == 2
                && paid.findViewById(R.id.rlEnableDisableView).getVisibility() == View.VISIBLE && !billing.isChecked());
        assertTrue(paid.findViewById(R.id.rlEnableDisableView).getVisibility() == View.VISIBLE && !billing.isChecked());

        // Checking the switch does not turn billing on by itself: the terms layout must appear
        // first.
        billing.setChecked(true);
        assertEquals(View.VISIBLE, paid.findViewById(R.id.layoutTnC).getVisibility());
        // Ticks the terms before clicking the confirm button, the order a user follows.
        paid.findViewById(R.id.ivUsageBillingTnC).performClick();
        paid.findViewById(R.id.btnUsageYesEnable).performClick();
        session.waitUntil("billing on", () -> billing.isChecked() && paid.findViewById(R.id.llAvgDeviceDetailsView).getVisibility() == View.VISIBLE
                && "1".equals(((TextView) paid.findViewById(R.id.tvOrgCount)).getText().toString()));
        assertEquals("1", ((TextView) paid.findViewById(R.id.tvOrgCount)).getText().toString());
    }

    @Test
    public void aUserWhoseCountryBuysNoSubscriptionsIsTold() {
        // A session per test keeps the user's state apart from the first test's purchase.
        CloudSession session = CloudSession.signIn(server); // the user's country: US
        // Sales are turned off before the screen is built. The finally restores them even if the
        // wait fails, since the server is shared.
        server.setSubscriptionSales("US", false);
        try {
            String message = Robolectric.buildActivity(MonthlyUsageBilling.class).setup().get().getString(R.string.mub_not_supported_in_country);
            session.waitUntil("the country message", () -> CloudSession.dialogText().contains(message));
        } finally {
            server.setSubscriptionSales("US", true);
        }
    }
}
