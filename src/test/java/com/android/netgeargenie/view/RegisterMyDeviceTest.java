/*
 * Checks the register-a-device screen against the stub cloud with one serial number pressed three
 * times through Go. The first press has an empty field and must show the blank-serial error. The
 * second press registers the serial and opens the setup-complete screen. The third press sends the
 * same serial again and must be refused with a dialog naming it.
 */
package com.android.netgeargenie.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.cloud.CloudServer;

/** Job 22: registering a product that is not managed: a known serial number is registered once, a second time is refused. */
@RunWith(RobolectricTestRunner.class)
public class RegisterMyDeviceTest {

    /**
     * Started once and shared by the class; the product model added below stays on it for any
     * later test.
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
    public void registersASerialNumberOnce() {
        CloudSession session = CloudSession.signIn(server);
        // The serial entered below, 4SW1A0001, begins with this first argument.
        server.addProductModel("4SW1", "GS108");
        RegisterMyDevice screen = Robolectric.buildActivity(RegisterMyDevice.class).setup().get();
        EditText serial = screen.findViewById(R.id.et_serial_number);

        // The field is still empty here, so the error text view must show the blank-serial
        // message.
        screen.findViewById(R.id.go_button).performClick();
        assertEquals(screen.getString(R.string.serial_number_cannot_be_blank),
                ((android.widget.TextView) screen.findViewById(R.id.serial_number_error_tv)).getText().toString());

        serial.setText("4SW1A0001");
        screen.findViewById(R.id.go_button).performClick();
        // peekNextStartedActivity only looks at the queued start; getNextStartedActivity below
        // removes it from the queue.
        session.waitUntil("registered", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent done = shadowOf(screen).getNextStartedActivity();
        assertEquals(SetupCompleteForMyOtherNetgearDevices.class.getName(), done.getComponent().getClassName());

        // The field still holds 4SW1A0001, so this press repeats the registration, and the dialog
        // must say it is already added and include the serial.
        screen.findViewById(R.id.go_button).performClick();
        session.waitUntil("refused", () -> CloudSession.dialogText().contains(screen.getString(R.string.device_already_added_in_same_account)));
        assertTrue(CloudSession.dialogText().contains("4SW1A0001"));
    }
}
