/*
 * Runs the bridge discovery screen against local UPnP device stubs and checks which devices reach
 * its list. Setup starts a bridge stub, points the SSDP search at it through a system property,
 * fakes a connected Wi-Fi network, and hands Robolectric the binder of the app's UPnP service so
 * the screen's bind succeeds. scan() then polls the main looper until a row appears or its time
 * runs out. A tap on a listed bridge must store its API address and open the login, while a device
 * from another maker is filtered out.
 */
package com.android.netgeargenie.airbridgestandalone.airbridgeupnpscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.airbridgestandalone.defaultconnect.DefaultConnect;
import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.upnpdiscoverymodule.BrowserUpnpService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import stubs.device.UpnpDevice;

/**
 * Finding a bridge's IP: the bridge list searches by UPnP (SSDP + description), keeps bridges
 * (model WBC502) made by the maker, and a tap opens the login with the bridge's address set.
 */
@RunWith(RobolectricTestRunner.class)
public class AirbridgeUpnpListTest {

    /**
     * Started fresh before each test and stopped after it.
     */
    private UpnpDevice bridge;
    /**
     * Set only by the test that needs a second maker, and null otherwise, which is why tearDown
     * checks it.
     */
    private UpnpDevice foreign;

    @Before
    public void setUp() throws Exception {
        bridge = new UpnpDevice("Bridge-1", "NETGEAR, Inc.", "WBC502", "airBridge", "WBC502", "6LA1234567", "94:18:65:aa:bb:cc", "1.0.1").start();
        // The search is sent only to this stub's target, so no real network devices can appear in
        // the list.
        System.setProperty("cling.ssdp.target", bridge.ssdpTarget());
        Application app = ApplicationProvider.getApplicationContext();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi NetworkInfo is registered with the shadow ConnectivityManager, because
        // the screen checks connectivity before searching.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED);
        // The scan runs only on Wi-Fi, which the app recognises by the type name.
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        // The host runs the app's UPnP service on bind; here Robolectric is handed its binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BrowserUpnpService.class),
                Robolectric.setupService(BrowserUpnpService.class).onBind(new Intent()));
    }

    @After
    public void tearDown() {
        bridge.stop();
        if (foreign != null) foreign.stop();
    }

    /**
     * Waits up to tenths × 100 ms for results. For example, 100 gives about 10 s. It returns as
     * soon as the adapter holds a row, or after the full time if the list stays empty.
     */
    private RecyclerView scan(int tenths) throws InterruptedException {
        AirbridgeUpnpList screen = Robolectric.buildActivity(AirbridgeUpnpList.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.mRvDeviceList);
        for (int i = 0; i < tenths && list.getAdapter().getItemCount() == 0; i++) {
            // Discovery results arrive through main-looper work, so that work is run on each pass,
            // before the sleep lets the UPnP threads progress.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        return list;
    }

    @Test
    public void findsTheBridgeAndOpensItsLogin() throws Exception {
        RecyclerView list = scan(100);
        assertEquals(1, list.getAdapter().getItemCount());
        // Without measure and layout the RecyclerView has no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        row.itemView.findViewById(R.id.deviceRowLL).performClick();

        Intent next = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(DefaultConnect.class.getName(), next.getComponent().getClassName());
        // The tap is expected to store the bridge's address as this API base URL before the login
        // screen reads it.
        assertEquals("https://127.0.0.1:4430/api/", AppController.getInstance().getDataManager().getAirBridgeDeviceIP());
    }

    /** Issue 59 item 7: with the phone off Wi-Fi the scan asks, in words, for the bridge's Wi-Fi. */
    @Test
    public void offWifiTheScanAsksForTheBridgesWifi() {
        // Switching Wi-Fi off makes the screen show its connection dialog instead of searching.
        CloudSession.wifi(false);
        Robolectric.buildActivity(AirbridgeUpnpList.class).setup();
        CloudSession.idle();
        // The dialog text is also the failure message, so a mismatch shows what was actually
        // displayed.
        assertTrue(CloudSession.dialogText(), CloudSession.dialogText().contains("Your phone is not connected to Wi-Fi."));
    }

    @Test
    public void otherMakersDeviceIsNotListed() throws Exception {
        // With the bridge stubbed out, the foreign device is the only one that can answer.
        bridge.stop();
        // Same model and type as the bridge, but a different manufacturer, so only the maker check
        // can exclude it.
        foreign = new UpnpDevice("Other", "Acme", "WBC502", "airBridge", "WBC502", "X1", "00:11:22:33:44:55", "1.0").start();
        System.setProperty("cling.ssdp.target", foreign.ssdpTarget());
        // Because the list stays empty, the loop runs the full 60 tenths, about 6 s, before the
        // count is read.
        RecyclerView list = scan(60);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
