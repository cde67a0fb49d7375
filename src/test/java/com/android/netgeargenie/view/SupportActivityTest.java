/*
 * Checks the help screen opened with the knowledge-base extras, without a cloud server. open
 * builds the activity with the "from" key and URL that the dashboard menu passes, and pauses the
 * choreographer first. The @After method unpauses it after every test. With Wi-Fi on, the URL must
 * be loaded under its title, and the loader must be hidden once onPageFinished runs. With Wi-Fi
 * off, nothing may be loaded and a no-internet dialog must show.
 */
package com.android.netgeargenie.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/** Help: the knowledge-base page as the dashboard's menu opens it; the loader shows until the page has loaded. */
@RunWith(RobolectricTestRunner.class)
public class SupportActivityTest {

    /**
     * The URL passed in the intent; the online test expects exactly this string as the last loaded
     * URL.
     */
    private static final String KB_URL = "https://www.support.example/support/product/app.aspx";

    @After
    public void resume() {
        // The paused flag is static, so it is reset after every test, pass or fail, rather than
        // left for the next test in the process.
        ShadowChoreographer.setPaused(false);
    }

    private SupportActivity open() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SupportActivity.class);
        intent.putExtra("from", "insight_knowledge_base");
        intent.putExtra("device_dashboard_help_icon_url_key", KB_URL);
        // the loader's endless spinner would keep a running choreographer busy for ever
        ShadowChoreographer.setPaused(true);
        return Robolectric.buildActivity(SupportActivity.class, intent).setup().get();
    }

    @Test
    public void knowledgeBasePageLoadsUnderItsTitle() {
        CloudSession.wifi(true);
        SupportActivity screen = open();
        WebView web = screen.findViewById(R.id.webview);
        // The shadow records loadUrl calls, so this shows the screen asked for the URL it was
        // given.
        assertEquals(KB_URL, shadowOf(web).getLastLoadedUrl());
        assertTrue(CloudSession.textsOf(screen.getWindow().getDecorView()).contains(screen.getString(R.string.insight_knowledge_base)));
        View loader = screen.findViewById(R.id.mLoadingView);
        assertEquals(View.VISIBLE, loader.getVisibility());
        // Robolectric's WebView loads nothing, so the client's onPageFinished is called by hand;
        // only after that must the loader be gone.
        shadowOf(web).getWebViewClient().onPageFinished(web, KB_URL);
        assertEquals(View.GONE, loader.getVisibility());
    }

    @Test
    public void offlineLoadsNothingAndSaysSo() {
        CloudSession.wifi(false);
        SupportActivity screen = open();
        // A null last URL means loadUrl was never called while offline.
        assertNull(shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(CloudSession.dialogText().contains(screen.getString(R.string.no_internet_connection)));
    }
}
