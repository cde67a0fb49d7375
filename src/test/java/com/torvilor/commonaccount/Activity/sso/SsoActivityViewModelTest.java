/*
 * Builds the SSO view model on a manager initialised with a local base address and a client id,
 * with the saved state naming the LOGIN page. It then asks the view model for its WebView URL. The
 * test checks that the URL is a logout request whose URL-decoded redirect parameter is the hybrid
 * login page, with header and footer flags applied.
 */
package com.torvilor.commonaccount.Activity.sso;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;
import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.di.module.EmptyTransitionTracker;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.commonaccount.singleton.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
import java.util.Collections;

/** The sign-in page opens through the logout page, which then redirects to the page asked for. */
@RunWith(RobolectricTestRunner.class)
public class SsoActivityViewModelTest {

    @Test
    public void loginPageIsReachedThroughLogout() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        CommonAccountManager cam = CommonAccountManager.getInstance();
        cam.initialize(app, "api-key", "http://127.0.0.1:9/", "DEV", "", "", "http://127.0.0.1:9/", new EmptyTransitionTracker());
        // The client id appears verbatim as the clientId query value asserted below.
        cam.setOcClientId("client-1");
        // The saved-state map carries hybridPage set to LOGIN, the only input here that names
        // which page to open.
        SsoActivityViewModel viewModel = new SsoActivityViewModel(cam,
                new SavedStateHandle(Collections.singletonMap("hybridPage", "LOGIN")), PreferenceManager.getInstance(app));

        // The asserted redirect carries showHeader=true and showFooter=false, in the same order as
        // these two flags.
        viewModel.initWebViewUrl(true, false);

        String url = viewModel.getUrl();
        // Passing url as the message makes a failed check print the whole URL.
        assertTrue(url, url.startsWith("http://127.0.0.1:9/logout?&clientId=client-1&redirectUrl="));
        String redirect = URLDecoder.decode(url.substring(url.indexOf("redirectUrl=") + 12), "utf-8");
        assertTrue(redirect, redirect.startsWith("http://127.0.0.1:9/login/hybrid?platform=Android"));
        // contains rather than startsWith, so other parameters may sit between platform=Android
        // and these two flags.
        assertTrue(redirect, redirect.contains("&showHeader=true&showFooter=false"));
    }
}
