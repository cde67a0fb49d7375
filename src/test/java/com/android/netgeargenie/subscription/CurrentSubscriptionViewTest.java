/*
 * Reaches the current-plan screen the way a user does: it taps the current-subscription row on the
 * overview and builds the activity from the intent that tap starts, so the screen gets the
 * overview's extras. Cancelling is driven through the screen's confirm dialog twice, before and
 * after the stub server records a purchase. Each answer is read from the dialog that follows.
 */
package com.android.netgeargenie.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.cloud.CloudServer;

/** The current plan, opened from the subscription overview: cancelling is refused until the plan was bought. */
@RunWith(RobolectricTestRunner.class)
public class CurrentSubscriptionViewTest {

    private static CloudServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Cancels through the confirm dialog; returns the text of the dialog that answers. */
    private static String cancel(CloudSession session, CurrentSubscriptionView screen) {
        screen.findViewById(R.id.mBtnCancelSubsc).performClick();
        CloudSession.idle();
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.positive_btn).performClick();
        String wait = screen.getString(R.string.please_wait);
        // A please-wait dialog may come first, so the wait returns only once a dialog newer than
        // the confirm one shows text other than that message.
        session.waitUntil("the answer", () -> ShadowDialog.getLatestDialog() != confirm && !CloudSession.dialogText().isEmpty()
                && !CloudSession.dialogText().contains(wait));
        String shown = CloudSession.dialogText();
        // Dismissed so that the next call does not start with this answer dialog still open.
        ShadowDialog.getLatestDialog().dismiss();
        return shown;
    }

    @Test
    public void cancelsOnlyABoughtPlan() {
        CloudSession session = SubscriptionDetailsViewTest.priced(CloudSession.signIn(server, "4").premium());
        SubscriptionDetailsView overview = Robolectric.buildActivity(SubscriptionDetailsView.class,
                new Intent(ApplicationProvider.getApplicationContext(), SubscriptionDetailsView.class)).setup().get();
        TextView plan = overview.findViewById(R.id.mTvPlanName);
        String premium = overview.getString(R.string.insight_premimium);
        // The row is tapped only once the overview shows the premium plan that the priced session
        // set up.
        session.waitUntil("the plan", () -> premium.equals(plan.getText().toString()));
        overview.findViewById(R.id.currentSubscriptionLl).performClick();
        Intent opened = shadowOf(overview).getNextStartedActivity();
        assertEquals(CurrentSubscriptionView.class.getName(), opened.getComponent().getClassName());
        CurrentSubscriptionView screen = Robolectric.buildActivity(CurrentSubscriptionView.class, opened).setup().get();
        CloudSession.idle();

        String success = screen.getString(R.string.cancel_subscription_success_message);
        String refused = cancel(session, screen);
        // The refusal still reaches the server as a cancel request; only the answer text differs
        // from the success message.
        assertTrue(refused, !refused.contains(success) && server.received().contains("POST appcom/user/v3/cancelSubscription"));

        server.setPurchase(session.email, "PREMIUM", "token-1");
        String cancelled = cancel(session, screen);
        assertTrue(cancelled, cancelled.contains(success));
    }
}
