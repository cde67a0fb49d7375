package com.android.netgeargenie.opensourcelicense;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 38: About's "open source licences" shows the bundled licence list, with no server call. */
@RunWith(RobolectricTestRunner.class)
public class OpenSourceLicenseAndTCTest {

    @Test
    public void openSourceLicencesShowTheBundledList() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), OpenSourceLicenseAndTC.class);
        intent.putExtra("is_open_source_license", true);
        OpenSourceLicenseAndTC screen = Robolectric.buildActivity(OpenSourceLicenseAndTC.class, intent).setup().get();

        WebView page = screen.findViewById(R.id.webview_terms);
        String shown = shadowOf(page).getLastLoadDataWithBaseURL().data;
        assertTrue(shown, shown.contains("Dagger - Apache License 2.0"));
    }
}
