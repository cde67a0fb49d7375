/*
 * Exercises the dashboard's Notifications tab against one shared stub server. Each test seeds
 * devices and alarms, opens the tab, finds the NotificationsFragment among the dashboard's
 * fragments, and reads the expandable list through groups(). Deleting goes through onMenuItemClick
 * and is checked on the server's alarm count and then in the list. Filtering goes through the
 * options dialog and then the filter dialog. One test checks how MAC addresses inside alarm text
 * are shown.
 */
package com.android.netgeargenie.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.MainDashBoard;
import com.google.gson.JsonObject;
import com.android.netgeargenie.CloudSession;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.cloud.CloudServer;

/** Job 3: the Notifications tab lists the network's alarms by severity, and a swipe deletes one on the server. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsFragmentTest {

    private static CloudServer server;
    /**
     * Replaced before every test by signIn, with premium() applied.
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
        session = CloudSession.signIn(server, "4").premium();
    }

    /**
     * Every alarm posted here belongs to the Desk switch SW0001; an alarm for another device has
     * to be built by hand, as the filter test does.
     */
    private void alarm(String type, String message) {
        JsonObject alarm = new JsonObject();
        alarm.addProperty("deviceName", "Desk switch");
        alarm.addProperty("serialNo", "SW0001");
        alarm.addProperty("model", "GS110TP");
        alarm.addProperty("deviceType", "SW");
        alarm.addProperty("alarmType", type);
        alarm.addProperty("description", message);
        server.addAlarm(session.networkId, alarm);
    }

    /** The texts of each group's rows. */
    private static String[] groups(ExpandableListView list) {
        // Before the list is filled the adapter is null and an empty array comes back, so
        // waitUntil conditions stay false instead of throwing.
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        String[] out = new String[adapter == null ? 0 : adapter.getGroupCount()];
        for (int g = 0; g < out.length; g++) {
            StringBuilder rows = new StringBuilder();
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                // Each child row is inflated fresh with no view to reuse, and isLastChild is true
                // only for the group's final child, as a list would pass it.
                rows.append(CloudSession.textsOf(adapter.getChildView(g, c, c == adapter.getChildrenCount(g) - 1, null, list)));
            }
            out[g] = rows.toString();
        }
        return out;
    }

    @Test
    public void notificationsTabListsAlarmsAndSwipeDeletesOne() {
        session.addDevice("SW", "GS110TP", "SW0001", "Desk switch", true);
        alarm("1", "Port 3 is down");
        alarm("2", "CPU usage is high");
        MainDashBoard dashboard = session.openDashboard();

        dashboard.findViewById(R.id.notifications_view).performClick();

        NotificationsFragment tab = null;
        for (Fragment f : dashboard.getSupportFragmentManager().getFragments()) {
            if (f instanceof NotificationsFragment) tab = (NotificationsFragment) f;
        }
        ExpandableListView list = tab.getView().findViewById(R.id.listView);
        session.waitUntil("alarm rows", () -> String.join("", groups(list)).contains("CPU usage is high"));
        String[] groups = groups(list);
        assertEquals(2, groups.length);
        // The test does not fix the group order, so it finds the group holding "Port 3 is down"
        // and checks that the other alarm is not in the same group.
        int critical = groups[0].contains("Port 3 is down") ? 0 : 1;
        assertFalse(groups[critical].contains("CPU usage is high"));

        // Calls the swipe menu handler directly with that group's index and child 0, in place of a
        // swipe gesture.
        tab.onMenuItemClick(critical, 0, null, 0);

        // The server count is awaited first, then the list, since the row should disappear only
        // after the delete has been handled.
        session.waitUntil("deleted on the server", () -> server.alarmCount(session.networkId) == 1);
        session.waitUntil("row gone", () -> !String.join("", groups(list)).contains("Port 3 is down"));
        assertTrue(String.join("", groups(list)).contains("CPU usage is high"));
    }

    @Test
    public void anAlarmNamingTwoDevicesShowsBothAddresses() {
        session.addDevice("SW", "GS110TP", "SW0001", "Desk switch", true);
        // The addresses in the description are uppercase and dash-separated.
        alarm("1", "IP conflict between 94-18-65-AA-BB-01 and 94-18-65-AA-BB-02");
        MainDashBoard dashboard = session.openDashboard();

        dashboard.findViewById(R.id.notifications_view).performClick();

        NotificationsFragment tab = null;
        for (Fragment f : dashboard.getSupportFragmentManager().getFragments()) {
            if (f instanceof NotificationsFragment) tab = (NotificationsFragment) f;
        }
        ExpandableListView list = tab.getView().findViewById(R.id.listView);
        session.waitUntil("alarm row", () -> String.join("", groups(list)).contains("IP conflict"));
        String rows = String.join("", groups(list));
        // Both addresses must come out lowercase and colon-separated; rows is passed as the
        // message so a failure prints the actual text.
        assertTrue(rows, rows.contains("IP conflict between 94:18:65:aa:bb:01 and 94:18:65:aa:bb:02"));
    }

    @Test
    public void applyingTheFilterWithOneDeviceUntickedHidesThatDevicesAlarms() {
        session.addDevice("SW", "GS110TP", "SW0001", "Desk switch", true);
        session.addDevice("AP", "WAC510", "AP0001", "Lobby AP", true);
        alarm("1", "Port 3 is down");
        // Built inline because alarm() always fills in the switch's details, and this alarm must
        // belong to the access point.
        JsonObject apAlarm = new JsonObject();
        apAlarm.addProperty("deviceName", "Lobby AP");
        apAlarm.addProperty("serialNo", "AP0001");
        apAlarm.addProperty("model", "WAC510");
        apAlarm.addProperty("deviceType", "AP");
        apAlarm.addProperty("alarmType", "1");
        apAlarm.addProperty("description", "Radio restarted");
        server.addAlarm(session.networkId, apAlarm);
        MainDashBoard dashboard = session.openDashboard();

        dashboard.findViewById(R.id.notifications_view).performClick();

        NotificationsFragment tab = null;
        for (Fragment f : dashboard.getSupportFragmentManager().getFragments()) {
            if (f instanceof NotificationsFragment) tab = (NotificationsFragment) f;
        }
        ExpandableListView list = tab.getView().findViewById(R.id.listView);
        session.waitUntil("both alarm rows", () -> String.join("", groups(list)).contains("Port 3 is down")
                && String.join("", groups(list)).contains("Radio restarted"));

        // the options dialog's Filter entry opens the filter dialog; untick the access point there and apply
        tab.openNotificationScreenDialog();
        // idle() lets the options dialog hand over to the filter dialog before the latest dialog
        // is fetched.
        ShadowDialog.getLatestDialog().findViewById(R.id.filter_ll).performClick();
        CloudSession.idle();
        Dialog filter = ShadowDialog.getLatestDialog();
        ListView devices = filter.findViewById(R.id.device_item_list);
        ListAdapter adapter = devices.getAdapter();
        // getView with no view to reuse builds a row bound to item i, and the Lobby AP row's
        // checkbox is unticked, which is expected to change that device's selection before Apply.
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, devices);
            if ("Lobby AP".equals(((TextView) row.findViewById(R.id.textDeviceName)).getText().toString())) {
                ((CheckBox) row.findViewById(R.id.check_device)).setChecked(false);
            }
        }
        filter.findViewById(R.id.mBtnApply).performClick();
        // Runs pending main-looper work so the filtered list is in place before its rows are read.
        CloudSession.idle();

        String rows = String.join("", groups(list));
        assertTrue(rows, rows.contains("Port 3 is down"));
        assertFalse(rows, rows.contains("Radio restarted"));
    }
}
