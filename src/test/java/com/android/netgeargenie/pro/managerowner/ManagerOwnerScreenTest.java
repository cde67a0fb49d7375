/*
 * Checks the ManagerOwnerScreen activity in both of its modes against a CloudServer shared by the
 * class. open builds the same activity each time, and the is_user_type_manager extra chooses
 * whether it lists managers or owners. The owners list is read by binding its first row by hand,
 * and the managers mode is read from its no-user message.
 */
package com.android.netgeargenie.pro.managerowner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.cloud.CloudServer;

/** The owners and managers lists Account Management opens: owners with their organisation count; no managers yet. */
@RunWith(RobolectricTestRunner.class)
public class ManagerOwnerScreenTest {

    private static CloudServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static ManagerOwnerScreen open(boolean managers) {
        // true opens the managers list and false opens the owners list.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ManagerOwnerScreen.class)
                .putExtra("is_user_type_manager", managers);
        return Robolectric.buildActivity(ManagerOwnerScreen.class, intent).setup().get();
    }

    @Test
    public void listsOwnersWithTheirOrganizationsAndNoManagers() {
        CloudSession session = CloudSession.signIn(server);
        // With this organisation added, the owner's row reads an organisation count of 2.
        server.createOrganization(session.accountId, "Shop");
        ManagerOwnerScreen owners = open(false);
        RecyclerView list = owners.findViewById(R.id.mRecyclerList);
        session.waitUntil("the owner listed", () -> list.getAdapter().getItemCount() == 1);
        // The holder is created with the adapter's own view type for position 0, as the list
        // itself would create it.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        String shown = CloudSession.textsOf(row.itemView);
        // The row must show the signed-in email and the organisation count text formatted with
        // "2".
        assertTrue(shown, shown.contains(session.email)
                && shown.contains(String.format(owners.getString(R.string.organization_count), "2")));

        ManagerOwnerScreen managers = open(true);
        TextView none = managers.findViewById(R.id.mtvNoUserFound);
        // The wait needs the message to be visible and to hold the no-manager text, so a visible
        // message with other text does not count.
        session.waitUntil("no managers", () -> none.getVisibility() == View.VISIBLE
                && managers.getString(R.string.no_manager_is_associated).equals(none.getText().toString()));
        assertEquals(managers.getString(R.string.no_manager_is_associated), none.getText().toString());
    }
}
