/*
 * Runs ScanManagerControl's NAS scan against a NasDevice started on the loopback address before
 * each test and stopped after it. scan builds a plain activity and subclasses ScanManagerControl
 * to record every UDP response. It polls every 100 ms until something is found or the time is up,
 * then closes the socket and resets the scan. One test checks every field of the reported device;
 * the other sets the device's flags to 3 and expects nothing reported.
 */
package com.android.netgeargenie.udpdiscovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.netgeargenie.control.ScanManagerControl;
import com.android.netgeargenie.models.DiscoveredDeviceModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.device.NasDevice;

/** LAN discovery of storage: the full scan finds a NAS over UDP 22081; a booting one is left out. */
@RunWith(RobolectricTestRunner.class)
public class NasDiscoveryTest {

    /**
     * A new device per test, so flags set by one test never reach the next.
     */
    private NasDevice nas;

    @Before
    public void startNas() throws Exception {
        // Set before the device starts and before any scan, so the scan's target is the loopback
        // address the device answers on.
        System.setProperty("local.device.target", "127.0.0.1");
        nas = new NasDevice("20:e5:2a:01:02:03", "Storage1", "2EL1234567", "RN422", "6.10.3").start();
    }

    @After
    public void stopNas() {
        nas.stop();
    }

    /**
     * Returns what was found within millis, or earlier as soon as the first response arrives. For
     * example, 10000 allows up to 100 sleeps of 100 ms, and 3000 allows 30. An empty list means
     * nothing answered in time.
     */
    private List<DiscoveredDeviceModel> scan(long millis) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A copy-on-write list, because the listener and the polling loop may run on different
        // threads.
        List<DiscoveredDeviceModel> found = new CopyOnWriteArrayList<>();
        ScanManagerControl scan = new ScanManagerControl(activity, null, "NAS", null, null, null, null, null) {
            @Override
            public void onUDPResponseListener(DiscoveredDeviceModel d) {
                // The response is recorded first, then handed to the base class so the scan
                // handles it as it normally would.
                found.add(d);
                super.onUDPResponseListener(d);
            }
        };
        for (long t = 0; t < millis && found.isEmpty(); t += 100) Thread.sleep(100);
        // The socket is closed and the scan reset before returning, so the next test's scan does
        // not share this one's state.
        scan.closeUDPNSDPSocket();
        scan.resetAllScannning();
        return found;
    }

    @Test
    public void fullScanFindsTheNas() throws Exception {
        List<DiscoveredDeviceModel> found = scan(10000);
        assertTrue("no NAS found", !found.isEmpty());
        DiscoveredDeviceModel d = found.get(0);
        assertEquals("NAS", d.getDeviceType());
        assertEquals("Storage1", d.getName());
        assertEquals("127.0.0.1", d.getIp());
        assertEquals("RN422", d.getModelNumber());
        assertEquals("2EL1234567", d.getSerialNumber());
        assertEquals("6.10.3", d.getFirmwareVersion());
        // The MAC comes back without colons and in upper case: "20:e5:2a:01:02:03" becomes
        // "20E52A010203".
        assertEquals("20E52A010203", d.getDeviceMacAddress());
    }

    @Test
    public void bootingNasIsLeftOut() throws Exception {
        // With flags 3 the scan must report nothing, so the full three-second window runs out
        // before the empty result is checked.
        nas.setFlags(3);
        assertTrue(scan(3000).isEmpty());
    }
}
