/*
 * Checks the roaming-history screen for one wireless client against a local cloud stub. The test
 * puts a client with two roaming events on the server and opens the screen with the extras its
 * caller uses. It waits for the access-point names in one table and the event details, such as IP,
 * in the other. Searching through the filter field's done action first narrows the rows to the
 * matching access point. A search with no match then shows the no-results text in the view that
 * otherwise reports an empty history.
 */
package com.android.netgeargenie.connectedclientslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.cloud.CloudServer;

/** Job 12: a client's roaming history, searched by access point. */
@RunWith(RobolectricTestRunner.class)
public class ClientRoamingHistoryScreenTest {

    /**
     * Started once for the class and stopped after its test.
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
     * Builds one roaming entry in the shape the server returns; only the access-point name, serial
     * and IP vary, while model, SSID, start time, duration and signal stay fixed.
     */
    private static JsonObject event(String ap, String serial, String ip) {
        JsonObject e = new JsonObject();
        e.addProperty("deviceName", ap);
        e.addProperty("serialNo", serial);
        e.addProperty("deviceModel", "WAC510");
        e.addProperty("ip", ip);
        e.addProperty("ssid", "Staff");
        e.addProperty("startTime", 1700000000000L);
        e.addProperty("duration", 600);
        e.addProperty("signalStrength", "3");
        return e;
    }

    @Test
    public void roamingHistoryListsEachAccessPointAndSearchNarrowsIt() {
        CloudSession session = CloudSession.signIn(server);
        JsonObject client = new JsonObject();
        client.addProperty("clientName", "Laptop");
        client.addProperty("mac", "AA:00:00:00:00:01");
        client.addProperty("serialNo", "AP0001");
        // The client is marked connected and is given wirelessNetworkId W1, which the network_id
        // extra below repeats.
        client.addProperty("isConnected", "1");
        client.addProperty("type", "0");
        client.addProperty("wirelessNetworkId", "W1");
        JsonArray roaming = new JsonArray();
        roaming.add(event("Lobby AP", "AP0001", "192.168.1.21"));
        roaming.add(event("Hall AP", "AP0002", "192.168.1.22"));
        client.add("roaming", roaming);
        // The client is stored under the signed-in network, so the screen's request for this MAC
        // finds it.
        server.addClient(session.networkId, client);
        // as ClientDataScreen opens it
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ClientRoamingHistoryScreen.class);
        // The extras name the client by MAC and mark it connected.
        intent.putExtra("name", "Laptop");
        intent.putExtra("MAC_Address", "AA:00:00:00:00:01");
        intent.putExtra("connectedClient", "1");
        intent.putExtra("network_id", "W1");
        ClientRoamingHistoryScreen screen = Robolectric.buildActivity(ClientRoamingHistoryScreen.class, intent).setup().get();
        View names = screen.findViewById(R.id.associatedAPTable);
        View others = screen.findViewById(R.id.othersTable);

        // Loading is asynchronous, so the wait requires both names, one IP and the hidden
        // empty-state view at once before the asserts run.
        session.waitUntil("history rows", () -> CloudSession.textsOf(names).contains("Hall AP") && CloudSession.textsOf(names).contains("Lobby AP")
                && CloudSession.textsOf(others).contains("192.168.1.21") && screen.findViewById(R.id.noHistoryFound).getVisibility() == View.GONE);
        assertTrue(CloudSession.textsOf(names).contains("Lobby AP"));
        assertTrue(CloudSession.textsOf(others).contains("192.168.1.21"));
        assertEquals(View.GONE, screen.findViewById(R.id.noHistoryFound).getVisibility());

        EditText search = screen.findViewById(R.id.mEtFilter);
        // The lower-case query must still find Hall AP, so the search is expected to ignore case.
        search.setText("hall");
        // Calling onEditorAction with IME_ACTION_DONE stands in for the keyboard's done key, which
        // is what starts the search.
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);

        // The wait needs Lobby AP to be gone as well, so a search that only adds matches without
        // removing others would fail.
        session.waitUntil("searched", () -> !CloudSession.textsOf(names).contains("Lobby AP") && CloudSession.textsOf(names).contains("Hall AP"));
        assertTrue(CloudSession.textsOf(names).contains("Hall AP"));

        search.setText("garage");
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // noHistoryFound is reused for an empty search result, so both its visibility and its text
        // are checked.
        TextView none = screen.findViewById(R.id.noHistoryFound);
        session.waitUntil("no results", () -> none.getVisibility() == View.VISIBLE
                && screen.getString(R.string.no_search_results_found).equals(none.getText().toString()));
        assertEquals(screen.getString(R.string.no_search_results_found), none.getText().toString());
    }
}
