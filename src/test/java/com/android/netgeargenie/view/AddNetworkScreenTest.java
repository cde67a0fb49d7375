/*
 * Drives the add-network screen under Robolectric against a stub cloud server created once for the
 * class, with each test signing a new session into it. Each test opens the screen with the extra
 * the dashboard's network list uses and waits for the time zone to fill from the account's
 * country. It then saves through save, which types a name and the fixed device password, taps next
 * and confirms the follow-up dialog. The first test checks the create request, that the new
 * network becomes current with a fresh ID, and that a second add is answered with an "already
 * exists" dialog. The second test checks which country the new network's location page receives.
 */
package com.android.netgeargenie.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.cloud.CloudServer;

/** Job 25: a new network gets its name, the devices' password and a time zone of the account's country; a name in use is refused. */
@RunWith(RobolectricTestRunner.class)
public class AddNetworkScreenTest {

    /**
     * One stub server for the whole class, created in startServer before the first test and
     * stopped in stopServer after the last.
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
     * Types the name and the fixed password Admin123, then taps next. idle runs before the dialog
     * is looked up, so the confirmation raised by next is the latest dialog shown when its
     * positive button is clicked.
     */
    private static void save(AddNetworkScreen screen, String name) {
        ((EditText) screen.findViewById(R.id.network_name_et)).setText(name);
        ((EditText) screen.findViewById(R.id.add_network_password_et)).setText("Admin123");
        screen.findViewById(R.id.next).performClick();
        CloudSession.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick(); // the password applies to each device
    }

    @Test
    public void createsTheNetworkOnce() {
        CloudSession session = CloudSession.signIn(server, "4");
        // as the dashboard's network list opens it
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AddNetworkScreen.class);
        intent.putExtra("fromScreen", "direct_add_network_screen");
        AddNetworkScreen screen = Robolectric.buildActivity(AddNetworkScreen.class, intent).setup().get();
        assertEquals("United States", ((EditText) screen.findViewById(R.id.mEtvCountry)).getText().toString()); // the account's country, by name
        EditText zone = screen.findViewById(R.id.mEtvTimeZone);
        // The time zone is awaited rather than asserted right after setup. America/New_York is
        // expected to go with the United States shown in the country field.
        session.waitUntil("time zone", () -> zone.getText().toString().contains("America/New_York"));

        save(screen, "Branch");
        // Creation counts as done only when both hold: the screen is finishing and the session's
        // data manager has the new name as its current network.
        session.waitUntil("created", () -> screen.isFinishing() && "Branch".equals(session.dataManager.getCurrentSelectedNetwork()));
        // The whole request log is the failure message. The pattern ends in /?, so it accepts the
        // create path with or without a trailing slash.
        assertTrue(server.received().toString(), server.received().stream().anyMatch(r -> r.matches("POST appcom/network/v1/?")));
        assertEquals("Branch", session.dataManager.getCurrentSelectedNetwork());
        String id = session.dataManager.getNetworkID();
        // The current ID must be non-empty and differ from the network the session signed in with,
        // which shows the screen switched to the created network.
        assertTrue(server.received().toString(), !id.equals(session.networkId) && !id.isEmpty());

        // A second screen is built from the same intent. Waiting for any time zone text makes sure
        // its setup has filled the form before save types over it.
        AddNetworkScreen again = Robolectric.buildActivity(AddNetworkScreen.class, intent).setup().get();
        session.waitUntil("time zone", () -> ((EditText) again.findViewById(R.id.mEtvTimeZone)).length() > 0);
        save(again, "Office");
        // The second save is expected to end in a dialog whose text contains "already exists".
        session.waitUntil("refused", () -> CloudSession.dialogText().contains("already exists"));
    }

    @Test
    public void theNewNetworksLocationHoldsTheCountryChosen() {
        CloudSession session = CloudSession.signIn(server, "4");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AddNetworkScreen.class);
        intent.putExtra("fromScreen", "direct_add_network_screen");
        AddNetworkScreen screen = Robolectric.buildActivity(AddNetworkScreen.class, intent).setup().get();
        session.waitUntil("time zone", () -> ((EditText) screen.findViewById(R.id.mEtvTimeZone)).length() > 0);
        save(screen, "Annex");
        session.waitUntil("created", () -> screen.isFinishing() && "Annex".equals(session.dataManager.getCurrentSelectedNetwork()));

        // the new network's settings open its location page with the country it was created in
        EditNetwork settings = Robolectric.buildActivity(EditNetwork.class).setup().get();
        // The location row is tapped only after it has become enabled.
        session.waitUntil("network settings", () -> settings.findViewById(R.id.mLlNetworkLocation).isEnabled());
        Hubs.tap(settings.findViewById(R.id.mLlNetworkLocation));
        CloudSession.idle(); // re-arms the tap debounce for the next test
        // The location page is started with isoCountry US, the code that goes with the United
        // States shown when the network was added.
        assertEquals("US", shadowOf(settings).getNextStartedActivity().getStringExtra("isoCountry"));
    }
}
