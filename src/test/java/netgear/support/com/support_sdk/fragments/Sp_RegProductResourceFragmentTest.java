package netgear.support.com.support_sdk.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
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

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.activities.Sp_LandingActivity;
import stubs.cloud.CloudServer;

/** A product's resources in support: its knowledge-base articles and its community discussions (hosts from the "support.web.url" setting). */
@RunWith(RobolectricTestRunner.class)
public class Sp_RegProductResourceFragmentTest {

    private static CloudServer server;
    private CloudSession session;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudSession.startServer();
        server.addProductModel("4SL1", "RBK852");
        server.addArticle("RBK852", "Reset the satellite", "Hold the reset button for ten seconds");
        server.addArticle("RBK999", "Another product's article", "Not about this one");
        server.addCommunityPost("RBK852", "Mesh drops at night", "nightowl", 4);
        System.setProperty("support.web.url", server.supportUrl());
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
        String serial = "4SL1R" + System.nanoTime() % 10000000;
        HttpURLConnection http = (HttpURLConnection) new URL(server.accountApiUrl() + "ocProductRegister_MFA").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("accessToken", CommonAccountManager.getInstance().getAccessToken());
        try (OutputStream out = http.getOutputStream()) {
            out.write(("{\"serialNumber\":\"" + serial + "\",\"dateOfPurchase\":\"2026-01-02T00:00:00\"}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, http.getResponseCode());
        CommonAccountManager.getInstance().setDeviceSerialNumber(serial);
        CommonAccountManager.getInstance().startSupportSDK(AppController.getInstance(), null);
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            CloudSession.idle();
            next = shadowOf(AppController.getInstance()).getNextStartedActivity();
            if (next == null) Thread.sleep(100);
        }
        FragmentActivity landing = Robolectric.buildActivity(Sp_LandingActivity.class, next).setup().get();
        session.waitUntil("product detail", () -> landing.getSupportFragmentManager().findFragmentById(R.id.container) instanceof Sp_RegProductDetailFragment);

        landing.findViewById(R.id.txtResources).performClick();
        CloudSession.idle();
        ViewPager pager = landing.findViewById(R.id.view_pager_middle_view);
        pager.setCurrentItem(1);
        session.waitUntil("articles", () -> Sp_AllCasesFragmentTest.listed(pager).contains("Reset the satellite"));
        assertTrue(!Sp_AllCasesFragmentTest.listed(pager).contains("Another product's article"));

        pager.setCurrentItem(2);
        session.waitUntil("community", () -> Sp_AllCasesFragmentTest.listed(pager).contains("nightowl"));
        assertTrue(Sp_AllCasesFragmentTest.listed(pager), Sp_AllCasesFragmentTest.listed(pager).contains("4 "));
    }
}
