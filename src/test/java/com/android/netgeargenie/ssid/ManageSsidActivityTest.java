/*
 * Exercises the SSID form against the stub server, both adding a new SSID and editing an existing
 * one. Each test signs in on its own instead of in a @Before, because editsAnSsidFromTheWifiList
 * needs a different sign-in. open() builds the form and waits until it shows VLAN "1". save()
 * types a name and a fixed password and taps save, and resultShown() recognises the result dialog.
 * Outcomes are checked in the server's stored SSIDs, and for saved SSIDs also through the data
 * manager's reads or the Wi-Fi list.
 */
package com.android.netgeargenie.ssid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.android.netgeargenie.R;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.wifi.WifiFragment;
import com.google.gson.JsonObject;
import com.android.netgeargenie.CloudSession;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import stubs.cloud.CloudServer;

/**
 * Adding an SSID: the form saves the SSID on the network's default VLAN, or on the one picked on
 * the VLAN wheel, and closes with OK; a name the network already has is refused and the form stays open.
 * Editing one from the Wi-Fi list: the form opens with the SSID's bands ticked, and the list shows what was saved;
 * saved unchanged, it keeps its management-frame protection.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageSsidActivityTest {

    private static CloudServer server;
    /**
     * Assigned at the start of each test, since the sign-in differs between tests.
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

    private ManageSsidActivity open() {
        ManageSsidActivity screen = Robolectric.buildActivity(ManageSsidActivity.class).setup().get();
        TextView vlan = screen.findViewById(R.id.mTvMemberVlanId);
        // The VLAN field is only filled after setup, so open() holds the tests back until it is.
        // Waiting for "1" ties open() to a network whose default VLAN is 1, which addsTheSsid then
        // expects in vlanId.
        session.waitUntil("default VLAN shown", () -> "1".equals(vlan.getText().toString()));
        return screen;
    }

    private ManageSsidActivity fillAndSave(String name) throws Exception {
        return save(open(), name);
    }

    /**
     * Static and acting on any screen passed in, so edit screens built from an intent can use it
     * too. The password is always "coffee-pass1", which addsTheSsid checks on the server.
     */
    private static ManageSsidActivity save(ManageSsidActivity screen, String name) {
        ((EditText) screen.findViewById(R.id.mEtSsidName)).setText(name);
        ((EditText) screen.findViewById(R.id.mEtDevPassword)).setText("coffee-pass1");
        screen.findViewById(R.id.mLlSaveBtn).performClick();
        return screen;
    }

    private static boolean resultShown() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A null dialog, a dismissed one, or one without a positive button does not count as the
        // result dialog.
        return d != null && d.isShowing() && d.findViewById(R.id.positive_btn) != null;
    }

    @Test
    public void addsTheSsid() throws Exception {
        session = CloudSession.signIn(server);
        ManageSsidActivity screen = fillAndSave("Cafe");

        // Exactly one SSID is expected, since the new session's network starts with none here.
        session.waitUntil("SSID saved", () -> server.ssids(session.networkId).size() == 1);
        JsonObject ssid = server.ssids(session.networkId).get(0).getAsJsonObject();
        assertEquals("Cafe", ssid.get("wirelessNetworkName").getAsString());
        assertEquals("coffee-pass1", ssid.get("wirelessNetworkPassword").getAsString());
        // No VLAN was picked, so the SSID goes on the default VLAN shown by open().
        assertEquals("1", ssid.get("vlanId").getAsString());

        session.waitUntil("result dialog", () -> resultShown());
        Dialog done = ShadowDialog.getLatestDialog();
        done.findViewById(R.id.positive_btn).performClick();
        // OK on the result dialog closes the form and reports RESULT_OK to the screen that opened
        // it.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // the network's SSID list, as the Wi-Fi screen reads it, holds the new SSID
        assertEquals("Cafe", session.dataManager.getSsidList(session.dataManager, "").blockingGet().getWirelessNetworks().get(0).getWirelessNetworkName());
    }

    @Test
    public void refusesADuplicateName() throws Exception {
        session = CloudSession.signIn(server);
        JsonObject existing = new JsonObject();
        existing.addProperty("wirelessNetworkName", "Cafe");
        // The network already has an SSID named "Cafe" before the form is filled with the same
        // name.
        server.addSsid(session.networkId, existing);
        ManageSsidActivity screen = fillAndSave("Cafe");

        session.waitUntil("result dialog", () -> resultShown());
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        // After OK the form stays open, and the server still holds only the SSID added beforehand.
        assertFalse(screen.isFinishing());
        assertEquals(1, server.ssids(session.networkId).size());
    }

    @Test
    public void savesTheSsidOnTheVlanPickedOnTheWheel() {
        session = CloudSession.signIn(server);
        // Adds VLAN "20", so the wheel offers "1" and "20".
        server.addVlanNetwork(session.networkId, "20", "Guests");
        ManageSsidActivity screen = open();
        // Tapping the VLAN row opens the drop-down with the wheel. idle() lets the screen finish
        // reacting before the drop-down is checked.
        screen.findViewById(R.id.mLlVlan).performClick();
        CloudSession.idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mLlVlanDropDownView).getVisibility());
        WheelPicker wheel = screen.findViewById(R.id.main_wheel_center);
        assertEquals(Arrays.asList("1", "20"), wheel.getData());
        // The wheel is measured and laid out by hand to 300 by 400, so the touch points below (x
        // 150, y 300 to 200) fall inside it.
        wheel.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        wheel.layout(0, 0, 300, 400);
        long t = SystemClock.uptimeMillis(); // the finger drags the wheel up by a row
        // The drag starts at y 300 and ends at y 200: 100 pixels up, with an ACTION_UP that ends
        // it.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, 300, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 150, 200, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 150, 200, 0));
        // Done copies the wheel's choice into the VLAN field, which must then read "20".
        screen.findViewById(R.id.mTvDone).performClick();
        CloudSession.idle();
        assertEquals("20", ((TextView) screen.findViewById(R.id.mTvMemberVlanId)).getText().toString());

        // The same screen is saved, so the SSID carries the picked VLAN and not the default one.
        save(screen, "Guest-WiFi");
        session.waitUntil("SSID saved", () -> server.ssids(session.networkId).size() == 1);
        assertEquals("20", server.ssids(session.networkId).get(0).getAsJsonObject().get("vlanId").getAsString());
    }

    @Test
    public void keepsTheProtectionSettingOfAnEditedSsid() throws Exception {
        session = CloudSession.signIn(server);
        JsonObject cafe = new JsonObject();
        cafe.addProperty("wirelessNetworkName", "Cafe");
        cafe.addProperty("wirelessNetworkPassword", "coffee-pass1");
        cafe.addProperty("authentication", "32");
        cafe.addProperty("vlanId", "1");
        cafe.addProperty("radioBand", "8");
        cafe.addProperty("securitySt", "1"); // management-frame protection optional
        String id = server.addSsid(session.networkId, cafe);
        // The "editSSID" and SSID-id extras open the form on the SSID just added, rather than on
        // an empty one.
        Intent edit = new Intent().putExtra("fromScreen", "editSSID").putExtra("networkNetworkId", id);
        ManageSsidActivity screen = Robolectric.buildActivity(ManageSsidActivity.class, edit).setup().get();
        // The fields fill after the SSID is read, so saving waits until the name is shown.
        session.waitUntil("the SSID shown", () -> "Cafe".equals(((EditText) screen.findViewById(R.id.mEtSsidName)).getText().toString()));

        // Saved with its name unchanged; this save must not alter securitySt.
        save(screen, "Cafe");
        session.waitUntil("result dialog", () -> resultShown());
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // the SSID's detail, as the edit screen reads it, still has protection optional
        assertEquals("1", session.dataManager.getSsidDetail(session.dataManager, id).blockingGet()
                .getJSONObject("wirelessNetworkInfo").getString("securitySt"));
    }

    /** The Wi-Fi screen of the network as the dashboard shows it, once its SSID list is there. */
    private ListView wifiList(MainDashBoard dashboard) {
        // FromNetwork set to true makes the fragment list the network's SSIDs, as the dashboard's
        // network tab does.
        WifiFragment wifi = new WifiFragment();
        Bundle args = new Bundle();
        args.putBoolean("FromNetwork", true);
        wifi.setArguments(args);
        // Pushed onto the "tab_network_bar" tab. Each call builds a new fragment, so a second call
        // shows a fresh list.
        dashboard.pushFragments("tab_network_bar", wifi, true);
        session.waitUntil("the SSID list", () -> wifi.getView() != null
                && ((ListView) wifi.getView().findViewById(R.id.mLvSsidDetails)).getAdapter() != null);
        return wifi.getView().findViewById(R.id.mLvSsidDetails);
    }

    @Test
    public void editsAnSsidFromTheWifiList() {
        // Signed in with "4" and premium, the variant whose dashboard this test opens.
        session = CloudSession.signIn(server, "4").premium();
        JsonObject cafe = new JsonObject();
        cafe.addProperty("wirelessNetworkName", "Cafe");
        cafe.addProperty("wirelessNetworkPassword", "coffee-pass1");
        cafe.addProperty("authentication", "32");
        cafe.addProperty("enable", "1");
        cafe.addProperty("vlanId", "1");
        cafe.addProperty("radioBand", "7"); // 5 GHz alone
        server.addSsid(session.networkId, cafe);
        MainDashBoard dashboard = session.openDashboard();
        ListView list = wifiList(dashboard);
        // Building row 0 and clicking it starts the edit screen through the row's own click
        // handling.
        list.getAdapter().getView(0, null, list).performClick();
        // Robolectric records started activities without launching them, so the edit screen is
        // built from the recorded intent.
        Intent edit = shadowOf(dashboard).getNextStartedActivity();
        ManageSsidActivity screen = Robolectric.buildActivity(ManageSsidActivity.class, edit).setup().get();
        session.waitUntil("the SSID shown", () -> "Cafe".equals(((EditText) screen.findViewById(R.id.mEtSsidName)).getText().toString()));
        // Only the 5 GHz box may be ticked, matching the radioBand "7" stored above.
        assertFalse(((CheckBox) screen.findViewById(R.id.mCb_2_4_ghz)).isChecked());
        assertTrue(((CheckBox) screen.findViewById(R.id.mCb_5_ghz)).isChecked());

        // Renamed, so the list must show the new name and drop the old one.
        save(screen, "Cafe-5G");
        session.waitUntil("result dialog", () -> resultShown());
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // wifiList() pushes a new fragment, so the rows reflect a fresh read after the save.
        String rows = CloudSession.rowsOf(wifiList(dashboard));
        // A plain contains("Cafe") would also match "Cafe-5G", so the old name is looked for as
        // "Cafe |".
        assertTrue(rows, rows.contains("Cafe-5G") && !rows.contains("Cafe |"));
    }
}
