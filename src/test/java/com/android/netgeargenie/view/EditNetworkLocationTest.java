/*
 * Tests editing a network's location, reached the way a user gets there: dashboard, networks view,
 * the edit-network row, network settings, then the location row. Each test signs a premium session
 * into the shared stub server, sets a network password on the server and walks that path with
 * openLocation. Reopening the same way reads the values back from the server. The tests cover a
 * new city with the time zone read back, save turning off when the city returns to its loaded
 * value, and two street lines stored as one comma-joined address.
 */
package com.android.netgeargenie.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.cloud.CloudServer;

/** Job 27: the network's location, opened from the network settings, is saved to the cloud. */
@RunWith(RobolectricTestRunner.class)
public class EditNetworkLocationTest {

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
    public void aNewCityIsSavedAndReadBack() {
        CloudSession session = CloudSession.signIn(server, "4").premium();
        server.setNetworkPassword(session.networkId, "Admin#123");
        MainDashBoard dashboard = session.openDashboard();
        // openLocation taps edit_network_ll inside MainDashBoard.currentFragment, so the networks
        // view is opened and idled before the first call.
        dashboard.findViewById(R.id.networks_view).performClick();
        CloudSession.idle();

        EditNetworkLocation screen = openLocation(session, dashboard);
        ((EditText) screen.findViewById(R.id.city_et)).setText("Springfield");
        screen.findViewById(R.id.saveBtn).performClick();
        session.waitUntil("location saved", () -> screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // reopened, the page shows the city and the network's time zone as the cloud now holds them
        EditNetworkLocation again = openLocation(session, dashboard);
        assertEquals("Springfield", ((EditText) again.findViewById(R.id.city_et)).getText().toString());
        // After the save, the time zone is expected to read UTC+00:00 (UTC) as loaded from the
        // server.
        assertEquals("UTC+00:00 (UTC)", ((TextView) again.findViewById(R.id.tv_text_timezone)).getText().toString());
    }

    @Test
    public void aCityChangedAndChangedBackLeavesNothingToSave() {
        CloudSession session = CloudSession.signIn(server, "4").premium();
        server.setNetworkPassword(session.networkId, "Admin#123");
        MainDashBoard dashboard = session.openDashboard();
        dashboard.findViewById(R.id.networks_view).performClick();
        CloudSession.idle();

        EditNetworkLocation screen = openLocation(session, dashboard);
        TextView timeZone = screen.findViewById(R.id.tv_text_timezone);
        // Save is checked only after the time zone has loaded and posted work has run, so the
        // loaded values are the baseline for comparison.
        session.waitUntil("time zone shown", () -> timeZone.getText().length() > 0);
        CloudSession.idle();
        EditText city = screen.findViewById(R.id.city_et);
        // The loaded city is kept so it can be restored exactly. For example, if it loaded empty,
        // setting it back to empty must disable save again.
        String before = city.getText().toString();
        city.setText("Springfield");
        assertTrue(screen.findViewById(R.id.saveBtn).isEnabled());
        city.setText(before);
        assertFalse(screen.findViewById(R.id.saveBtn).isEnabled());
    }

    @Test
    public void bothStreetLinesAreSavedAsOneAddress() {
        CloudSession session = CloudSession.signIn(server, "4").premium();
        server.setNetworkPassword(session.networkId, "Admin#123");
        MainDashBoard dashboard = session.openDashboard();
        dashboard.findViewById(R.id.networks_view).performClick();
        CloudSession.idle();

        EditNetworkLocation screen = openLocation(session, dashboard);
        ((EditText) screen.findViewById(R.id.street_line_1_et)).setText("1 Main St");
        ((EditText) screen.findViewById(R.id.street_line_2_et)).setText("Suite 2");
        screen.findViewById(R.id.saveBtn).performClick();
        session.waitUntil("location saved", () -> screen.isFinishing());

        EditNetworkLocation again = openLocation(session, dashboard);
        // The two lines come back joined by a comma and a space in the first field: 1 Main St and
        // Suite 2 become 1 Main St, Suite 2.
        assertEquals("1 Main St, Suite 2", ((EditText) again.findViewById(R.id.street_line_1_et)).getText().toString());
    }

    /**
     * Each step builds the next activity from the intent the previous one recorded. The location
     * row is tapped only once it is enabled. Each call builds new settings and location screens,
     * so it serves both the first open and a reopen after saving.
     */
    private static EditNetworkLocation openLocation(CloudSession session, MainDashBoard dashboard) {
        MainDashBoard.currentFragment.requireView().findViewById(R.id.edit_network_ll).performClick();
        EditNetwork settings = Robolectric.buildActivity(EditNetwork.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        session.waitUntil("network settings", () -> settings.findViewById(R.id.mLlNetworkLocation).isEnabled());
        settings.findViewById(R.id.mLlNetworkLocation).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        return Robolectric.buildActivity(EditNetworkLocation.class, intent).setup().get();
    }
}
