/*
 * Robolectric tests of WifiListScreen and the ConnectToSSID screen it opens, using the shadow
 * WifiManager for scan results and saved networks. One test checks which scan results are listed
 * and which extra a tap sends. One checks that joining enables the exact chosen network. One
 * checks that the scan receiver is registered only once across a restart and removed on destroy.
 */
package com.android.netgeargenie.airbridgestandalone.wifinetworks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.R;
import com.android.netgeargenie.airbridgestandalone.ConnectToSSID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowScanResult;

import java.util.Arrays;

/** Finding a bridge locally: the scan lists only bridge set-up networks; a tap asks to join that one. */
@RunWith(RobolectricTestRunner.class)
public class WifiListScreenTest {

    @Test
    public void listsSetupNetworksAndOpensJoin() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        // Two scan results, a home network and a set-up network. Exactly one list row is expected,
        // so only the set-up network passes the screen's filter.
        shadowOf(wifi).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("HomeWifi", "00:11:22:33:44:01", "[WPA2]", -40, 2412),
                ShadowScanResult.newInstance("NETGEAR12AB34-SETUP", "94:18:65:aa:bb:cc", "[WPA2]", -50, 5180)));

        WifiListScreen screen = Robolectric.buildActivity(WifiListScreen.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.mRvDeviceList);
        // Idles the main looper and sleeps 50 ms, up to 50 times (about 2.5 s), and stops as soon
        // as the adapter has rows.
        for (int i = 0; i < 50 && list.getAdapter().getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, list.getAdapter().getItemCount());
        // A RecyclerView creates view holders only after measure and layout. Without these two
        // calls findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mRlListSsid).performClick();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ConnectToSSID.class.getName(), next.getComponent().getClassName());
        // The SSID reaches the join screen under the extra key "standalone_ssid".
        assertEquals("NETGEAR12AB34-SETUP", next.getStringExtra("standalone_ssid"));
    }

    @Test
    public void joinsTheChosenNetworkNotASavedOneContainingItsName() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        // A saved network whose name starts with the chosen SSID. A prefix or contains match on
        // saved networks would pick this one and not the set-up network.
        WifiConfiguration saved = new WifiConfiguration(); // joined on an earlier set-up
        saved.SSID = "\"NETGEAR12AB34-SETUP-ONLY\"";
        wifi.addNetwork(saved);
        shadowOf(wifi).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("NETGEAR12AB34-SETUP", "94:18:65:aa:bb:cc", "[WPA2]", -50, 5180)));

        WifiListScreen screen = Robolectric.buildActivity(WifiListScreen.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.mRvDeviceList);
        for (int i = 0; i < 50 && list.getAdapter().getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mRlListSsid).performClick();
        // Builds the join screen from the intent the tap started, so it receives the chosen SSID.
        ConnectToSSID join = Robolectric.buildActivity(ConnectToSSID.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ((EditText) join.findViewById(R.id.mEtEnterPassword)).setText("setup-pass1");
        join.findViewById(R.id.mBtnNext).performClick();

        // Looks up the id of the network saved under exactly the quoted set-up SSID. chosen stays
        // -1 if no such network was added.
        int chosen = -1;
        for (WifiConfiguration config : wifi.getConfiguredNetworks()) {
            if (config.SSID.equals("\"NETGEAR12AB34-SETUP\"")) chosen = config.networkId;
        }
        // getLastEnabledNetwork returns a pair whose first value is the network id the screen last
        // enabled. It must be the exact match, not the saved look-alike.
        assertEquals(chosen, (int) shadowOf(wifi).getLastEnabledNetwork().first);
    }

    @Test
    public void listensForScansOnceAndStopsWhenClosed() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION);
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        Intent scanned = new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);

        ActivityController<WifiListScreen> screen = Robolectric.buildActivity(WifiListScreen.class).setup();
        // A full pause, stop and restart cycle. Starting again must not add a second scan
        // receiver, so the count stays 1.
        screen.pause().stop().restart().start().resume(); // back from another screen: scans again
        assertEquals(1, shadowOf(app).getReceiversForIntent(scanned).size());
        screen.pause().stop().destroy();
        // After destroy no receiver for scan results may remain registered.
        assertEquals(0, shadowOf(app).getReceiversForIntent(scanned).size());
    }
}
