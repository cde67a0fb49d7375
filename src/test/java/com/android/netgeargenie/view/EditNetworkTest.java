/*
 * Drives the network settings screen end to end in Robolectric against one stub cloud server
 * shared by the class. Each test signs in, gives the network a password on the server, opens the
 * dashboard's Networks tab and taps its edit row, then builds the settings activity itself from
 * the intent that tap recorded. The tests check that each settings row starts the expected screen,
 * that the region's country list fits on two screen sizes, and that an LED mode, a device password
 * and a location saved there read back. The read-back checks build the screen again from the same
 * intent.
 */
package com.android.netgeargenie.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.Room;
import com.android.netgeargenie.view.custom.CountrySearchActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import stubs.cloud.CloudServer;

/** Job 27: the network settings menu, opened from the Networks tab, reaches each screen its rows open. */
@RunWith(RobolectricTestRunner.class)
public class EditNetworkTest {

    /**
     * Started once before the first test and stopped after the last, so every test talks to the
     * same server and signs in its own session against it.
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

    @Test
    public void eachRowOpensItsScreen() {
        CloudSession session = CloudSession.signIn(server, "4").premium();
        // Sets the network's device password on the stub server before the dashboard is opened, as
        // every test here does before reaching the settings.
        server.setNetworkPassword(session.networkId, "Admin#123");
        MainDashBoard dashboard = session.openDashboard();
        dashboard.findViewById(R.id.networks_view).performClick();
        // Runs queued main-looper work so the tab switch has finished before
        // MainDashBoard.currentFragment is read.
        CloudSession.idle();
        // Hubs.opens drains earlier started activities, taps the row every second for up to 30
        // seconds, and consumes the activity it started. The row is therefore tapped again on the
        // next line to capture a fresh intent.
        assertEquals("EditNetwork", Hubs.opens(dashboard, MainDashBoard.currentFragment.requireView().findViewById(R.id.edit_network_ll)));
        MainDashBoard.currentFragment.requireView().findViewById(R.id.edit_network_ll).performClick();
        // Robolectric records the started intent without launching it, so the test builds the
        // activity from it.
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        EditNetwork screen = Robolectric.buildActivity(EditNetwork.class, intent).setup().get();
        // The location row turning enabled is the sign used in every test here that the network
        // settings have been read.
        session.waitUntil("network settings", () -> screen.findViewById(R.id.mLlNetworkLocation).isEnabled());

        // the LED row's wheel offers the three LED modes
        Hubs.tap(screen.findViewById(R.id.mLlLedSettings));
        // The LED wheel must list default, off and off except power LED, in that order; the save
        // test later scrolls to the last of these.
        assertEquals(java.util.Arrays.asList(screen.getString(R.string.txt_heading_default_caps), screen.getString(R.string.off),
                screen.getString(R.string.offExceptPowerLED)), ((com.aigestudio.wheelpicker.WheelPicker) screen.findViewById(R.id.main_wheel_center)).getData());
        // Closes the wheel without picking a mode before the rows below are tapped.
        Hubs.tap(screen.findViewById(R.id.mTvCancel));

        // LinkedHashMap keeps both maps in tap order so a failure prints the rows in the same
        // order; Map equality itself ignores order.
        Map<Integer, String> rows = new LinkedHashMap<>();
        rows.put(R.id.mLlWirelessRegion, "CountrySearchActivity");
        rows.put(R.id.mLlNetworkLocation, "EditNetworkLocation");
        rows.put(R.id.mLlConfigBackup, "ConfigBackupListActivity");
        rows.put(R.id.mLlSysLogConfig, "SysLogConfiguration");
        rows.put(R.id.mLlRadius, "RadiusConfiguration");
        rows.put(R.id.mLlSnmp, "SNMPScreen");
        rows.put(R.id.mLlStaticRouting, "RoutingActivity");
        Map<Integer, String> opened = new LinkedHashMap<>();
        // Each row is tapped in turn. A miss shows up as "disabled" or "nothing" in the compared
        // map, or as the wrong class name. A pushed fragment is recorded by its simple class name
        // after Hubs.opens presses back.
        for (int id : rows.keySet()) {
            opened.put(id, Hubs.opens(screen, screen.findViewById(id)));
        }
        assertEquals(rows, opened);
    }

    @Test
    public void theRegionRowsCountryListHasRoomOnASmallAndAPhoneSizedScreen() {
        // Runs the whole flow once per qualifier string: a small 320x470 dp screen, then a 411x891
        // dp portrait phone. Each pass signs in again and builds fresh activities under that size.
        for (String screenSize : new String[]{"w320dp-h470dp", "w411dp-h891dp-port"}) {
            RuntimeEnvironment.setQualifiers(screenSize);
            CloudSession session = CloudSession.signIn(server, "4").premium();
            server.setNetworkPassword(session.networkId, "Admin#123");
            MainDashBoard dashboard = session.openDashboard();
            dashboard.findViewById(R.id.networks_view).performClick();
            CloudSession.idle();
            View row = MainDashBoard.currentFragment.requireView().findViewById(R.id.edit_network_ll);
            assertEquals("EditNetwork", Hubs.opens(dashboard, row)); // once the networks are read
            Hubs.tap(row);
            EditNetwork screen = Robolectric.buildActivity(EditNetwork.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
            session.waitUntil("network settings", () -> screen.findViewById(R.id.mLlNetworkLocation).isEnabled());
            Hubs.tap(screen.findViewById(R.id.mLlWirelessRegion));
            // The country list is built from the intent the region row started on the settings
            // screen.
            CountrySearchActivity countries = Robolectric.buildActivity(CountrySearchActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();

            android.widget.ListView list = countries.findViewById(R.id.countryListView);
            // More than 100 entries is taken as the full country list having loaded, not an empty
            // or partial adapter.
            session.waitUntil("the countries", () -> list.getAdapter() != null && list.getAdapter().getCount() > 100);
            // Needs Room.onScreen to hold and more than two rows to be laid out; the failure
            // message carries the size qualifier and Room.of's text for the list.
            assertTrue(screenSize + ": " + Room.of(list), Room.onScreen(list) && list.getChildCount() > 2);
        }
    }

    @Test
    public void anLedModeSavedReadsBackWhenTheSettingsOpenAgain() {
        CloudSession session = CloudSession.signIn(server, "4").premium();
        server.setNetworkPassword(session.networkId, "Admin#123");
        MainDashBoard dashboard = session.openDashboard();
        dashboard.findViewById(R.id.networks_view).performClick();
        CloudSession.idle();
        View row = MainDashBoard.currentFragment.requireView().findViewById(R.id.edit_network_ll);
        assertEquals("EditNetwork", Hubs.opens(dashboard, row));
        Hubs.tap(row);
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        EditNetwork screen = Robolectric.buildActivity(EditNetwork.class, intent).setup().get();
        session.waitUntil("network settings", () -> screen.findViewById(R.id.mLlNetworkLocation).isEnabled());
        Hubs.tap(screen.findViewById(R.id.mLlLedSettings));
        CloudSession.tapWheel(screen.findViewById(R.id.main_wheel_center), 499); // to the last mode: off except the power LED
        // Done ends the wheel pick; the warning dialog's OK on the next line sends the save.
        Hubs.tap(screen.findViewById(R.id.mTvDone));
        ShadowDialog.getLatestDialog().findViewById(R.id.save_btn).performClick(); // the warning's OK
        TextView led = screen.findViewById(R.id.mTvLedSettingsSet);
        // The row text could change before the save finishes, so the wait also requires the
        // please-wait dialog to be gone.
        session.waitUntil("the mode saved", () -> led.getText().toString().equals(screen.getString(R.string.offExceptPowerLED)) && !CloudSession.dialogText().contains(screen.getString(R.string.please_wait)));
        session.waitUntil("the saved message", () -> CloudSession.dialogText().contains(screen.getString(R.string.settings_have_been_saved)));

        // A fresh activity from the original intent shares none of the first screen's view state,
        // so the mode it shows has to come from what was saved.
        EditNetwork again = Robolectric.buildActivity(EditNetwork.class, intent).setup().get();
        TextView ledAgain = again.findViewById(R.id.mTvLedSettingsSet);
        session.waitUntil("the mode read back", () -> ledAgain.getText().toString().equals(again.getString(R.string.offExceptPowerLED)));
    }

    @Test
    public void aDevicePasswordSavedShowsWhenTheSettingsOpenAgain() {
        CloudSession session = CloudSession.signIn(server, "4").premium();
        server.setNetworkPassword(session.networkId, "Admin#123");
        MainDashBoard dashboard = session.openDashboard();
        dashboard.findViewById(R.id.networks_view).performClick();
        CloudSession.idle();
        View row = MainDashBoard.currentFragment.requireView().findViewById(R.id.edit_network_ll);
        assertEquals("EditNetwork", Hubs.opens(dashboard, row));
        Hubs.tap(row);
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        EditNetwork screen = Robolectric.buildActivity(EditNetwork.class, intent).setup().get();
        session.waitUntil("network settings", () -> screen.findViewById(R.id.mLlNetworkLocation).isEnabled());
        // This row opens a dialog rather than an activity, so the dialog is fetched through
        // ShadowDialog.
        Hubs.tap(screen.findViewById(R.id.mRlDevicePassword));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.mEtDevicePwd)).setText("Brand#456");
        dialog.findViewById(R.id.mBtnSave).performClick();
        // The success text in a dialog marks the save as done before the screen is rebuilt.
        session.waitUntil("the password saved", () -> CloudSession.dialogText().contains(screen.getString(R.string.network_settings_updated_successfully)));

        EditNetwork again = Robolectric.buildActivity(EditNetwork.class, intent).setup().get();
        TextView password = again.findViewById(R.id.mEtDevicePwd);
        // The new password must appear in the rebuilt screen's password field, not only in the
        // dialog that was typed into.
        session.waitUntil("the password read back", () -> password.getText().toString().equals("Brand#456"));
    }

    @Test
    public void theLocationPageOpensWithTheNetworksCountryAfterALocationSave() {
        CloudSession session = CloudSession.signIn(server, "4").premium();
        server.setNetworkPassword(session.networkId, "Admin#123");
        MainDashBoard dashboard = session.openDashboard();
        dashboard.findViewById(R.id.networks_view).performClick();
        CloudSession.idle();
        View row = MainDashBoard.currentFragment.requireView().findViewById(R.id.edit_network_ll);
        assertEquals("EditNetwork", Hubs.opens(dashboard, row));
        Hubs.tap(row);
        EditNetwork screen = Robolectric.buildActivity(EditNetwork.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        session.waitUntil("network settings", () -> screen.findViewById(R.id.mLlNetworkLocation).isEnabled());
        Hubs.tap(screen.findViewById(R.id.mLlNetworkLocation));
        // Before any save, the location row passes the network's country, United States, as an
        // extra.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals("United States", opened.getStringExtra("country"));
        EditNetworkLocation location = Robolectric.buildActivity(EditNetworkLocation.class, opened).setup().get();
        ((TextView) location.findViewById(R.id.city_et)).setText("Springfield");
        location.findViewById(R.id.saveBtn).performClick();
        // The location activity finishes once its save completes.
        session.waitUntil("location saved", location::isFinishing);
        // Robolectric does not deliver results between activities built by hand, so the location
        // screen's result code and intent are handed to the settings screen directly.
        shadowOf(screen).receiveResult(opened, shadowOf(location).getResultCode(), shadowOf(location).getResultIntent());

        // Tapping the row again must now carry the saved city along with the unchanged country.
        Hubs.tap(screen.findViewById(R.id.mLlNetworkLocation));
        CloudSession.idle(); // re-arms the tap debounce for the next test
        Intent again = shadowOf(screen).getNextStartedActivity();
        assertEquals("Springfield", again.getStringExtra("city"));
        assertEquals("United States", again.getStringExtra("country"));
    }
}
