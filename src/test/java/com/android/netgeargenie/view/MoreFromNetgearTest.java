/*
 * A Robolectric test of MoreFromNetgear against a stub cloud server. It registers a fake installed
 * package with a launcher activity in the shadow package manager, clicks the layoutOrbi row and
 * checks that the started intent targets that package. It then turns Wi-Fi off through
 * CloudSession, clicks the mRlNighthawk row and expects a dialog saying there is no internet
 * connection.
 */
package com.android.netgeargenie.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.cloud.CloudServer;

/** Job 13: other vendor apps: an installed app is launched, and without a connection the user is told so. */
@RunWith(RobolectricTestRunner.class)
public class MoreFromNetgearTest {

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
    public void launchesAnInstalledAppOrSaysItIsOffline() {
        CloudSession.signIn(server);
        MoreFromNetgear screen = Robolectric.buildActivity(MoreFromNetgear.class).setup().get();
        String pkg = "com.dragonflow.android.orbi";
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        // Installing the package alone gives it no activity to start, so a resolve entry is also
        // added below.
        shadowOf(screen.getPackageManager()).installPackage(info);
        ResolveInfo main = new ResolveInfo();
        main.activityInfo = new ActivityInfo();
        main.activityInfo.packageName = pkg;
        main.activityInfo.name = pkg + ".Main";
        // The entry matches an ACTION_MAIN and CATEGORY_LAUNCHER intent limited to the package, so
        // a launcher lookup for it finds the .Main activity.
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), main);

        screen.findViewById(R.id.layoutOrbi).performClick();
        // The started intent is only recorded by the shadow, and its component must name the
        // installed package.
        Intent launched = shadowOf(screen).getNextStartedActivity();
        assertEquals(pkg, launched.getComponent().getPackageName());

        CloudSession.wifi(false);
        screen.findViewById(R.id.mRlNighthawk).performClick();
        // Idling lets the click's queued work run before the dialog is read; the dialog text also
        // serves as the failure message.
        CloudSession.idle();
        assertTrue(CloudSession.dialogText(), CloudSession.dialogText().contains(screen.getString(R.string.no_internet_connection)));
    }
}
