/*
 * Tests the resources a product shows in support and the dashboard's topics tab, against one stub
 * cloud per class. Set-up seeds an article with a topic, an article for another model, a community
 * post and a video, and points the support web and video system properties at the stub. Each test
 * registers a product over HTTP, sets or clears the device serial, starts support through the SDK
 * and builds the landing activity. With a serial, the test waits for the product detail, whose
 * middle pager holds videos, articles and community at indexes 0 to 2. With the serial cleared, it
 * waits for the dashboard's two-tab pager and uses the second tab, which lists topics.
 */
package netgear.support.com.support_sdk.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.appcontroller.AppController;
import com.torvilor.commonaccount.CommonAccountManager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.activities.Sp_LandingActivity;
import netgear.support.com.support_sdk.activities.Sp_SupportPageActivity;
import netgear.support.com.support_sdk.adapters.Sp_MyProductMiddleViewPagerAdapter;
import stubs.cloud.CloudServer;

/** A product's resources in support: its knowledge-base articles and its community discussions; the topics tab's topics and their articles (hosts from the "support.web.url" setting), its videos (from the video settings) and an article's page. */
@RunWith(RobolectricTestRunner.class)
public class Sp_RegProductResourceFragmentTest {

    private static CloudServer server;
    /**
     * The id the stub returned for the seeded article, kept so the article test can build the
     * address the page must load.
     */
    private static String article;
    private CloudSession session;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudSession.startServer();
        server.addProductModel("4SL1", "RBK852");
        article = server.addArticle("RBK852", "Reset the satellite", "Hold the reset button for ten seconds");
        server.setArticleTopic(article, "mesh_wifi", "Mesh and Wi-Fi");
        // An article for a different model, which the product's articles tab must not list.
        server.addArticle("RBK999", "Another product's article", "Not about this one");
        // The last argument, 4, is what the community check later looks for as "4 " in the
        // listing.
        server.addCommunityPost("RBK852", "Mesh drops at night", "nightowl", 4);
        System.setProperty("support.web.url", server.supportUrl());
        // the video service's address, key and channel, which the app's set-up hands on to support
        server.setVideoKeys("video-key", "video-channel");
        server.addVideo("RBK852", "v-reset", "Resetting your satellite");
        // The search and duration addresses are the stub's support address plus a path and an open
        // query. The videos test checks that a GET to the search path arrived.
        System.setProperty("support.video.url", server.supportUrl() + "youtube/v3/search?part=snippet&q=");
        System.setProperty("support.video.duration.url", server.supportUrl() + "youtube/v3/videos?part=contentDetails&q=");
        System.setProperty("support.video.key", "video-key");
        System.setProperty("support.video.channel", "video-channel");
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("support.web.url");
        server.stop();
    }

    @Before
    public void signIn() {
        session = CloudSession.signIn(server);
    }

    @Test
    public void theProductsResourcesShowItsArticlesAndItsCommunityPosts() throws Exception {
        String serial = register("4SL1R");
        CommonAccountManager.getInstance().setDeviceSerialNumber(serial);
        FragmentActivity landing = openSupport();
        // Launched with a device serial, support puts the product detail in the container. The
        // test waits for that fragment before touching its tabs.
        session.waitUntil("product detail", () -> landing.getSupportFragmentManager().findFragmentById(R.id.container) instanceof Sp_RegProductDetailFragment);

        // The middle pager is looked up only after the resources tab is clicked and the looper is
        // flushed.
        landing.findViewById(R.id.txtResources).performClick();
        CloudSession.idle();
        ViewPager pager = landing.findViewById(R.id.view_pager_middle_view);
        pager.setCurrentItem(1);
        session.waitUntil("articles", () -> Sp_AllCasesFragmentTest.listed(pager).contains("Reset the satellite"));
        // Checked after the wait has seen this product's article, so the list is known to be
        // filled.
        assertTrue(!Sp_AllCasesFragmentTest.listed(pager).contains("Another product's article"));

        pager.setCurrentItem(2);
        session.waitUntil("community", () -> Sp_AllCasesFragmentTest.listed(pager).contains("nightowl"));
        // The listing doubles as the failure message for the check on the post's seeded value 4.
        assertTrue(Sp_AllCasesFragmentTest.listed(pager), Sp_AllCasesFragmentTest.listed(pager).contains("4 "));
    }

    @Test
    public void theProductsVideosComeFromTheVideoServiceTheAppsSetUpNames() throws Exception {
        CommonAccountManager.getInstance().setDeviceSerialNumber(register("4SL1V"));
        FragmentActivity landing = openSupport();
        session.waitUntil("product detail", () -> landing.getSupportFragmentManager().findFragmentById(R.id.container) instanceof Sp_RegProductDetailFragment);

        landing.findViewById(R.id.txtResources).performClick();
        CloudSession.idle();
        ViewPager pager = landing.findViewById(R.id.view_pager_middle_view);
        pager.setCurrentItem(0);
        // The wait needs both the video title in the list and the stub's record of the search
        // request.
        session.waitUntil("videos", () -> Sp_AllCasesFragmentTest.listed(pager).contains("Resetting your satellite")
                && server.received().contains("GET support/youtube/v3/search"));
        assertTrue(server.received().contains("GET support/youtube/v3/search"));
    }

    @Test
    public void anArticleOpensOnTheSupportSitesOwnAddress() throws Exception {
        CommonAccountManager.getInstance().setDeviceSerialNumber(register("4SL1K"));
        FragmentActivity landing = openSupport();
        session.waitUntil("product detail", () -> landing.getSupportFragmentManager().findFragmentById(R.id.container) instanceof Sp_RegProductDetailFragment);
        landing.findViewById(R.id.txtResources).performClick();
        CloudSession.idle();
        ViewPager pager = landing.findViewById(R.id.view_pager_middle_view);
        pager.setCurrentItem(1);
        session.waitUntil("articles", () -> Sp_AllCasesFragmentTest.listed(pager).contains("Reset the satellite"));

        // The pager adapter's item 1 is the articles fragment, and its list is taken from that
        // fragment's own view.
        RecyclerView articles = ((Sp_MyProductMiddleViewPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.rc_view);
        // Measured and laid out by hand at 1080 by 1920 so the list has a first child whose row
        // can be clicked.
        articles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        articles.layout(0, 0, 1080, 1920);
        articles.getChildAt(0).findViewById(R.id.rootView).performClick();
        // The click's started activity is recorded rather than run, so the support page is built
        // here from that intent.
        Intent opened = shadowOf(landing).getNextStartedActivity();
        Sp_SupportPageActivity page = Robolectric.buildActivity(Sp_SupportPageActivity.class, opened).setup().get();
        // The page's private webView field is read by reflection. The expected address is the
        // support URL with the article id appended.
        WebView web = ReflectionHelpers.getField(page, "webView");
        session.waitUntil("the article page", () -> (server.supportUrl() + article).equals(shadowOf(web).getLastLoadedUrl()));
        assertEquals(server.supportUrl() + article, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void theTopicsTabShowsMyProductsTopicsAndATopicsArticles() throws Exception {
        // Only gives the account a registered product; the serial is not kept.
        register("4SL1T");
        CommonAccountManager.getInstance().setDeviceSerialNumber(""); // support from the dashboard, not from a device
        FragmentActivity landing = openSupport();
        ViewPager tabs = landing.findViewById(R.id.pager);
        // The dashboard is ready once the tab pager has an adapter with exactly two pages.
        session.waitUntil("the tabs", () -> tabs.getAdapter() != null && tabs.getAdapter().getCount() == 2);
        tabs.setCurrentItem(1);
        session.waitUntil("topics", () -> Sp_AllCasesFragmentTest.listed(tabs).contains("Mesh and Wi-Fi"));

        // The topics list is measured and laid out by hand, like the articles list, so its first
        // row exists to be clicked.
        RecyclerView topics = landing.findViewById(R.id.rc_topics_view);
        topics.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        topics.layout(0, 0, 1080, 1920);
        topics.getChildAt(0).findViewById(R.id.rl_first_layout).performClick();
        // The topic's articles are shown in the container, where the seeded article's title must
        // appear.
        session.waitUntil("the topic's articles", () -> Sp_AllCasesFragmentTest.listed(landing.findViewById(R.id.container)).contains("Reset the satellite"));
    }

    /** Registers a product to the signed-in account through the cloud's own action (test set-up); returns its serial. */
    private static String register(String prefix) throws Exception {
        // Each test passes its own prefix, and nanoTime modulo 10,000,000 adds up to seven digits,
        // so each test's product is new to the shared server.
        String serial = prefix + System.nanoTime() % 10000000;
        HttpURLConnection http = (HttpURLConnection) new URL(server.accountApiUrl() + "ocProductRegister_MFA").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("accessToken", CommonAccountManager.getInstance().getAccessToken());
        try (OutputStream out = http.getOutputStream()) {
            out.write(("{\"serialNumber\":\"" + serial + "\",\"dateOfPurchase\":\"2026-01-02T00:00:00\"}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, http.getResponseCode());
        return serial;
    }

    /** Support as the app opens it for the signed-in user. */
    private static FragmentActivity openSupport() throws Exception {
        CommonAccountManager.getInstance().startSupportSDK(AppController.getInstance(), null);
        Intent next = null;
        // Polls up to 100 times, 100 ms apart, for the intent the SDK starts from the application
        // context. If none appears, next stays null when the landing activity is built.
        for (int i = 0; i < 100 && next == null; i++) {
            CloudSession.idle();
            next = shadowOf(AppController.getInstance()).getNextStartedActivity();
            if (next == null) Thread.sleep(100);
        }
        return Robolectric.buildActivity(Sp_LandingActivity.class, next).setup().get();
    }
}
