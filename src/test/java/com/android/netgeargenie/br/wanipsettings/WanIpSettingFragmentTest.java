/*
 * Drives the WAN IP settings page that a BR dashboard opens, using BRInfoTest helpers to add a
 * router and open its dashboard. The test waits for the dashboard, opens the WAN IP page and waits
 * for its settings read to finish. It then enters a static address whose gateway equals the
 * address; saving that must show an error dialog and store nothing under the router's key. After a
 * different gateway is typed, saving must store both addresses on the server.
 */
package com.android.netgeargenie.br.wanipsettings;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.br.BRInfo;
import com.android.netgeargenie.br.BRInfoTest;
import com.android.netgeargenie.view.MainDashBoard;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.cloud.CloudServer;

/** The WAN IP page a BR dashboard opens: a static address is checked against its gateway, then saved to the router. */
@RunWith(RobolectricTestRunner.class)
public class WanIpSettingFragmentTest {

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
    public void savesAStaticAddressButNotOneEqualToTheGateway() {
        CloudSession session = CloudSession.signIn(server).premium();
        // The router is added with an empty JSON object as its extra settings.
        JsonObject router = BRInfoTest.addRouter(session, "BR0002", new JsonObject());
        BRInfo dashboard = BRInfoTest.openDashboard(session, router);
        TextView mac = dashboard.requireView().findViewById(R.id.mTvMac);
        // A non-empty MAC text marks the dashboard as loaded from the server.
        session.waitUntil("the dashboard", () -> mac.getText().length() > 0);
        dashboard.requireView().findViewById(R.id.mLlWanIp).performClick();
        // The dashboard tracks the shown page in the static MainDashBoard.currentFragment.
        session.waitUntil("the WAN IP page", () -> MainDashBoard.currentFragment instanceof WanIpSettingFragment);
        Fragment page = MainDashBoard.currentFragment;
        // Both the settings read request and the progress dialog's end must come before typing, so
        // the read's answer cannot fill the fields after the test's input.
        session.waitUntil("the settings read", () -> server.received().toString().contains("pr/v1/wanIpSetting/") && com.android.netgeargenie.utils.NetgearUtils.mCustomProgressDialog == null);
        CloudSession.idle();

        ((SwitchCompat) page.requireView().findViewById(R.id.defaultWanIpSwitch)).setChecked(false);
        ((EditText) page.requireView().findViewById(R.id.wanIPTvExternalIp)).setText("203.0.113.10");
        ((EditText) page.requireView().findViewById(R.id.wanIPTvSubnetMask)).setText("255.255.255.0");
        ((EditText) page.requireView().findViewById(R.id.wanIPTvGateway)).setText("203.0.113.10");
        ((EditText) page.requireView().findViewById(R.id.wanIPTvDnsServer)).setText("192.0.2.53");
        page.requireView().findViewById(R.id.wanIpSaveBtn).performClick();
        CloudSession.idle();
        assertTrue(CloudSession.dialogText(), CloudSession.dialogText().contains(page.getString(R.string.ipAddress_defult_gateways_cannot_be_same)));
        // Settings are stored on the stub server under "wan|" plus the router's deviceId.
        String key = "wan|" + router.get("deviceId").getAsString();
        // Nothing stored means the refused save sent nothing to the server.
        assertTrue(server.stored(session.accountId, key) == null);

        ((EditText) page.requireView().findViewById(R.id.wanIPTvGateway)).setText("203.0.113.1");
        page.requireView().findViewById(R.id.wanIpSaveBtn).performClick();
        session.waitUntil("the settings saved", () -> server.stored(session.accountId, key) != null);
        JsonElement saved = server.stored(session.accountId, key);
        assertTrue(saved.toString(), saved.toString().contains("203.0.113.10") && saved.toString().contains("203.0.113.1\""));
    }
}
