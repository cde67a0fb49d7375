package com.android.netgeargenie.wifi.airbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.android.netgeargenie.R;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.CloudSession;

/** Bridge groups: the screen lists the account's groups, and a confirmed delete removes one. */
@RunWith(RobolectricTestRunner.class)
public class AirBridgeGroupsActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        CloudSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        CloudSession.stopServer();
    }

    @Test
    public void listsGroupsAndDeletesOne() throws Exception {
        CloudSession session = new CloudSession();
        for (String name : new String[]{"Yard link", "Barn link"}) {
            JsonObject group = new JsonObject();
            group.addProperty("grpName", name);
            group.addProperty("groupStatus", "1");
            CloudSession.server.addBridgeGroup(session.accountId, group);
        }

        AirBridgeGroupsActivity screen = Robolectric.buildActivity(AirBridgeGroupsActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.mRvAirBridgeGroups);
        assertTrue(CloudSession.await(() -> list.getAdapter().getItemCount() == 2));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mLlABGroupDelete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.mBtnOk).performClick();

        assertTrue(CloudSession.await(() -> CloudSession.server.bridgeGroups(session.accountId).size() == 1));
        assertTrue(CloudSession.await(() -> list.getAdapter().getItemCount() == 1));
        assertEquals("Barn link", CloudSession.server.bridgeGroups(session.accountId).get(0).getAsJsonObject().get("grpName").getAsString());
    }
}
