/*
 * Seeds two bridge groups for the signed-in account on the stub server and opens
 * AirBridgeGroupsActivity. The test deletes the first listed group through its confirmation
 * dialog, then waits for both the server and the list to drop to one group, leaving "Barn link".
 */
package com.android.netgeargenie.wifi.airbridge;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.android.netgeargenie.R;
import com.google.gson.JsonObject;
import com.android.netgeargenie.CloudSession;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.cloud.CloudServer;

/** Bridge groups: the screen lists the account's groups, and a confirmed delete removes one. */
@RunWith(RobolectricTestRunner.class)
public class AirBridgeGroupsActivityTest {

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
    public void listsGroupsAndDeletesOne() throws Exception {
        CloudSession session = CloudSession.signIn(server);
        for (String name : new String[]{"Yard link", "Barn link"}) {
            JsonObject group = new JsonObject();
            group.addProperty("grpName", name);
            group.addProperty("groupStatus", "1");
            server.addBridgeGroup(session.accountId, group);
        }

        AirBridgeGroupsActivity screen = Robolectric.buildActivity(AirBridgeGroupsActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.mRvAirBridgeGroups);
        session.waitUntil("two groups listed", () -> list.getAdapter().getItemCount() == 2);
        // A RecyclerView creates view holders only once it is measured and laid out; without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mLlABGroupDelete).performClick();
        // The newest dialog is the confirmation that the delete click opened.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.mBtnOk).performClick();

        // Waits for the server first, then for the list, because the list refreshes only after the
        // server answers.
        session.waitUntil("group deleted on the server", () -> server.bridgeGroups(session.accountId).size() == 1);
        session.waitUntil("one group listed", () -> list.getAdapter().getItemCount() == 1);
        // The group at position 0 was "Yard link", seeded first, so "Barn link" is the one left.
        assertEquals("Barn link", server.bridgeGroups(session.accountId).get(0).getAsJsonObject().get("grpName").getAsString());
    }
}
