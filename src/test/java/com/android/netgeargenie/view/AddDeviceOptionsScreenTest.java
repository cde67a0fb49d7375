package com.android.netgeargenie.view;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.cloud.CloudServer;

/** Job 15: the add-device choices open the scanner, or discovery on Wi-Fi and the Wi-Fi prompt without it. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceOptionsScreenTest {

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
    public void eachChoiceOpensItsScreen() {
        CloudSession.signIn(server, "4");
        // as the dashboard's plus button opens it
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AddDeviceOptionsScreen.class);
        intent.putExtra("fromScreen", "networks_fragments");
        AddDeviceOptionsScreen screen = Robolectric.buildActivity(AddDeviceOptionsScreen.class, intent).setup().get();

        assertEquals("ScanBarQrCodeActivity", Hubs.opens(screen, screen.findViewById(R.id.scan_barcode_rl)));
        assertEquals("DeviceDiscoveryMode", Hubs.opens(screen, screen.findViewById(R.id.mTvScan)));
        CloudSession.wifi(false);
        assertEquals("ConnectPhoneToWiFi", Hubs.opens(screen, screen.findViewById(R.id.mTvScan)));
    }
}
