/*
 * Tests BaseActivity.callAPI, using a pro-subscription info request against a stub cloud server.
 * call() sends the request with a recording WebAPIStatusListener and returns the first recorded
 * callback's arguments, whose element 0 names the callback. The single test runs in order, each
 * step relying on the tokens the one before it left: a known organization succeeds; an unknown one
 * fails with a code and a dialog; an expired access token fails with a trailing retry flag and a
 * renewed token; a revoked refresh token ends in a dialog, no callback and logout.
 */
package com.android.netgeargenie.webservicesjsonrequest;

import static com.android.netgeargenie.CloudSession.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.utils.APIRequestUtils;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.view.BaseActivity;
import com.android.netgeargenie.view.SetupCompleteForMyOtherNetgearDevices;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.torvilor.commonaccount.CommonAccountManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubs.cloud.CloudServer;

/**
 * The screens' cloud calls (BaseActivity.callAPI over GenericApiHandler): the reply's envelope decides the callback;
 * a session the cloud refuses is renewed for the caller's retry, or, when it cannot be renewed, ends in logout.
 */
@RunWith(RobolectricTestRunner.class)
public class GenericApiHandlerTest {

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
     * Returns only the first recorded call; waitUntil polls until the list is non-empty.
     */
    private static Object[] call(CloudSession session, BaseActivity screen, String orgId) {
        List<Object[]> calls = new ArrayList<>();
        screen.callAPI(APIRequestUtils.getProSubscriptionInfoAPIRequest(session.accountId, orgId), CloudSession.recorder(WebAPIStatusListener.class, calls));
        session.waitUntil("the callback", () -> !calls.isEmpty());
        return calls.get(0);
    }

    @Test
    public void theEnvelopeDecidesTheCallbackAndARefusedSessionIsRenewedOrEnded() {
        CloudSession session = CloudSession.signIn(server);
        // isRefreshTokenExpired is static, so it is reset here before any renewal is attempted.
        CommonCodeUtils.isRefreshTokenExpired = false;
        BaseActivity screen = Robolectric.buildActivity(SetupCompleteForMyOtherNetgearDevices.class).setup().get();
        CloudSession.idle();

        assertEquals("trueStatus", call(session, screen, session.orgId)[0]);
        Object[] unknownOrg = call(session, screen, "nowhere");
        assertEquals("falseStatus", unknownOrg[0]);
        // Element 2 holds the response code; for this code the screen shows the
        // organization_not_present text in a dialog.
        assertEquals("11062", unknownOrg[2]);
        assertTrue(dialogText().contains(screen.getString(R.string.organization_not_present)));

        // an expired access token: the caller is told to retry (last argument), with a renewed token
        session.dataManager.setAccessToken("expired");
        CommonAccountManager.getInstance().saveAccessToken("expired");
        Object[] refused = call(session, screen, session.orgId);
        assertEquals("falseStatus", refused[0]);
        // The last argument true tells the caller to retry; the retry just below, with the renewed
        // token, succeeds.
        assertEquals(true, refused[refused.length - 1]);
        assertNotEquals("expired", session.dataManager.getAccessToken());
        assertEquals("trueStatus", call(session, screen, session.orgId)[0]);

        // a session that cannot be renewed: no callback, the user is told and signed out
        session.dataManager.setAccessToken("expired");
        CommonAccountManager.getInstance().saveAccessToken("expired");
        // With the refresh token also invalid, the session cannot be renewed.
        CommonAccountManager.getInstance().saveRefreshToken("revoked");
        List<Object[]> calls = new ArrayList<>();
        // Calls are recorded directly rather than through call(), which would wait for a callback
        // that never comes.
        screen.callAPI(APIRequestUtils.getProSubscriptionInfoAPIRequest(session.accountId, session.orgId), CloudSession.recorder(WebAPIStatusListener.class, calls));
        String invalid = screen.getString(R.string.invalid_session);
        session.waitUntil("the invalid-session dialog", () -> dialogText().contains(invalid));
        // The dialog's positive button is pressed before checking that no callback was recorded
        // and that isOcLoggedIn is false.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        assertTrue(calls.isEmpty());
        assertFalse(session.dataManager.isOcLoggedIn());
    }
}
