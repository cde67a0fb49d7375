/*
 * Exercises the per-device notification screens against a stub cloud server. The server is created
 * once for the class and kept in a static field, while signIn gives each test a fresh session
 * whose networkId keys every seeded alarm and every server check. The main test seeds alarms and
 * opens the device's list. It expands the group, drags a row left with hand-built touch events,
 * then clicks the revealed menu and expects a DELETE request. The other tests push the delete-all,
 * share and filter screens with the arguments their calling screens pass. They then check the
 * server's alarm count, the shared mail, the e-mail field's validation and which filter tab's
 * checkboxes are shown.
 */
package com.android.netgeargenie.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.cloud.CloudServer;

/** Job 6: one device's notifications in the swipe list; a swipe reveals delete, which deletes it on the server. */
@RunWith(RobolectricTestRunner.class)
public class DevicesNotificationsFragmentTest {

    /**
     * Assigned by startServer before any test runs and stopped by stopServer after the last one,
     * so alarms from every test land on the same server instance.
     */
    private static CloudServer server;
    /**
     * Reassigned by signIn before each test, so each test reads its own networkId instead of one
     * left by an earlier test.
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

    /**
     * Every seeded alarm uses the same device name and device type. Only the serial, alarm type
     * and description vary, and the serial is what lets a test tell one device's alarms from
     * another's.
     */
    private void alarm(String serial, String type, String message) {
        JsonObject alarm = new JsonObject();
        alarm.addProperty("deviceName", "Router");
        alarm.addProperty("serialNo", serial);
        alarm.addProperty("deviceType", "PR");
        alarm.addProperty("alarmType", type);
        alarm.addProperty("description", message);
        server.addAlarm(session.networkId, alarm);
    }

    /** The laid-out row showing the text, or null. */
    private static View rowShowing(ExpandableListView list, String text) {
        // The list has no child rows to search until it is measured and laid out. The width is
        // fixed at 480 px and the height is capped at 2000 px, so a row laid out beyond that cap
        // is not found and reads as not shown.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        // Returns the first laid-out child whose texts contain the string. A null result is what
        // the tests take to mean the text is not on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (CloudSession.textsOf(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    private static void touch(View list, int action, float x, float y, long down) {
        // All events of one gesture share the same down time, so the list treats them as one drag.
        // The event time is the current uptime and the meta state is 0. recycle returns the event
        // to the pool once it has been dispatched.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void deviceNotificationsListTheDevicesAlarmsAndASwipeDeletesOne() {
        session.addDevice("PR", "PR60X", "PR0001", "Router", true);
        alarm("PR0001", "1", "WAN link is down");
        // This alarm belongs to a different serial, so the device screen must leave it out.
        alarm("OTHER01", "1", "Not this device");
        DevicesNotificationsFragment notifications = new DevicesNotificationsFragment();
        Bundle args = new Bundle(); // as PRInfo opens it
        args.putString("serialNo", "PR0001");
        args.putString("deviceName", "Router");
        // Ties the screen to the session's network, the one the alarms above were seeded into.
        args.putString("network_id", session.networkId);
        notifications.setArguments(args);
        session.pushOnDashboard(notifications);
        ExpandableListView list = notifications.getView().findViewById(R.id.listView);
        // Waits until the adapter exists and holds exactly one group, the one the wait's label
        // calls the critical group.
        session.waitUntil("critical group", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 1);

        // a tap on the group opens it; its row shows the alarm, and only this device's
        int group = list.getHeaderViewsCount();
        list.performItemClick(list.getChildAt(group), group, 0);
        // Lets the posted work from the click run, so the expanded child rows exist before
        // rowShowing lays the list out.
        CloudSession.idle();
        View row = rowShowing(list, "WAN link is down");
        assertNotNull(row);
        assertTrue(rowShowing(list, "Not this device") == null);
        // The row is treated as a ViewGroup whose second child is the swipe menu. It must start
        // GONE so that the later VISIBLE check proves the drag revealed it.
        ViewGroup swipeRow = (ViewGroup) row;
        View menu = swipeRow.getChildAt(1);
        assertEquals(View.GONE, menu.getVisibility());

        long down = SystemClock.uptimeMillis();
        // The row's top is relative to the list, and the events are dispatched to the list, so y
        // is the row's vertical centre in the list's own coordinates.
        float y = row.getTop() + row.getHeight() / 2f;
        // Down at x 400, move to x 150, up at x 150: a 250 px leftward drag along one horizontal
        // line.
        touch(list, MotionEvent.ACTION_DOWN, 400, y, down);
        touch(list, MotionEvent.ACTION_MOVE, 150, y, down);
        touch(list, MotionEvent.ACTION_UP, 150, y, down);
        assertEquals(View.VISIBLE, menu.getVisibility());

        ((ViewGroup) menu).getChildAt(0).performClick();
        // Two alarms were seeded, so one left on the server means exactly one was deleted.
        session.waitUntil("deleted on the server", () -> server.alarmCount(session.networkId) == 1);
        // Passes either when the whole group has gone or when the deleted text is no longer among
        // the laid-out rows.
        session.waitUntil("row gone", () -> list.getExpandableListAdapter().getGroupCount() == 0 || rowShowing(list, "WAN link is down") == null);
        // assertFalse on noneMatch is the same as anyMatch: at least one recorded request must
        // start with the notification DELETE path.
        assertFalse(server.received().stream().noneMatch(r -> r.startsWith("DELETE appcom/device/v2/notification/")));
    }

    /** Job 4: Delete all, from a device's notifications, clears that device's alarms; from the Notifications tab, the network's. */
    @Test
    public void deleteAllClearsTheDevicesAlarmsOrTheNetworks() {
        // Three alarms are seeded: two for PR0001 and one for SW0001.
        alarm("PR0001", "1", "WAN link is down");
        alarm("PR0001", "2", "CPU usage is high");
        alarm("SW0001", "1", "Port 3 is down");
        DeleteAllNotificationFragment deviceLevel = new DeleteAllNotificationFragment();
        Bundle args = new Bundle(); // as DevicesNotificationsFragment opens it
        args.putString("fromScreen", "DevicesNotificationsFragment");
        args.putString("serialNo", "PR0001");
        args.putString("network_id", session.networkId);
        deviceLevel.setArguments(args);
        session.pushOnDashboard(deviceLevel);

        deviceLevel.getView().findViewById(R.id.delete_all_btn).performClick();
        // Going from 3 to 1 means both PR0001 alarms went and only the SW0001 alarm was kept.
        session.waitUntil("device alarms deleted", () -> server.alarmCount(session.networkId) == 1);

        DeleteAllNotificationFragment networkLevel = new DeleteAllNotificationFragment();
        Bundle all = new Bundle(); // as the Notifications tab opens it
        // No serial and no network id are passed here. The fromScreen value alone chooses the
        // network-wide delete, and the count must still drop to 0 for the session's network.
        all.putString("fromScreen", "notification_fragment");
        networkLevel.setArguments(all);
        session.pushOnDashboard(networkLevel);
        networkLevel.getView().findViewById(R.id.delete_all_btn).performClick();
        session.waitUntil("network alarms deleted", () -> server.alarmCount(session.networkId) == 0);
    }

    /** Job 5: a device's notifications are e-mailed to the address typed. */
    @Test
    public void shareSendsTheDevicesNotificationsToTheTypedAddress() {
        alarm("PR0001", "1", "WAN link is down");
        // A second device's alarm is present, so a mail holding a single notification shows the
        // share was limited to PR0001.
        alarm("SW0001", "1", "Port 3 is down");
        ShareDiagnosticsFragment share = new ShareDiagnosticsFragment();
        Bundle args = new Bundle(); // as DevicesNotificationsFragment opens it
        args.putString("fromScreen", "device_notification_fragment");
        args.putString("serialNo", "PR0001");
        args.putString("network_id", session.networkId);
        args.putString("deviceName", "Router");
        share.setArguments(args);
        session.pushOnDashboard(share);

        ((android.widget.EditText) share.getView().findViewById(R.id.mEtEmailAddress)).setText("admin@shop.example");
        share.getView().findViewById(R.id.mBtnShare).performClick();

        session.waitUntil("mail sent", () -> server.sharedNotifications().size() == 1);
        JsonObject mail = server.sharedNotifications().get(0);
        // Both fields are JSON arrays. Comparing their toString checks that there is exactly one
        // element and what its value is.
        assertEquals("[\"admin@shop.example\"]", mail.get("to").toString());
        assertEquals("[\"WAN link is down\"]", mail.get("notifications").toString());
    }

    @Test
    public void anAddedAddressEditedToAWrongOneSaysSoAndStopsTheShare() {
        ShareDiagnosticsFragment share = new ShareDiagnosticsFragment();
        Bundle args = new Bundle(); // as DevicesNotificationsFragment opens it
        args.putString("fromScreen", "device_notification_fragment");
        args.putString("serialNo", "PR0001");
        args.putString("network_id", session.networkId);
        share.setArguments(args);
        session.pushOnDashboard(share);
        android.widget.EditText address = share.getView().findViewById(R.id.mEtEmailAddress);
        address.setText("admin@shop.example");
        // Firing the done action moves the typed address into the added list as one row and
        // enables the share button.
        address.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        android.view.ViewGroup added = share.getView().findViewById(R.id.mLlEmailAddressList);
        assertEquals(1, added.getChildCount());
        assertTrue(share.getView().findViewById(R.id.mBtnShare).isEnabled());

        ((android.widget.EditText) added.getChildAt(0).findViewById(R.id.mEtEmailAddress)).setText("admin@");
        com.google.android.material.textfield.TextInputLayout row = added.getChildAt(0).findViewById(R.id.layout_email_address);
        // getError returns a CharSequence, so String.valueOf turns it into a String for the
        // comparison; with no error set it becomes "null" and the assertion fails.
        assertEquals(share.getString(R.string.invalid_email), String.valueOf(row.getError()));
        assertFalse(share.getView().findViewById(R.id.mBtnShare).isEnabled());
    }

    @Test
    public void theFilterShowsTheSeverityOrTheTimeChoicesOfItsTab() {
        session.addDevice("PR", "PR60X", "PR0001", "Router", true);
        alarm("PR0001", "1", "WAN link is down");
        DevicesNotificationsFragment notifications = new DevicesNotificationsFragment();
        Bundle args = new Bundle(); // as PRInfo opens it
        args.putString("serialNo", "PR0001");
        args.putString("deviceName", "Router");
        args.putString("network_id", session.networkId);
        notifications.setArguments(args);
        session.pushOnDashboard(notifications);
        ExpandableListView list = notifications.getView().findViewById(R.id.listView);
        session.waitUntil("critical group", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 1);

        // Opens the header's right-hand menu dialog. The filter entry in that dialog then opens a
        // second dialog, and each getLatestDialog after an idle picks up the newest one.
        notifications.getView().findViewById(R.id.image_right_rl).performClick(); // the screen's own header
        CloudSession.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.filter_ll).performClick();
        CloudSession.idle();
        Dialog filter = ShadowDialog.getLatestDialog();
        // The severity tab is the default, so the critical checkbox is shown and the hour checkbox
        // is not; isShown also requires every ancestor to be visible.
        assertTrue(filter.findViewById(R.id.check_critical).isShown());
        assertFalse(filter.findViewById(R.id.check_hour).isShown());

        // Switching to the time tab must swap which set of checkboxes is shown.
        filter.findViewById(R.id.tab_time_rl).performClick();
        assertTrue(filter.findViewById(R.id.check_hour).isShown());
        assertFalse(filter.findViewById(R.id.check_critical).isShown());
    }
}
