/*
 * Runs the community part of support search end to end under Robolectric. One stub cloud server is
 * started for the class and seeded with an article and two community posts for the same model, and
 * the web-support system property points at it. Each test signs in a fresh session first. The test
 * submits a query from the search screen, waits until the community list shows the matching post
 * but not the other, then opens see-all and waits for the container's new fragment to list the
 * match.
 */
package netgear.support.com.support_sdk.fragments;

import static org.junit.Assert.assertFalse;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.android.netgeargenie.CloudSession;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.activities.Sp_OpenSearchlistActivity;
import stubs.cloud.CloudServer;

/** Searching support also searches the community: the matching discussions are listed, and "see all" lists them in full. */
@RunWith(RobolectricTestRunner.class)
public class Sp_CommunitySeeAllFragemntTest {

    private static CloudServer server;
    private CloudSession session;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudSession.startServer();
        // Set before any activity is built and cleared again in stopServer, so the setting does
        // not leak into other test classes run in the same JVM.
        System.setProperty("support.web.url", server.supportUrl());
        server.addArticle("RBK852", "Reset the satellite", "Hold the reset button for ten seconds.");
        // Both posts share a model, but only this title contains the query word "reset", so it is
        // the one that must be listed and the next one the one that must not.
        server.addCommunityPost("RBK852", "Satellite reset loops after update", "nightowl", 2);
        server.addCommunityPost("RBK852", "Best place for the router", "homeuser", 1);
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
    public void theMatchingCommunityDiscussionsAreListedAndSeenInFull() {
        Sp_OpenSearchlistActivity search = Robolectric.buildActivity(Sp_OpenSearchlistActivity.class).setup().get();
        EditText field = search.findViewById(R.id.search_view);
        field.setText("reset");
        // The search is submitted through the keyboard's search action on the field, not through a
        // button.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Results arrive asynchronously, so the session helper polls until the community list,
        // read through the shared listed helper, holds the matching title.
        session.waitUntil("community results", () -> Sp_AllCasesFragmentTest.listed(search.findViewById(R.id.rc_community)).contains("Satellite reset loops after update"));
        // Checked only after the wait has seen the list filled, so the absence of the non-matching
        // post is not just an empty list.
        assertFalse(Sp_AllCasesFragmentTest.listed(search.findViewById(R.id.rc_community)).contains("Best place for the router"));

        search.findViewById(R.id.tv_community_see_all).performClick();
        // The see-all fragment replaces the container's content later, so the type check and the
        // listing are retried together until both hold.
        session.waitUntil("all community results", () -> search.getSupportFragmentManager().findFragmentById(R.id.container) instanceof Sp_CommunitySeeAllFragemnt
                && Sp_AllCasesFragmentTest.listed(search.getSupportFragmentManager().findFragmentById(R.id.container).getView()).contains("Satellite reset loops after update"));
    }
}
