/*
 * Robolectric tests of the register screen against a local cloud server that starts once for the
 * class. Before any activity is built, system properties point the account API and web URLs at
 * that server. The first test types bad input and expects field errors with the screen still open.
 * The second signs in and starts the SDK with the returned token and user id. It then registers a
 * known serial twice and an unknown one, and reads each outcome from whether the activity finished
 * or from the latest toast. Because the request answers asynchronously, the register helper polls
 * for that outcome.
 */
package netgear.support.com.support_sdk.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import stubs.cloud.CloudServer;

/** Registering a product: the serial and date typed are checked, then the cloud knows the serial's product line and takes it once. */
@RunWith(RobolectricTestRunner.class)
public class Sp_ProductRegisterActivityTest {

    /**
     * One server for the whole class, so anything registered in one test is still there for the
     * tests after it.
     */
    private static CloudServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudServer.start();
        server.createAccount("owner@home.example", "Secret#1");
        // Maps serial prefix "4SL1" to model RBK852; the serial at 134 starts with it and the one
        // at 142 ("9ZZ9…") does not.
        server.addProductModel("4SL1", "RBK852");
        System.setProperty("account.api.url", server.accountApiUrl());
        System.setProperty("account.web.url", server.accountsUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aShortSerialOrABadDateIsRefusedBeforeAnyCall() {
        Sp_ProductRegisterActivity activity = Robolectric.buildActivity(Sp_ProductRegisterActivity.class).setup().get();
        EditText serial = activity.findViewById(R.id.et_serial_number);
        EditText date = activity.findViewById(R.id.et_purchase_date);
        // Three characters, which the test expects the serial field to reject with an error before
        // any request.
        serial.setText("4SL");
        activity.findViewById(R.id.bt_register).performClick();
        assertNotNull(serial.getError());

        serial.setText("4SL12345678");
        // A valid-length serial with a day-first date, so only the date field should carry an
        // error.
        date.setText("31/12/2024");
        activity.findViewById(R.id.bt_register).performClick();
        assertNotNull(date.getError());
        // Still open, meaning neither click reached a successful registration.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aKnownSerialIsRegisteredOnceAndAnUnknownOneIsRefused() throws Exception {
        JsonObject session = server.signIn("owner@home.example", "Secret#1");
        // Starts the SDK with the token and userId taken from the sign-in JSON, so the register
        // calls carry a valid session.
        Sp_SupportSDKInit.getInstance().startSupportSDK(session.get("token").getAsString(), session.get("userId").getAsString(), "US", "owner@home.example");

        Sp_ProductRegisterActivity first = register("4SL1A0000001");
        assertTrue(first.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(first).getResultCode());

        // Same serial again: the server is expected to refuse it, and the screen stays open with
        // the toast text.
        Sp_ProductRegisterActivity again = register("4SL1A0000001");
        assertFalse(again.isFinishing());
        assertEquals("Product already registered", ShadowToast.getTextOfLatestToast());

        Sp_ProductRegisterActivity unknown = register("9ZZ9A0000001");
        assertFalse(unknown.isFinishing());
        assertEquals("Invalid serial number", ShadowToast.getTextOfLatestToast());
    }

    private static Sp_ProductRegisterActivity register(String serialNumber) throws InterruptedException {
        Sp_ProductRegisterActivity activity = Robolectric.buildActivity(Sp_ProductRegisterActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_serial_number)).setText(serialNumber);
        // Clears earlier toasts so the loop below stops only on a toast from this click.
        ShadowToast.reset();
        activity.findViewById(R.id.bt_register).performClick();
        // Up to 100 rounds of 100 ms, about ten seconds. It stops as soon as the activity finishes
        // or a toast appears. The sleep gives the request time off the main thread, and idle()
        // runs the callbacks it posts back.
        for (int i = 0; i < 100 && !activity.isFinishing() && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Returned even on timeout; the caller's assertions then fail on the unfinished state.
        return activity;
    }
}
