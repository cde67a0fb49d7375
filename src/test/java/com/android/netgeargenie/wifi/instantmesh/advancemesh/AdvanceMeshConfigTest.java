/*
 * Opens the advanced mesh settings activity under Robolectric for a satellite AP that was added
 * through the session, using open to supply the extras. open waits until the preferred-root list
 * has an adapter. Roots are seeded on the stub server with a serial, name, mac and meshMode "1".
 * Each test switches to manual mode, fills or picks the preferred root serials, saves, and waits
 * for the answer to the save. Results are checked by reopening the screen and reading the shown
 * serial, or by reading the advMesh meshInfo array the server stored for the device.
 */
package com.android.netgeargenie.wifi.instantmesh.advancemesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.wifi.instantmesh.MeshNetworkResponse;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.cloud.CloudServer;

/** An AP's advanced mesh settings, opened as the instant mesh screen opens them: they load, and a preferred root saved reads back. */
@RunWith(RobolectricTestRunner.class)
public class AdvanceMeshConfigTest {

    /**
     * Started once before the tests and stopped once after them; every test shares it.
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
    public void savesAPreferredRoot() {
        // Every test here signs in with premium() before any screen is opened.
        CloudSession session = CloudSession.signIn(server).premium();
        JsonObject root = new JsonObject();
        root.addProperty("deviceType", "AP");
        root.addProperty("model", "WAX630");
        root.addProperty("serialNo", "ROOT000018");
        root.addProperty("deviceName", "Lobby");
        root.addProperty("macAddress", "a0b1c2d3e418");
        root.addProperty("meshMode", "1");
        server.addDevice(session.networkId, root);
        // The satellite being configured is added through the session. The object it returns
        // supplies the deviceId the screen is opened with.
        String id = session.addDevice("AP", "WAX630", "SAT0000018", "Hall", true).get("deviceId").getAsString();

        AdvanceMeshConfig screen = open(session, id);
        // Manual mode is selected first, before any serial field is filled.
        screen.findViewById(R.id.ivMEManual).performClick();
        ((TextView) screen.findViewById(R.id.mEtPriRootSerial)).setText("ROOT000018");
        screen.findViewById(R.id.mBtnSave).performClick();
        String wait = screen.getString(R.string.please_wait);
        // The progress message also comes through dialogText. The wait therefore skips both an
        // empty text and the please-wait text, and stops at the answer that follows.
        session.waitUntil("the save's answer", () -> !CloudSession.dialogText().isEmpty() && !CloudSession.dialogText().contains(wait));

        // A new activity loads the settings from the server again, so what it shows is what was
        // saved, not what was typed.
        AdvanceMeshConfig reopened = open(session, id);
        // The preferred root block turning visible marks that the reloaded settings have been
        // applied.
        session.waitUntil("the preferred root shown", () -> reopened.findViewById(R.id.mLlPreferRoot).getVisibility() == View.VISIBLE);
        assertEquals("ROOT000018", ((TextView) reopened.findViewById(R.id.mEtPriRootSerial)).getText().toString());
    }

    /** Typed roots, saved after the same-root error, go to the cloud each with its own mac and name. */
    @Test
    public void typedRootsAreSavedWithTheirOwnMacAndName() {
        CloudSession session = CloudSession.signIn(server).premium();
        // Two roots, each given as serial, name and mac, so the saved entries can be told apart by
        // their own mac and name.
        for (String[] r : new String[][]{{"DOCK000059", "Dock", "a0b1c2d3e459"}, {"PIER000059", "Pier", "a0b1c2d3e559"}}) {
            JsonObject root = new JsonObject();
            root.addProperty("deviceType", "AP");
            root.addProperty("model", "WAX630");
            root.addProperty("serialNo", r[0]);
            root.addProperty("deviceName", r[1]);
            root.addProperty("macAddress", r[2]);
            root.addProperty("meshMode", "1");
            server.addDevice(session.networkId, root);
        }
        // The satellite's returned deviceId is used both to open the screen and to read its stored
        // settings back.
        String id = session.addDevice("AP", "WAX630", "SAT0000059", "Quay", true).get("deviceId").getAsString();

        AdvanceMeshConfig screen = open(session, id);
        screen.findViewById(R.id.ivMEManual).performClick();
        ((TextView) screen.findViewById(R.id.mEtPriRootSerial)).setText("DOCK000059");
        ((TextView) screen.findViewById(R.id.mEtSecRootSerial)).setText("DOCK000059");
        // No wait comes before the check, so the same-root error is expected to show straight away
        // when both fields hold one serial.
        screen.findViewById(R.id.mBtnSave).performClick();
        assertTrue(CloudSession.dialogText().contains(screen.getString(R.string.same_root_error_msg)));
        // Its positive button closes the error, so the second serial can be corrected and the save
        // repeated on the same screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        ((TextView) screen.findViewById(R.id.mEtSecRootSerial)).setText("PIER000059");
        screen.findViewById(R.id.mBtnSave).performClick();
        String wait = screen.getString(R.string.please_wait);
        session.waitUntil("the save's answer", () -> !CloudSession.dialogText().isEmpty() && !CloudSession.dialogText().contains(wait));

        // meshInfo holds one entry per preferred root, the primary first and the secondary second.
        // Each entry carries the name and mac of the root whose serial was typed, not those of the
        // other root.
        JsonArray saved = server.device(id).getAsJsonObject("advMesh").getAsJsonArray("meshInfo");
        assertEquals("Dock a0b1c2d3e459", nameAndMac(saved.get(0)));
        assertEquals("Pier a0b1c2d3e559", nameAndMac(saved.get(1)));
    }

    /** A root picked from the list whose name has a hyphen is saved by its own serial. */
    @Test
    public void aRootPickedByAHyphenatedNameIsSavedWithItsSerial() {
        CloudSession session = CloudSession.signIn(server).premium();
        JsonObject root = new JsonObject();
        root.addProperty("deviceType", "AP");
        root.addProperty("model", "WAX630");
        root.addProperty("serialNo", "ROOT000061");
        root.addProperty("deviceName", "Lobby-East");
        root.addProperty("macAddress", "a0b1c2d3e461");
        root.addProperty("meshMode", "1");
        server.addDevice(session.networkId, root);
        String id = session.addDevice("AP", "WAX630", "SAT0000061", "Hall", true).get("deviceId").getAsString();

        AdvanceMeshConfig screen = open(session, id);
        screen.findViewById(R.id.ivMEManual).performClick();
        // The field is focused before picking. Measure and layout give the list a size, because
        // without that its rows get no view holders and findViewHolderForAdapterPosition returns
        // null.
        TextView serial = screen.findViewById(R.id.mEtPriRootSerial);
        serial.requestFocus();
        RecyclerView roots = screen.findViewById(R.id.mRvPriRootDevices);
        roots.measure(0, 0);
        roots.layout(0, 0, 1000, 2000);
        for (int i = 0; i < roots.getAdapter().getItemCount(); i++) {
            TextView row = roots.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvPreferRoot);
            // Rows read as name, hyphen, serial. Matching the "Lobby-East-" prefix picks this root
            // even though the name itself contains a hyphen.
            if (row.getText().toString().startsWith("Lobby-East-")) {
                row.performClick();
                break;
            }
        }
        // Picking fills the field with the whole row label, not just the serial.
        assertEquals("Lobby-East-ROOT000061", serial.getText().toString());
        screen.findViewById(R.id.mBtnSave).performClick();
        String wait = screen.getString(R.string.please_wait);
        session.waitUntil("the save's answer", () -> !CloudSession.dialogText().isEmpty() && !CloudSession.dialogText().contains(wait));

        AdvanceMeshConfig reopened = open(session, id);
        session.waitUntil("the preferred root shown", () -> reopened.findViewById(R.id.mLlPreferRoot).getVisibility() == View.VISIBLE);
        // After the save and a reload, the field holds only the serial, so the hyphenated name was
        // not taken as part of it.
        assertEquals("ROOT000061", ((TextView) reopened.findViewById(R.id.mEtPriRootSerial)).getText().toString());
    }

    private static String nameAndMac(JsonElement row) {
        // Joins a stored meshInfo entry's name and mac with a space, for example "Dock
        // a0b1c2d3e459".
        return row.getAsJsonObject().get("name").getAsString() + " " + row.getAsJsonObject().get("mac").getAsString();
    }

    /** As InstantMeshNetwork.openAdvanceMeshConfig starts it, once the settings are loaded. */
    private static AdvanceMeshConfig open(CloudSession session, String id) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AdvanceMeshConfig.class);
        intent.putExtra("serialNo", "SAT0000018");
        intent.putExtra("ApType", "2");
        intent.putExtra("device_model", "WAX630");
        // An empty RootInfoBean is passed as the root details.
        intent.putExtra("rootDetails", new MeshNetworkResponse.DeviceInfoBean.RootInfoBean());
        intent.putExtra("6GHz", "No");
        intent.putExtra("device_id", id);
        AdvanceMeshConfig screen = Robolectric.buildActivity(AdvanceMeshConfig.class, intent).setup().get();
        RecyclerView roots = screen.findViewById(R.id.mRvPriRootDevices);
        // Every test first needs the loaded settings, so open polls until the list has its
        // adapter.
        session.waitUntil("the mesh settings loaded", () -> roots.getAdapter() != null);
        return screen;
    }
}
