/*
 * Tests the delete confirmation for a PoE schedule against a stub server shared by the class, with
 * a new session signed in before each test. open builds the screen with the extras the schedule
 * editor sends, using the fixed schedule ID sch1, and taps the confirm button at once. Confirming
 * with a name sends DELETE for sch1 and finishes with RESULT_OK. With an empty name, a dialog
 * about the empty schedule is shown and no DELETE is sent.
 */
package com.android.netgeargenie.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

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

/** Job 37: deleting a PoE schedule from the schedule editor. */
@RunWith(RobolectricTestRunner.class)
public class DeletePoeScheduleWarningTest {

    private static CloudServer server;
    /**
     * Replaced before each test by signIn, while the server stays shared by the class.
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
    public void signIn() {
        session = CloudSession.signIn(server);
    }

    private DeletePoeScheduleWarning open(String name) {
        // as CreatePoeSchedules.openDeleteWarning puts it
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DeletePoeScheduleWarning.class)
                .putExtra("ScheduleId", "sch1").putExtra("fromScreen", CreatePoeSchedules.class.getSimpleName())
                .putExtra("ScheduleName", name);
        DeletePoeScheduleWarning screen = Robolectric.buildActivity(DeletePoeScheduleWarning.class, intent).setup().get();
        // reset_btn acts as the confirm button on this screen. It is tapped before returning, so
        // callers only check the outcome.
        screen.findViewById(R.id.reset_btn).performClick();
        return screen;
    }

    @Test
    public void confirmDeletesTheSchedule() {
        DeletePoeScheduleWarning screen = open("Night");
        // The wait needs both the screen finishing and the DELETE for sch1 to appear in the
        // server's log.
        session.waitUntil("screen closed", () -> screen.isFinishing() && server.received().contains("DELETE appcom/device/v1/poeSchedule/sch1"));
        assertTrue(server.received().contains("DELETE appcom/device/v1/poeSchedule/sch1"));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void aScheduleWithoutANameIsNotDeleted() {
        // The log size is noted first, so the check below looks only at requests sent after this
        // point.
        int before = server.received().size();
        DeletePoeScheduleWarning screen = open("");
        CloudSession.idle();
        assertTrue(CloudSession.dialogText().contains(screen.getString(R.string.schedule_no_cannot_be_empty_dialog_message)));
        // subList from before to the current size covers just this test's requests, and no DELETE
        // of any kind may be among them.
        assertFalse(server.received().subList(before, server.received().size()).stream().anyMatch(r -> r.startsWith("DELETE")));
    }
}
