/*
 * Builds the AddEditOrganization activity under Robolectric in add and edit mode, and checks what
 * the form sends to a CloudServer shared by the class and what its policy tile shows. Add mode is
 * given only the headerTitle extra. Edit mode also sets isEditOrg and the ORGID of an organisation
 * created on the server, and the form loads that organisation's stored name. Success is judged
 * from the server's side, by the request path it received or the organisation record it now holds,
 * together with the activity finishing.
 */
package com.android.netgeargenie.pro.organization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.Room;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.cloud.CloudServer;

/** The organisation form, opened as the organisations tab opens it (its URL is the signed-in app's setting). */
@RunWith(RobolectricTestRunner.class)
public class AddEditOrganizationTest {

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
    public void addsAndEditsAnOrganization() {
        CloudSession session = CloudSession.signIn(server);
        Intent add = new Intent(ApplicationProvider.getApplicationContext(), AddEditOrganization.class)
                .putExtra("headerTitle", "Add Organization");
        // Add mode has no organisation id, so the form starts empty and the name is typed straight
        // away.
        AddEditOrganization screen = Robolectric.buildActivity(AddEditOrganization.class, add).setup().get();
        ((EditText) screen.findViewById(R.id.mEtOrganizationName)).setText("Shop");
        screen.findViewById(R.id.mBtnSave).performClick();
        // Saving a new organisation both finishes the activity and posts to the organisation path
        // for the account.
        session.waitUntil("the form sent", () -> screen.isFinishing() && server.received().contains("POST appcom/organization/v1/" + session.accountId));
        assertTrue(server.received().toString(), server.received().contains("POST appcom/organization/v1/" + session.accountId));

        String shop = server.createOrganization(session.accountId, "Cafe");
        // isEditOrg together with ORGID makes the form load that organisation and update it
        // instead of creating a new one.
        Intent edit = new Intent(ApplicationProvider.getApplicationContext(), AddEditOrganization.class)
                .putExtra("headerTitle", "Edit Organization").putExtra("isEditOrg", true).putExtra("ORGID", shop);
        AddEditOrganization editor = Robolectric.buildActivity(AddEditOrganization.class, edit).setup().get();
        EditText name = editor.findViewById(R.id.mEtOrganizationName);
        // The form fills the name from the server, so the wait ends only once "Cafe" is in the
        // field, before it is replaced.
        session.waitUntil("the stored name shown", () -> "Cafe".equals(name.getText().toString()));
        name.setText("Cafe Two");
        ((CheckBox) editor.findViewById(R.id.mCbManagerEmail)).setChecked(true);
        editor.findViewById(R.id.mBtnSave).performClick();
        // Finishing alone is not enough: the server's record must already carry the new name.
        session.waitUntil("the edit sent", () -> editor.isFinishing() && "Cafe Two".equals(server.organization(shop).get("orgName").getAsString()));
        assertEquals("Cafe Two", server.organization(shop).get("orgName").getAsString());
        // Ticking the manager-email box stores emailRecipient as a one-element array holding
        // "manager".
        assertEquals("[\"manager\"]", server.organization(shop).get("emailRecipient").toString());
    }

    @Test
    public void theOrganisationPolicyTileOpensItsOptions() {
        CloudSession.signIn(server);
        AddEditOrganization screen = Robolectric.buildActivity(AddEditOrganization.class, new Intent(ApplicationProvider.getApplicationContext(),
                AddEditOrganization.class).putExtra("headerTitle", "Add Organization")).setup().get();
        android.view.View tile = screen.findViewById(R.id.mLlOrgPolicyTile);
        // Room.of describes the tile's space for the failure message; the tile must have room and
        // show the organisation policy title.
        assertTrue(Room.of(tile), Room.hasRoom(tile) && CloudSession.textsOf(tile).contains(screen.getString(R.string.organization_policy)));
        // The apply-to-all option stays hidden until the tile is tapped.
        assertFalse(screen.findViewById(R.id.mCbApplyToAllOrg).isShown());

        tile.performClick();
        // After the tap the apply-to-all option has room on screen.
        assertTrue(Room.of(screen.findViewById(R.id.mCbApplyToAllOrg)), Room.hasRoom(screen.findViewById(R.id.mCbApplyToAllOrg)));
    }
}
