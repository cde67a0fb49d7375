/*
 * Runs three Robolectric tests against a stub cloud server that starts once for the class: a
 * keyword search on the search screen, removal of that screen from the activity stack manager
 * after it handles a configuration change and finishes, and link handling in the support page's
 * web view. startServer publishes the stub's address through a system property before any screen
 * is built, and stopServer clears it. The search test polls because results arrive after the
 * search action returns. It sleeps and drains the main looper between checks so that posted
 * callbacks run.
 */
package netgear.support.com.support_sdk.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.utils.Sp_ActivityStackManager;
import netgear.support.com.support_sdk.utils.Sp_Constants;
import stubs.cloud.CloudServer;

/** Searching support: the words typed find the knowledge-base articles that hold them (host from the "support.web.url" setting). */
@RunWith(RobolectricTestRunner.class)
public class Sp_OpenSearchlistActivityTest {

    /**
     * Shared by every test in the class; it is created in startServer and stopped in stopServer,
     * so the articles added there are visible to each test.
     */
    private static CloudServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudServer.start();
        // Set before any test builds a screen, so screens that read this property reach the stub.
        System.setProperty("support.web.url", server.supportUrl());
        // Worked case for the search test: "reset" is in this title and in the third article's
        // body, but not in the second article. The expected count is therefore 2.
        server.addArticle("RBK852", "Reset the satellite", "Hold the reset button for ten seconds.");
        server.addArticle("RBK852", "Update the firmware", "Open the app and tap update.");
        server.addArticle("RBK852", "Move the satellite", "Place it halfway to the router, then reset the pairing.");
    }

    @AfterClass
    public static void stopServer() {
        // Cleared before the stop, so later classes in the same JVM do not inherit the address of
        // a stopped server.
        System.clearProperty("support.web.url");
        server.stop();
    }

    @Test
    public void searchShowsTheMatchingArticles() throws Exception {
        // setup() drives the activity through create, start, resume and visible, so its views can
        // be looked up.
        Sp_OpenSearchlistActivity search = Robolectric.buildActivity(Sp_OpenSearchlistActivity.class).setup().get();
        EditText field = search.findViewById(R.id.search_view);
        field.setText("reset");
        // Fires the keyboard's search action on the field, which is how the screen is expected to
        // start the query.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        TextView count = search.findViewById(R.id.tv_tot_results);
        // Checks up to 100 times with 100 ms sleeps, about ten seconds in all. It idles the main
        // looper each round and stops early once the text reads "2 " followed by the results
        // keyword.
        for (int i = 0; i < 100 && !("2 " + search.getString(R.string.sp_results_keyword)).equals(count.getText().toString()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Repeated after the loop so that a timeout fails and shows the text actually displayed.
        assertEquals("2 " + search.getString(R.string.sp_results_keyword), count.getText().toString());
        List<String> texts = new ArrayList<>();
        // Gathers every TextView under the list, so the check does not depend on the row layout.
        collect(search.findViewById(R.id.rc_articles), texts);
        assertTrue(texts.toString(), texts.contains("Reset the satellite"));
        assertTrue(texts.toString(), !texts.contains("Update the firmware"));
    }

    @Test
    public void aScreenClosedAfterAConfigurationChangeItHandledItselfLeavesTheOpenSupportScreens() {
        // Keeps the controller rather than only the activity, so the configuration change and the
        // later lifecycle steps can be driven.
        ActivityController<Sp_OpenSearchlistActivity> screen = Robolectric.buildActivity(Sp_OpenSearchlistActivity.class).setup();
        Sp_OpenSearchlistActivity search = screen.get();
        screen.configurationChange(); // a change the screen takes in place: it is told, not recreated
        // The same instance shows the screen handled the change itself. A recreated screen would
        // make the later check test the wrong object.
        assertSame(search, screen.get());

        // finish() comes before destroy, so the screen closes as a user would close it, not only
        // through teardown.
        search.finish();
        screen.pause().stop().destroy();
        // Reads the manager's private "activities" list by reflection; the destroyed screen must
        // no longer be in it.
        List<?> open = ReflectionHelpers.getField(Sp_ActivityStackManager.getInstance(), "activities");
        assertFalse(open.contains(search));
    }

    @Test
    public void aLinkTappedInAnArticleLoadsOnceAndItsFinishHidesTheProgress() {
        // an article opened from the results as the results list opens it
        Intent article = new Intent(RuntimeEnvironment.getApplication(), Sp_SupportPageActivity.class);
        article.putExtra(Sp_Constants.SP_URL_VALIDATE_KEY, 1);
        // Points at an article on the stub, so the page loads from the server started above.
        article.putExtra(Sp_Constants.SP_URL_KEY, server.supportUrl() + "kb/1");
        Sp_SupportPageActivity page = Robolectric.buildActivity(Sp_SupportPageActivity.class, article).setup().get();
        WebView web = page.findViewById(R.id.support_view);
        // Takes the client the page installed from the Robolectric shadow, so its callbacks can be
        // called directly.
        WebViewClient client = shadowOf(web).getWebViewClient();

        // what the web view does for a tapped link: asks the client, loads it itself only when
        // the client did not, then reports the page's start and finish
        String link = server.supportUrl() + "kb/2";
        // A true result means the client handles the link itself. The next check confirms the web
        // view's last loaded URL is that link.
        assertTrue(client.shouldOverrideUrlLoading(web, link));
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        client.onPageStarted(web, link, null);
        client.onPageFinished(web, link);
        // Runs the work the finish callback posted to the main looper before the dialog is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The most recently shown dialog, expected to be the page's progress, must be hidden once
        // the page reports it has finished.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Depth-first: a view's own text comes first, then its children's texts in index order. Empty
     * texts are included as empty strings.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
