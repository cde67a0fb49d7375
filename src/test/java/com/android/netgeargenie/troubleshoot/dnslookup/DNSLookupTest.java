/*
 * Runs DNS lookups on a device through the cloud. lookUp types a domain, clicks lookup, waits
 * until the status contains the expected text and returns the full status. The test adds a printer
 * with a host name and an IP to the network, plus a switch to run the lookup on, and opens the
 * lookup screen with the menu's extras. The printer's name must resolve to exactly its IP, and a
 * name not on the network must fail with a message that names it.
 */
package com.android.netgeargenie.troubleshoot.dnslookup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.cloud.CloudServer;

/** A DNS lookup run on a device, opened with the extras the troubleshoot menu puts: a known name resolves, another fails. */
@RunWith(RobolectricTestRunner.class)
public class DNSLookupTest {

    /**
     * Started once for the class and shared by its tests.
     */
    private static CloudServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Returns the whole status text so the caller can check more than the expected fragment.
     */
    private static String lookUp(CloudSession session, DNSLookup screen, String domain, String expected) {
        ((TextView) screen.findViewById(R.id.mEtDomainName)).setText(domain);
        screen.findViewById(R.id.mBtnLookup).performClick();
        TextView status = screen.findViewById(R.id.mLookupStatus);
        // The status is matched by containment, since it can hold more than the expected fragment.
        session.waitUntil("the lookup of " + domain, () -> status.getText().toString().contains(expected));
        return status.getText().toString();
    }

    @Test
    public void resolvesANameOfTheNetwork() {
        CloudSession session = CloudSession.signIn(server);
        JsonObject printer = new JsonObject();
        printer.addProperty("serialNo", "4AP0000009");
        printer.addProperty("hostName", "printer.office.example");
        printer.addProperty("ip", "192.168.0.9");
        // This device supplies the host name and IP that the lookup should find. Its id is not
        // needed.
        server.addDevice(session.networkId, printer);
        JsonObject device = new JsonObject();
        device.addProperty("serialNo", "4SW0000001");
        // The switch is the device the lookup runs on. Its id goes into the intent as device_id.
        String deviceId = server.addDevice(session.networkId, device);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DNSLookup.class)
                .putExtra("serialNo", "4SW0000001").putExtra("deviceName", "Office switch").putExtra("device_id", deviceId);
        DNSLookup screen = Robolectric.buildActivity(DNSLookup.class, intent).setup().get();
        CloudSession.idle();

        lookUp(session, screen, "printer.office.example", screen.getString(R.string.dns_lookup_successful));
        RecyclerView ips = screen.findViewById(R.id.mIPList);
        // The printer's name maps to one address, so the list has one row.
        assertEquals(1, ips.getAdapter().getItemCount());
        // Creates and binds row 0 through the adapter directly, so its texts can be read whatever
        // the list has laid out.
        RecyclerView.ViewHolder row = ips.getAdapter().createViewHolder(ips, 0);
        ips.getAdapter().bindViewHolder(row, 0);
        assertTrue(CloudSession.textsOf(row.itemView), CloudSession.textsOf(row.itemView).contains("192.168.0.9"));

        // No device on the network has this host name, so the lookup must fail and the status must
        // name the domain.
        String failed = lookUp(session, screen, "nas.office.example", screen.getString(R.string.name_or_service_not_known));
        assertTrue(failed, failed.contains("nas.office.example"));
    }
}
