/*
 * Robolectric tests of the main dashboard, run against one stub cloud server that the class starts
 * before all tests and stops after them. Each test signs in through CloudSession, opens
 * MainDashBoard and drives it by clicking views. The first test maps side-menu rows and the plus
 * button to the screen names that Hubs.opens reports. The second puts push extras on the launch
 * intent and waits for the fragment held in the static MainDashBoard.currentFragment. The third
 * opens the intro from the menu and pages through it on two screen sizes.
 */
package com.android.netgeargenie.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.Room;
import com.android.netgeargenie.networksfragment.NetworksFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import stubs.cloud.CloudServer;

/** Jobs 2 and 3: the dashboard's side menu and plus button open their screens, and a tapped push opens its tab. */
@RunWith(RobolectricTestRunner.class)
public class MainDashBoardTest {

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
    public void menuRowsOpenTheirScreens() {
        CloudSession session = CloudSession.signIn(server, "4").premium();
        MainDashBoard dashboard = session.openDashboard();
        // LinkedHashMap keeps insertion order, so rows are clicked in the listed order and a
        // failed assertEquals prints both maps in that order; map equality itself ignores order.
        Map<Integer, String> rows = new LinkedHashMap<>();
        rows.put(R.id.accnt_mgt_ll, "AccountManagement");
        rows.put(R.id.knowledge_base_ll, "SupportActivity");
        rows.put(R.id.about_ll, "AboutScreen");
        rows.put(R.id.more_ll, "MoreFromNetgear");
        rows.put(R.id.add_device_ll, "RegisterMyDevice");
        rows.put(R.id.play_intro_ll, "IntroInsightApp");
        rows.put(R.id.mLlMp, "BuySubscriptions");
        rows.put(R.id.llWhatsNew, "WhatsNewScreen");
        rows.put(R.id.tvBtnGrantAccessToSupport, "TechnicalSupportMode");
        // The plus button is not in the side menu, so the loop below never opens the menu before
        // clicking it.
        rows.put(R.id.image_right_rl, "AddDeviceOptionsScreen");
        Map<Integer, String> opened = new LinkedHashMap<>();
        for (int id : rows.keySet()) {
            // Before each menu row the menu button is clicked only when option_menu_ll is not
            // visible, so a menu that is still open after the previous row is not clicked again.
            if (id != R.id.image_right_rl && dashboard.findViewById(R.id.option_menu_ll).getVisibility() != View.VISIBLE) {
                dashboard.findViewById(R.id.image_left_rl).performClick(); // the menu button
            }
            // Every result is recorded first and compared once at the end, so a single failure
            // lists every mismatched row together.
            opened.put(id, Hubs.opens(dashboard, dashboard.findViewById(id)));
        }
        assertEquals(rows, opened);
    }

    @Test
    public void aPushOpensTheTabItNames() {
        CloudSession session = CloudSession.signIn(server).premium();
        Intent push = new Intent(ApplicationProvider.getApplicationContext(), MainDashBoard.class);
        // The push code picks the tab to open; the network id and name are passed with it.
        push.putExtra("push_notification_code", "7097");
        push.putExtra("current_network_id", session.networkId);
        push.putExtra("current_network_name", "Office");
        session.openDashboard(push);
        // The fragment swap is not checked right after launch; the test polls the static
        // currentFragment until it is a NetworksFragment.
        session.waitUntil("network tab", () -> MainDashBoard.currentFragment instanceof NetworksFragment);

        // The same intent is reused with only the code replaced, so the network id and name extras
        // from the first push stay on it.
        push.putExtra("push_notification_code", "11077");
        session.openDashboard(push);
        session.waitUntil("organisations", () -> MainDashBoard.currentFragment instanceof com.android.netgeargenie.pro.organization.OrganizationList);
        assertTrue(session.dataManager.getOrganizationID().isEmpty());
    }

    @Test
    public void theIntroFromTheMenuTurnsToItsThirdPageOnASmallAndAPhoneSizedScreen() {
        CloudSession session = CloudSession.signIn(server, "4").premium();
        // The first qualifier is a small 320 by 470 dp screen, the second a portrait phone-sized
        // one; each pass opens a fresh dashboard under the new configuration.
        for (String screenSize : new String[]{"w320dp-h470dp", "w411dp-h891dp-port"}) {
            RuntimeEnvironment.setQualifiers(screenSize);
            MainDashBoard dashboard = session.openDashboard();
            dashboard.findViewById(R.id.image_left_rl).performClick(); // the menu button
            Hubs.tap(dashboard.findViewById(R.id.play_intro_ll));
            CloudSession.idle();
            // The click only records the started intent with the shadow, so the intro activity is
            // built by hand from that same intent.
            IntroInsightApp intro = Robolectric.buildActivity(IntroInsightApp.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
            ViewPager pager = intro.findViewById(R.id.mVP_show_animation);
            // Pages 1 to 3 are visited one step at a time, with the main looper idled after each
            // move.
            for (int page = 1; page <= 3; page++) {
                pager.setCurrentItem(page, false); // the pager lets go of the pages more than one away
                CloudSession.idle();
            }
            // Returns to index 2, the third page, so that page and its neighbours are the pager's
            // children when they are searched below.
            pager.setCurrentItem(2, false);
            CloudSession.idle();
            // The expected text is the string resource rendered from HTML to plain text, which is
            // the form compared with each TextView's text.
            String remote = HtmlCompat.fromHtml(intro.getString(R.string.with_insight_remotely_msg), HtmlCompat.FROM_HTML_MODE_LEGACY).toString();
            TextView message = null;
            // Every child the pager keeps is checked; if none matches, message stays null and Room
            // receives null.
            for (int i = 0; i < pager.getChildCount(); i++) {
                TextView shown = pager.getChildAt(i).findViewById(R.id.mTV_bottom_msg);
                if (remote.equals(shown.getText().toString())) message = shown;
            }
            // The screen size starts the failure message, so a failure shows which configuration
            // broke.
            assertTrue(screenSize + ": " + Room.of(message), Room.onScreen(message));
        }
    }
}
