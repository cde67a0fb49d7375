/*
 * Exercises the PoE schedule flow under Robolectric against one CloudServer started for the whole
 * class, with a fresh signed-in CloudSession for each test. One test drives PoeScheduleVM
 * directly: it records each navigator call into a list, then checks both the reported result and
 * what the server stored for the device. The other two drive the PoeSchedules screen end to end.
 * In one, a swipe reveals a row's delete action, which goes through the DeletePoeScheduleWarning
 * confirmation. In the other, ports applied through ApplyScheduleToPorts must appear on the
 * schedule's row when the list is opened again. Server work is asynchronous, so each step waits on
 * a condition before it asserts.
 */
package com.android.netgeargenie.poeschedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.utils.rx.AppSchedulerProvider;
import com.android.netgeargenie.view.DeletePoeScheduleWarning;
import com.android.netgeargenie.view.PoeSchedules;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.json.JSONObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import stubs.cloud.CloudServer;

/** Changing a PoE schedule mode is sent for the device and reported to the schedule list; the schedule list's swipe-to-delete. */
@RunWith(RobolectricTestRunner.class)
public class PoeScheduleVMTest {

    /**
     * Shared by all tests in the class; it is started before the first test and stopped after the
     * last.
     */
    private static CloudServer server;

    private CloudSession session;
    /**
     * Each recorded navigator call is an array holding the method name first and then its
     * arguments, as the assertion in changesTheScheduleMode reads it. JUnit builds a new instance
     * for each test method, so the list starts empty in every test.
     */
    private final List<Object[]> calls = new ArrayList<>();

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
        // Signed in before each test, so every test gets its own session and data manager.
        session = CloudSession.signIn(server);
    }

    @Test
    public void changesTheScheduleMode() throws Exception {
        PoeScheduleVM vm = new PoeScheduleVM(AppController.getInstance(), session.dataManager, new AppSchedulerProvider());
        // The recorder stands in as the PoeScheduleNavigator and appends to calls, so the
        // asynchronous result can be inspected after the fact.
        vm.setNavigator(CloudSession.recorder(PoeScheduleNavigator.class, calls));
        // Mode "1" travels in the JSON body. The id, the position 2 and the name must come back
        // unchanged in the navigator call.
        vm.callUpdatePoeSchedulerModeApi("web-7", 2, "Nights", new JSONObject().put("poeSchedulerMode", "1"));
        // The result arrives asynchronously, and calls.get(0) on an empty ArrayList would throw
        // IndexOutOfBoundsException, so the test waits for at least one entry.
        session.waitUntil("navigator called", () -> !calls.isEmpty());
        // Arrays.toString prints the recorded method name followed by its arguments in order.
        assertEquals("[handleApiResponse, web-7, 2, Nights, true]", java.util.Arrays.toString(calls.get(0)));
        // Checks the server side as well: the record stored for this account under the device's
        // path holds the mode string that was sent.
        assertEquals("1", server.stored(session.accountId, "device/v1/poeSchedulerMode/web-7")
                .getAsJsonObject().get("poeSchedulerMode").getAsString());
    }

    @Test
    public void aSwipeOnAScheduleRevealsItsDeleteButtonWhichDeletesIt() throws Exception {
        // JsonParser.parseString accepts this lenient form with unquoted keys and single-quoted
        // values.
        JsonObject schedule = JsonParser.parseString("{name: 'Nights', allDay: '0', startTime: '22:00', endTime: '23:30',"
                + " recurrance: {type: '1', startDate: '2026-12-01', endDate: '', weekDay: []}}").getAsJsonObject();
        // The id the server assigns is the one the delete warning must carry later.
        String id = server.addPoeSchedule(session.networkId, schedule);
        session.openDashboard();
        ActivityController<PoeSchedules> controller = Robolectric.buildActivity(PoeSchedules.class,
                new Intent(ApplicationProvider.getApplicationContext(), PoeSchedules.class).putExtra("Switch_count", 1)).setup();
        PoeSchedules screen = controller.get();
        ListView list = screen.findViewById(R.id.list_poe_schedules);
        session.waitUntil("the schedule listed", () -> CloudSession.rowsOf(list).contains("Nights"));

        // Lays the list out at a fixed width of 600 so its rows exist as children with real sizes;
        // the swipe coordinates below assume this width.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 600, list.getMeasuredHeight());
        // Each row holds the delete menu as child 0 and the visible content as child 1. At rest
        // the menu is shifted right by its own width, which puts it past the row's edge.
        ViewGroup row = (ViewGroup) list.getChildAt(0);
        View menu = row.getChildAt(0);
        assertTrue(menu.getWidth() > 0 && menu.getTranslationX() == menu.getWidth());
        // The swipe starts at x=580 and moves left to 500, 400, 300 and 200 at t+100 to t+400 ms
        // (t + 600 - x). It lifts at 200 at t+500, a drag of 380 px.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 580, 10, 0));
        for (int x = 500; x >= 200; x -= 100) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 600 - x, MotionEvent.ACTION_MOVE, x, 12, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 200, 12, 0));
        // After the swipe the menu sits at translation 0 and the content has moved left by exactly
        // the menu's width; the 0.5 tolerance absorbs float rounding.
        assertEquals(0f, menu.getTranslationX(), 0.5f);
        assertEquals(-menu.getWidth(), row.getChildAt(1).getTranslationX(), 0.5f);

        ((ViewGroup) menu).getChildAt(0).performClick();
        // Robolectric records the started intent instead of launching the activity, so the test
        // builds the warning screen from that intent itself.
        Intent warning = shadowOf(screen).getNextStartedActivity();
        // The warning must name the schedule the server created.
        assertEquals(id, warning.getStringExtra("ScheduleId"));
        DeletePoeScheduleWarning confirm = Robolectric.buildActivity(DeletePoeScheduleWarning.class, warning).setup().get();
        // reset_btn confirms the deletion.
        confirm.findViewById(R.id.reset_btn).performClick();
        session.waitUntil("the warning closed", confirm::isFinishing);
        // The list screen goes through pause and resume, as it would when the user comes back from
        // the warning.
        controller.pause().resume();
        // The visible empty-state layout and an empty adapter together show the schedule is gone
        // from both the view and its data.
        session.waitUntil("no schedule left", () -> screen.findViewById(R.id.mRlNoScheduleLayout).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void portsAppliedToAScheduleShowOnItsRowWhenTheListOpensAgain() {
        CloudSession home = CloudSession.signIn(server, "4").premium(); // its dashboard lists the network's devices
        // A switch model with 10 ports, of which ports 1 to 8 support PoE; the device below uses
        // the same model string.
        JsonObject model = JsonParser.parseString("{deviceType: 'SW', model: 'GS110TP', numberOfPorts: '10', portsRowCount: '1', poeSupport: '1',"
                + " poePortNumbers: ['1', '2', '3', '4', '5', '6', '7', '8']}").getAsJsonObject();
        server.addSwitchModel(model);
        server.addDevice(home.networkId, JsonParser.parseString("{deviceType: 'SW', model: 'GS110TP', serialNo: 'SW0110',"
                + " deviceName: 'Desk switch', deviceStatus: 1, remoteMgmtSt: '1'}").getAsJsonObject());
        server.addPoeSchedule(home.networkId, JsonParser.parseString("{name: 'Nights', allDay: '0', startTime: '22:00', endTime: '23:30',"
                + " recurrance: {type: '1', startDate: '2026-12-01', endDate: '', weekDay: []}}").getAsJsonObject());
        home.openDashboard();
        // Waits until the dashboard has put the switch into this network's managed-switch list,
        // and only then opens the schedules screen.
        home.waitUntil("managed switch", () -> !com.android.netgeargenie.utils.SaveGlobalInformation.getOnlyManagedUPNPSwitchList(home.networkId).isEmpty());
        Intent open = new Intent(ApplicationProvider.getApplicationContext(), PoeSchedules.class).putExtra("Switch_count", 1);
        PoeSchedules screen = Robolectric.buildActivity(PoeSchedules.class, open).setup().get();
        ListView list = screen.findViewById(R.id.list_poe_schedules);
        home.waitUntil("the schedule listed", () -> CloudSession.rowsOf(list).contains("Nights"));
        // getView with a null convertView inflates a fresh row bound to position 0, so its
        // edit-ports control can be clicked without laying out the list.
        list.getAdapter().getView(0, null, list).findViewById(R.id.mTvEditPorts).performClick();
        // The edit starts ApplyScheduleToPorts for a result; the test waits for that intent and
        // then builds the activity from it.
        home.waitUntil("its ports", () -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        com.android.netgeargenie.view.ApplyScheduleToPorts ports = Robolectric.buildActivity(com.android.netgeargenie.view.ApplyScheduleToPorts.class,
                shadowOf(screen).getNextStartedActivityForResult().intent).setup().get();
        ListView switches = ports.findViewById(R.id.group_port_list);
        home.waitUntil("the switch", () -> CloudSession.rowsOf(switches).contains("Desk switch"));
        switches.getAdapter().getView(0, null, switches).findViewById(R.id.mRlPortView).performClick(); // its first port
        // Apply sends the chosen port. The screen finishes afterwards, which is the signal the
        // test waits on.
        ports.findViewById(R.id.mRlApplyPorts).performClick();
        home.waitUntil("applied", ports::isFinishing);

        // A new PoeSchedules screen built from the same intent must load the applied ports,
        // showing the switch name on the schedule's row.
        PoeSchedules again = Robolectric.buildActivity(PoeSchedules.class, open).setup().get();
        ListView listAgain = again.findViewById(R.id.list_poe_schedules);
        home.waitUntil("the ports on its row", () -> CloudSession.rowsOf(listAgain).contains("Desk switch"));
    }
}
