/*
 * Signs in, creates a second network named Shop on the stub server, opens
 * LocationNotificationSettings and waits for three list items. It binds each row after position 0
 * by hand to find Shop's row, taps its warning icon and saves. It then reads the server's e-mail
 * location alerts to check that only Shop's warnings were turned off.
 */
package com.android.netgeargenie.notifications.notificationfiltering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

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

/** Job 8: a home user turns off one location's warning e-mails, saved on the server. */
@RunWith(RobolectricTestRunner.class)
public class LocationNotificationSettingsTest {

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
    public void warningEmailsOfOneLocationAreTurnedOff() {
        CloudSession session = CloudSession.signIn(server, "4");
        // createNetwork returns the new network's id, which keys Shop's entry in the saved object.
        String shop = server.createNetwork(session.accountId, session.orgId, "Shop");
        Intent open = new Intent(ApplicationProvider.getApplicationContext(), LocationNotificationSettings.class);
        LocationNotificationSettings settings = Robolectric.buildActivity(LocationNotificationSettings.class, open).setup().get();
        RecyclerView list = settings.findViewById(R.id.rvLocationList);
        // Three items are expected; the search below starts at position 1 and so looks only at the
        // items after the first.
        session.waitUntil("locations", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);

        // The unchecked cast is needed because createViewHolder and bindViewHolder take the
        // adapter's ViewHolder type.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder shopRow = null;
        for (int i = 1; i < adapter.getItemCount(); i++) {
            // Each row is created and bound off-screen, as the RecyclerView would, so no layout
            // pass is needed.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            if (CloudSession.textsOf(row.itemView).contains("Shop")) shopRow = row;
        }
        // If no bound row contains "Shop", shopRow is still null here and the test fails.
        shopRow.itemView.findViewById(R.id.ivWarning).performClick();
        // Lets the click's effects run before the Save button's state is checked.
        CloudSession.idle();
        assertTrue(settings.findViewById(R.id.mBtnSave).isEnabled());
        settings.findViewById(R.id.mBtnSave).performClick();

        session.waitUntil("saved", () -> server.locationAlerts(session.accountId, "email") != null);
        JsonObject saved = server.locationAlerts(session.accountId, "email");
        // Shop's warnings become "0" and its critical stays "1", while the session's own network
        // keeps warnings "1", so the tap changed one field of one location.
        assertEquals("0", saved.getAsJsonObject(shop).get("warnings").getAsString());
        assertEquals("1", saved.getAsJsonObject(shop).get("critical").getAsString());
        assertEquals("1", saved.getAsJsonObject(session.networkId).get("warnings").getAsString());
    }
}
