/*
 * Drives the PoE schedule editor against a stub cloud server shared by the class. Every tap goes
 * through tap, which reopens Butter Knife's click debounce and runs posted work, so taps in a row
 * are not dropped and their effects are visible. One test fills an all-day, one-day schedule for
 * tomorrow and waits for the create POST on the network's poeScheduler path. Another flips all-day
 * and the repeat radio buttons and checks which fields show. The last seeds a schedule on the
 * server, renames it from the schedule list, and resumes the list to read the new name.
 */
package com.android.netgeargenie.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.google.gson.JsonParser;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Calendar;

import butterknife.internal.DebouncingOnClickListener;
import stubs.cloud.CloudServer;

/** Job 37: a PoE schedule created on the schedule list's add screen reaches the cloud. */
@RunWith(RobolectricTestRunner.class)
public class CreatePoeSchedulesTest {

    private static CloudServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * DebouncingOnClickListener clears its static enabled flag on each click until the main looper
     * posts it back on, so the flag is forced on before clicking. idle then lets the click's
     * posted work finish.
     */
    private static void tap(View view) {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
        CloudSession.idle();
    }

    @Test
    public void anAllDayScheduleForTomorrowIsCreated() {
        CloudSession session = CloudSession.signIn(server, "4").premium();
        Bundle bundle = new Bundle();
        // ScheduleDetails carries an empty list and Switch_count is 0 for this new schedule.
        bundle.putSerializable("ScheduleDetails", new ArrayList<>());
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CreatePoeSchedules.class) // as PoeSchedules.openCreateSchedule puts it
                .putExtra("isEditSchedule", false).putExtra("fromScreen", PoeSchedules.class.getSimpleName())
                .putExtra("Switch_count", 0).putExtra("bundle", bundle);
        CreatePoeSchedules screen = Robolectric.buildActivity(CreatePoeSchedules.class, intent).setup().get();

        ((EditText) screen.findViewById(R.id.mEtScheduleName)).setText("Night");
        ((SwitchCompat) screen.findViewById(R.id.mSwitchAllday)).setChecked(true);
        // The date row is tapped before dates are picked on mCalendarView and confirmed with
        // mTvDone.
        tap(screen.findViewById(R.id.mTvDateNone));
        // Tomorrow comes from the device clock, so the date is always in the future. Calendar.add
        // rolls past month ends, so a run on 31 January picks 1 February.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        MaterialCalendarView calendar = screen.findViewById(R.id.mCalendarView);
        // onDateSelected is called directly on the screen as the calendar's listener rather than
        // through touches on the widget.
        screen.onDateSelected(calendar, CalendarDay.from(tomorrow), true);
        screen.onDateSelected(calendar, CalendarDay.from(tomorrow), true); // the same day twice: a one-day range
        tap(screen.findViewById(R.id.mTvDone));
        tap(screen.findViewById(R.id.mBtnSave));

        // The create request is a POST to config/<networkId>/poeScheduler/, and startsWith ignores
        // anything after that prefix.
        String create = "POST appcom/network/v1/config/" + session.networkId + "/poeScheduler/";
        session.waitUntil("schedule sent", () -> server.received().stream().anyMatch(r -> r.startsWith(create)));
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith(create)));
    }

    @Test
    public void theTimesHideForAllDayAndTheWeekdaysShowOnlyForAWeeklySchedule() {
        CloudSession.signIn(server, "4").premium();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ScheduleDetails", new ArrayList<>());
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CreatePoeSchedules.class)
                .putExtra("isEditSchedule", false).putExtra("fromScreen", PoeSchedules.class.getSimpleName())
                .putExtra("Switch_count", 0).putExtra("bundle", bundle);
        CreatePoeSchedules screen = Robolectric.buildActivity(CreatePoeSchedules.class, intent).setup().get();
        // These three views are held across the toggles. isShown also reflects hidden parents.
        View startTime = screen.findViewById(R.id.mTvStartTime), monday = screen.findViewById(R.id.mTvMonday), onceDate = screen.findViewById(R.id.mTvDateNone);

        ((SwitchCompat) screen.findViewById(R.id.mSwitchAllday)).setChecked(true);
        // With all-day on the start time is hidden, and turning it off shows it again.
        assertFalse(startTime.isShown());
        ((SwitchCompat) screen.findViewById(R.id.mSwitchAllday)).setChecked(false);
        assertTrue(startTime.isShown());

        // Weekly shows the weekday buttons and hides the one-off date, Daily hides the weekdays,
        // and None brings back the date without weekdays.
        tap(screen.findViewById(R.id.mRadioWeekly));
        assertTrue(monday.isShown());
        assertFalse(onceDate.isShown());
        tap(screen.findViewById(R.id.mRadioDaily));
        assertFalse(monday.isShown());
        tap(screen.findViewById(R.id.mRadioNone));
        assertTrue(onceDate.isShown());
        assertFalse(monday.isShown());
    }

    @Test
    public void aRenamedScheduleIsListedUnderItsNewName() {
        CloudSession session = CloudSession.signIn(server, "4").premium();
        // The seeded schedule runs from 22:00 to 23:30, with dates 30 to 35 days from the run day,
        // so its dates stay in the future whenever the test runs.
        server.addPoeSchedule(session.networkId, JsonParser.parseString("{name: 'Nights', allDay: '0', startTime: '22:00', endTime: '23:30',"
                + " recurrance: {type: '1', startDate: '" + java.time.LocalDate.now().plusDays(30) + "', endDate: '" + java.time.LocalDate.now().plusDays(35)
                + "', weekDay: []}}").getAsJsonObject());
        session.openDashboard();
        ActivityController<PoeSchedules> schedules = Robolectric.buildActivity(PoeSchedules.class,
                new Intent(ApplicationProvider.getApplicationContext(), PoeSchedules.class).putExtra("Switch_count", 1)).setup();
        ListView list = schedules.get().findViewById(R.id.list_poe_schedules);
        session.waitUntil("the schedule listed", () -> CloudSession.rowsOf(list).contains("Nights"));
        schedules.get().onItemClick(0, 3); // the row's edit button
        // The edit intent recorded from the list is built into a real editor screen.
        CreatePoeSchedules edit = Robolectric.buildActivity(CreatePoeSchedules.class, shadowOf(schedules.get()).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.mEtScheduleName)).setText("Late-nights");
        tap(edit.findViewById(R.id.mBtnSave));
        session.waitUntil("the change saved", edit::isFinishing);

        // Pausing and resuming the same controller is expected to make the list read the schedules
        // again, and the same ListView is then checked for the new name.
        schedules.pause().resume();
        session.waitUntil("the new name listed", () -> CloudSession.rowsOf(list).contains("Late-nights"));
    }
}
