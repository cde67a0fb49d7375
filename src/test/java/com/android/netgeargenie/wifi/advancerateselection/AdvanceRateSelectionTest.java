/*
 * Opens AdvanceRateSelection the way a network-configuration step would, with band, tri-band and
 * mode extras, against a stub cloud server shared by the class. The rate spinner is filled
 * asynchronously, so both tests wait for its adapter before checking it. One test turns the band
 * on, saves, and reads the model returned in the result intent under "ars". The other passes in a
 * saved model under the same key and checks which rate the spinner starts on.
 */
package com.android.netgeargenie.wifi.advancerateselection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;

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

/** SSID rate limits: the screen lists the network's 2.4 GHz multicast rates and returns the band turned on. */
@RunWith(RobolectricTestRunner.class)
public class AdvanceRateSelectionTest {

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
    public void enablingTheBandReturnsItWithTheDefaultRate() {
        CloudSession session = CloudSession.signIn(server);
        // as the network-configuration step opens it for a new dual-band SSID
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AdvanceRateSelection.class)
                .putExtra("radioBand", "8").putExtra("isTriBandDevice", false).putExtra("Mode", false);
        AdvanceRateSelection screen = Robolectric.buildActivity(AdvanceRateSelection.class, intent).setup().get();
        Spinner rates = screen.findViewById(R.id.mSpinnerFixedRate);

        session.waitUntil("rates listed", () -> rates.getAdapter() != null);
        // Twelve entries are expected, with "1 Mbps" first and "54 Mbps" last.
        assertEquals(12, rates.getAdapter().getCount());
        assertEquals("1 Mbps", rates.getAdapter().getItem(0));
        assertEquals("54 Mbps", rates.getAdapter().getItem(11));

        // After this click and the save, the returned wlan0 status is "1"; without the click the
        // test's expectations would not hold.
        screen.findViewById(R.id.minMcsRateControl).performClick();
        screen.findViewById(R.id.mSaveButton).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        AdvanceRateSelectionModel ars = (AdvanceRateSelectionModel) shadowOf(screen).getResultIntent().getSerializableExtra("ars");
        assertEquals("1", ars.getWlan0().getStatus());
        // The rate is stored without its unit, so "1" stands for the spinner's first entry, "1
        // Mbps", which is the one picked when the user chooses none.
        assertEquals("1", ars.getWlan0().getMulticastRate());
        // Only the 2.4 GHz entry changes; wlan1 comes back with status "0".
        assertEquals("0", ars.getWlan1().getStatus());
    }

    @Test
    public void aSavedRateIsTheOneTheSpinnerOpensOn() {
        CloudSession session = CloudSession.signIn(server);
        // as the network-configuration step opens it again for an SSID whose 2.4 GHz band was saved at 24 Mbps
        AdvanceRateSelectionModel saved = new AdvanceRateSelectionModel();
        saved.setWlan0(new AdvanceRateSelectionModel.Wlan0Bean());
        saved.getWlan0().setStatus("1");
        // Stored as the bare number "24", while the spinner shows "24 Mbps", so the screen has to
        // map the number to the labelled entry to open on it.
        saved.getWlan0().setMulticastRate("24");
        saved.getWlan0().setDensityLevel("0");
        saved.setWlan1(new AdvanceRateSelectionModel.Wlan1Bean());
        saved.getWlan1().setStatus("0");
        saved.getWlan1().setMulticastRate("6");
        saved.getWlan1().setDensityLevel("0");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AdvanceRateSelection.class)
                .putExtra("radioBand", "8").putExtra("isTriBandDevice", false).putExtra("Mode", false)
                .putExtra("ars", saved);
        AdvanceRateSelection screen = Robolectric.buildActivity(AdvanceRateSelection.class, intent).setup().get();
        Spinner rates = screen.findViewById(R.id.mSpinnerFixedRate);

        session.waitUntil("rates listed", () -> rates.getAdapter() != null);
        // If the saved model were ignored, the spinner would open on its first entry and not on
        // "24 Mbps".
        assertEquals("24 Mbps", rates.getSelectedItem());
    }
}
