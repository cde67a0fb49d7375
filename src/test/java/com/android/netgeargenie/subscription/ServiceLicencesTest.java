/*
 * Walks an owner from organisation selection into the instant captive portal and VPN licence
 * screens against a stub cloud server. Credits are granted or a licence is expired on the server
 * before each screen opens. The pick helper plays the organisation list, and tap follows a click
 * to the activity it starts, so each screen is built from the intent the previous one started.
 * Each test waits until the progress dialog is gone and the loaded values are on screen before
 * asserting on counts, banners and visibility.
 */
package com.android.netgeargenie.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.selectorganization.SelectOrganization;
import com.android.netgeargenie.subscription.icpsubscription.InstantCaptivePortalSubscription;
import com.android.netgeargenie.subscription.vpnsubscription.VpnServicesDetailsView;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.vpnmanagement.InstantVPNManagement;
import com.android.netgeargenie.vpnmanagement.VPNManagement;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RobolectricTestRunner;

import stubs.cloud.CloudServer;

/** An owner's instant captive portal and VPN service licences, after picking the organisation: no services listed; the captive portal credits bought and used. */
@RunWith(RobolectricTestRunner.class)
public class ServiceLicencesTest {

    private static CloudServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Account Management's route for an owner: pick the organisation, which opens the licence screen. */
    private static Intent pick(CloudSession session, String screen) {
        // The "from" extra is set to the simple class name of the screen the caller builds from
        // the returned intent.
        SelectOrganization select = Robolectric.buildActivity(SelectOrganization.class,
                new Intent(ApplicationProvider.getApplicationContext(), SelectOrganization.class).putExtra("from", screen)).setup().get();
        RecyclerView list = select.findViewById(R.id.mRvOrganizationList);
        // Exactly one organisation is expected, so position 0 is the account's own.
        session.waitUntil("the organisation", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // The row for position 0 is created and bound directly on the adapter, which attaches its
        // click handler without laying out the list.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(holder, 0);
        holder.itemView.findViewById(R.id.mRlOrgList).performClick();
        return shadowOf(select).getNextStartedActivity();
    }

    private static Intent tap(Activity screen, int id) {
        // Drains intents started earlier, such as on creation, so the intent returned is the tap's
        // own. A null result means the tap opened nothing.
        while (shadowOf(screen).getNextStartedActivity() != null) {
            // opened before the tap
        }
        screen.findViewById(id).performClick();
        CloudSession.idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void captivePortalShowsTheCreditsAndTheAccessPointsThatUseThem() {
        CloudSession session = CloudSession.signIn(server);
        session.addDevice("AP", "WAC505", "AP0000001", "Lobby AP", true);
        server.grantCaptivePortalCredits(session.orgId, 3);
        InstantCaptivePortalSubscription screen = Robolectric.buildActivity(InstantCaptivePortalSubscription.class,
                pick(session, InstantCaptivePortalSubscription.class.getSimpleName())).setup().get();
        View pager = screen.findViewById(R.id.viewpager);
        // The pager is first checked for the used-credits view, because text() would fail on a
        // view not yet inflated. The expected values are 1 used by the one access point, 3 in
        // total, and zero current services.
        session.waitUntil("the licences", () -> NetgearUtils.mCustomProgressDialog == null && pager.findViewById(R.id.tvUsedCreditsValue) != null
                && "1".equals(text(pager, R.id.tvUsedCreditsValue)) && "3".equals(text(pager, R.id.tvTotalCreditsValue))
                && String.format(screen.getString(R.string.current_services_), 0).equals(text(screen.getWindow().getDecorView(), R.id.tvCurrentServices)));
        assertTrue(server.received().contains("GET appcom/instantcp/v1/licenselist/" + session.accountId + "/" + session.orgId));
        assertEquals("2", text(pager, R.id.tvAvailCreditsValue)); // 3 bought, 1 access point uses one
        assertEquals(String.format(screen.getString(R.string.current_services_), 0), text(screen.getWindow().getDecorView(), R.id.tvCurrentServices));
        // With zero current services, tapping the row must open nothing.
        assertNull(tap(screen, R.id.llCurrentServices));
    }

    @Test
    public void captivePortalInItsGracePeriodSaysHowLongItLasts() {
        CloudSession session = CloudSession.signIn(server);
        // The 5 given here reappears as the day count in the expected banner.
        server.setCaptivePortalLicenceExpired(session.orgId, 5);
        InstantCaptivePortalSubscription screen = Robolectric.buildActivity(InstantCaptivePortalSubscription.class,
                pick(session, InstantCaptivePortalSubscription.class.getSimpleName())).setup().get();
        String template = screen.getString(R.string.grace_period_banner_message_for_admin_user); // days, "days", end date
        // Only the text before the end-date placeholder is formatted and compared. With "5" and
        // the days word filled into the first two places, the banner only needs to contain that
        // prefix, whatever end date follows.
        String grace = String.format(template.substring(0, template.indexOf("%3$s")), "5", screen.getString(R.string.days));
        session.waitUntil("the grace banner", () -> text(screen.getWindow().getDecorView(), R.id.tvMsg).contains(grace));
    }

    private static VpnServicesDetailsView openVpnServices(CloudSession session) {
        // Three hops: the VPN hub from the organisation pick, instant VPN from its row, then the
        // services screen from the next row. Each screen is built from the intent the previous tap
        // started.
        VPNManagement hub = Robolectric.buildActivity(VPNManagement.class, pick(session, VPNManagement.class.getSimpleName())).setup().get();
        InstantVPNManagement instant = Robolectric.buildActivity(InstantVPNManagement.class, tap(hub, R.id.mLlInstantVpn)).setup().get();
        return Robolectric.buildActivity(VpnServicesDetailsView.class, tap(instant, R.id.mLlVpnService)).setup().get();
    }

    @Test
    public void vpnServicesOfferPlansUntilALicenceIsBoughtThenShowItsCredits() {
        CloudSession session = CloudSession.signIn(server);
        VpnServicesDetailsView none = openVpnServices(session);
        // With no VPN licence, the day-zero panel shows in place of the details panel.
        session.waitUntil("no plans yet", () -> NetgearUtils.mCustomProgressDialog == null && none.findViewById(R.id.llDayZero).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.findViewById(R.id.mLlVpnDetails).getVisibility());
        assertTrue(text(none.getWindow().getDecorView(), R.id.tvDayZeroMsg).length() > 0);

        // The credits are granted after the first screen loaded, so a second screen is opened to
        // read them.
        server.grantVpnCredits(session.accountId, 2, 0);
        VpnServicesDetailsView screen = openVpnServices(session);
        View pager = screen.findViewById(R.id.viewpager);
        // The expected page is the group-credits one with a total of 2, as granted, with the
        // details panel shown.
        session.waitUntil("the credits page", () -> NetgearUtils.mCustomProgressDialog == null && pager.findViewById(R.id.tvTotalCreditsValue) != null
                && screen.getString(R.string.vpn_group_credits).equals(text(pager, R.id.tvTotalCredits)) && "2".equals(text(pager, R.id.tvTotalCreditsValue))
                && screen.findViewById(R.id.mLlVpnDetails).getVisibility() == View.VISIBLE);
        assertEquals(screen.getString(R.string.services_active), text(screen.getWindow().getDecorView(), R.id.mTvAccountStatus));
        assertEquals(String.format(screen.getString(R.string.current_services_), 0), text(screen.getWindow().getDecorView(), R.id.tvCurrentServices));
        assertNull(tap(screen, R.id.llCurrentServices));
    }

    @Test
    public void captivePortalWithNoLicenceShowsNoStatus() {
        CloudSession session = CloudSession.signIn(server);
        InstantCaptivePortalSubscription screen = Robolectric.buildActivity(InstantCaptivePortalSubscription.class,
                pick(session, InstantCaptivePortalSubscription.class.getSimpleName())).setup().get();
        // Checked as INVISIBLE rather than GONE; an invisible row keeps its place in the layout
        // while hidden.
        session.waitUntil("the status hidden", () -> NetgearUtils.mCustomProgressDialog == null && screen.findViewById(R.id.mRlIcpStatus).getVisibility() == View.INVISIBLE);
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()); // no error dialog
    }
}
