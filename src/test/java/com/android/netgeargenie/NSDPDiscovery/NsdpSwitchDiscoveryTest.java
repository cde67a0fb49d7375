/*
 * Starts one NsdpSwitch on loopback for the whole class and runs the app's switch-only scan
 * through ScanManagerControl, collecting every device its NSDP listener reports. Each test polls
 * for up to about 10 s until this switch's serial shows up. It then closes the scan socket, resets
 * the scan and checks the details parsed from the reply. The long-name test swaps in a switch with
 * a 16-byte model name and restores the class's switch in finally, so the other test still finds
 * the original.
 */
package com.android.netgeargenie.NSDPDiscovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.netgeargenie.control.ScanManagerControl;
import com.android.netgeargenie.models.DiscoveredDeviceModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.device.NsdpSwitch;

/** LAN discovery of switches: the switch-only scan finds a switch by NSDP and reads its details. */
@RunWith(RobolectricTestRunner.class)
public class NsdpSwitchDiscoveryTest {

    /**
     * Shared by both tests; the long-name test replaces it and puts the original back.
     */
    private static NsdpSwitch device;

    /**
     * The system property is set before the switch starts, so it listens where the app sends.
     */
    @BeforeClass
    public static void startSwitch() throws Exception {
        System.setProperty("local.device.target", "127.0.0.1");
        device = new NsdpSwitch("GS110TP", "Lab switch", "a0:21:b7:11:22:33", "4TS18B5XA0001", "127.0.0.1", "secret1", false).start();
    }

    @AfterClass
    public static void stopSwitch() {
        device.stop();
    }

    @Test
    public void switchScanFindsTheSwitch() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Copy-on-write because the listener may add entries from its own thread while the test
        // thread polls the list.
        List<DiscoveredDeviceModel> found = new CopyOnWriteArrayList<>();
        // The subclass records each reply before the normal handling runs. The null arguments
        // leave the other collaborators unset, and "ONLY_SWITCH" limits the scan to switches.
        ScanManagerControl scan = new ScanManagerControl(activity, null, "ONLY_SWITCH", null, null, null, null, null) {
            @Override
            public void onNSDPResponseListener(DiscoveredDeviceModel d) {
                found.add(d);
                super.onNSDPResponseListener(d);
            }
        };
        // another test's switch on this machine may answer too: look for this one
        for (int i = 0; i < 100 && mine(found) == null; i++) Thread.sleep(100);
        // The scan is shut down before the asserts, so a failed check does not leave it running.
        scan.closeUDPNSDPSocket();
        scan.resetAllScannning();

        DiscoveredDeviceModel sw = mine(found);
        assertTrue("no switch found", sw != null);
        assertEquals("GS110TP", sw.getModelNumber());
        assertEquals("Lab switch", sw.getName());
        assertEquals("4TS18B5XA0001", sw.getSerialNumber());
        assertEquals("127.0.0.1", sw.getIp());
        assertEquals("255.255.255.0", sw.getNetworkMask());
        // The MAC comes back lower-case without separators: a0:21:b7:11:22:33 becomes
        // a021b7112233.
        assertEquals("a021b7112233", sw.getDeviceMacAddress());
        assertEquals("SW", sw.getDeviceType());
        assertTrue(sw.isLMDevice());
    }

    @Test
    public void switchScanReadsALongModelNameAndTheFieldsAfterIt() throws Exception {
        // a 16-byte model name: its TLV length 0010 is hex, not ten
        device.stop();
        // The replacement keeps the same serial, so mine still picks it out.
        device = new NsdpSwitch("M4250-26G4F-PoE+", "Lab switch", "a0:21:b7:11:22:33", "4TS18B5XA0001", "127.0.0.1", "secret1", false).start();
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            List<DiscoveredDeviceModel> found = new CopyOnWriteArrayList<>();
            ScanManagerControl scan = new ScanManagerControl(activity, null, "ONLY_SWITCH", null, null, null, null, null) {
                @Override
                public void onNSDPResponseListener(DiscoveredDeviceModel d) {
                    found.add(d);
                    super.onNSDPResponseListener(d);
                }
            };
            for (int i = 0; i < 100 && mine(found) == null; i++) Thread.sleep(100);
            scan.closeUDPNSDPSocket();
            scan.resetAllScannning();

            DiscoveredDeviceModel sw = mine(found);
            assertTrue("no switch found", sw != null);
            assertEquals("M4250-26G4F-PoE+", sw.getModelNumber());
            assertEquals("Lab switch", sw.getName());
            assertEquals("a021b7112233", sw.getDeviceMacAddress());
            assertEquals("127.0.0.1", sw.getIp());
            assertEquals("255.255.255.0", sw.getNetworkMask());
        } finally {
            // Stops the long-name switch and starts the original again, even when an assert
            // failed.
            device.stop();
            startSwitch();
        }
    }

    /**
     * Selects by serial because another switch on the machine may answer the broadcast. Returns
     * null while nothing matching has arrived.
     */
    private static DiscoveredDeviceModel mine(List<DiscoveredDeviceModel> found) {
        return found.stream().filter(d -> "4TS18B5XA0001".equals(d.getSerialNumber())).findFirst().orElse(null);
    }
}
