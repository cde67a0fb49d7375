package com.android.netgeargenie.mhs;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.android.netgeargenie.CloudSession;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.cloud.CloudServer;

/** Mobile hot-spot: its Wi-Fi networks screen lists the hot-spot's SSIDs. */
@RunWith(RobolectricTestRunner.class)
public class MhsWifiNetworksTest {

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
    public void listsTheHotspotsSsids() throws Exception {
        CloudSession session = CloudSession.signIn(server);
        JsonObject ssid = new JsonObject();
        ssid.addProperty("name", "Travel");
        ssid.addProperty("type", "2.4GHz");
        ssid.addProperty("security", "WPA2");
        ssid.addProperty("password", "roadtrip1");
        JsonArray ssids = new JsonArray();
        ssids.add(ssid);
        JsonObject wifi = new JsonObject();
        wifi.addProperty("maxClient", 15);
        wifi.add("ssidSettings", ssids);
        JsonObject device = new JsonObject();
        device.addProperty("deviceType", "MHS");
        device.addProperty("deviceName", "Hotspot");
        device.addProperty("serialNo", "5MR1234567");
        device.add("wifiSettings", wifi);
        String deviceId = server.addDevice(session.networkId, device);

        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MhsWifiNetworks.class).putExtra("deviceId", deviceId);
        MhsWifiNetworks screen = Robolectric.buildActivity(MhsWifiNetworks.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.mRlvWifiNetworks);

        session.waitUntil("one network listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        TextView name = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mTvSsidValue);
        assertEquals("Travel", name.getText().toString());
    }
}
