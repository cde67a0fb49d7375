/*
 * Checks the Wi-Fi check that comes before device discovery. open sets the Wi-Fi state through
 * CloudSession.wifi, builds the screen with the extras the add-device options send, taps next and
 * runs posted work. With Wi-Fi, the next intent targets DeviceDiscoveryMode, carries the device
 * type SW and the screen finishes. Without Wi-Fi, nothing is started and a dialog asks the user to
 * connect.
 */
package com.android.netgeargenie.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.R;
import com.android.netgeargenie.CloudSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 17: discovery needs the phone on Wi-Fi; without it the user is told so and stays. */
@RunWith(RobolectricTestRunner.class)
public class ConnectPhoneToWiFiTest {

    /**
     * Returns the screen after next has been tapped and idle has run, so the tests only inspect
     * the outcome.
     */
    private ConnectPhoneToWiFi open(boolean wifi) {
        Context app = ApplicationProvider.getApplicationContext();
        CloudSession.wifi(wifi);
        // as AddDeviceOptionsScreen puts it
        Intent intent = new Intent(app, ConnectPhoneToWiFi.class)
                .putExtra("deviceType", "SW").putExtra("grpName", "").putExtra("abGroupId", "");
        ConnectPhoneToWiFi screen = Robolectric.buildActivity(ConnectPhoneToWiFi.class, intent).setup().get();
        screen.findViewById(R.id.next_btn).performClick();
        CloudSession.idle();
        return screen;
    }

    @Test
    public void onWifiNextStartsDiscoveryForTheChosenType() {
        ConnectPhoneToWiFi screen = open(true);
        Intent next = shadowOf(screen).getNextStartedActivity();
        // The started intent holds a component, so the target is compared by class name.
        assertEquals(DeviceDiscoveryMode.class.getName(), next.getComponent().getClassName());
        assertEquals("SW", next.getStringExtra("deviceType"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutWifiTheUserIsToldToConnect() {
        ConnectPhoneToWiFi screen = open(false);
        // getNextStartedActivity returns null when the screen started no activity.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(CloudSession.dialogText().contains(screen.getString(R.string.your_phone_must_be_connected)));
    }
}
