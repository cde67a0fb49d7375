/*
 * Sends one request through BaseViewModel.callAPI to the account API's profile endpoint with no
 * access token. It then checks that the meta-form refusal reaches the listener as falseStatus and
 * sets the view model's error popup code to 1. CloudSession.recorder stands in for the
 * WebAPIStatusListener and records each call as an Object array, with the method name at index 0.
 */
package com.android.netgeargenie.appcontroller;

import static org.junit.Assert.assertEquals;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.constant.AppConstants;
import com.android.netgeargenie.models.ApiJsonObjectRequestBuilder;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIStatusListener;
import com.android.volley.Request;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.cloud.CloudServer;

/** A call whose meta-form answer refuses the session raises the session popup. */
@RunWith(RobolectricTestRunner.class)
public class BaseViewModelTest {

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
    public void anInvalidAccessTokenInAMetaAnswerRaisesTheSessionPopup() {
        CloudSession session = CloudSession.signIn(server);
        BaseViewModel vm = new BaseViewModel(AppController.getInstance());
        List<Object[]> calls = new ArrayList<>();
        // no access token: the account api answers {meta: {error: 9022, ...}}
        vm.callAPI(new ApiJsonObjectRequestBuilder.Builder().methodType(Request.Method.GET)
                .url(server.accountApiUrl() + "ocGetUserProfile_MFA_GDPR").headerType(AppConstants.API_KEY_HEADER).build(),
                CloudSession.recorder(WebAPIStatusListener.class, calls));
        // Waits until the listener has been called at least once. Only the first recorded call is
        // checked below.
        session.waitUntil("the answer", () -> !calls.isEmpty());
        // Idles once more before reading the popup code, so work still queued after the listener
        // call can run.
        CloudSession.idle();
        assertEquals("falseStatus", calls.get(0)[0]);
        // The popup code is read from getErrorPopUpCode() and must be 1 after the refused session.
        assertEquals(Integer.valueOf(1), vm.getErrorPopUpCode().getValue());
    }
}
