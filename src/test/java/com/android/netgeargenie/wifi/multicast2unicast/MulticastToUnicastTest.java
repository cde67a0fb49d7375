/*
 * Opens the multicast to unicast activity through open, which reads the screen's view model by
 * reflection and waits until its status LiveData holds the network's setting. Tests flip switches
 * and press Save or Cancel. Results are confirmed from the server's request log, by looking for
 * POSTs whose text contains broadcasttounicast, or by opening a second screen and reading the
 * switches it loads. One test points the API base URL elsewhere so the save fails, and another
 * registers a supported feature and reads the model catalogue again before opening.
 */
package com.android.netgeargenie.wifi.multicast2unicast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CompoundButton;

import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.constant.AppConstants;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import stubs.cloud.CloudServer;

/** The network's multicast to unicast, opened from the Wi-Fi tab: turned on and saved, it is on when the screen opens again. */
@RunWith(RobolectricTestRunner.class)
public class MulticastToUnicastTest {

    /**
     * Started once before the tests and stopped once after them, so its request log spans every
     * test in the class.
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

    private static MulticastToUnicast open(CloudSession session) {
        MulticastToUnicast screen = Robolectric.buildActivity(MulticastToUnicast.class,
                new Intent(ApplicationProvider.getApplicationContext(), MulticastToUnicast.class)).setup().get();
        // ReflectionHelpers reads the private field by its name, so renaming that field in the
        // activity breaks this helper.
        MulticastToUnicastVM vm = ReflectionHelpers.getField(screen, "multicastToUnicastVM");
        // Switch states are read only after this LiveData holds the loaded setting.
        session.waitUntil("the network's setting", () -> vm.getMultiToUniStatusLiveData().getValue() != null);
        return screen;
    }

    @Test
    public void turnedOnItStaysOn() {
        CloudSession session = CloudSession.signIn(server).premium();
        MulticastToUnicast screen = open(session);
        CompoundButton multicast = screen.findViewById(R.id.mMtoUSwitch);
        // A new premium session's network starts with multicast to unicast off.
        assertFalse(multicast.isChecked());
        multicast.performClick();
        screen.findViewById(R.id.mBtnSave).performClick();
        // A save counts as done once any POST mentioning broadcasttounicast is in the log.
        session.waitUntil("saved", () -> server.received().stream().anyMatch(r -> r.startsWith("POST") && r.contains("broadcasttounicast")));

        MulticastToUnicast again = open(session);
        session.waitUntil("on when opened again", () -> ((CompoundButton) again.findViewById(R.id.mMtoUSwitch)).isChecked());
        // IGMP snooping was not touched and must still read off.
        assertEquals(false, ((CompoundButton) again.findViewById(R.id.mIgmpSwitch)).isChecked());
    }

    /** Issue 72: a change taken back with Cancel is not sent when another switch is saved afterwards. */
    @Test
    public void aCancelledChangeIsNotSavedWithTheNextOne() {
        CloudSession session = CloudSession.signIn(server).premium();
        MulticastToUnicast screen = open(session);
        CompoundButton multicast = screen.findViewById(R.id.mMtoUSwitch);
        multicast.performClick();
        // Cancel must put the switch back to off before anything is saved.
        screen.findViewById(R.id.mTvCancel).performClick();
        assertFalse(multicast.isChecked());
        ((CompoundButton) screen.findViewById(R.id.mIgmpSwitch)).performClick();
        // Earlier matching POSTs are counted first, because the log is shared with other tests.
        // The wait below then passes only on a new one.
        long posted = server.received().stream().filter(r -> r.startsWith("POST") && r.contains("broadcasttounicast")).count();
        screen.findViewById(R.id.mBtnSave).performClick();
        session.waitUntil("saved", () -> server.received().stream().filter(r -> r.startsWith("POST") && r.contains("broadcasttounicast")).count() > posted);

        MulticastToUnicast again = open(session);
        session.waitUntil("IGMP snooping on when opened again", () -> ((CompoundButton) again.findViewById(R.id.mIgmpSwitch)).isChecked());
        // The cancelled multicast change must not have gone out with the IGMP save.
        assertFalse(((CompoundButton) again.findViewById(R.id.mMtoUSwitch)).isChecked());
    }

    /** A save the server refuses shows the switch as the network still has it. */
    @Test
    public void aRefusedSaveShowsTheSwitchAsItWas() {
        CloudSession session = CloudSession.signIn(server).premium();
        MulticastToUnicast screen = open(session);
        CompoundButton multicast = screen.findViewById(R.id.mMtoUSwitch);
        multicast.performClick();
        // The URL is changed only after open has loaded the setting, so only the save goes to the
        // wrong address.
        AppConstants.WEBSERVICE_API_URL = server.baseUrl() + "elsewhere/"; // the save is answered with an error
        screen.findViewById(R.id.mBtnSave).performClick();
        // The failure dialog is awaited first, then the switch must read off again.
        session.waitUntil("the failure shown", () -> CloudSession.dialogText().contains(screen.getString(R.string.failure)));
        assertFalse(multicast.isChecked());
    }

    /** Issue 58 item 2: the log probing row shows where the cloud's model catalogue, read at start, supports it (feature 233). */
    @Test
    public void theLogProbingRowShowsWhereTheCloudSupportsIt() {
        CloudSession session = CloudSession.signIn(server).premium();
        // Feature 233 is registered on the server, and readModels loads the catalogue again so the
        // screen opened afterwards sees it.
        server.addSupportedFeature("233", "Log probing clients to syslog", "1");
        session.readModels(); // as the splash does at start

        // isShown is true only when the row and every one of its parents are visible.
        assertTrue(open(session).findViewById(R.id.mRlLogProbingClientsToSyslog).isShown());
    }
}
