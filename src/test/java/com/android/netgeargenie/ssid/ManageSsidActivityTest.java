package com.android.netgeargenie.ssid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.android.netgeargenie.R;
import com.google.gson.JsonObject;
import com.android.netgeargenie.CloudSession;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.cloud.CloudServer;

/**
 * Adding an SSID: the form saves the SSID on the network's default VLAN and closes with OK; a
 * name the network already has is refused and the form stays open.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageSsidActivityTest {

    private static CloudServer server;
    private CloudSession session;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private ManageSsidActivity fillAndSave(String name) throws Exception {
        ManageSsidActivity screen = Robolectric.buildActivity(ManageSsidActivity.class).setup().get();
        TextView vlan = screen.findViewById(R.id.mTvMemberVlanId);
        session.waitUntil("default VLAN shown", () -> "1".equals(vlan.getText().toString()));
        ((EditText) screen.findViewById(R.id.mEtSsidName)).setText(name);
        ((EditText) screen.findViewById(R.id.mEtDevPassword)).setText("coffee-pass1");
        screen.findViewById(R.id.mLlSaveBtn).performClick();
        return screen;
    }

    private static boolean resultShown() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(R.id.positive_btn) != null;
    }

    @Test
    public void addsTheSsid() throws Exception {
        session = CloudSession.signIn(server);
        ManageSsidActivity screen = fillAndSave("Cafe");

        session.waitUntil("SSID saved", () -> server.ssids(session.networkId).size() == 1);
        JsonObject ssid = server.ssids(session.networkId).get(0).getAsJsonObject();
        assertEquals("Cafe", ssid.get("wirelessNetworkName").getAsString());
        assertEquals("coffee-pass1", ssid.get("wirelessNetworkPassword").getAsString());
        assertEquals("1", ssid.get("vlanId").getAsString());

        session.waitUntil("result dialog", () -> resultShown());
        Dialog done = ShadowDialog.getLatestDialog();
        done.findViewById(R.id.positive_btn).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void refusesADuplicateName() throws Exception {
        session = CloudSession.signIn(server);
        JsonObject existing = new JsonObject();
        existing.addProperty("wirelessNetworkName", "Cafe");
        server.addSsid(session.networkId, existing);
        ManageSsidActivity screen = fillAndSave("Cafe");

        session.waitUntil("result dialog", () -> resultShown());
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        assertFalse(screen.isFinishing());
        assertEquals(1, server.ssids(session.networkId).size());
    }
}
