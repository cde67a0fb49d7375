/*
 * Runs the bridge login and the forced admin password change against a local HTTPS bridge stub,
 * with the stub's address stored as the scan would leave it. waitForStart polls the main looper
 * until the app starts the next activity, which is then launched by hand with the captured intent
 * to carry its extras. The tests cover a full factory login followed by a valid new password that
 * the stub records, a wrong password answered by a dialog with no next screen, and a repeated
 * password that breaks the rule and keeps the update button disabled.
 */
package com.android.netgeargenie.airbridgestandalone.defaultconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.airbridgestandalone.UpdateDevicePassword.UpdateDevicePassword;
import com.android.netgeargenie.airbridgestandalone.insightdevicefound.InsightDeviceFound;
import com.android.netgeargenie.appcontroller.AppController;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import stubs.device.AirBridgeDevice;

/** Bridge login with the factory credentials, then the forced admin password change, on the bridge's local API. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JVM's TLS, which trusts the bridge stand-in's certificate
public class DefaultConnectTest {

    /**
     * Started before each test and stopped after it, so each test logs in against fresh stub
     * state.
     */
    private AirBridgeDevice bridge;
    /**
     * Used to read the activities the app started through its shadow.
     */
    private Application app;

    @BeforeClass
    public static void tls() throws Exception {
        AirBridgeDevice.trustCertificate();
    }

    @Before
    public void setUp() throws Exception {
        bridge = new AirBridgeDevice("6LA1234567", "94:18:65:aa:bb:cc", "Bridge-1", "AP").start();
        app = ApplicationProvider.getApplicationContext();
        // as the bridge scan leaves it
        AppController.getInstance().getDataManager().setAirBridgeDeviceIP("127.0.0.1");
    }

    @After
    public void tearDown() {
        bridge.stop();
    }

    /**
     * Returns the first activity started within 10 s. Otherwise it fails, naming the step and
     * listing every request the stub received, to show where the flow stopped.
     */
    private Intent waitForStart(String what) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            CloudSession.idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) return next;
            sleep();
        }
        throw new AssertionError("no screen started: " + what + "; bridge received " + bridge.received());
    }

    /**
     * Wraps InterruptedException in an AssertionError so the test methods need no throws clause.
     */
    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void factoryLoginThenNewAdminPassword() {
        DefaultConnect login = Robolectric.buildActivity(DefaultConnect.class).setup().get();
        // Nothing is typed, so the login sends whatever the form holds at start, and the stub is
        // expected to accept that as the factory login.
        login.findViewById(R.id.mBtnLogin).performClick();
        Intent next = waitForStart("after login");
        assertEquals(UpdateDevicePassword.class.getName(), next.getComponent().getClassName());

        // The change screen is built from the captured intent so it gets the extras the login
        // passed on.
        UpdateDevicePassword change = Robolectric.buildActivity(UpdateDevicePassword.class, next).setup().get();
        ((EditText) change.findViewById(R.id.mEtEnterNewPassword)).setText("sturdy");
        assertEquals("Use 8 to 20 characters with at least one lowercase letter, one uppercase letter and one number. Only letters, numbers and !@#$%^&*() are allowed.",
                String.valueOf(((TextInputLayout) change.findViewById(R.id.mTlEnterNewPassword)).getError())); // issue 59 item 7
        ((EditText) change.findViewById(R.id.mEtEnterNewPassword)).setText("Sturdy#Pass1");
        ((EditText) change.findViewById(R.id.mEtReEnterNewPassword)).setText("Sturdy#Pass1");
        assertTrue(change.findViewById(R.id.mBtnUpdate).isEnabled());
        change.findViewById(R.id.mBtnUpdate).performClick();
        next = waitForStart("after the password change");
        assertEquals(InsightDeviceFound.class.getName(), next.getComponent().getClassName());
        // The stub records the password it was sent, which proves the request reached the bridge.
        assertEquals("Sturdy#Pass1", bridge.adminPassword());
    }

    @Test
    public void wrongPasswordIsRefusedWithAMessage() {
        DefaultConnect login = Robolectric.buildActivity(DefaultConnect.class).setup().get();
        ((EditText) login.findViewById(R.id.mEtEnterPassword)).setText("not-the-one");
        login.findViewById(R.id.mBtnLogin).performClick();
        String expected = login.getString(R.string.invalid_username_password);
        long end = System.currentTimeMillis() + 10_000;
        // The dialog appears only after the stub's refusal comes back, so the test polls for its
        // text for up to 10 s.
        while (!CloudSession.dialogText().contains(expected) && System.currentTimeMillis() < end) {
            CloudSession.idle();
            sleep();
        }
        assertTrue(CloudSession.dialogText(), CloudSession.dialogText().contains(expected));
        // A refused login must not open any screen.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aNewPasswordBreakingTheRuleCannotBeSentEvenIfRepeated() {
        DefaultConnect login = Robolectric.buildActivity(DefaultConnect.class).setup().get();
        login.findViewById(R.id.mBtnLogin).performClick();
        Intent next = waitForStart("after login");
        UpdateDevicePassword change = Robolectric.buildActivity(UpdateDevicePassword.class, next).setup().get();
        ((EditText) change.findViewById(R.id.mEtEnterNewPassword)).setText("sturdy");
        ((EditText) change.findViewById(R.id.mEtReEnterNewPassword)).setText("sturdy");
        assertFalse(change.findViewById(R.id.mBtnUpdate).isEnabled());
    }
}
