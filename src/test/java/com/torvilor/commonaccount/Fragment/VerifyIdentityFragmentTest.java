/*
 * Takes every network offline, opens the two-step settings activity, and enters a phone number to
 * reach the verify fragment. It then taps resend and checks that the verify button is still
 * enabled after a resend that cannot reach the server.
 */
package com.torvilor.commonaccount.Fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.appcontroller.AppController;
import com.torvilor.commonaccount.Activity.MFASettingsActivity;
import com.torvilor.commonaccount.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The code sent for a new two-step phone number is typed on the verify screen and sent with its verify button. */
@RunWith(RobolectricTestRunner.class)
public class VerifyIdentityFragmentTest {

    @Test
    public void theCodeCanStillBeSentAfterAResendThatFails() {
        // the phone offline: a resend cannot reach the server
        CloudSession.wifi(false);
        for (NetworkInfo info : AppController.getInstance().getSystemService(ConnectivityManager.class).getAllNetworkInfo()) {
            // The type name is filled before the status change so code reading the name meets no
            // null.
            if (info.getTypeName() == null) ReflectionHelpers.setField(info, "mTypeName", "MOBILE");
            // Every network is marked DISCONNECTED, so the resend's request cannot go out.
            shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        MFASettingsActivity settings = Robolectric.buildActivity(MFASettingsActivity.class).setup().get();
        settings.onEnterPhoneNumber("pairing-1", "+1 5550100");
        CloudSession.idle();
        // The verify screen is found through the container id, whichever way the activity put it
        // there.
        VerifyIdentityFragment verify = (VerifyIdentityFragment) settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        verify.getView().findViewById(R.id.action_resend_otp).performClick();
        // Idling lets the resend's failure handling run before the button is checked.
        CloudSession.idle();

        assertTrue(verify.getView().findViewById(R.id.action_verify).isEnabled());
    }
}
