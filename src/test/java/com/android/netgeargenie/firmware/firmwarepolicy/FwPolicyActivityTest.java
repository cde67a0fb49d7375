/*
 * Drives the firmware auto-upgrade policy screen end to end against a CloudServer that is started
 * once for the class, with a fresh sign-in in each test. The screen is built from the intent that
 * the firmware screen's auto-upgrade row starts, returned by policyIntent. Before touching the
 * screen, each test waits for the policy GET and for the progress dialog field to clear. The
 * helpers chain into one path: openedAndRead opens and loads, scheduledFrom6pm fills an
 * 18:00-to-18:00 window, dailyEndingOnSavedAndOpenedAgain adds a daily ends-on day, and
 * savedAndOpenedAgain saves, waits for the screen to finish and reopens it. Tests that change the
 * JVM-wide default time zone restore it in finally.
 */
package com.android.netgeargenie.firmware.firmwarepolicy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import android.widget.CompoundButton;

import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.Room;
import com.android.netgeargenie.firmware.FirmwareManagementActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import stubs.cloud.CloudServer;

/** The auto-upgrade policy, opened from the firmware screen: turning it on needs a schedule; saved off, it is kept. */
@RunWith(RobolectricTestRunner.class)
public class FwPolicyActivityTest {

    /**
     * Shared by every test in the class, so stored policies and recorded requests carry over
     * between tests; this is why the reopen helpers count earlier GETs instead of just looking for
     * one.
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

    /**
     * With no dates picked, turning the switch on and saving must stop at a validation dialog
     * without posting. Turning it off and saving must then post autoUpgrade "0" and close the
     * screen.
     */
    @Test
    public void needsAScheduleToTurnOnAndSavesOff() {
        CloudSession session = CloudSession.signIn(server);
        Intent opened = policyIntent();
        // Confirms that the firmware row really targets this screen before the same intent is used
        // to build it.
        assertEquals(FwPolicyActivity.class.getName(), opened.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so its first policy GET is
        // sent from here.
        FwPolicyActivity policy = Robolectric.buildActivity(FwPolicyActivity.class, opened).setup().get();
        // Both parts must hold: the request has reached the server, and the static progress dialog
        // field has been set back to null.
        session.waitUntil("the policy asked for", () -> server.received().contains("GET appcom/device/v1/fwPolicyDetails") && com.android.netgeargenie.utils.NetgearUtils.mCustomProgressDialog == null);
        CloudSession.idle();

        CompoundButton autoUpgrade = policy.findViewById(R.id.mSwAutoUpgrade);
        autoUpgrade.setChecked(true);
        // No start or end date has been chosen at this point, so saving with the switch on runs
        // into the date check.
        policy.findViewById(R.id.mBtnSave).performClick();
        CloudSession.idle();
        // The dialog text is also the assertion message, so a failure shows what the dialog
        // actually said.
        assertTrue(CloudSession.dialogText(), CloudSession.dialogText().contains(policy.getString(R.string.please_select_start_end_date_and_time)));
        // No received entry may begin with a POST to the policy path, so the check must stop the
        // save before any request is made.
        assertTrue(server.received().stream().noneMatch(r -> r.startsWith("POST appcom/device/v1/fwPolicyDetails")));

        autoUpgrade.setChecked(false);
        policy.findViewById(R.id.mBtnSave).performClick();
        // Waits for both the screen finishing and a body stored under this account, since either
        // one could happen first.
        session.waitUntil("the policy saved", () -> policy.isFinishing() && server.stored(session.accountId, "device/v1/fwPolicyDetails") != null);
        // Reads back the stored JSON body, in which the off switch is the string "0".
        assertEquals("0", server.stored(session.accountId, "device/v1/fwPolicyDetails").getAsJsonObject().get("autoUpgrade").getAsString());
    }

    /**
     * Reaches the screen through a real tap on the firmware row rather than through policyIntent.
     * It then walks the start picker and the recurrence wheel, checking that each control shown
     * has room and text.
     */
    @Test
    public void aWeeklyScheduleShowsItsDatesPickerButtonsAndDays() {
        CloudSession session = CloudSession.signIn(server);
        FirmwareManagementActivity firmware = Robolectric.buildActivity(FirmwareManagementActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), FirmwareManagementActivity.class)).setup().get();
        // The row must be laid out with room and must carry the automatic upgrade label; the
        // collected texts serve as the failure message.
        String row = CloudSession.textsOf(firmware.findViewById(R.id.mLLAutoUpdate));
        assertTrue(row, Room.hasRoom(firmware.findViewById(R.id.mLLAutoUpdate)) && row.contains(firmware.getString(R.string.automatic_firmware_upgrade)));
        firmware.findViewById(R.id.mLLAutoUpdate).performClick();
        // Robolectric records the intent started by the row tap instead of launching it, so that
        // intent is taken and built here.
        FwPolicyActivity policy = Robolectric.buildActivity(FwPolicyActivity.class, shadowOf(firmware).getNextStartedActivity()).setup().get();
        session.waitUntil("the policy read", () -> com.android.netgeargenie.utils.NetgearUtils.mCustomProgressDialog == null
                && server.received().contains("GET appcom/device/v1/fwPolicyDetails"));
        ((CompoundButton) policy.findViewById(R.id.mSwAutoUpgrade)).setChecked(true);

        // Opens the start date and time picker page.
        policy.findViewById(R.id.mLlStart).performClick();
        CloudSession.idle(); // ButterKnife takes the next tap once the looper has run
        // All four buttons of the picker page must be on screen with non-empty labels.
        for (int button : new int[]{R.id.mBtnStart, R.id.mBtnEnd, R.id.mBtnDone, R.id.mBtnCancel}) {
            TextView words = policy.findViewById(button);
            assertTrue(Room.of(words), Room.onScreen(words) && words.getText().length() > 0);
        }
        // the calendar reports the day tapped: tomorrow, for the start
        MaterialCalendarView calendar = policy.findViewById(R.id.mCalendarView);
        // 86_400_000 ms is 24 × 60 × 60 × 1000, one day, so the day passed is the calendar day of
        // now plus 24 hours in the default zone. onDateSelected is called directly, in place of
        // the calendar's own listener.
        policy.onDateSelected(calendar, CalendarDay.from(new Date(System.currentTimeMillis() + 86_400_000L)), true);
        // Done must leave a non-empty start label behind, as checked below.
        policy.findViewById(R.id.mBtnDone).performClick();
        CloudSession.idle();
        TextView start = policy.findViewById(R.id.mTvStartDate);
        assertTrue(Room.of(start), Room.hasRoom(start) && start.getText().length() > 0);

        policy.findViewById(R.id.mRlRecurrenceDropDown).performClick();
        CloudSession.idle();
        ((com.aigestudio.wheelpicker.WheelPicker) policy.findViewById(R.id.main_wheel_center)).setSelectedItemPosition(2); // weekly
        // Done on the wheel applies the choice, which must reveal the weekly repeats-on row.
        policy.findViewById(R.id.mTvDone).performClick();
        CloudSession.idle();
        assertEquals(View.VISIBLE, policy.findViewById(R.id.mLlRepeatsOnWeekly).getVisibility());
        // All seven weekday labels must have room and text.
        for (int day : new int[]{R.id.mTvSunday, R.id.mTvMonday, R.id.mTvTuesday, R.id.mTvWednesday, R.id.mTvThursday, R.id.mTvFriday, R.id.mTvSaturday}) {
            TextView words = policy.findViewById(day);
            assertTrue(Room.of(words), Room.hasRoom(words) && words.getText().length() > 0);
        }
    }

    /**
     * Runs the save-and-reopen round trip with the phone in Los Angeles, several hours from the
     * network's zone.
     */
    @Test
    public void aPolicySavedOnShowsItsTimesWhenOpenedAgain() {
        // the phone in another zone than the network's (UTC): the first save is made, and read back, in the network's zone
        java.util.TimeZone phone = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/Los_Angeles"));
        try {
            policySavedAndOpenedAgain();
        } finally {
            // Restored in finally, so a failed assertion still leaves the default zone as it was
            // for later tests.
            java.util.TimeZone.setDefault(phone);
        }
    }

    /**
     * Picks a start two days out and an end three days out, records both labels, saves, and
     * reopens with the same intent. The switch must come back on, and both labels must read
     * exactly as they did before the save.
     */
    private void policySavedAndOpenedAgain() {
        CloudSession session = CloudSession.signIn(server);
        Intent opened = policyIntent();
        FwPolicyActivity policy = Robolectric.buildActivity(FwPolicyActivity.class, opened).setup().get();
        session.waitUntil("the policy read", () -> com.android.netgeargenie.utils.NetgearUtils.mCustomProgressDialog == null
                && server.received().contains("GET appcom/device/v1/fwPolicyDetails"));
        ((CompoundButton) policy.findViewById(R.id.mSwAutoUpgrade)).setChecked(true);
        policy.findViewById(R.id.mLlStart).performClick();
        CloudSession.idle(); // ButterKnife takes the next tap once the looper has run
        MaterialCalendarView calendar = policy.findViewById(R.id.mCalendarView);
        policy.onDateSelected(calendar, CalendarDay.from(new Date(System.currentTimeMillis() + 2 * 86_400_000L)), true);
        // mBtnEnd switches the same calendar over to the end date, so the next selection sets the
        // end instead of the start.
        policy.findViewById(R.id.mBtnEnd).performClick();
        CloudSession.idle();
        policy.onDateSelected(calendar, CalendarDay.from(new Date(System.currentTimeMillis() + 3 * 86_400_000L)), true);
        policy.findViewById(R.id.mBtnDone).performClick();
        CloudSession.idle();
        // Labels captured before saving become the expected values after the reopen.
        String start = ((TextView) policy.findViewById(R.id.mTvStartDate)).getText().toString();
        String end = ((TextView) policy.findViewById(R.id.mTvEndDate)).getText().toString();
        policy.findViewById(R.id.mBtnSave).performClick();
        // The screen finishing is the sign that the save went through.
        session.waitUntil("the policy saved", policy::isFinishing);

        // The first open already left one GET, so a plain contains check would pass before the
        // reopened screen had asked; counting first avoids that.
        long reads = server.received().stream().filter("GET appcom/device/v1/fwPolicyDetails"::equals).count();
        FwPolicyActivity again = Robolectric.buildActivity(FwPolicyActivity.class, opened).setup().get();
        // Only a count above the earlier one shows the reopened screen's own read.
        session.waitUntil("the saved policy read", () -> com.android.netgeargenie.utils.NetgearUtils.mCustomProgressDialog == null
                && server.received().stream().filter("GET appcom/device/v1/fwPolicyDetails"::equals).count() > reads);
        CloudSession.idle();
        assertTrue(((CompoundButton) again.findViewById(R.id.mSwAutoUpgrade)).isChecked());
        assertEquals(start, ((TextView) again.findViewById(R.id.mTvStartDate)).getText().toString());
        assertEquals(end, ((TextView) again.findViewById(R.id.mTvEndDate)).getText().toString());
    }

    /**
     * Checks the start label three times: as picked, after one save and reopen, and after a second
     * save with nothing changed. A zone-gap shift would show up as the day before or after, or as
     * a time other than 6:00.
     */
    @Test
    public void aStartDayPickedStaysThatDayWhereTheNetworkIsBehindThePhone() {
        // the phone in Tokyo, the network in UTC: the day tapped is shown, saved, and kept when saved again unchanged
        java.util.TimeZone phone = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Tokyo"));
        try {
            CloudSession session = CloudSession.signIn(server);
            Intent opened = policyIntent();
            CalendarDay day = CalendarDay.from(new Date(System.currentTimeMillis() + 5 * 86_400_000L));
            // The expected prefix, formatted in the phone's default zone (Tokyo here) with an
            // English locale and the pattern the label starts with.
            String picked = new java.text.SimpleDateFormat("EEE dd MMM, yyyy", java.util.Locale.ENGLISH).format(day.getDate());
            FwPolicyActivity policy = scheduledFrom6pm(session, opened, day); // 18:00 in the network is the next day's 03:00 on the phone
            // Pass 0 is the freshly picked screen, and passes 1 and 2 follow one and two
            // save-and-reopen rounds. The break at 2 comes before a third save, so there are two
            // saves in all.
            for (int open = 0; ; open++) { // picked and saved, saved again unchanged, read
                String start = ((TextView) policy.findViewById(R.id.mTvStartDate)).getText().toString();
                // This is a substring check: a label reading "18:00" would not contain "6:00", so
                // the hour is expected to be written as 6 or 06.
                assertTrue(open + ": " + start, start.startsWith(picked) && start.contains("6:00"));
                if (open == 2) break;
                policy = savedAndOpenedAgain(session, policy, opened);
            }
        } finally {
            java.util.TimeZone.setDefault(phone);
        }
    }

    /**
     * Saves a daily schedule whose ends-on day is nine days out, then checks that the reopened
     * ends-on label shows that same day in dd/MM/yyyy.
     */
    @Test
    public void anEndsOnDayPickedStaysThatDayWhereTheNetworkIsBehindThePhone() {
        // the phone in Tokyo, the network in UTC: a daily schedule ending on the day tapped still ends on it when opened again
        java.util.TimeZone phone = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Tokyo"));
        try {
            CalendarDay last = CalendarDay.from(new Date(System.currentTimeMillis() + 9 * 86_400_000L));
            FwPolicyActivity again = dailyEndingOnSavedAndOpenedAgain(last);
            // The tapped day formatted in the phone's zone; reading the saved end on the phone's
            // next day would fail this comparison.
            assertEquals(new java.text.SimpleDateFormat("dd/MM/yyyy", java.util.Locale.ENGLISH).format(last.getDate()),
                    ((TextView) again.findViewById(R.id.mTvEndsOnDate)).getText().toString());
        } finally {
            java.util.TimeZone.setDefault(phone);
        }
    }

    /**
     * After a round trip, reopening the ends-on picker must preselect the saved day, not the
     * phone-local day after it.
     */
    @Test
    public void aReopenedEndsOnCalendarSelectsTheSavedDayWhereTheNetworkIsBehindThePhone() {
        // the phone in Tokyo, the network in UTC: the saved ends-on day, 23:59 in the network, is the next day's 08:59 on the phone
        java.util.TimeZone phone = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Tokyo"));
        try {
            CalendarDay last = CalendarDay.from(new Date(System.currentTimeMillis() + 9 * 86_400_000L));
            FwPolicyActivity again = dailyEndingOnSavedAndOpenedAgain(last);
            // Opens the ends-on date picker on the reopened screen.
            again.findViewById(R.id.mLlEndOnDate).performClick();
            CloudSession.idle();
            // getSelectedDate returns a CalendarDay, which is compared with the one tapped before
            // saving.
            assertEquals(last, ((MaterialCalendarView) again.findViewById(R.id.mCalendarView)).getSelectedDate());
        } finally {
            java.util.TimeZone.setDefault(phone);
        }
    }

    /**
     * Reopens the start picker on a saved schedule and presses Done without picking anything, so
     * only the start loaded from the saved policy goes back into the label.
     */
    @Test
    public void aKeptStartDayStaysThatDayWhenItsPickerIsDoneWhereTheNetworkIsBehindThePhone() {
        // the phone in Tokyo, the network in UTC: the kept start, 18:00 in the network, is the next day's 03:00 on the phone
        java.util.TimeZone phone = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Tokyo"));
        try {
            CloudSession session = CloudSession.signIn(server);
            Intent opened = policyIntent();
            CalendarDay day = CalendarDay.from(new Date(System.currentTimeMillis() + 5 * 86_400_000L));
            // Schedules from 18:00 on the day five days out, then saves and reopens.
            FwPolicyActivity again = savedAndOpenedAgain(session, scheduledFrom6pm(session, opened, day), opened);
            again.findViewById(R.id.mLlStart).performClick();
            CloudSession.idle();
            // Done is pressed with no date tapped.
            again.findViewById(R.id.mBtnDone).performClick();
            CloudSession.idle();
            String start = ((TextView) again.findViewById(R.id.mTvStartDate)).getText().toString();
            // Only the day prefix is checked, formatted with the label's pattern in the phone's
            // zone.
            assertTrue(start, start.startsWith(new java.text.SimpleDateFormat("EEE dd MMM, yyyy", java.util.Locale.ENGLISH).format(day.getDate())));
        } finally {
            java.util.TimeZone.setDefault(phone);
        }
    }

    /** The policy's intent, as the firmware screen's auto-upgrade row opens it. */
    private static Intent policyIntent() {
        // Each call builds its own firmware screen and taps its auto-upgrade row. The returned
        // intent can then be built into a policy screen more than once, which the reopen helpers
        // rely on.
        FirmwareManagementActivity firmware = Robolectric.buildActivity(FirmwareManagementActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), FirmwareManagementActivity.class)).setup().get();
        firmware.findViewById(R.id.mLLAutoUpdate).performClick();
        // Robolectric records the started intent in place of launching it.
        return shadowOf(firmware).getNextStartedActivity();
    }

    /** The policy opened and read once more from the stand-in. */
    private static FwPolicyActivity openedAndRead(CloudSession session, Intent opened) {
        // Baseline count of policy GETs already recorded, so the wait below needs one more GET,
        // from this screen.
        long reads = server.received().stream().filter("GET appcom/device/v1/fwPolicyDetails"::equals).count();
        FwPolicyActivity policy = Robolectric.buildActivity(FwPolicyActivity.class, opened).setup().get();
        // Also requires the static progress dialog field to be null before the screen is returned.
        session.waitUntil("the policy read", () -> com.android.netgeargenie.utils.NetgearUtils.mCustomProgressDialog == null
                && server.received().stream().filter("GET appcom/device/v1/fwPolicyDetails"::equals).count() > reads);
        CloudSession.idle();
        return policy;
    }

    /** The policy opened, turned on and scheduled from the day tapped at 18:00 to the day after at 18:00. */
    private static FwPolicyActivity scheduledFrom6pm(CloudSession session, Intent opened, CalendarDay day) {
        // Loads first, so the read reply is in before the switch and the pickers are touched.
        FwPolicyActivity policy = openedAndRead(session, opened);
        ((CompoundButton) policy.findViewById(R.id.mSwAutoUpgrade)).setChecked(true);
        policy.findViewById(R.id.mLlStart).performClick();
        CloudSession.idle();
        MaterialCalendarView calendar = policy.findViewById(R.id.mCalendarView);
        policy.onDateSelected(calendar, day, true);
        // One time picker serves both pages; its hour and minute are set here while the start page
        // is shown.
        android.widget.TimePicker time = policy.findViewById(R.id.mTimePicker);
        time.setHour(18);
        time.setMinute(0);
        // Switches the same picker to the end page.
        policy.findViewById(R.id.mBtnEnd).performClick();
        CloudSession.idle();
        // The end day is the tapped day plus 86_400_000 ms, one day later.
        policy.onDateSelected(calendar, CalendarDay.from(new Date(day.getDate().getTime() + 86_400_000L)), true);
        time.setHour(18); // the end at 18:00 too, not the picker's time of day: a daily window of 24 hours at any hour the suite runs
        time.setMinute(0);
        policy.findViewById(R.id.mBtnDone).performClick();
        CloudSession.idle();
        return policy;
    }

    /** A daily schedule from 18:00 in five days, ending on the day tapped, saved, then opened again and read. */
    private static FwPolicyActivity dailyEndingOnSavedAndOpenedAgain(CalendarDay last) {
        CloudSession session = CloudSession.signIn(server);
        Intent opened = policyIntent();
        // With last nine days out and the start five days out, the ends-on day falls four days
        // after the start day.
        FwPolicyActivity policy = scheduledFrom6pm(session, opened, CalendarDay.from(new Date(System.currentTimeMillis() + 5 * 86_400_000L)));
        policy.findViewById(R.id.mRlRecurrenceDropDown).performClick();
        CloudSession.idle();
        ((com.aigestudio.wheelpicker.WheelPicker) policy.findViewById(R.id.main_wheel_center)).setSelectedItemPosition(1); // daily
        policy.findViewById(R.id.mTvDone).performClick();
        CloudSession.idle();
        ((CompoundButton) policy.findViewById(R.id.mRbOn)).setChecked(true);
        policy.findViewById(R.id.mLlEndOnDate).performClick();
        CloudSession.idle();
        policy.onDateSelected(policy.findViewById(R.id.mCalendarView), last, true);
        policy.findViewById(R.id.mBtnDone).performClick();
        CloudSession.idle();
        return savedAndOpenedAgain(session, policy, opened);
    }

    /** The policy saved, then opened again and read. */
    private static FwPolicyActivity savedAndOpenedAgain(CloudSession session, FwPolicyActivity policy, Intent opened) {
        // Saves, waits until the screen is finishing, and only then reopens with the same intent.
        // openedAndRead counts reads from that point.
        policy.findViewById(R.id.mBtnSave).performClick();
        session.waitUntil("the policy saved", policy::isFinishing);
        return openedAndRead(session, opened);
    }
}
