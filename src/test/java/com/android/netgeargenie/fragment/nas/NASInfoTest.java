/*
 * Opens the NAS detail screen the way the storage list does. A signed-in premium session opens
 * MainDashBoard and waits until the current fragment is the Devices tab. It then pushes a NASInfo
 * fragment whose arguments carry the tapped row's device fields. Next it clicks the Diagnostics
 * and Setup tabs in turn and gathers every text on the screen after each, checking that each tab
 * shows its own row and hides the other's. One stub CloudServer serves the class; it is started
 * before the tests and stopped after them.
 */
package com.android.netgeargenie.fragment.nas;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.fragment.DevicesFragment;
import com.android.netgeargenie.view.MainDashBoard;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.cloud.CloudServer;

/** The storage (NAS) dashboard as the storage list opens it. */
@RunWith(RobolectricTestRunner.class)
public class NASInfoTest {

    /**
     * Shared by every test in the class; it is set once in startServer and stopped in stopServer.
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
    public void opensAndItsTabsSwapTheirRows() {
        CloudSession session = CloudSession.signIn(server).premium();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MainDashBoard.class);
        intent.putExtra("show_organization_list", false);
        session.openDashboard(intent);
        // The NAS screen is pushed onto the dashboard's stack, so the dashboard must have settled
        // on its Devices tab first.
        session.waitUntil("the Devices tab", () -> MainDashBoard.currentFragment instanceof DevicesFragment);
        // as StorageFragment opens a tapped row
        Bundle bundle = new Bundle();
        // Only deviceName and model_number are checked in the text below; the other keys complete
        // the argument set the list passes.
        bundle.putString("deviceType", "NAS");
        bundle.putString("serialNo", "NAS0001");
        bundle.putString("deviceName", "Back office NAS");
        bundle.putString("device_id", "nas-1");
        bundle.putString("model_number", "RN212");
        bundle.putString("device_status", "1");
        NASInfo screen = new NASInfo();
        screen.setArguments(bundle);
        // This pushes onto the "tab_network_bar" stack; CloudSession.idle then lets pending work
        // finish before the view is read.
        MainDashBoard.getInstance().pushFragments("tab_network_bar", screen, true);
        CloudSession.idle();

        View root = screen.requireView();
        String shown = CloudSession.textsOf(root);
        // The collected text is the assertion message, so a failure prints everything the screen
        // showed.
        assertTrue(shown, shown.contains("Back office NAS") && shown.contains("RN212"));
        root.findViewById(R.id.tab_Diagnostics_rl).performClick();
        CloudSession.idle();
        String diagnostics = CloudSession.textsOf(root);
        // Each tab check asserts its own label and the absence of the other tab's, so a screen
        // that only appended rows would fail.
        assertTrue(diagnostics, diagnostics.contains("Share diagnostics") && !diagnostics.contains("IP settings"));
        root.findViewById(R.id.tab_setUp_rl).performClick();
        CloudSession.idle();
        String setup = CloudSession.textsOf(root);
        assertTrue(setup, setup.contains("IP settings") && !setup.contains("Share diagnostics"));
    }
}
