/*
 * Tests the all-cases screen and its create-case dialogs end to end, against a stub cloud server
 * and a signed-in CloudSession. Each test first registers a product serial through the account API
 * with call, and may give it a support contract on the stub. It then opens support with
 * openSupport and uses the cases menu through menu. Results are checked in the UI through listed
 * and, where needed, again through the API. Each test registers its own serial, because the server
 * lives for the whole class and every serial registered stays on it.
 */
package netgear.support.com.support_sdk.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.Room;
import com.google.android.material.textfield.TextInputLayout;
import com.android.netgeargenie.appcontroller.AppController;
import com.torvilor.commonaccount.CommonAccountManager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.activities.Sp_LandingActivity;
import stubs.cloud.CloudServer;

/** See all cases, then create one: pick the product, fill the form, and the new case is on the cloud and in the list. */
@RunWith(RobolectricTestRunner.class)
public class Sp_AllCasesFragmentTest {

    /**
     * Started once in startServer and stopped in stopServer, so the products registered by earlier
     * tests stay on it.
     */
    private static CloudServer server;
    /**
     * Replaced before each test by signIn; it supplies waitUntil for the asynchronous steps.
     */
    private CloudSession session;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudSession.startServer();
        // Every serial in this class begins with "4SL1"; "RBK852" is the text that openSupport
        // waits to see.
        server.addProductModel("4SL1", "RBK852");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signIn() {
        // Runs before each test, so the access token that call sends belongs to a current sign-in.
        session = CloudSession.signIn(server);
    }

    @Test
    public void aCaseCreatedFromAllCasesIsFiledAndListed() throws Exception {
        // Registered through the API rather than the UI, so the test starts with a product already
        // on the account.
        call("ocProductRegister_MFA", "{\"serialNumber\":\"4SL1C0000001\",\"dateOfPurchase\":\"2026-01-02T00:00:00\"}");
        // A contract far in the future makes the serial eligible for a case. The second test
        // leaves one serial without a contract.
        server.setSupportContract("4SL1C0000001", "2099-12-31");
        FragmentActivity landing = openSupport();

        menu(landing, R.id.see_all_cases_btn);
        // Switching to the fragment happens asynchronously, so the menu must not be reopened until
        // the container holds Sp_AllCasesFragment.
        session.waitUntil("all cases", () -> landing.getSupportFragmentManager().findFragmentById(R.id.container) instanceof Sp_AllCasesFragment);
        menu(landing, R.id.create_case_btn);
        // At this point the latest dialog is the product picker opened by the create-case button.
        RecyclerView products = ShadowDialog.getLatestDialog().findViewById(R.id.product_list_for_cases);
        // Measured and laid out by hand at 480 by 800 pixels; without a layout the RecyclerView
        // creates no view holders and the lookup below returns null.
        products.measure(0, 0);
        products.layout(0, 0, 480, 800);
        products.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_item_view).performClick();
        // Runs the work the click posted, so the case form dialog is showing before it is fetched.
        CloudSession.idle();

        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.et_subject)).setText("Satellite keeps rebooting");
        ((EditText) form.findViewById(R.id.et_message)).setText("Every hour since the update");
        // Sends the form; the wait then polls the rendered list until the new subject appears.
        form.findViewById(R.id.bt_send).performClick();
        session.waitUntil("case listed", () -> listed(landing.findViewById(R.id.container)).contains("Satellite keeps rebooting"));

        // Confirms the case also reached the cloud, with both its subject and its serial in the
        // account's cases JSON.
        String cases = call("ocCustomerGetCases_MFA", "{}");
        assertTrue(cases, cases.contains("\"Subject\":\"Satellite keeps rebooting\"") && cases.contains("\"Serial_Number\":\"4SL1C0000001\""));
    }

    @Test
    public void anIncompleteFormOrAProductWithoutOnlineSupportFilesNoCase() throws Exception {
        call("ocProductRegister_MFA", "{\"serialNumber\":\"4SL1C0000002\",\"dateOfPurchase\":\"2026-01-02T00:00:00\"}");
        call("ocProductRegister_MFA", "{\"serialNumber\":\"4SL1C0000003\",\"dateOfPurchase\":\"2026-01-02T00:00:00\"}");
        server.setSupportContract("4SL1C0000003", "2099-12-31");
        FragmentActivity landing = openSupport();
        menu(landing, R.id.see_all_cases_btn);
        session.waitUntil("all cases", () -> landing.getSupportFragmentManager().findFragmentById(R.id.container) instanceof Sp_AllCasesFragment);
        menu(landing, R.id.create_case_btn);
        RecyclerView products = ShadowDialog.getLatestDialog().findViewById(R.id.product_list_for_cases);
        products.measure(0, 0);
        products.layout(0, 0, 480, 800);

        // Row 0 is expected to be the serial without a contract; tapping it must show the
        // expired-support toast.
        products.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_item_view).performClick();
        assertEquals(landing.getString(R.string.sp_ots_expired_error), ShadowToast.getTextOfLatestToast());
        // Row 1 has a contract, so tapping it opens the case form.
        products.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_item_view).performClick();
        CloudSession.idle();
        Dialog form = ShadowDialog.getLatestDialog();
        // Sent with the subject and the message both left empty.
        form.findViewById(R.id.bt_send).performClick();
        CloudSession.idle();
        // The subject error is read from its TextInputLayout, which is where the form shows
        // validation text.
        assertEquals(landing.getString(R.string.sp_subject_empty_velidation),
                String.valueOf(((com.google.android.material.textfield.TextInputLayout) form.findViewById(R.id.til_subject)).getError()));
        assertTrue(form.isShowing());
        // Beyond the form staying open, the stub must have recorded no create-case request at all.
        assertTrue(!server.received().contains("POST api/v2/ocCaseCreate_MFA"));
    }

    @Test
    public void allCasesWithNoCaseYetClosesItsProgressDialog() throws Exception {
        call("ocProductRegister_MFA", "{\"serialNumber\":\"4SL1C0000005\",\"dateOfPurchase\":\"2026-01-02T00:00:00\"}");
        FragmentActivity landing = openSupport();
        menu(landing, R.id.see_all_cases_btn);
        session.waitUntil("all cases", () -> landing.getSupportFragmentManager().findFragmentById(R.id.container) instanceof Sp_AllCasesFragment);
        // Succeeds once no ProgressDialog among those shown is still showing, even though the list
        // has no cases to load.
        session.waitUntil("the progress dialog closed", () -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(dialog -> dialog instanceof ProgressDialog && dialog.isShowing()));
    }

    @Test
    public void theCaseDialogsAreWideEnoughOnASmallAndAPhoneSizedScreen() throws Exception {
        call("ocProductRegister_MFA", "{\"serialNumber\":\"4SL1C0000004\",\"dateOfPurchase\":\"2026-01-02T00:00:00\"}");
        server.setSupportContract("4SL1C0000004", "2099-12-31");
        // Two screen sizes: a small screen of 320 by 470 dp and a phone-sized screen of 411 by 891
        // dp in portrait.
        for (String screenSize : new String[]{"w320dp-h470dp", "w411dp-h891dp-port"}) {
            // Set before openSupport, so the activity built next uses these qualifiers.
            RuntimeEnvironment.setQualifiers(screenSize);
            FragmentActivity landing = openSupport();
            // 200 dp in pixels. At a density of 2.0 this is 400 pixels; the cast drops any
            // fraction.
            int wide = (int) (200 * landing.getResources().getDisplayMetrics().density);
            menu(landing, R.id.see_all_cases_btn);
            session.waitUntil("all cases", () -> landing.getSupportFragmentManager().findFragmentById(R.id.container) instanceof Sp_AllCasesFragment);
            menu(landing, R.id.create_case_btn);
            RecyclerView products = ShadowDialog.getLatestDialog().findViewById(R.id.product_list_for_cases);
            // The product list must be on screen and at least 200 dp wide. The message names the
            // screen size that failed.
            assertTrue(screenSize + ": " + Room.of(products), Room.onScreen(products) && products.getWidth() >= wide);
            products.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_item_view).performClick();
            CloudSession.idle();
            Dialog form = ShadowDialog.getLatestDialog();
            // The subject field, the message field and the send button each get the same width
            // check.
            for (int id : new int[]{R.id.et_subject, R.id.et_message, R.id.bt_send}) {
                View field = form.findViewById(id);
                assertTrue(screenSize + ": " + Room.of(field), Room.onScreen(field) && field.getWidth() >= wide);
            }
            // title, then subject, then message, each box labelled (issue 59 item 6)
            int[] title = new int[2], subject = new int[2], message = new int[2];
            // getLocationInWindow fills an array of x then y, so comparing index 1 compares the
            // tops and fixes the vertical order.
            form.findViewById(R.id.tv_case_dialog_title).getLocationInWindow(title);
            form.findViewById(R.id.til_subject).getLocationInWindow(subject);
            form.findViewById(R.id.til_message).getLocationInWindow(message);
            assertTrue(screenSize, title[1] < subject[1] && subject[1] < message[1]);
            // The label is read as the TextInputLayout's hint, where the form keeps its field
            // labels.
            assertEquals(landing.getString(R.string.sp_subject), String.valueOf(((TextInputLayout) form.findViewById(R.id.til_subject)).getHint()));
            assertEquals(landing.getString(R.string.sp_message), String.valueOf(((TextInputLayout) form.findViewById(R.id.til_message)).getHint()));
            // Dismissed, so this form is not left open when the next screen size opens support
            // again.
            form.dismiss();
        }
    }

    /** Support opened from the app for the signed-in account, once its products are listed. */
    private FragmentActivity openSupport() throws Exception {
        // Support starts asynchronously. The loop takes up to 100 rounds with 100 ms sleeps and
        // idles each round until the landing intent is started. If none appears, next stays null.
        CommonAccountManager.getInstance().startSupportSDK(AppController.getInstance(), null);
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            CloudSession.idle();
            next = shadowOf(AppController.getInstance()).getNextStartedActivity();
            if (next == null) Thread.sleep(100);
        }
        // Built from the captured intent, so it carries whatever extras the account manager put on
        // it.
        FragmentActivity landing = Robolectric.buildActivity(Sp_LandingActivity.class, next).setup().get();
        // The model name showing anywhere in the window means the account's products have loaded.
        session.waitUntil("products", () -> CloudSession.textsOf(landing.getWindow().getDecorView()).contains("RBK852"));
        return landing;
    }

    /** The rows each list under a view would show, rendered through its adapter (the lists sit in pagers that Robolectric leaves unmeasured). */
    @SuppressWarnings("unchecked")
    static String listed(android.view.View view) {
        // Recursive. A RecyclerView with an adapter is rendered through that adapter, with one
        // line per item. Any other ViewGroup, including a RecyclerView without an adapter, is
        // searched child by child. A view with nothing to list yields an empty string.
        StringBuilder out = new StringBuilder();
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) ((RecyclerView) view).getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                // Creates and binds a fresh holder for each position, so rows render even when the
                // list is unmeasured; the holders are not attached to the list.
                RecyclerView.ViewHolder row = adapter.createViewHolder((RecyclerView) view, adapter.getItemViewType(i));
                adapter.bindViewHolder(row, i);
                out.append(CloudSession.textsOf(row.itemView)).append('\n');
            }
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) out.append(listed(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** Opens the support home's bottom menu and taps one of its buttons. */
    private static void menu(Activity landing, int button) {
        // The cases button opens the menu dialog; idling first makes that dialog the latest one
        // before the button is looked up in it.
        landing.findViewById(R.id.image_bt_cases).performClick();
        CloudSession.idle();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        // Idles again, so the tapped button's effect is processed before the caller's next step.
        CloudSession.idle();
    }

    private static String call(String action, String body) throws Exception {
        // The action name is appended to the account API base URL and sent as a POST.
        HttpURLConnection http = (HttpURLConnection) new URL(server.accountApiUrl() + action).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        // The current sign-in's token is sent in a header so the stub can tie the call to that
        // account.
        http.setRequestProperty("accessToken", CommonAccountManager.getInstance().getAccessToken());
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 200 fails the test here, before the body is read.
        assertEquals(200, http.getResponseCode());
        // Returns the whole response body as UTF-8 text for the caller to search or parse.
        return new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
