/*
 * Opens the captive portal screen with the kind of intent an SSID's details send, on a premium
 * session signed into a stub server shared by the class, and checks which block it shows. The
 * captive portal flag is set both in the serialized settings and in cp_status, and fbCpStatus
 * carries 2. With these inputs the instant captive portal block must be visible with its info
 * text, while the replace control stays hidden.
 */
package com.android.netgeargenie.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.models.AdvancedSettingsModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.cloud.CloudServer;

/** An SSID's captive portal settings, as the SSID's details open them. */
@RunWith(RobolectricTestRunner.class)
public class CaptivePortalActivityTest {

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
    public void anSsidOnInstantCaptivePortalShowsThatBlockInsteadOfTheLogo() {
        CloudSession.signIn(server).premium();
        AdvancedSettingsModel settings = new AdvancedSettingsModel();
        settings.setEnableCaptivePortal("1");
        Bundle bundle = new Bundle();
        // The settings travel serialized in a nested Bundle that is put on the intent under the
        // key bundle.
        bundle.putSerializable("advancedSettings", settings);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CaptivePortalActivity.class)
                .putExtra("bundle", bundle).putExtra("cp_status", "1").putExtra("fbCpStatus", "2").putExtra("ssid_name", "Guests");
        CaptivePortalActivity screen = Robolectric.buildActivity(CaptivePortalActivity.class, intent).setup().get();
        // idle runs work posted during setup, so the visibility checks see the screen's settled
        // state.
        CloudSession.idle();

        View instant = screen.findViewById(R.id.mLlInstantCaptivePortal);
        assertTrue(instant.isShown());
        // The info text is compared by string resource rather than a literal. textsOf gathers the
        // texts under the instant block.
        assertTrue(CloudSession.textsOf(instant).contains(screen.getString(R.string.captive_portal_instant_info)));
        // isShown is false when the view or any of its ancestors is not visible, so this checks
        // the replace control as the user would see it.
        assertFalse(screen.findViewById(R.id.mTvReplace).isShown());
    }
}
