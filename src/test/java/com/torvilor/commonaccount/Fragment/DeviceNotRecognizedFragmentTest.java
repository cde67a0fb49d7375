package com.torvilor.commonaccount.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import com.android.netgeargenie.CloudSession;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.commonaccount.Activity.LoginActivity;
import com.torvilor.commonaccount.Activity.sso.TestAndroidKeyStore;
import com.torvilor.commonaccount.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The "approve the push on your phone" screen, which asks the account server every 5 seconds whether the push was approved. */
@RunWith(RobolectricTestRunner.class)
public class DeviceNotRecognizedFragmentTest {

    @Test
    public void aPollThatCannotBeSentShowsTheErrorBannerWithoutACrash() throws Exception {
        // a throw on any thread other than the test's own ends the app
        Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            ReflectionHelpers.callStaticMethod(TestAndroidKeyStore.class, "install"); // the sign-in screen's fingerprint keys
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            // no account server address: the poll's request cannot be built
            CommonAccountManager.getInstance().setBaseUrl("");
            DeviceNotRecognizedFragment push = DeviceNotRecognizedFragment.newInstance("token", "factor-1", "Phone", "code-1");
            login.openFragment(push, true);
            CloudSession.idle();
            TextView banner = push.getView().findViewById(R.id.error_banner);
            String error = login.getString(R.string.cam_common_error);

            // the first poll goes out 10 ms after the screen shows
            long end = System.currentTimeMillis() + 3_000;
            while (System.currentTimeMillis() < end && crash[0] == null) {
                Thread.sleep(20);
                CloudSession.idle();
            }
            assertNull(crash[0]);
            assertEquals(View.VISIBLE, banner.getVisibility());
            assertEquals(error, banner.getText().toString());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
