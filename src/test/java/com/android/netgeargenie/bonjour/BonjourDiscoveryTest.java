package com.android.netgeargenie.bonjour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Looper;

import com.android.netgeargenie.control.ScanManagerControl;
import com.android.netgeargenie.models.DiscoveredDeviceModel;
import com.android.netgeargenie.upnpdiscoverymodule.BrowserUpnpService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.List;

/**
 * LAN discovery of access points by Bonjour: the local-AP scan asks the platform's service
 * discovery for "_brcm-sb._tcp"; the platform (Robolectric's NsdManager here) reports and resolves
 * three instances, and only the one whose model contains 720/730 and that has a serial is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class BonjourDiscoveryTest {

    private static NsdServiceInfo ap(String name, String model, String serial) throws Exception {
        NsdServiceInfo info = new NsdServiceInfo();
        info.setServiceName(name);
        info.setServiceType("_brcm-sb._tcp");
        info.setHost(InetAddress.getByName("127.0.0.1"));
        info.setPort(80);
        info.setAttribute("PIDVID", model);
        if (serial != null) info.setAttribute("serialNo", serial);
        info.setAttribute("fmVersion", "6.5.0.7");
        info.setAttribute("MACAddress", "9c:3d:cf:01:02:03");
        return info;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void localApScanKeepsMatchingAccessPoint() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The local-AP scan also binds the app's UPnP service, which the host would run.
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(activity, BrowserUpnpService.class),
                Robolectric.setupService(BrowserUpnpService.class).onBind(new Intent()));
        ScanManagerControl scan = new ScanManagerControl(activity, null, "ONLY_LOCAL_AP", null, null, null, null, null);
        NsdManager nsd = (NsdManager) activity.getApplicationContext().getSystemService(Context.NSD_SERVICE);
        shadowOf(Looper.getMainLooper()).idle();
        NsdManager.DiscoveryListener discovery = shadowOf(nsd).getDiscoveryListeners("_brcm-sb._tcp").get(0);

        for (NsdServiceInfo found : new NsdServiceInfo[]{ap("WAC720-a", "WAC720", "4XX1234567"), ap("Other", "WAC104", "4XX7654321"),
                ap("NoSerial", "WAC730", null)}) {
            discovery.onServiceFound(found);
            for (int i = 0; i < 100 && (shadowOf(nsd).getResolveListeners(found) == null || shadowOf(nsd).getResolveListeners(found).isEmpty()); i++) {
                Thread.sleep(20);
            }
            shadowOf(nsd).getResolveListeners(found).get(0).onServiceResolved(found);
            shadowOf(Looper.getMainLooper()).idle();
        }

        Field field = ScanManagerControl.class.getDeclaredField("discoveredDevices");
        field.setAccessible(true);
        List<DiscoveredDeviceModel> devices = (List<DiscoveredDeviceModel>) field.get(scan);
        scan.resetAllScannning();
        // Each report hands over every service found so far, and a device already listed is not
        // added again, so the kept AP is listed once; the other two never are.
        assertEquals(1, devices.size());
        DiscoveredDeviceModel d = devices.get(0);
        assertEquals("WAC720-a", d.getName());
        assertEquals("AP", d.getDeviceType());
        assertEquals("4XX1234567", d.getSerialNumber());
        assertEquals("127.0.0.1", d.getIp());
        assertTrue(d.isLMDevice());
    }
}
