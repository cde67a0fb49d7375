/*
 * Opens the subscription overview for organisation-level sessions against a stub cloud server and
 * checks which credit figures, captions and banners show. Each test adds access points to the
 * session's organisation and may set its licence count. It then builds the activity and waits
 * until a credit or device count view holds the expected figure, since the numbers arrive from the
 * server after creation. The banner test also clicks the hide and arrow views to check that the
 * banner toggles both ways, and one test repeats its checks on two screen sizes.
 */
package com.android.netgeargenie.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.RuntimeEnvironment;

import stubs.cloud.CloudServer;

/** The subscription overview as Account Management opens it for an organisation owner with no licence. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionDetailsProViewTest {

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
    public void ownerSeesCreditsAndALockBannerThatHides() {
        CloudSession session = CloudSession.signIn(server, "1");
        session.addDevice("AP", "WAC510", "5WA1000000001", "Hall AP", true); // a device the organisation's 0 credits don't cover: locked
        SubscriptionDetailsView screen = Robolectric.buildActivity(SubscriptionDetailsView.class,
                new Intent(ApplicationProvider.getApplicationContext(), SubscriptionDetailsView.class)).setup().get();
        TextView credits = screen.findViewById(R.id.mTvProDeviceCredits);
        // The test waits on the shown text, not on the request, so the checks below see the screen
        // after it applied the licence.
        session.waitUntil("the organisation's licence", () -> "0".equals(credits.getText().toString()));

        // an owner reads the organisation's credits, not the MSP contact, and the lock banner with its message
        assertTrue(screen.findViewById(R.id.mTvProDeviceCredits).isShown());
        assertFalse(screen.findViewById(R.id.mTvMspName).isShown());
        assertFalse(screen.findViewById(R.id.mTvTotalDeviceCount).isShown());
        assertTrue(screen.findViewById(R.id.mTvProManagedMessage).isShown());

        // hiding the banner leaves its strip with the arrow that opens it again
        screen.findViewById(R.id.mIvHideBannerForSub).performClick();
        assertFalse(screen.findViewById(R.id.mTvProManagedMessage).isShown());
        assertTrue(screen.findViewById(R.id.mIvBannerArrowForLicense).isShown());
        screen.findViewById(R.id.mIvBannerArrowForLicense).performClick();
        assertTrue(screen.findViewById(R.id.mTvProManagedMessage).isShown());
    }

    @Test
    public void anOrganisationTwoDevicesShortShowsTheRequiredCredits() {
        CloudSession session = CloudSession.signIn(server, "1");
        // Worked case: a licence of 1 against three access points leaves the organisation 3 - 1 =
        // 2 short. The second figure therefore reads 2, and its caption switches to required
        // credits.
        server.setOrganizationLicence(session.orgId, 1);
        // The serials end in 1, 2 and 3, so each of the three devices is distinct.
        for (int i = 1; i <= 3; i++) session.addDevice("AP", "WAC510", "5WA100000000" + i, "AP " + i, true);
        SubscriptionDetailsView screen = Robolectric.buildActivity(SubscriptionDetailsView.class,
                new Intent(ApplicationProvider.getApplicationContext(), SubscriptionDetailsView.class)).setup().get();
        TextView credits = screen.findViewById(R.id.mTvProDeviceCredits);
        session.waitUntil("the organisation's licence", () -> "1".equals(credits.getText().toString()));
        assertEquals("2", ((TextView) screen.findViewById(R.id.mTvProAvailableCredits)).getText().toString());
        assertEquals(screen.getString(R.string.sub_required_credits), ((TextView) screen.findViewById(R.id.tvProTextAvailableCredit)).getText().toString());
    }

    @Test
    public void anOwnersOverviewShowsNoEmptyOfferAndAHideMarkOnASmallAndAPhoneSizedScreen() {
        CloudSession session = CloudSession.signIn(server, "1");
        session.addDevice("AP", "WAC510", "5WA1000000001", "Hall AP", true); // a device the organisation's 0 credits don't cover: locked
        // Each size is set before the activity is built, so the layout is inflated under that
        // qualifier: one small screen and one phone-sized portrait screen.
        for (String screenSize : new String[]{"w320dp-h470dp", "w411dp-h891dp-port"}) {
            RuntimeEnvironment.setQualifiers(screenSize);
            SubscriptionDetailsView screen = Robolectric.buildActivity(SubscriptionDetailsView.class,
                    new Intent(ApplicationProvider.getApplicationContext(), SubscriptionDetailsView.class)).setup().get();
            TextView credits = screen.findViewById(R.id.mTvProDeviceCredits);
            session.waitUntil("the organisation's licence", () -> "0".equals(credits.getText().toString()));
            // An owner with no credits must not see the upgrade or trial offer on either size.
            assertFalse(screenSize, screen.findViewById(R.id.mRlUpgradeTrial).isShown());
            ImageView hide = screen.findViewById(R.id.mIvHideBannerForSub);
            // The hide mark must have room and a drawable, and Room.of's description goes into the
            // failure message.
            assertTrue(screenSize + ": " + Room.of(hide), Room.hasRoom(hide) && hide.getDrawable() != null);
        }
    }

    /** Issue 55 item 8: an owner managed by a partner reads the device count with its caption. */
    @Test
    public void aPartnerManagedOwnersDeviceCountHasItsCaption() {
        CloudSession session = CloudSession.signIn(server, "3");
        session.addDevice("AP", "WAC510", "5WA1000000002", "Hall AP", true);
        SubscriptionDetailsView screen = Robolectric.buildActivity(SubscriptionDetailsView.class,
                new Intent(ApplicationProvider.getApplicationContext(), SubscriptionDetailsView.class)).setup().get();
        TextView count = screen.findViewById(R.id.mTvProOwnerInsightDevice);
        // The count reaches 1, the one device added, only after the licence loads. Its caption
        // follows it in the joined texts of the owner panel.
        session.waitUntil("the organisation's licence", () -> "1".equals(count.getText().toString()));
        String shown = CloudSession.textsOf(screen.findViewById(R.id.mLlOwner));
        assertTrue(shown, shown.startsWith("1 | " + screen.getString(R.string.devices) + " | "));
    }
}
