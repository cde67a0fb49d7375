package com.android.netgeargenie.wifi.fastroaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.appcompat.widget.SwitchCompat;
import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.CloudSession;

/** Network Wi-Fi features: turning fast roaming on saves it for the network and keeps the switch on. */
@RunWith(RobolectricTestRunner.class)
public class FastRoamingTest {

    @BeforeClass
    public static void startServer() throws Exception {
        CloudSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        CloudSession.stopServer();
    }

    @Test
    public void turningFastRoamingOnSavesIt() throws Exception {
        CloudSession session = new CloudSession();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), FastRoaming.class)
                .putExtra("fast_roaming_status", "0");
        FastRoaming screen = Robolectric.buildActivity(FastRoaming.class, intent).setup().get();
        SwitchCompat toggle = screen.findViewById(R.id.fastRoamingEnableSwitch);

        toggle.performClick();

        assertTrue(CloudSession.await(() -> "1".equals(CloudSession.server.fastRoamingStatus(session.networkId))));
        assertTrue(toggle.isChecked());
        assertEquals("1", CloudSession.server.fastRoamingStatus(session.networkId));
    }
}
