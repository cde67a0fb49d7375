/*
 * Opens the VPN service details screen for a premium session whose VPN licence the stub server
 * marks as expired, with 12 passed as the grace figure. Both tests set the selected VPN
 * organisation in the data manager before building the activity, and both wait for the grace
 * message before acting on it. The first test runs on a small screen and checks that the message
 * and the Learn More button fit. The second test hides the banner, checks that the arrow left
 * behind can be seen, and clicks it to show the banner again.
 */
package com.android.netgeargenie.subscription.vpnsubscription;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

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
import org.robolectric.annotation.Config;

import stubs.cloud.CloudServer;

/** The VPN service details, as the VPN management page opens them. */
@RunWith(RobolectricTestRunner.class)
public class VpnServicesDetailsViewTest {

    /**
     * Shared by both tests; started once before them and stopped after them.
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
     * The w320dp-h470dp qualifier gives a small screen, so the layout checks below are made where
     * space is tightest.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void theGraceBannerShowsItsMessageAndLearnMore() {
        CloudSession session = CloudSession.signIn(server).premium();
        // The 12 given to the server must match the "12" formatted into the expected message
        // below, or the wait never sees equal text.
        server.setVpnLicenceExpired(session.accountId, 12);
        session.dataManager.setSelectedOrganizationForVPNUser(session.orgId); // as the organisation picker leaves it
        VpnServicesDetailsView screen = Robolectric.buildActivity(VpnServicesDetailsView.class,
                new Intent(ApplicationProvider.getApplicationContext(), VpnServicesDetailsView.class)).setup().get();
        TextView message = screen.findViewById(R.id.tvMsg);
        // Fills the admin grace-period string resource with "12" as its format argument, giving
        // the exact text the banner must show.
        String grace = String.format(screen.getString(R.string.vpn_grace_period_msg_admin), "12");
        session.waitUntil("the grace banner", () -> grace.equals(message.getText().toString()));
        // The first argument is the failure message JUnit prints. The boolean is the actual fit
        // check.
        assertTrue(Room.of(message), Room.hasRoom(message));
        assertTrue(Room.of(screen.findViewById(R.id.btnLLearnMore)), Room.onScreen(screen.findViewById(R.id.btnLLearnMore)));
    }

    @Test
    public void aClosedGraceBannerLeavesAnArrowThatBringsItBack() {
        CloudSession session = CloudSession.signIn(server).premium();
        server.setVpnLicenceExpired(session.accountId, 12);
        session.dataManager.setSelectedOrganizationForVPNUser(session.orgId);
        VpnServicesDetailsView screen = Robolectric.buildActivity(VpnServicesDetailsView.class,
                new Intent(ApplicationProvider.getApplicationContext(), VpnServicesDetailsView.class)).setup().get();
        TextView message = screen.findViewById(R.id.tvMsg);
        String grace = String.format(screen.getString(R.string.vpn_grace_period_msg_admin), "12");
        session.waitUntil("the grace banner", () -> grace.equals(message.getText().toString()));
        screen.findViewById(R.id.mIvHideBanner).performClick();
        ImageView arrow = screen.findViewById(R.id.mIvBannerArrow);
        // The arrow needs both room on screen and a drawable, so an empty or clipped arrow fails.
        assertTrue(Room.of(arrow), Room.hasRoom(arrow) && arrow.getDrawable() != null);
        arrow.performClick();
        // isShown is true only when the view and all its ancestors are visible, so it confirms
        // that the whole banner came back.
        assertTrue(message.isShown());
    }
}
