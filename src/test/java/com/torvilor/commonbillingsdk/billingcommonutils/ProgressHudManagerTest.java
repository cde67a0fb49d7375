/*
 * Shows the progress dialog, dismisses it, lets 30 s pass, shows it again and lets 20 s more pass.
 * That is 50 s after the first show but only 20 s after the second, so with a 45 s timeout the
 * latest dialog must still be up: a timer left from the first show must not close the second.
 */
package com.torvilor.commonbillingsdk.billingcommonutils;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The billing screens' progress dialog stays up until its own timeout (45 s) or a dismissal. */
@RunWith(RobolectricTestRunner.class)
public class ProgressHudManagerTest {

    @Test
    public void aDialogShownAfterADismissalKeepsItsOwnTimeout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProgressHudManager hud = ProgressHudManager.getInstance();

        hud.showProgressHud(activity, "");
        hud.dismissProgressHud();
        // idleFor moves the main looper's clock forward and runs any delayed messages that fall
        // due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        hud.showProgressHud(activity, "");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
