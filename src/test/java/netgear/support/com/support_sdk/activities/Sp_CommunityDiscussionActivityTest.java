/*
 * Builds Sp_CommunityDiscussionActivity with a community URL extra and checks that its WebView's
 * last loaded URL is exactly that one. Robolectric's WebView records the requested URL without
 * fetching it, so only the request is checked and not any page content.
 */
package netgear.support.com.support_sdk.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.utils.Sp_Constants;

/** A community post tapped in the product's resources opens its discussion page. */
@RunWith(RobolectricTestRunner.class)
public class Sp_CommunityDiscussionActivityTest {

    @Test
    public void opensTheDiscussionOfThePost() {
        // The URL goes in under the SP_COMMUNITY_URL_KEY_STRING extra, the key the activity reads.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), Sp_CommunityDiscussionActivity.class)
                .putExtra(Sp_Constants.SP_COMMUNITY_URL_KEY_STRING, "http://127.0.0.1:1/t5/Orbi/thread/td-p/42");
        Sp_CommunityDiscussionActivity activity = Robolectric.buildActivity(Sp_CommunityDiscussionActivity.class, intent).setup().get();
        WebView page = activity.findViewById(R.id.community_webview);
        // getLastLoadedUrl returns the URL of the most recent loadUrl call on that WebView.
        assertEquals("http://127.0.0.1:1/t5/Orbi/thread/td-p/42", shadowOf(page).getLastLoadedUrl());
    }
}
