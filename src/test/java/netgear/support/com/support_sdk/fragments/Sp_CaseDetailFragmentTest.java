/*
 * Tests a single case's detail screen: reading its conversation, replying, closing it, and the
 * filing date shown for a case. Each test registers a product and files a case through the account
 * API, starts support, opens all cases, then binds the first case row by hand and taps it. Rows
 * are read with Sp_AllCasesFragmentTest.listed. detail returns the fragment only while the
 * container shows the detail screen, which lets the tests wait both for it to open and for it to
 * go away after a close.
 */
package netgear.support.com.support_sdk.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.Room;
import com.android.netgeargenie.appcontroller.AppController;
import com.google.android.material.textfield.TextInputLayout;
import com.torvilor.commonaccount.CommonAccountManager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.activities.Sp_LandingActivity;
import stubs.cloud.CloudServer;

/** One of my cases: read its conversation, reply to it and close it. */
@RunWith(RobolectricTestRunner.class)
public class Sp_CaseDetailFragmentTest {

    /**
     * Started once in startServer and stopped in stopServer; products and cases from earlier tests
     * stay on it.
     */
    private static CloudServer server;
    /**
     * Renewed before each test by signIn; it supplies waitUntil.
     */
    private CloudSession session;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudSession.startServer();
        server.addProductModel("4SL1", "RBK852");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signIn() {
        session = CloudSession.signIn(server);
    }

    @Test
    public void aCaseIsReadRepliedToAndClosed() throws Exception {
        // Cuts the registration response down to the Registration_ID value with a regex over the
        // whole body. If the key is absent, replaceAll leaves the body unchanged.
        String registration = call("ocProductRegister_MFA", "{\"serialNumber\":\"4SL1D0000001\",\"dateOfPurchase\":\"2026-01-02T00:00:00\"}")
                .replaceAll(".*\"Registration_ID\":\"([^\"]+)\".*", "$1");
        // Filed through the API, so the case is already listed when all cases opens. The problem
        // text shows in the list and the summary shows in the conversation.
        call("ocCaseCreate_MFA", "{\"registration_id\":\"" + registration + "\",\"problem\":\"No internet on satellite\",\"summary\":\"The satellite light is magenta\"}");
        CommonAccountManager.getInstance().startSupportSDK(AppController.getInstance(), null);
        Intent next = null;
        // Up to 100 rounds with 100 ms sleeps, idling each round, until the landing intent has
        // been started.
        for (int i = 0; i < 100 && next == null; i++) {
            CloudSession.idle();
            next = shadowOf(AppController.getInstance()).getNextStartedActivity();
            if (next == null) Thread.sleep(100);
        }
        FragmentActivity landing = Robolectric.buildActivity(Sp_LandingActivity.class, next).setup().get();
        session.waitUntil("products", () -> CloudSession.textsOf(landing.getWindow().getDecorView()).contains("RBK852"));
        landing.findViewById(R.id.image_bt_cases).performClick();
        CloudSession.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.see_all_cases_btn).performClick();
        session.waitUntil("case listed", () -> Sp_AllCasesFragmentTest.listed(landing.findViewById(R.id.container)).contains("No internet on satellite"));

        // The first non-empty RecyclerView under the container, which is the cases list at this
        // point.
        RecyclerView cases = find(landing.findViewById(R.id.container));
        // Bound by hand, as in listed, because the list has no laid-out children to click.
        RecyclerView.ViewHolder row = cases.getAdapter().createViewHolder(cases, cases.getAdapter().getItemViewType(0));
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) cases.getAdapter()).bindViewHolder(row, 0);
        row.itemView.findViewById(R.id.ticket_row_item_layout).performClick();
        // The summary shows only inside the detail fragment, so its appearance means the
        // conversation has loaded.
        session.waitUntil("conversation", () -> detail(landing) != null
                && Sp_AllCasesFragmentTest.listed(detail(landing).getView()).contains("The satellite light is magenta"));

        detail(landing).getView().findViewById(R.id.bt_reply).performClick();
        Dialog reply = ShadowDialog.getLatestDialog();
        View field = reply.findViewById(R.id.enter_message); // the reply dialog has the case form's width (issue 59 item 6)
        // The same 200 dp minimum that the case form is held to.
        assertTrue(Room.of(field), Room.onScreen(field) && field.getWidth() >= 200 * landing.getResources().getDisplayMetrics().density);
        assertEquals(landing.getString(R.string.sp_message), String.valueOf(((TextInputLayout) reply.findViewById(R.id.til_case_message)).getHint())); // issue 62 item 4
        ((EditText) reply.findViewById(R.id.enter_message)).setText("Rebooting did not help");
        reply.findViewById(R.id.btn_send).performClick();
        // The reply is confirmed by its text appearing in the rendered conversation.
        session.waitUntil("reply shown", () -> Sp_AllCasesFragmentTest.listed(detail(landing).getView()).contains("Rebooting did not help"));

        landing.findViewById(R.id.image_bt_cases).performClick();
        CloudSession.idle();
        // The cases menu opened from the detail screen must offer closing the case.
        View close = ShadowDialog.getLatestDialog().findViewById(R.id.close_a_case_btn);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        CloudSession.idle();
        // Confirms the close in the second dialog; the screen is then expected to leave the detail
        // fragment.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_close_case).performClick();
        session.waitUntil("back from the closed case", () -> detail(landing) == null);
        // Cross-checks the cloud: a case on the account now has the status Closed.
        assertTrue(call("ocCustomerGetCases_MFA", "{}").contains("\"Status\":\"Closed\""));
    }

    @Test
    public void aFiledCaseShowsTheDayItWasFiled() throws Exception {
        // the phone west of UTC: a case filed there at 20:00 is stamped 04:00 the next day in UTC
        TimeZone phone = TimeZone.getDefault();
        // This changes the default for the whole JVM; the finally block restores it along with the
        // stub's clock, so later tests are unaffected.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Los_Angeles"));
        Instant filed = Instant.parse("2026-03-03T04:00:00Z");
        // Fixes the stub's clock, so the new case is stamped at exactly this instant in UTC.
        server.setClock(Clock.fixed(filed, ZoneOffset.UTC));
        try {
            String registration = call("ocProductRegister_MFA", "{\"serialNumber\":\"4SL1D0000002\",\"dateOfPurchase\":\"2026-01-02T00:00:00\"}")
                    .replaceAll(".*\"Registration_ID\":\"([^\"]+)\".*", "$1");
            call("ocCaseCreate_MFA", "{\"registration_id\":\"" + registration + "\",\"problem\":\"Slow Wi-Fi upstairs\",\"summary\":\"Since Monday\"}");
            // The pattern is formatted in the default zone set above, so the result is the phone's
            // local day rather than the UTC day.
            SimpleDateFormat day = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
            String today = day.format(Date.from(filed)); // Mar 02, 2026, the phone's day
            CommonAccountManager.getInstance().startSupportSDK(AppController.getInstance(), null);
            Intent next = null;
            for (int i = 0; i < 100 && next == null; i++) {
                CloudSession.idle();
                next = shadowOf(AppController.getInstance()).getNextStartedActivity();
                if (next == null) Thread.sleep(100);
            }
            FragmentActivity landing = Robolectric.buildActivity(Sp_LandingActivity.class, next).setup().get();
            session.waitUntil("products", () -> CloudSession.textsOf(landing.getWindow().getDecorView()).contains("RBK852"));
            landing.findViewById(R.id.image_bt_cases).performClick();
            CloudSession.idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.see_all_cases_btn).performClick();
            session.waitUntil("case listed", () -> Sp_AllCasesFragmentTest.listed(landing.findViewById(R.id.container)).contains("Slow Wi-Fi upstairs"));

            RecyclerView cases = find(landing.findViewById(R.id.container));
            RecyclerView.ViewHolder row = cases.getAdapter().createViewHolder(cases, cases.getAdapter().getItemViewType(0));
            ((RecyclerView.Adapter<RecyclerView.ViewHolder>) cases.getAdapter()).bindViewHolder(row, 0);
            // The list row must show the phone's day, not the UTC day.
            assertEquals(today, ((TextView) row.itemView.findViewById(R.id.case_insertion_date)).getText().toString());
            row.itemView.findViewById(R.id.ticket_row_item_layout).performClick();
            session.waitUntil("case opened", () -> detail(landing) != null && detail(landing).getView() != null);
            // The detail screen must show the same day as the row.
            assertEquals(today, ((TextView) detail(landing).getView().findViewById(R.id.case_insertion_date)).getText().toString());
        } finally {
            TimeZone.setDefault(phone);
            server.setClock(Clock.systemUTC());
        }
    }

    /**
     * Returns null whenever the container holds any other fragment, or none.
     */
    private static Fragment detail(FragmentActivity landing) {
        Fragment shown = landing.getSupportFragmentManager().findFragmentById(R.id.container);
        return shown instanceof Sp_CaseDetailFragment ? shown : null;
    }

    /**
     * Depth-first. It skips RecyclerViews that are empty or have no adapter but still searches
     * their children. It returns null if none is found.
     */
    private static RecyclerView find(android.view.View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null && ((RecyclerView) view).getAdapter().getItemCount() > 0) return (RecyclerView) view;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = find(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static String call(String action, String body) throws Exception {
        // The action name is appended to the account API base URL and sent as a POST with the
        // current sign-in's token.
        HttpURLConnection http = (HttpURLConnection) new URL(server.accountApiUrl() + action).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("accessToken", CommonAccountManager.getInstance().getAccessToken());
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 200 fails the test before the body is read.
        assertEquals(200, http.getResponseCode());
        return new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
