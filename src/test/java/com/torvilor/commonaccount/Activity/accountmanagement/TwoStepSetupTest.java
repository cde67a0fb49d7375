/*
 * Checks that the account pages close once two-step setup is reported done. A stub server is
 * shared by the class, and @Before signs in before the test. The test clicks Manage profile and
 * polls the started intents for the account management activity. It builds that activity and
 * checks that the page was loaded from the accounts address. It then calls the page bridge's
 * backToDashboardAfter2FASetup with {"mfa":true} and waits for the activity to finish.
 */
package com.torvilor.commonaccount.Activity.accountmanagement;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.view.AccountManagement;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import stubs.cloud.CloudServer;

/** Two-step sign-in set up on the account pages: when the page reports the set-up done, the account screens close back to the app. */
@RunWith(RobolectricTestRunner.class)
public class TwoStepSetupTest {

    /**
     * Shared by the class's test; started once before it and stopped after it.
     */
    private static CloudServer server;
    private CloudSession session;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signIn() {
        session = CloudSession.signIn(server);
    }

    @Test
    public void theAccountPagesCloseWhenTwoStepSetUpIsDone() throws Exception {
        Activity account = Robolectric.buildActivity(AccountManagement.class).setup().get();
        account.findViewById(R.id.llManageProfile).performClick();
        Intent next = null;
        // Keeps taking started intents, up to 100 rounds, until one names the account management
        // activity; intents for other screens are passed over.
        for (int i = 0; i < 100 && (next == null || !AccountManagementActivity.class.getName().equals(next.getComponent().getClassName())); i++) {
            CloudSession.idle();
            next = shadowOf(AppController.getInstance()).getNextStartedActivity();
            // Sleeps only when nothing was started, so queued intents for other screens are
            // drained without delay.
            if (next == null) Thread.sleep(100);
        }
        Activity page = Robolectric.buildActivity(AccountManagementActivity.class, next).setup().get();
        WebView web = page.findViewById(com.torvilor.commonaccount.R.id.wvAccount);
        // The page must be loaded from the stub's accounts address under "account/hybrid".
        assertEquals(true, shadowOf(web).getLastLoadedUrl().startsWith(server.accountsUrl() + "account/hybrid"));

        Object bridge = shadowOf(web).getJavascriptInterface("backToDashboardAfter2FASetup");
        Method send = bridge.getClass().getMethod("performClick", String.class);
        send.setAccessible(true);
        // The payload the page sends once setup succeeds, passed to the bridge's performClick by
        // reflection as the page's script would.
        send.invoke(bridge, "{\"mfa\":true}");
        // The activity finishing is taken as the account screens closing back to the app.
        session.waitUntil("account page closed", page::isFinishing);
    }
}
