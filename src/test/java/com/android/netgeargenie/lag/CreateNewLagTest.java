/*
 * Covers the LAG editor CreateNewLag against a stub CloudServer, opened in two ways. The edit
 * tests build a GetLAGGroupModel, its members, its port selection and an active-port map as the
 * LAG list passes them, then start the screen from that Intent. The create tests go through the
 * dashboard, LAGScreen's add button and SelectSwitchActivity, and build each next screen from the
 * Intent the previous one started. Results are checked on the server: what it stored under
 * device/v1/lag/<id>, the PUT requests it received, or a result dialog naming the switch's serial.
 * All tests share one server, so each uses its own serial, and request counts are taken as
 * differences.
 */
package com.android.netgeargenie.lag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.aigestudio.wheelpicker.WheelPicker;
import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.adapter.LAGListAdapter;
import com.android.netgeargenie.models.GetLAGGroupModel;
import com.android.netgeargenie.models.LAGMembersModel;
import com.android.netgeargenie.models.SwitchPortMembersModel;
import com.android.netgeargenie.utils.SaveGlobalInformation;
import com.android.netgeargenie.view.LAGScreen;
import com.android.netgeargenie.view.SelectSwitchActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import stubs.cloud.CloudServer;

/** A LAG made on a switch picked from the LAG list, and one edited: its default VLAN is picked on the VLAN wheel and the change is sent for the LAG's switch. */
@RunWith(RobolectricTestRunner.class)
public class CreateNewLagTest {

    /**
     * Shared by all tests in the class, so state one test stores can still be there when a later
     * one runs.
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

    @Test
    public void movesTheLagToTheVlanPickedOnTheWheel() {
        CloudSession session = CloudSession.signIn(server).premium();
        // addDevice returns the stored device as JSON; its deviceId ties the LAG member and the
        // port map below to this switch.
        String deviceId = session.addDevice("SW", "GS110TP", "SW0100", "Desk switch", true).get("deviceId").getAsString();
        // Adds VLAN 10 "Staff"; the wheel check below then expects exactly two entries,
        // "Management (1)" and "Staff (10)".
        server.addVlanNetwork(session.networkId, "10", "Staff");
        JsonObject config = new JsonObject(), member = new JsonObject();
        config.addProperty("name", "Uplink");
        config.addProperty("adminMode", "1");
        config.addProperty("type", "0");
        config.addProperty("pvid", "1");
        member.addProperty("deviceId", deviceId);
        member.add("ports", new JsonArray());
        member.getAsJsonArray("ports").add(1);
        member.getAsJsonArray("ports").add(2);
        config.add("lagMembers", new JsonArray());
        config.getAsJsonArray("lagMembers").add(member);
        // Seeds the server with an existing LAG named Uplink on ports 1 and 2 with pvid 1, so
        // saving updates a stored record; addLag returns its id.
        String lagId = server.addLag(session.accountId, config);

        // the LAG as the LAG list shows it, opened by LAGListAdapter's edit button
        GetLAGGroupModel lag = new GetLAGGroupModel();
        // This id must match the server's, because the result is read back from device/v1/lag/
        // plus this id.
        lag.setGroupId(lagId);
        lag.setLagGroupName("Uplink");
        lag.setAdminMode("1");
        lag.setLagType("0");
        lag.setPvId("1");
        LAGMembersModel lagMember = new LAGMembersModel();
        lagMember.setDeviceId(deviceId);
        lagMember.setLagId("lag1");
        lag.setLagMembers(new ArrayList<>(Arrays.asList(lagMember)));
        // Gives the switch's ports grouped in rows; index 0 of the first row is port 1 and index 1
        // is port 2.
        ArrayList<SwitchPortMembersModel> ports = CloudSession.switchPorts(deviceId);
        ports.get(0).getmListOfPort().get(0).setPortSelected(true); // the LAG's members: ports 1 and 2
        ports.get(0).getmListOfPort().get(1).setPortSelected(true);
        lag.setPorMmemberList(ports);
        // Maps the device id to its ports as strings, the form the list screen passes as
        // active_port_hashmap.
        HashMap<String, ArrayList<String>> active = new HashMap<>();
        active.put(deviceId, new ArrayList<>(Arrays.asList("1", "2")));
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CreateNewLag.class);
        // Naming LAGListAdapter as the source opens the screen as an edit of this LAG rather than
        // as a new one.
        intent.putExtra("fromScreen", LAGListAdapter.class.getSimpleName());
        intent.putExtra("lag_details", lag);
        intent.putExtra("active_port_hashmap", active);
        intent.putExtra("lag_list", new ArrayList<>(Arrays.asList(lag)));
        CreateNewLag screen = Robolectric.buildActivity(CreateNewLag.class, intent).setup().get();

        // The wheel sits inside the default_vlan_id_view layout, so it is found in two steps.
        WheelPicker wheel = screen.findViewById(R.id.default_vlan_id_view).findViewById(R.id.main_wheel_center);
        TextView vlan = screen.findViewById(R.id.default_vlan_id_tv);
        // The VLANs load asynchronously; waiting for both the wheel data and the label avoids
        // asserting while only one has been filled.
        session.waitUntil("the network's VLANs", () -> wheel.getData().size() == 2 && "Management (1)".equals(vlan.getText().toString()));
        assertEquals(Arrays.asList("Management (1)", "Staff (10)"), wheel.getData());
        assertEquals("Management (1)", vlan.getText().toString());
        screen.findViewById(R.id.default_vlan_id_ll).performClick();
        // Tapping below the centre row is expected to move the selection from index 0, "Management
        // (1)", to index 1, "Staff (10)".
        CloudSession.tapWheel(wheel, 499); // below the centre row
        assertEquals("Staff (10)", vlan.getText().toString());

        screen.findViewById(R.id.save_button).performClick();
        // The result dialog names the switch by serial, so its appearance marks the reply for
        // SW0100.
        session.waitUntil("the switch's result", () -> CloudSession.dialogText().contains("SW0100"));
        JsonObject saved = server.stored(session.accountId, "device/v1/lag/" + lagId).getAsJsonObject();
        // The stored pvid is the string "10", the number inside the picked label "Staff (10)".
        assertEquals("10", saved.get("pvid").getAsString());
        // The two member ports must survive, so changing the VLAN does not drop the LAG's members.
        assertTrue(saved.toString(), saved.getAsJsonArray("lagMembers").get(0).getAsJsonObject().getAsJsonArray("ports").size() == 2);
    }

    @Test
    public void anEditedLagWithAnEmptyNameIsNotSent() {
        CloudSession session = CloudSession.signIn(server).premium();
        // This is the same kind of seeded LAG as the first test but on SW0102, so the two tests'
        // switches stay apart.
        String deviceId = session.addDevice("SW", "GS110TP", "SW0102", "Desk switch", true).get("deviceId").getAsString();
        JsonObject config = new JsonObject(), member = new JsonObject();
        config.addProperty("name", "Uplink");
        config.addProperty("adminMode", "1");
        config.addProperty("type", "0");
        config.addProperty("pvid", "1");
        member.addProperty("deviceId", deviceId);
        member.add("ports", new JsonArray());
        member.getAsJsonArray("ports").add(1);
        member.getAsJsonArray("ports").add(2);
        config.add("lagMembers", new JsonArray());
        config.getAsJsonArray("lagMembers").add(member);
        String lagId = server.addLag(session.accountId, config);

        // the LAG as the LAG list shows it, opened by LAGListAdapter's edit button
        GetLAGGroupModel lag = new GetLAGGroupModel();
        lag.setGroupId(lagId);
        lag.setLagGroupName("Uplink");
        lag.setAdminMode("1");
        lag.setLagType("0");
        lag.setPvId("1");
        LAGMembersModel lagMember = new LAGMembersModel();
        lagMember.setDeviceId(deviceId);
        lagMember.setLagId("lag1");
        lag.setLagMembers(new ArrayList<>(Arrays.asList(lagMember)));
        ArrayList<SwitchPortMembersModel> ports = CloudSession.switchPorts(deviceId);
        ports.get(0).getmListOfPort().get(0).setPortSelected(true); // the LAG's members: ports 1 and 2
        ports.get(0).getmListOfPort().get(1).setPortSelected(true);
        lag.setPorMmemberList(ports);
        HashMap<String, ArrayList<String>> active = new HashMap<>();
        active.put(deviceId, new ArrayList<>(Arrays.asList("1", "2")));
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CreateNewLag.class);
        intent.putExtra("fromScreen", LAGListAdapter.class.getSimpleName());
        intent.putExtra("lag_details", lag);
        intent.putExtra("active_port_hashmap", active);
        intent.putExtra("lag_list", new ArrayList<>(Arrays.asList(lag)));
        CreateNewLag screen = Robolectric.buildActivity(CreateNewLag.class, intent).setup().get();
        TextView vlan = screen.findViewById(R.id.default_vlan_id_tv);
        session.waitUntil("the network's VLANs", () -> "Management (1)".equals(vlan.getText().toString()));

        // PUTs to device/v1/lag are counted before this test acts, so the final count is a
        // difference that ignores what earlier tests sent.
        long sentBefore = server.received().stream().filter(r -> r.startsWith("PUT ") && r.contains("device/v1/lag")).count(); // the class's other LAG changes
        ((TextView) screen.findViewById(R.id.lag_name)).setText(""); // the name cleared
        screen.findViewById(R.id.save_button).performClick();
        // idle lets any request the empty-name save might start run before the name is set again.
        CloudSession.idle();
        ((TextView) screen.findViewById(R.id.lag_name)).setText("Uplink2");
        screen.findViewById(R.id.save_button).performClick();
        // Waiting for the stored name shows that the second save reached the server.
        session.waitUntil("the renamed LAG saved", () -> "Uplink2".equals(server.stored(session.accountId, "device/v1/lag/" + lagId).getAsJsonObject().get("name").getAsString()));
        // Exactly one more PUT is the Uplink2 save, so the save with the empty name sent nothing.
        assertEquals(sentBefore + 1, server.received().stream().filter(r -> r.startsWith("PUT ") && r.contains("device/v1/lag")).count());
    }

    @Test
    public void nextIsOfferedOnceTheSwitchesPortsArrive() {
        CloudSession home = CloudSession.signIn(server, "4").premium();
        // Registers the GS108T model with 8 ports in one row so the switch added next has a known
        // model.
        server.addSwitchModel(JsonParser.parseString("{deviceType: 'SW', model: 'GS108T', numberOfPorts: '8', portsRowCount: '1'}").getAsJsonObject());
        home.addDevice("SW", "GS108T", "SW0109", "Hall switch", true);
        home.openDashboard();
        // The dashboard fills the managed-switch list and the switch model list asynchronously;
        // both must be non-empty before the selection screen opens.
        home.waitUntil("managed switch", () -> !SaveGlobalInformation.getOnlyManagedUPNPSwitchList(home.networkId).isEmpty()
                && home.dataManager.getSwitchModelList() != null && !home.dataManager.getSwitchModelList().isEmpty());
        Intent open = new Intent(ApplicationProvider.getApplicationContext(), SelectSwitchActivity.class); // no port info yet
        SelectSwitchActivity select = Robolectric.buildActivity(SelectSwitchActivity.class, open).setup().get();
        ListView switches = select.findViewById(R.id.mLv);
        home.waitUntil("the switch", () -> CloudSession.rowsOf(switches).contains("Hall switch"));
        // Next must be enabled once the switch row appears, even though the opening Intent carried
        // no port data.
        assertTrue(select.findViewById(R.id.mLlNextBtn).isEnabled());
    }

    @Test
    public void aLagOnASwitchWithNoPortsKeptIsListedWhenTheListOpensAgain() {
        // Signs in with "4", as the other dashboard-driven tests here do.
        CloudSession home = CloudSession.signIn(server, "4").premium(); // its dashboard lists the network's devices
        server.addSwitchModel(JsonParser.parseString("{deviceType: 'SW', model: 'GS108T', numberOfPorts: '8', portsRowCount: '1'}").getAsJsonObject());
        home.addDevice("SW", "GS108T", "SW0108", "Desk switch", true);
        home.openDashboard();
        home.waitUntil("managed switch", () -> !SaveGlobalInformation.getOnlyManagedUPNPSwitchList(home.networkId).isEmpty()
                && home.dataManager.getSwitchModelList() != null && !home.dataManager.getSwitchModelList().isEmpty());
        Intent open = new Intent(ApplicationProvider.getApplicationContext(), LAGScreen.class);
        LAGScreen lags = Robolectric.buildActivity(LAGScreen.class, open).setup().get();
        lags.findViewById(R.id.image_right_rl).performClick(); // the header's add button
        // The add button's Intent is taken from LAGScreen's shadow and used to start
        // SelectSwitchActivity, just as a real start would.
        SelectSwitchActivity select = Robolectric.buildActivity(SelectSwitchActivity.class, shadowOf(lags).getNextStartedActivity()).setup().get();
        ListView switches = select.findViewById(R.id.mLv);
        home.waitUntil("the switch", () -> CloudSession.rowsOf(switches).contains("Desk switch"));
        // Ticking row 0's checkbox selects the only listed switch before Next is pressed.
        switches.getAdapter().getView(0, null, switches).findViewById(R.id.mCbFilter).performClick();
        select.findViewById(R.id.mLlNextBtn).performClick();
        CreateNewLag screen = Robolectric.buildActivity(CreateNewLag.class, shadowOf(select).getNextStartedActivity()).setup().get();
        ListView ports = screen.findViewById(R.id.create_new_lag_list);
        ports.getAdapter().getView(0, null, ports).findViewById(R.id.mRlPortView).performClick(); // its first port
        ((TextView) screen.findViewById(R.id.lag_name)).setText("Uplink");
        screen.findViewById(R.id.save_button).performClick();
        // The result dialog naming SW0108 marks the switch's reply to the new LAG.
        home.waitUntil("the switch's result", () -> CloudSession.dialogText().contains("SW0108"));

        // A fresh LAGScreen from the same Intent must list the new LAG, so the entry has to come
        // from what was saved and not from the first screen's state.
        LAGScreen again = Robolectric.buildActivity(LAGScreen.class, open).setup().get();
        ListView list = again.findViewById(R.id.lag_listview);
        home.waitUntil("the LAG listed", () -> CloudSession.rowsOf(list).contains("Uplink"));
    }

    @Test
    public void theDeletePromptAsksOnceWithTheLagsName() {
        // The session is only signed in; this LAG is never stored on the server, because the test
        // only reads the delete prompt.
        CloudSession.signIn(server).premium();
        GetLAGGroupModel lag = new GetLAGGroupModel();
        lag.setGroupId("1");
        lag.setLagGroupName("Uplink9");
        lag.setAdminMode("1");
        lag.setLagType("0");
        lag.setPvId("1");
        // With empty members, ports and active-port map, the screen opens with nothing selected.
        lag.setLagMembers(new ArrayList<>());
        lag.setPorMmemberList(new ArrayList<>());
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CreateNewLag.class);
        intent.putExtra("fromScreen", LAGListAdapter.class.getSimpleName()); // as LAGListAdapter's edit button opens it
        intent.putExtra("lag_details", lag);
        intent.putExtra("active_port_hashmap", new HashMap<String, ArrayList<String>>());
        intent.putExtra("lag_list", new ArrayList<>(Arrays.asList(lag)));
        CreateNewLag screen = Robolectric.buildActivity(CreateNewLag.class, intent).setup().get();
        screen.findViewById(R.id.delete_lag_rl).performClick();
        // idle lets the confirmation dialog appear before its text is read.
        CloudSession.idle();
        // The name in the prompt must be the lagGroupName passed in lag_details.
        assertTrue(CloudSession.dialogText(), CloudSession.dialogText().contains("Are you sure you want to delete Uplink9? |"));
    }

    @Test
    public void aPortMirroringSourceIsNotTakenIntoANewLag() {
        CloudSession home = CloudSession.signIn(server, "4").premium();
        server.addSwitchModel(JsonParser.parseString("{deviceType: 'SW', model: 'GS108T', numberOfPorts: '8', portsRowCount: '1'}").getAsJsonObject());
        // its port mirroring session (port 1 to port 4) as the switch's port mirroring save keeps it
        server.addDevice(home.networkId, JsonParser.parseString("{deviceType: 'SW', model: 'GS108T', serialNo: 'SW0208', deviceName: 'Rack switch',"
                + " portMirroring: {sessionNum: 1, sessionMode: true, destPort: 4, srcPort: [{intfType: 0, intfNum: 1, direction: 1}]}}").getAsJsonObject());
        home.openDashboard();
        home.waitUntil("managed switch", () -> !SaveGlobalInformation.getOnlyManagedUPNPSwitchList(home.networkId).isEmpty()
                && home.dataManager.getSwitchModelList() != null && !home.dataManager.getSwitchModelList().isEmpty());
        // This screen is built directly from a new Intent; the add button then leads into the same
        // flow as the earlier create test.
        LAGScreen lags = Robolectric.buildActivity(LAGScreen.class, new Intent(ApplicationProvider.getApplicationContext(), LAGScreen.class)).setup().get();
        lags.findViewById(R.id.image_right_rl).performClick();
        SelectSwitchActivity select = Robolectric.buildActivity(SelectSwitchActivity.class, shadowOf(lags).getNextStartedActivity()).setup().get();
        ListView switches = select.findViewById(R.id.mLv);
        home.waitUntil("the switch", () -> CloudSession.rowsOf(switches).contains("Rack switch"));
        switches.getAdapter().getView(0, null, switches).findViewById(R.id.mCbFilter).performClick();
        select.findViewById(R.id.mLlNextBtn).performClick();
        CreateNewLag screen = Robolectric.buildActivity(CreateNewLag.class, shadowOf(select).getNextStartedActivity()).setup().get();
        ListView ports = screen.findViewById(R.id.create_new_lag_list);
        ports.getAdapter().getView(0, null, ports).findViewById(R.id.mRlPortView).performClick(); // port 1
        // idle lets the refusal message appear before it is read.
        CloudSession.idle();
        // If no snackbar was shown, the lookup returns null; the check below then compares against
        // an empty string instead of throwing.
        TextView snack = screen.findViewById(R.id.snackbar_text);
        assertEquals("Port 1 is a port mirroring source and cannot be added to a LAG.", snack == null ? "" : snack.getText().toString());
    }
}
