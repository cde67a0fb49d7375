/*
 * Drives the launcher activity under Robolectric against a cloud server stub that is started once
 * for the class, and checks each path a start can take. Before each test a fresh session is signed
 * in, the server's latest version is set to the build's own and its minimum to "0", and the
 * refresh-token flag is cleared. Most tests go through start(), which grants the permission the
 * splash asks for. They then poll for the outcome with nextScreen() or dialogSaying(). Request
 * counts are taken from server.received() after a size noted before the start, so only that
 * start's calls are counted.
 */
package com.android.netgeargenie.splash;

import static com.android.netgeargenie.CloudSession.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import com.android.netgeargenie.BuildConfig;
import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.airbridgestandalone.ScanSSIDOptionScreen;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.view.MainDashBoard;
import com.torvilor.commonaccount.CommonAccountManager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import stubs.cloud.CloudServer;

/** The launcher: the version gate, the model catalogue, the cloud login's session checks, the stand-alone link. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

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
        // Latest equal to the running build and minimum "0" are the baseline. The upgrade tests
        // raise one of the two to "99.0" to get their dialog.
        server.setLatestAppVersion(BuildConfig.VERSION_NAME);
        server.setMinimumAppVersion("0");
        // A static field, so a value left by an earlier test would otherwise carry over into this
        // one.
        CommonCodeUtils.isRefreshTokenExpired = false;
    }

    /** The splash as the launcher opens it, the user allowing notifications on the system's dialog. */
    private SplashActivity start() {
        // setup() takes the activity through create, start and resume. Robolectric records any
        // permission request made there instead of showing it.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // start() needs the splash to have asked for a permission during setup, otherwise asked is
        // null. The rooted-phone and stand-alone tests build the activity directly instead.
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        // Hands the grant back the way the system dialog would, with one PERMISSION_GRANTED per
        // requested permission.
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        return splash;
    }

    private Intent nextScreen() {
        // A one-element array lets the lambda keep the intent it polled, because a lambda may only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        // the system's permission page, started without a component, is not one of the app's screens
        session.waitUntil("the next screen", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent() != null);
        return next[0];
    }

    private Dialog dialogSaying(int message) {
        // The message id is resolved to its text because the wait compares against dialogText().
        String text = RuntimeEnvironment.getApplication().getString(message);
        session.waitUntil("a dialog saying " + text, () -> dialogText().contains(text));
        // The latest dialog is taken to be the one whose text just matched.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void anOlderAppMayGoOnWithTheNewModelCatalogue() {
        // A latest version above the build's, with the minimum still "0", leads to the closeable
        // recommended-upgrade dialog.
        server.setLatestAppVersion("99.0");
        server.addSupportedModel("IM", "SW", "GS999TP");
        start();

        // Closing the recommended dialog has to let the start go on to the catalogue and the
        // login.
        dialogSaying(R.string.recommended_upgrade_popup_msg).findViewById(R.id.close_btn).performClick();

        assertEquals(MainDashBoard.class.getName(), nextScreen().getComponent().getClassName());
        // The catalogue is keyed first by "IM" and then by "SW", as the model was added on the
        // line above, and gives a list of models.
        assertEquals(Collections.singletonList("GS999TP"), session.dataManager.getSupportedModelData().get("IM").get("SW"));
    }

    @Test
    public void anUnsupportedAppMustUpgrade() {
        // A minimum above the build's version leads to the forced-upgrade dialog instead.
        server.setMinimumAppVersion("99.0");
        int before = server.received().size();
        SplashActivity splash = start();

        Dialog gate = dialogSaying(R.string.force_upgrade_popup_msg);
        // The close button is hidden, so the store button is the only way out of this dialog.
        assertEquals(View.INVISIBLE, gate.findViewById(R.id.close_btn).getVisibility());
        gate.findViewById(R.id.positive_btn).performClick();

        // Robolectric records the started store intent instead of opening it.
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/details"));
        // the start goes no further: no catalogue, no cloud login
        assertEquals("[GET appcom/public/v1/info]", server.received().subList(before, server.received().size()).toString());
    }

    @Test
    public void anExpiredAccessTokenIsRenewedAndTheLoginRetried() {
        // The token is made stale in both stores, the data manager and the common account manager,
        // so that neither one can supply a valid copy.
        session.dataManager.setAccessToken("expired");
        CommonAccountManager.getInstance().saveAccessToken("expired");
        int before = server.received().size();
        start();

        assertEquals(MainDashBoard.class.getName(), nextScreen().getComponent().getClassName());
        assertNotEquals("expired", session.dataManager.getAccessToken());
        // Exactly two login requests are expected: the first sent with "expired", and a retry
        // after the token is renewed. One request means no retry, and three means a loop.
        assertEquals(2, server.received().subList(before, server.received().size()).stream().filter(r -> r.endsWith("user/v1/postUserLogin")).count());
    }

    @Test
    public void aSessionThatCannotBeRenewedEndsInLogout() {
        session.dataManager.setAccessToken("expired");
        CommonAccountManager.getInstance().saveAccessToken("expired");
        // A refresh token of "revoked" makes the renewal fail, which leads to the invalid-session
        // dialog.
        CommonAccountManager.getInstance().saveRefreshToken("revoked");
        SplashActivity splash = start();

        dialogSaying(R.string.invalid_session).findViewById(R.id.positive_btn).performClick();

        // Confirming that dialog clears the cloud login flag and closes the splash.
        assertFalse(session.dataManager.isOcLoggedIn());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aRootedPhoneIsRefused() {
        PackageInfo rootManager = new PackageInfo();
        rootManager.packageName = "eu.chainfire.supersu";
        // Installs into Robolectric's package manager a package that the splash is expected to
        // take as a sign of a rooted device.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(rootManager);
        int before = server.received().size();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        dialogSaying(R.string.this_device_rooted_jail_broken).findViewById(R.id.positive_btn).performClick();

        assertTrue(splash.isFinishing());
        // The request count is unchanged, so the refusal happens before any call to the server.
        assertEquals(before, server.received().size());
    }

    @Test
    public void theStandAloneLinkOpensTheBridgeSetUp() {
        // Built without start(): the link is tapped directly and no permission answer is needed.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        splash.findViewById(R.id.mTvLookingForABdevice).performClick();

        assertEquals(ScanSSIDOptionScreen.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Besides opening the bridge set-up, the tap switches the data manager to stand-alone
        // mode.
        assertTrue(session.dataManager.isStandaloneMode());
    }

    @Test
    public void offlineTheSplashOffersRetry() {
        // Wi-Fi is off before the start, so the splash shows its connection-lost view instead of
        // logging in.
        CloudSession.wifi(false);
        SplashActivity splash = start();
        View lost = splash.findViewById(R.id.connectionLost);
        assertEquals(View.VISIBLE, lost.getVisibility());

        CloudSession.wifi(true);
        // Retry only works once Wi-Fi is back on, and it must both reach the dashboard and hide
        // the connection-lost view.
        splash.findViewById(R.id.mButtonRetry).performClick();

        assertEquals(MainDashBoard.class.getName(), nextScreen().getComponent().getClassName());
        assertEquals(View.GONE, lost.getVisibility());
    }
}
