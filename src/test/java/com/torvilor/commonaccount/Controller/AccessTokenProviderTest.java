/*
 * Starts the stub cloud with one account, points the manager at it, and follows a refresh token
 * through its life. A wrong password gets no sign-in, and the right one yields tokens. The saved
 * refresh token alone then buys a new access token that the manager also stores, and after
 * logoutUser the same call gives null. The Kotlin suspend functions are called from Java through
 * runBlocking, each lambda handing its continuation to the call.
 */
package com.torvilor.commonaccount.Controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.di.module.EmptyTransitionTracker;
import com.google.gson.JsonObject;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.commonaccount.accessToken.dataclass.LogoutUserDataClass;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import stubs.cloud.CloudServer;

/** The session's refresh token buys new access tokens from the sign-in service until sign-out. */
@RunWith(RobolectricTestRunner.class)
public class AccessTokenProviderTest {

    private CloudServer server;
    private CommonAccountManager cam;

    @Before
    public void setUp() throws Exception {
        server = CloudServer.start();
        server.createAccount("owner@home.example", "secret");
        cam = CommonAccountManager.getInstance();
        cam.initialize(ApplicationProvider.getApplicationContext(), "api-key", server.accountApiUrl(), "PROD", "", "",
                server.accountsUrl(), new EmptyTransitionTracker());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theRefreshTokenBuysAnAccessTokenUntilSignOut() throws Exception {
        // A wrong password gives null rather than throwing.
        assertNull(server.signIn("owner@home.example", "wrong"));
        JsonObject signedIn = server.signIn("owner@home.example", "secret");
        // Only the refresh token is saved, so the access token checked below has to come from the
        // sign-in service.
        cam.saveRefreshToken(signedIn.get("refreshToken").getAsString());

        // runBlocking blocks this thread until the suspend call finishes; c is the continuation
        // the Kotlin function takes as its last parameter.
        String fresh = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> cam.getAccessTokenCall(c));
        assertNotNull(fresh);
        // The refreshed token must differ from the one handed out at sign-in, and the manager must
        // hold it as its current token.
        assertNotEquals(signedIn.get("accessToken").getAsString(), fresh);
        assertEquals(fresh, cam.getAccessToken());

        LogoutUserDataClass signedOut = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> cam.logoutUser(c));
        assertEquals(Integer.valueOf(200), signedOut.getCode());
        // The same saved refresh token now yields null instead of a new access token.
        assertNull(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> cam.getAccessTokenCall(c)));
    }
}
