/*
 * Checks the subscription overview for a premium home session: the plan, trial and expired-premium
 * messages, the caption beside each credit count, and the credit packs behind its rows. Before
 * each test the stub server is given three priced plans and the account is put on premium. Tests
 * then change the account's plan or add packs on the server and open a new activity to see the
 * change. The pack tests follow the overview into the pack list, swipe a row to reveal its cancel
 * action, and reopen the list to see the cancelled pack's action stay hidden.
 */
package com.android.netgeargenie.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import stubs.cloud.CloudServer;

/** The subscription overview as Account Management opens it for a home user: the plan, trial and expiry states. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionDetailsViewTest {

    private static CloudServer server;
    /**
     * Replaced by the owner session partway through eachCreditCountHasItsCaption; signIn makes a
     * fresh one for the next test.
     */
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
    public void signIn() {
        session = priced(CloudSession.signIn(server, "4").premium());
    }

    /** The offered plans with their prices (Premium billed monthly), the account on Premium. */
    static CloudSession priced(CloudSession session) {
        // Each row gives the planId, the name used as both planName and planType, the free device
        // count and the price. Every plan shares a 30-day trial, which is why the trial message
        // expects 30 days.
        String[][] plans = {{"PREMIUM", "InsightPremium", "10", "9.99"}, {"BASIC", "InsightBasic", "2", "0"}, {"TRIAL", "InsightTrial", "10", "0"}};
        for (String[] p : plans) {
            JsonObject plan = new JsonObject();
            plan.addProperty("planId", p[0]);
            plan.addProperty("planName", p[1]);
            plan.addProperty("planType", p[1]);
            plan.addProperty("freeDevices", p[2]);
            plan.addProperty("trialPeriod", "30");
            plan.addProperty("totalTrials", "1");
            plan.addProperty("price", p[3]);
            plan.addProperty("currency", "USD");
            plan.addProperty("frequency", "0");
            session.server.addPlan(plan);
        }
        // The account starts on PREMIUM with "0"; the trial test switches to "1" for its
        // expired-premium case.
        session.server.setUserPlan(session.accountId, "PREMIUM", "0");
        return session;
    }

    private SubscriptionDetailsView open(String planShown) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SubscriptionDetailsView.class);
        SubscriptionDetailsView screen = Robolectric.buildActivity(SubscriptionDetailsView.class, intent).setup().get();
        TextView plan = screen.findViewById(R.id.mTvPlanName);
        // The plan name is the sign that the overview has loaded, so each open waits for the
        // expected label.
        session.waitUntil(planShown, () -> planShown.equals(plan.getText().toString()));
        return screen;
    }

    private static String text(SubscriptionDetailsView screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePremiumPlanWithTheYearlyOffer() {
        SubscriptionDetailsView screen = open(ApplicationProvider.getApplicationContext().getString(R.string.insight_premimium));
        // The account's subscription details request must reach the server, and the full request
        // list is the failure message.
        assertTrue(server.received().toString(), server.received().stream().anyMatch(r -> r.contains("user/v3/subscriptionsDetails/" + session.accountId)));
        assertEquals(screen.getString(R.string.subs_plan_add_device_msg), text(screen, R.id.mTvSubsMessage));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mRlUpgradeTrial).getVisibility());
        assertEquals("Sam Reed", text(screen, R.id.mTvUserName)); // the names the account signed up with
    }

    @Test
    public void trialShowsDaysLeftAndExpiredPremiumAsksToBuyCredits() {
        server.setUserPlan(session.accountId, "TRIAL", "0");
        SubscriptionDetailsView trial = open(ApplicationProvider.getApplicationContext().getString(R.string.insight_premium_trial));
        // Worked case: the trial plan's 30-day period is formatted into the trial message as "30 "
        // followed by the days word.
        assertEquals(String.format(trial.getString(R.string.subs_plan_trial_msg), "30 " + trial.getString(R.string.days)),
                text(trial, R.id.mTvSubsMessage));
        assertEquals(trial.getString(R.string.upgrade_now), text(trial, R.id.mBtnBuyCredits));

        server.setUserPlan(session.accountId, "PREMIUM", "1");
        SubscriptionDetailsView expired = open(trial.getString(R.string.insight_premimium));
        assertEquals(expired.getString(R.string.subs_unlock_screen_message), text(expired, R.id.mTvSubsMessage));
        String banner = text(expired, R.id.mTvOfferedSubscriptionPlan);
        String expiredFormat = expired.getString(R.string.subs_expired_screen_msg_for_premium);
        // Only the text before the first placeholder is compared, since the screen fills in the
        // rest of the expired banner.
        assertTrue(banner, banner.startsWith(expiredFormat.substring(0, expiredFormat.indexOf('%'))));
        assertEquals(expired.getString(R.string.buy_device_credits), text(expired, R.id.mBtnBuyCredits));
    }

    @Test
    public void eachCreditCountHasItsCaption() {
        SubscriptionDetailsView premium = open(ApplicationProvider.getApplicationContext().getString(R.string.insight_premimium));
        String shown = CloudSession.textsOf(premium.findViewById(R.id.mLlNonProInsightPremiumUser));
        // textsOf yields each text followed by " | ". The regex therefore needs three numbers,
        // each followed by its caption in this order, with a trailing separator.
        assertTrue(shown, shown.matches("\\d+ \\| Device credits \\| \\d+ \\| Available credits \\| \\d+ \\| Devices \\| "));

        session = CloudSession.signIn(server, "1"); // an organisation's owner
        SubscriptionDetailsView pro = Robolectric.buildActivity(SubscriptionDetailsView.class,
                new Intent(ApplicationProvider.getApplicationContext(), SubscriptionDetailsView.class)).setup().get();
        TextView credits = pro.findViewById(R.id.mTvProDeviceCredits);
        session.waitUntil("the organisation's licence", () -> "0".equals(credits.getText().toString()));
        shown = CloudSession.textsOf(pro.findViewById(R.id.mLlAdmin));
        // The owner's admin panel shows only device credits and devices, with no available-credits
        // figure between them.
        assertTrue(shown, shown.startsWith("0 | Device credits | 0 | Devices | "));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void opensTheCreditPacksTheAccountBought() {
        // This pack is waited for in multiPackPlans; cancelsAPackBoughtDirectly passes true and
        // waits on directPurchasePlans instead.
        server.addCreditPack(session.accountId, "PACK10", 10, 365, false);
        SubscriptionDetailsView screen = Robolectric.buildActivity(SubscriptionDetailsView.class,
                new Intent(ApplicationProvider.getApplicationContext(), SubscriptionDetailsView.class)).setup().get();
        // The private field is polled by reflection as the sign that the packs arrived before the
        // row is tapped.
        session.waitUntil("the account's packs", () -> !((List<?>) ReflectionHelpers.getField(screen, "multiPackPlans")).isEmpty());
        screen.findViewById(R.id.deviceCreditPacksLl).performClick();
        Intent packs = shadowOf(screen).getNextStartedActivity();
        assertEquals(DeviceCreditPacksListView.class.getName(), packs.getComponent().getClassName());
        // The pack list screen receives its packs as a serializable extra, so the single PACK10
        // pack must be in it.
        List<SubscriptionUserPacks> listed = (List<SubscriptionUserPacks>) packs.getSerializableExtra("PlanListData");
        assertEquals(1, listed.size());
        assertEquals("PACK10", listed.get(0).getPlanId());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void cancelsAPackBoughtDirectly() {
        server.addCreditPack(session.accountId, "PACK5", 5, 365, true);
        DeviceCreditPacksListView packs = openDirectPacks();
        RecyclerView rows = packs.findViewById(R.id.mRvDeviceCreditPacks);
        View cancel = swipe(rows.getChildAt(0));
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mBtnCancel).performClick(); // "yes, cancel"
        // The success message shows that the server accepted the cancellation.
        session.waitUntil("the cancellation confirmed", () -> CloudSession.dialogText().contains(
                packs.getString(R.string.cancel_auto_renewal_device_credit_pack_success_message)));

        RecyclerView reread = openDirectPacks().findViewById(R.id.mRvDeviceCreditPacks);
        // A second list is loaded from the server. After the same swipe, the cancelled pack's row
        // now keeps its cancel action hidden.
        assertNotEquals(View.VISIBLE, swipe(reread.getChildAt(0)).getVisibility());
    }

    /** A swipe to the left across a pack's row; returns its cancel action, shown unless the row is locked. */
    private static View swipe(View row) {
        // All four events share this down time and are stamped 10 ms after it.
        long t = SystemClock.uptimeMillis();
        // x goes 1000, 900, 100 and lifts at 100, at a fixed y of 10: a 900-pixel drag to the
        // left.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 1000}, {MotionEvent.ACTION_MOVE, 900}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            row.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, e[0], e[1], 10, 0));
        }
        return row.findViewById(R.id.mDeleteLayout);
    }

    /** The packs bought directly, as the overview opens them from its direct-purchase row. */
    private DeviceCreditPacksListView openDirectPacks() {
        SubscriptionDetailsView screen = open(ApplicationProvider.getApplicationContext().getString(R.string.insight_premimium));
        session.waitUntil("the account's packs", () -> !((List<?>) ReflectionHelpers.getField(screen, "directPurchasePlans")).isEmpty());
        screen.findViewById(R.id.directPurchaseLl).performClick();
        DeviceCreditPacksListView packs = Robolectric.buildActivity(DeviceCreditPacksListView.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        RecyclerView rows = packs.findViewById(R.id.mRvDeviceCreditPacks);
        // A RecyclerView makes no child rows until it is measured and laid out. The list is
        // therefore given a fixed 1080 by 1920 size so that getChildAt(0) finds the first row.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        return packs;
    }
}
