/*
 * Tests the support actions on the entitlements screen of a registered product that holds a
 * support contract. A shared helper registers a product over HTTP with the stub cloud, gives it a
 * contract, starts the support SDK for that serial and builds the landing activity from the intent
 * the SDK launches. It then waits for the chat-details request and for the fragment's first agent
 * check. The tests tap chat, with the stub's desk open or closed, or phone support, and check chat
 * state, the no-agent message, the requests the server saw, the dialog text and the phone form's
 * layout.
 */
package netgear.support.com.support_sdk.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.Room;
import com.google.android.material.textfield.TextInputLayout;
import com.salesforce.android.chat.core.AgentAvailabilityClient;
import com.android.netgeargenie.appcontroller.AppController;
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

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.activities.Sp_LandingActivity;
import stubs.cloud.CloudServer;

/** Live chat from a product's entitlements: the chat desk's details come from the cloud, an agent is found and the chat opens; with no agent on duty none starts; phone support files a phone case and gives the number. */
@RunWith(RobolectricTestRunner.class)
public class Sp_MyProductEntitlementsFragmentTest {

    private static CloudServer server;
    private CloudSession session;

    @BeforeClass
    public static void startServer() throws Exception {
        // Every serial built in openProductWithAgentCheck starts with this 4SL1 prefix.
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
    public void chatOnAProductUnderContractOpensAChatWithAnAgent() throws Exception {
        FragmentActivity landing = openProductWithAgentCheck();
        landing.findViewById(R.id.chat_support).performClick();
        session.waitUntil("chat open", () -> Sp_SupportSDKInit.getInstance().isChatOpen());
    }

    @Test
    public void withNoAgentOnDutyNoChatStarts() throws Exception {
        // The desk switch is static state shared by all tests, so the finally block turns it back
        // on; otherwise a failure here would leave later tests with no agent.
        AgentAvailabilityClient.setDeskOpen(false);
        try {
            FragmentActivity landing = openProductWithAgentCheck();
            landing.findViewById(R.id.chat_support).performClick();
            // A single idle flush rather than a wait, because the assertions that follow check
            // that nothing happened, which polling cannot prove.
            CloudSession.idle();
            assertTrue(CloudSession.textsOf(landing.getWindow().getDecorView()).contains(landing.getString(R.string.sp_no_agents_avaialble)));
            assertFalse(Sp_SupportSDKInit.getInstance().isChatOpen());
        } finally {
            AgentAvailabilityClient.setDeskOpen(true);
        }
    }

    @Test
    public void phoneSupportFilesAPhoneCaseAndGivesTheNumberToCall() throws Exception {
        // Set on the stub before the product is opened; the finished dialog must show this number.
        server.setSupportLine("US", "Call 1-555-010-0100");
        FragmentActivity landing = openProductWithAgentCheck();
        landing.findViewById(R.id.ph_support).performClick();
        // The phone form is the most recent dialog shown after the tap.
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.et_subject)).setText("Satellite offline");
        ((EditText) form.findViewById(R.id.et_message)).setText("Please call me");
        form.findViewById(R.id.phn_support_btn_send).performClick();

        // Case creation and the contact lookup finish asynchronously, so the wait needs both the
        // support number and the expected 5000000 text in the dialog.
        session.waitUntil("case submitted", () -> CloudSession.dialogText().contains("1-555-010-0100") && CloudSession.dialogText().contains("5000000"));
        // The received log's string form is both searched and used as the failure message, so a
        // failure prints every request the stub saw.
        String filed = server.received().toString();
        assertTrue(filed, filed.contains("POST api/v2/ocCaseCreate_MFA") && filed.contains("POST api/v2/ocGetContactInfo_SAPP_MFA"));
        assertTrue(CloudSession.dialogText(), CloudSession.dialogText().contains("5000000"));
    }

    /** Issue 59 item 6: the phone-support case form is as wide as the case form and reads title, subject, message, each box labelled. */
    @Test
    public void phoneSupportsFormIsWideAndAsksForTheSubjectBeforeTheMessage() throws Exception {
        FragmentActivity landing = openProductWithAgentCheck();
        landing.findViewById(R.id.ph_support).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        TextInputLayout subject = form.findViewById(R.id.til_subject), message = form.findViewById(R.id.til_message);
        // The width bound is 200 density-independent pixels converted to pixels, for example 400
        // px at density 2.0. Room.of supplies the failure message.
        assertTrue(Room.of(message), Room.onScreen(message) && message.getWidth() >= 200 * landing.getResources().getDisplayMetrics().density);
        // getLocationInWindow fills [x, y]. Only index 1, the vertical position, is compared, so
        // the required order is strictly increasing y for title, subject and message.
        int[] title = new int[2], above = new int[2], below = new int[2];
        form.findViewById(R.id.tv_case_dialog_title).getLocationInWindow(title);
        subject.getLocationInWindow(above);
        message.getLocationInWindow(below);
        assertTrue(title[1] + " " + above[1] + " " + below[1], title[1] < above[1] && above[1] < below[1]);
        assertEquals(landing.getString(R.string.sp_subject), String.valueOf(subject.getHint()));
        assertEquals(landing.getString(R.string.sp_message), String.valueOf(message.getHint()));
    }

    /** Support opened from a device screen for a product under a support contract, after the first agent check. */
    private FragmentActivity openProductWithAgentCheck() throws Exception {
        // nanoTime modulo 10,000,000 adds up to seven digits, for example 4SL1H1234567, so each
        // call registers a product the shared server has not seen.
        String serial = "4SL1H" + System.nanoTime() % 10000000;
        // Test set-up registers the product directly against the stub's account API with the
        // signed-in access token, without going through the app's screens.
        HttpURLConnection http = (HttpURLConnection) new URL(server.accountApiUrl() + "ocProductRegister_MFA").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("accessToken", CommonAccountManager.getInstance().getAccessToken());
        try (OutputStream out = http.getOutputStream()) {
            out.write(("{\"serialNumber\":\"" + serial + "\",\"dateOfPurchase\":\"2026-01-02T00:00:00\"}").getBytes(StandardCharsets.UTF_8));
        }
        // A registration that does not return 200 stops the test here, before any screen is built.
        assertEquals(200, http.getResponseCode());
        server.setSupportContract(serial, "2099-12-31");
        // Request count taken before support starts; the chat-details wait below looks only at
        // requests made after this point.
        int asked = server.received().size();
        CommonAccountManager.getInstance().setDeviceSerialNumber(serial);
        CommonAccountManager.getInstance().startSupportSDK(AppController.getInstance(), null);
        Intent next = null;
        // startSupportSDK launches its activity from the application context. The loop drains the
        // main looper and polls for that intent up to 100 times, 100 ms apart, so about ten
        // seconds at most.
        for (int i = 0; i < 100 && next == null; i++) {
            CloudSession.idle();
            next = shadowOf(AppController.getInstance()).getNextStartedActivity();
            if (next == null) Thread.sleep(100);
        }
        FragmentActivity landing = Robolectric.buildActivity(Sp_LandingActivity.class, next).setup().get();
        // Searching only the sublist from the snapshot onward stops a chat-details request left by
        // an earlier test on the shared server from satisfying the wait.
        session.waitUntil("chat details", () -> server.received().subList(asked, server.received().size()).contains("POST api/v2/ocGetChatInfo_SAPP_MFA"));
        // the agent check runs on a timer thread and reports on the main thread
        session.waitUntil("the first agent check", () -> agentCheckDone(landing.getSupportFragmentManager()));
        return landing;
    }

    /**
     * Depth-first walk of the fragment tree that reads the private agentCheckDone flag by
     * reflection from any entitlements fragment. Child managers are searched only for added
     * fragments, because getChildFragmentManager throws on a fragment that is not attached.
     */
    private static boolean agentCheckDone(androidx.fragment.app.FragmentManager fragments) {
        for (androidx.fragment.app.Fragment f : fragments.getFragments()) {
            if (f instanceof Sp_MyProductEntitlementsFragment && (boolean) org.robolectric.util.ReflectionHelpers.getField(f, "agentCheckDone")) return true;
            if (f.isAdded() && agentCheckDone(f.getChildFragmentManager())) return true;
        }
        return false;
    }
}
