/*
 * Walks from the dashboard's Networks tab into the router settings fragment with one router on the
 * account. It checks that the VPN groups entry starts VPNGroupListActivity with br_exits true. It
 * then checks that the devices entry shows SingleDeviceList for device type "BR_PR". Navigation is
 * observed through the static MainDashBoard.currentFragment and through Robolectric's record of
 * started activities.
 */
package com.android.netgeargenie.br.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.br.vpn.vpngrouplist.VPNGroupListActivity;
import com.android.netgeargenie.networksfragment.NetworksFragment;
import com.android.netgeargenie.singledevice.SingleDeviceList;
import com.android.netgeargenie.view.MainDashBoard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.cloud.CloudServer;

/** The router settings of the Networks tab: the VPN groups (told whether the account has a router for one) and the routers. */
@RunWith(RobolectricTestRunner.class)
public class RouterSettingsTest {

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
    public void opensTheVpnGroupsKnowingARouterIsThereThenTheRouters() {
        CloudSession session = CloudSession.signIn(server).premium();
        session.addDevice("BR", "BR500", "BR0004", "Branch BR", true);
        Map<String, ArrayList<String>> managed = new HashMap<>();
        managed.put("SW", new ArrayList<>(Collections.singletonList("GS110TP")));
        // Supported models hold only a switch model under "IM", with no router entry.
        session.dataManager.setSupportedModelData(new HashMap<>(Collections.singletonMap("IM", managed))); // as the models sync at start leaves it
        Intent start = new Intent(ApplicationProvider.getApplicationContext(), MainDashBoard.class);
        // Starts the dashboard with show_organization_list false.
        start.putExtra("show_organization_list", false);
        MainDashBoard dashboard = session.openDashboard(start);
        dashboard.findViewById(R.id.networks_view).performClick();
        // Tab switches are observed through the static currentFragment, polled until it changes
        // type.
        session.waitUntil("the Networks tab", () -> MainDashBoard.currentFragment instanceof NetworksFragment);
        MainDashBoard.currentFragment.requireView().findViewById(R.id.mLlRouterSettings).performClick();
        session.waitUntil("the router settings", () -> MainDashBoard.currentFragment instanceof RouterSettings);
        RouterSettings settings = (RouterSettings) MainDashBoard.currentFragment;

        settings.requireView().findViewById(R.id.mLlViewGroup).performClick();
        // peek leaves the intent in place, so the following getNextStartedActivity returns that
        // same intent.
        session.waitUntil("the VPN groups", () -> shadowOf(dashboard).peekNextStartedActivity() != null);
        Intent groups = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(VPNGroupListActivity.class.getName(), groups.getComponent().getClassName());
        // true because the session added a BR before opening the dashboard.
        assertTrue(groups.getBooleanExtra("br_exits", false));

        settings.requireView().findViewById(R.id.mLlDevices).performClick();
        session.waitUntil("the routers", () -> MainDashBoard.currentFragment instanceof SingleDeviceList);
        // The routers list is opened for the combined "BR_PR" device type.
        assertEquals("BR_PR", MainDashBoard.currentFragment.requireArguments().getString("deviceType"));
    }
}
