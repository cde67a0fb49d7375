/*
 * Walks an owner from the organisation picker to the subscription overview against a stub cloud
 * server shared by the class. The test builds a second organisation with one network and two
 * devices, picks it by its row text, and passes the started intent to the overview, whose credit
 * figures are then read from text views. The same intent then opens a fresh overview after the
 * licence is cut, showing that the figures and status follow the server's current licence.
 */
package com.android.netgeargenie.selectorganization;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.subscription.SubscriptionDetailsView;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.cloud.CloudServer;

/** An owner picks an organisation before its subscription: the overview then shows that organisation's device credits. */
@RunWith(RobolectricTestRunner.class)
public class SelectOrganizationTest {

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
     * Reads a text view's content by id; every figure on the overview is compared as a string.
     */
    private static String text(SubscriptionDetailsView screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Builds the overview from the given intent and waits until its Insight device count shows the
     * expected value, which marks the organisation's data as loaded.
     */
    private static SubscriptionDetailsView overview(CloudSession session, Intent intent, String insightDevices) {
        SubscriptionDetailsView screen = Robolectric.buildActivity(SubscriptionDetailsView.class, intent).setup().get();
        session.waitUntil("the organisation's licence", () -> insightDevices.equals(text(screen, R.id.mTvProInsightDevice)));
        return screen;
    }

    @Test
    public void picksAnOrganizationAndShowsItsCredits() {
        CloudSession session = CloudSession.signIn(server);
        String shop = server.createOrganization(session.accountId, "Shop");
        String shopNetwork = server.createNetwork(session.accountId, shop, "Till");
        for (String serial : new String[]{"4SW0000001", "4SW0000002"}) {
            JsonObject device = new JsonObject();
            device.addProperty("serialNo", serial);
            server.addDevice(shopNetwork, device);
        }
        // Five credits for two devices leaves three available, the figures checked below.
        server.setOrganizationLicence(shop, 5);
        // The from extra names the subscription overview as the screen the pick is for.
        SelectOrganization select = Robolectric.buildActivity(SelectOrganization.class,
                new Intent(ApplicationProvider.getApplicationContext(), SelectOrganization.class)
                        .putExtra("from", SubscriptionDetailsView.class.getSimpleName())).setup().get();
        RecyclerView list = select.findViewById(R.id.mRvOrganizationList);
        // At least two rows are awaited: the session's own organisation and Shop.
        session.waitUntil("both organisations", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        // Rows are created and bound by hand so each row's text can be read; the first whose text
        // contains Shop is clicked and the loop stops.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(holder, i);
            if (CloudSession.textsOf(holder.itemView).contains("Shop")) {
                holder.itemView.findViewById(R.id.mRlOrgList).performClick();
                break;
            }
        }
        Intent opened = shadowOf(select).getNextStartedActivity();
        assertEquals(shop, opened.getStringExtra("org_id"));

        // Both devices sit on Shop's network, hence 2.
        SubscriptionDetailsView credits = overview(session, opened, "2");
        // The overview loads its figures asynchronously, so all three are awaited before the
        // asserts.
        session.waitUntil("the credits", () -> "5".equals(text(credits, R.id.mTvProDeviceCredits)) && "3".equals(text(credits, R.id.mTvProAvailableCredits))
                && credits.getString(R.string.organization_active).equals(text(credits, R.id.mTvAccountStatus)));
        assertEquals("5", text(credits, R.id.mTvProDeviceCredits));
        assertEquals("3", text(credits, R.id.mTvProAvailableCredits));
        assertEquals(credits.getString(R.string.organization_active), text(credits, R.id.mTvAccountStatus));

        server.setOrganizationLicence(shop, 1); // two devices on one credit: the organisation is locked
        // A new overview from the same intent fetches the reduced licence; the two devices still
        // count, but only one credit exists.
        SubscriptionDetailsView locked = overview(session, opened, "2");
        session.waitUntil("the one credit", () -> "1".equals(text(locked, R.id.mTvProDeviceCredits)) && "1".equals(text(locked, R.id.mTvProAvailableCredits))
                && locked.getString(R.string.organization_locked).equals(text(locked, R.id.mTvAccountStatus)));
        assertEquals("1", text(locked, R.id.mTvProAvailableCredits)); // the one credit required
        assertEquals(locked.getString(R.string.organization_locked), text(locked, R.id.mTvAccountStatus));
    }
}
