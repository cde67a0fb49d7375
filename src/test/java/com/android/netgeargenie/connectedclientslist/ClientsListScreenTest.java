/*
 * Checks the client list, the client details screen and the list's filter dialog against a local
 * cloud stub. Before each test a fresh session adds one access point with three clients: Laptop,
 * connected and wireless; Printer, connected and wired; and Old phone, disconnected. Screens are
 * opened with the extras their callers pass, and asynchronous loads are awaited with waitUntil
 * polls. Rows are bound off-screen by rows(). A client's details screen is built from the intent
 * the list recorded for result, because Robolectric does not launch it. The last two tests repeat
 * for a small and a phone-sized screen qualifier.
 */
package com.android.netgeargenie.connectedclientslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.Room;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.cloud.CloudServer;

/** Jobs 9-11: the client list of a network or device, reservations, a client's details with block. */
@RunWith(RobolectricTestRunner.class)
public class ClientsListScreenTest {

    /**
     * Started once for the class; every test adds its own session, access point and clients to it,
     * so data from earlier tests is never assumed absent.
     */
    private static CloudServer server;
    /**
     * Replaced before each test by signIn.
     */
    private CloudSession session;
    /**
     * The access point added before each test; its deviceId ties every seeded client to it.
     */
    private JsonObject ap;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signIn() {
        session = CloudSession.signIn(server);
        ap = session.addDevice("AP", "WAC510", "AP0001", "Lobby AP", true);
        client("Laptop", "AA:00:00:00:00:01", "1", "0");
        client("Printer", "AA:00:00:00:00:02", "1", "1");
        client("Old phone", "AA:00:00:00:00:03", "0", "0");
    }

    /**
     * Stores a client under the session's network and returns it. The IP ends in the MAC's last
     * character, so AA:00:00:00:00:02 gets 192.168.1.2. connected is 1 or 0, and wired 1 marks a
     * wired client, going by the counts checked below.
     */
    private JsonObject client(String name, String mac, String connected, String wired) {
        JsonObject c = new JsonObject();
        c.addProperty("clientName", name);
        c.addProperty("mac", mac);
        c.addProperty("ip", "192.168.1." + mac.substring(mac.length() - 1));
        c.addProperty("serialNo", "AP0001");
        c.addProperty("deviceId", ap.get("deviceId").getAsString());
        c.addProperty("isConnected", connected);
        c.addProperty("type", wired);
        server.addClient(session.networkId, c);
        return c;
    }

    /**
     * Binds each adapter position to a new holder and joins each row's texts as one line; it
     * returns an empty string while there is no adapter. The cast lets bindViewHolder accept the
     * raw holder type.
     */
    private static String rows(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.append(CloudSession.textsOf(holder.itemView)).append("\n");
        }
        return out.toString();
    }

    /**
     * Extras arrive as name and value pairs, so an odd count would index past the end of the
     * array. The activity is set up and CloudSession.idle is run before the screen is returned.
     */
    private ClientsListScreen open(String... extras) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ClientsListScreen.class);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        ClientsListScreen screen = Robolectric.buildActivity(ClientsListScreen.class, intent).setup().get();
        CloudSession.idle();
        return screen;
    }

    @Test
    public void networkClientListShowsConnectedThenDisconnectedClientsWithCounts() {
        // The connected rows hold Laptop and Printer, and Old phone stays off this tab. The wait
        // expects connected 2 and disconnected 1, and a wheel reading All 2, Wired 1 and Wireless
        // 1, which counts only the connected clients.
        ClientsListScreen screen = open("serialNo", "all", "WIFI", "WIFI"); // as WifiFragment opens it
        RecyclerView list = screen.findViewById(R.id.mLvClientList);
        session.waitUntil("connected rows", () -> rows(list).contains("Laptop") && rows(list).contains("Printer"));
        assertFalse(rows(list).contains("Old phone"));
        TextView connected = screen.findViewById(R.id.txtConnected);
        com.aigestudio.wheelpicker.WheelPicker wheel = screen.findViewById(R.id.connectionTypeView).findViewById(R.id.main_wheel_center);
        session.waitUntil("counts", () -> connected.getText().toString().equals(String.format(screen.getString(R.string.connected_with_count), "2"))
                && String.format(screen.getString(R.string.disconnected_with_count), "1").equals(((TextView) screen.findViewById(R.id.txtDisconnected)).getText().toString())
                && java.util.Arrays.asList(String.format(screen.getString(R.string.all_and_data), "2"), String.format(screen.getString(R.string.wired_and_data), "1"),
                        String.format(screen.getString(R.string.wireless_and_data), "1")).equals(wheel.getData()));
        assertEquals(String.format(screen.getString(R.string.disconnected_with_count), "1"),
                ((TextView) screen.findViewById(R.id.txtDisconnected)).getText().toString());
        assertEquals(java.util.Arrays.asList(String.format(screen.getString(R.string.all_and_data), "2"),
                String.format(screen.getString(R.string.wired_and_data), "1"), String.format(screen.getString(R.string.wireless_and_data), "1")), wheel.getData());

        // Switching to the disconnected tab swaps the rows for Old phone only.
        screen.findViewById(R.id.disconnectedTab).performClick();

        session.waitUntil("disconnected rows", () -> rows(list).contains("Old phone"));
        assertFalse(rows(list).contains("Laptop"));
    }

    @Test
    public void anOrbiClientsDetailsBlockItOnTheServer() {
        // A second device and client are added here only; the client carries deviceType ORBI as
        // well as the Orbi's serial and deviceId.
        JsonObject orbi = session.addDevice("ORBI", "SXR80", "OR0001", "Orbi", true);
        JsonObject tablet = new JsonObject();
        tablet.addProperty("clientName", "Tablet");
        tablet.addProperty("mac", "AA:00:00:00:00:07");
        tablet.addProperty("serialNo", "OR0001");
        tablet.addProperty("deviceId", orbi.get("deviceId").getAsString());
        tablet.addProperty("deviceType", "ORBI");
        tablet.addProperty("isConnected", "1");
        tablet.addProperty("type", "0");
        server.addClient(session.networkId, tablet);
        ClientsListScreen screen = open("serialNo", "all", "WIFI", "WIFI");
        RecyclerView list = screen.findViewById(R.id.mLvClientList);
        session.waitUntil("rows", () -> rows(list).contains("Tablet"));
        RecyclerView.ViewHolder row = null;
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // The search stops at the first row containing Tablet; if none matched, row stays null and
        // the click below throws.
        for (int i = 0; i < adapter.getItemCount() && row == null; i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (CloudSession.textsOf(holder.itemView).contains("Tablet")) row = holder;
        }
        row.itemView.findViewById(R.id.mLlClickableView).performClick();
        // The list starts the details for result, and the recorded intent is used to build
        // ClientDataScreen by hand.
        Intent details = shadowOf(screen).getNextStartedActivityForResult().intent;
        ClientDataScreen data = Robolectric.buildActivity(ClientDataScreen.class, details).setup().get();
        CloudSession.idle();
        assertTrue(CloudSession.textsOf(data.getWindow().getDecorView()).contains("Tablet"));
        androidx.appcompat.widget.SwitchCompat allow = data.findViewById(R.id.mSwPauseResume);
        // The switch starts checked for an allowed client, and unchecking it must change the
        // server record's allowOrBlock to Block.
        assertTrue(allow.isChecked()); // the server lists it as allowed

        allow.setChecked(false);

        session.waitUntil("blocked", () -> server.clients(session.networkId).stream()
                .anyMatch(c -> "Tablet".equals(c.get("clientName").getAsString()) && "Block".equals(c.get("allowOrBlock").getAsString())));
    }

    @Test
    public void routerClientsCanBeReserved() {
        // Opened at device level for the access point with deviceType PR. In this mode the wired
        // page is shown first, which puts Printer at position 0.
        ClientsListScreen screen = open("serialNo", "AP0001", "deviceLevel", "deviceLevel", "deviceId", ap.get("deviceId").getAsString(),
                "deviceType", "PR", "deviceName", "Lobby AP");
        RecyclerView list = screen.findViewById(R.id.mLvClientList);
        session.waitUntil("rows", () -> rows(list).contains("Printer")); // the wired page comes first
        // Measuring with zero specs and laying out at 1000 by 2000 creates real holders, so
        // position 0 can be fetched and its checkbox ticked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        RecyclerView.ViewHolder printer = list.findViewHolderForAdapterPosition(0);
        ((CheckBox) printer.itemView.findViewById(R.id.mCheckBoxClient)).setChecked(true);
        assertEquals(screen.getString(R.string.reserve), ((TextView) screen.findViewById(R.id.mBtnReserve)).getText().toString()); // on the default tab
        screen.findViewById(R.id.mBtnReserve).performClick();
        session.waitUntil("reserved on the server", () -> server.clients(session.networkId).stream()
                .anyMatch(c -> c.get("isReserved").getAsBoolean()));
        // Exactly one stored client may be reserved: the one checked row.
        assertEquals(1L, server.clients(session.networkId).stream().filter(c -> c.get("isReserved").getAsBoolean()).count());
    }

    @Test
    public void aWirelessClientsDetailsOpenOneSectionAtATime() {
        ClientsListScreen screen = open("serialNo", "all", "WIFI", "WIFI");
        RecyclerView list = screen.findViewById(R.id.mLvClientList);
        session.waitUntil("rows", () -> rows(list).contains("Laptop"));
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // Every bound row containing Laptop is clicked, which records the details intent read just
        // below.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (CloudSession.textsOf(holder.itemView).contains("Laptop")) holder.itemView.findViewById(R.id.mLlClickableView).performClick();
        }
        ClientDataScreen data = Robolectric.buildActivity(ClientDataScreen.class, shadowOf(screen).getNextStartedActivityForResult().intent).setup().get();
        CloudSession.idle();
        TextView name = data.findViewById(R.id.mTvClientName);
        // Before any section is opened, both the wired-client view and the client name are hidden.
        assertFalse(data.findViewById(R.id.wiredClientView).isShown());
        assertFalse(name.isShown());

        data.findViewById(R.id.llClientAssociationDetails).performClick();
        CloudSession.idle();
        assertTrue(name.isShown() && name.getHeight() > 0);
        assertEquals("Laptop", name.getText().toString());
        assertFalse(data.findViewById(R.id.mTvEncryption).isShown());

        // Opening the security section collapses the association details again, so only one
        // section shows at a time.
        data.findViewById(R.id.llSecurity).performClick();
        CloudSession.idle();
        assertFalse(name.isShown());
        assertTrue(data.findViewById(R.id.mTvEncryption).isShown() && data.findViewById(R.id.mTvEncryption).getHeight() > 0);
    }

    @Test
    public void aClientOpensAfterTheWiredFilterIsPicked() {
        ClientsListScreen screen = open("serialNo", "all", "WIFI", "WIFI"); // as WifiFragment opens it
        RecyclerView list = screen.findViewById(R.id.mLvClientList);
        com.aigestudio.wheelpicker.WheelPicker wheel = screen.findViewById(R.id.connectionTypeView).findViewById(R.id.main_wheel_center);
        session.waitUntil("rows and counts", () -> rows(list).contains("Laptop") && rows(list).contains("Printer") && wheel.getData().size() == 3);
        screen.findViewById(R.id.mLlConnectionType).performClick();
        // The wheel lists All, Wired and Wireless in that order, so position 1 picks the wired
        // filter before Done applies it.
        wheel.setSelectedItemPosition(1); // Wired
        screen.findViewById(R.id.mTvDone).performClick();
        session.waitUntil("the wired rows", () -> rows(list).contains("Printer") && !rows(list).contains("Laptop"));

        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder printer = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(printer, 0);
        printer.itemView.findViewById(R.id.mLlClickableView).performClick();

        org.robolectric.shadows.ShadowActivity.IntentForResult details = shadowOf(screen).getNextStartedActivityForResult();
        // After filtering, the first row must still open details, so a null here fails with a
        // message instead of throwing.
        assertNotNull("the row opens no details", details);
        ClientDataScreen data = Robolectric.buildActivity(ClientDataScreen.class, details.intent).setup().get();
        CloudSession.idle();
        String shown = CloudSession.textsOf(data.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Printer"));
    }

    @Test
    public void theFilterShowsItsListsAndHeadingsOnASmallAndAPhoneSizedScreen() {
        // Each qualifier string sets the screen size for activities created after it, which is why
        // the screen is opened inside the loop.
        for (String screenSize : new String[]{"w320dp-h470dp", "w411dp-h891dp-port"}) {
            RuntimeEnvironment.setQualifiers(screenSize);
            ClientsListScreen screen = open("serialNo", "all", "WIFI", "WIFI"); // as WifiFragment opens it
            // Each poll opens the filter; if the access-point section is not yet visible, the
            // dialog is dismissed so the next poll starts with a fresh one.
            session.waitUntil("a filter with the AP section", () -> {
                screen.findViewById(R.id.image_right_rl).performClick();
                boolean loaded = ShadowDialog.getLatestDialog().findViewById(R.id.txtAssAP).getVisibility() == android.view.View.VISIBLE;
                if (!loaded) ShadowDialog.getLatestDialog().dismiss();
                return loaded;
            });
            android.app.Dialog filter = ShadowDialog.getLatestDialog();

            RecyclerView aps = filter.findViewById(R.id.mLvAssAP);
            // Only one access point exists in this test, so the access-point list must show
            // exactly one row and leave it room.
            assertTrue(screenSize + ": " + Room.of(aps), Room.hasRoom(aps) && aps.getChildCount() == 1);
            assertTrue(screenSize, CloudSession.textsOf(aps).contains("Lobby AP"));
            assertEquals(screen.getString(R.string.access_point), ((TextView) filter.findViewById(R.id.txtAssAP)).getText().toString());
            assertEquals(screen.getString(R.string.model), ((TextView) filter.findViewById(R.id.txtModel)).getText().toString());
            assertTrue(screenSize + ": " + Room.of(filter.findViewById(R.id.mLvModel)), Room.hasRoom(filter.findViewById(R.id.mLvModel)));
            // The Apply button must be on screen as well, so the model list cannot push it out of
            // reach.
            assertTrue(screenSize + ": " + Room.of(filter.findViewById(R.id.mBtnApply)), Room.onScreen(filter.findViewById(R.id.mBtnApply)));
            filter.dismiss();
        }
    }

    @Test
    public void theClientListHasRoomOnASmallAndAPhoneSizedScreen() {
        for (String screenSize : new String[]{"w320dp-h470dp", "w411dp-h891dp-port"}) {
            RuntimeEnvironment.setQualifiers(screenSize);
            ClientsListScreen screen = open("serialNo", "all", "WIFI", "WIFI"); // as WifiFragment opens it
            RecyclerView list = screen.findViewById(R.id.mLvClientList);
            session.waitUntil("rows", () -> rows(list).contains("Laptop"));
            assertTrue(screenSize + ": " + Room.of(screen.findViewById(R.id.llClientListView)), Room.hasRoom(screen.findViewById(R.id.llClientListView)));
            // The list must have room and at least one laid-out child, not just bound data.
            assertTrue(screenSize + ": " + Room.of(list), Room.hasRoom(list) && list.getChildCount() > 0);
            assertTrue(screenSize, CloudSession.textsOf(list).contains("Laptop"));
        }
    }
}
