/*
 * Checks that granting support access is sent to the cloud and read back from it. The screen first
 * shows not granted. A click on the access button must then update both the status text and the
 * data manager's flag. The local flag is then cleared and a new screen is opened, which must still
 * show granted, so that value can only come from the server.
 */
package com.android.netgeargenie.technicalsupportmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.widget.TextView;

import com.android.netgeargenie.R;
import com.android.netgeargenie.CloudSession;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.cloud.CloudServer;

/** Granting support access is sent to the cloud, shown, and read back when the screen opens again. */
@RunWith(RobolectricTestRunner.class)
public class TechnicalSupportModeTest {

    private static CloudServer server;

    /**
     * Signed in per test in setUp; the server is static and shared.
     */
    private CloudSession session;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        session = CloudSession.signIn(server);
    }

    @Test
    public void grantingSupportAccessIsKept() throws Exception {
        TechnicalSupportMode screen = Robolectric.buildActivity(TechnicalSupportMode.class).setup().get();
        TextView status = screen.findViewById(R.id.mTvSupportAccessStatus);
        String granted = screen.getString(R.string.support_access_granted);
        // Runs work posted to the main looper, so the initial status has been set before it is
        // read.
        shadowOf(getMainLooper()).idle();
        assertEquals(screen.getString(R.string.support_access_not_granted), status.getText().toString());

        screen.findViewById(R.id.mBtnSupportAccess).performClick();
        // Waits for both the visible text and the stored flag, since they may update at different
        // times.
        session.waitUntil("access granted shown", () -> granted.equals(status.getText().toString()) && session.dataManager.isSupportAccessEnabled());
        assertTrue(session.dataManager.isSupportAccessEnabled());

        // Clears only the local copy, so the next screen can show granted only from what the
        // server returns.
        session.dataManager.setSupportAccessStatus(false);
        TechnicalSupportMode again = Robolectric.buildActivity(TechnicalSupportMode.class).setup().get();
        TextView statusAgain = again.findViewById(R.id.mTvSupportAccessStatus);
        session.waitUntil("access granted shown again", () -> granted.equals(statusAgain.getText().toString()));
    }
}
