/*
 * Robolectric tests of ManagePushNotification, built directly from an intent that carries the push
 * status and a list of ManageNotificationModel. The first test supplies one network, checks that
 * its row starts with the severity switches hidden and expands when the name is clicked, then
 * turns the master switch off and expects the list to hide. The second points the web service base
 * URL at a path the stub server answers with an error, backs out so the change is sent, and waits
 * for the error dialog.
 */
package com.android.netgeargenie.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.models.ManageNotificationModel;
import com.android.netgeargenie.models.ManageNotificationNetworkInfo;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.cloud.CloudServer;

/** Push notifications as the notification settings open them (status and network list as extras): a row per network that opens its severity switches. */
@RunWith(RobolectricTestRunner.class)
public class ManagePushNotificationTest {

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
    public void aNetworkRowOpensItsSeveritySwitches() {
        CloudSession session = CloudSession.signIn(server);
        ManageNotificationNetworkInfo office = new ManageNotificationNetworkInfo();
        office.setName("Office");
        office.setNetworkId(session.networkId);
        // The severity flags are the strings "1" and "0"; this network has critical and
        // notifications set and warnings cleared.
        office.setCritical("1");
        office.setWarnings("0");
        office.setNotifications("1");
        List<ManageNotificationNetworkInfo> networks = new ArrayList<>();
        networks.add(office);
        ManageNotificationModel model = new ManageNotificationModel();
        model.setPushStatus("1");
        model.setNetworkInfo(networks);
        // Declared as ArrayList so that putExtra accepts it as a Serializable extra.
        ArrayList<ManageNotificationModel> models = new ArrayList<>();
        models.add(model);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ManagePushNotification.class)
                .putExtra("push_notifcn", "1").putExtra("list_data", models); // as ManageNotification.openPushNotifications sends them
        ManagePushNotification screen = Robolectric.buildActivity(ManagePushNotification.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.networks_list);
        // With push status "1", the networks list must be shown.
        assertTrue(list.isShown());

        // Row 0 is requested straight from the adapter, so the row view exists whether or not the
        // ListView has laid out its children.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Office", ((TextView) row.findViewById(R.id.network_name)).getText().toString());
        View switches = row.findViewById(R.id.child_ll);
        // Rows start collapsed, and clicking the network_name_ll container must expand child_ll.
        assertEquals(View.GONE, switches.getVisibility());
        row.findViewById(R.id.network_name_ll).performClick();
        assertEquals(View.VISIBLE, switches.getVisibility());
        // The critical switch must sit directly inside the expanded container, so expanding the
        // row reveals it.
        assertEquals(switches, row.findViewById(R.id.critical_switch).getParent());

        // push notifications turned off hide the networks
        ((CompoundButton) screen.findViewById(R.id.swPushNotfn)).setChecked(false);
        assertFalse(list.isShown());
    }

    @Test
    public void aSaveTheServerRefusesSaysItFailed() {
        CloudSession session = CloudSession.signIn(server);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ManagePushNotification.class)
                .putExtra("push_notifcn", "1").putExtra("list_data", new ArrayList<ManageNotificationModel>());
        ManagePushNotification screen = Robolectric.buildActivity(ManagePushNotification.class, intent).setup().get();
        // The base URL changes after setup, so requests made while the screen was built use the
        // normal address and only the save goes to the error path.
        AppConstants.WEBSERVICE_API_URL = server.baseUrl() + "elsewhere/"; // the save is answered with a JSON error
        ((CompoundButton) screen.findViewById(R.id.swPushNotfn)).setChecked(false);
        screen.onBackPressed(); // sends the change
        // The failure is reported in a dialog, so the test polls the dialog text for the
        // some_error_occurred string.
        session.waitUntil("the failure shown", () -> CloudSession.dialogText().contains(screen.getString(R.string.some_error_occurred)));
    }
}
