/*
 * Types a MAC into the manual-entry dialog of the no-MAC screen and checks what the activity
 * returns as its result. A session is signed in first against the shared stub server. The dialog
 * is opened from the MAC label, filled with one group per field, and submitted with Go.
 */
package com.android.netgeargenie.bulkdeployment.scanbrqrcode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.cloud.CloudServer;

/** A device asking for its MAC, as the add-device options open it: the MAC typed in by hand goes back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class NoMacDetectedTest {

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
    public void returnsTheMacTypedIn() {
        CloudSession.signIn(server);
        NoMacDetected screen = Robolectric.buildActivity(NoMacDetected.class).setup().get();
        screen.findViewById(R.id.mTvMacAddress).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The six field ids and six groups are paired by index, so the first group goes into the
        // first field.
        int[] fields = {R.id.mEtMac1, R.id.mEtMac2, R.id.mEtMac3, R.id.mEtMac4, R.id.mEtMac5, R.id.mEtMac6};
        String[] groups = {"A4", "2B", "8C", "01", "02", "03"};
        for (int i = 0; i < fields.length; i++) {
            ((TextView) dialog.findViewById(fields[i])).setText(groups[i]);
        }
        dialog.findViewById(R.id.mBtnGo).performClick();
        // The caller reads the result code 202 and the MAC_Address extra. The extra is lower-cased
        // before the comparison, so either case returned by the screen passes.
        assertEquals(202, shadowOf(screen).getResultCode());
        assertEquals("a4:2b:8c:01:02:03", shadowOf(screen).getResultIntent().getStringExtra("MAC_Address").toLowerCase());
    }
}
