package com.android.netgeargenie.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.models.AdvancedSettingsModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.cloud.CloudServer;

/** An SSID's captive portal settings, as the SSID's details open them. */
@RunWith(RobolectricTestRunner.class)
public class CaptivePortalActivityTest {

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
    public void anSsidOnInstantCaptivePortalShowsThatBlockInsteadOfTheLogo() {
        CloudSession.signIn(server).premium();
        AdvancedSettingsModel settings = new AdvancedSettingsModel();
        settings.setEnableCaptivePortal("1");
        Bundle bundle = new Bundle();
        bundle.putSerializable("advancedSettings", settings);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CaptivePortalActivity.class)
                .putExtra("bundle", bundle).putExtra("cp_status", "1").putExtra("fbCpStatus", "2").putExtra("ssid_name", "Guests");
        CaptivePortalActivity screen = Robolectric.buildActivity(CaptivePortalActivity.class, intent).setup().get();
        CloudSession.idle();

        View instant = screen.findViewById(R.id.mLlInstantCaptivePortal);
        assertTrue(instant.isShown());
        assertTrue(CloudSession.textsOf(instant).contains(screen.getString(R.string.captive_portal_instant_info)));
        assertFalse(screen.findViewById(R.id.mTvReplace).isShown());
    }

    @Test
    public void aPortalTurnedOnForANewSsidShowsAsGuestSignInInTheWifiList() {
        CloudSession session = CloudSession.signIn(server).premium();
        AddNewSsidActivity add = Robolectric.buildActivity(AddNewSsidActivity.class).setup().get();
        session.waitUntil("the management VLAN", () -> ((TextView) add.findViewById(R.id.mTvMemberVlanId)).length() > 0);
        ((TextView) add.findViewById(R.id.mEtSsidName)).setText("Guests");
        ((TextView) add.findViewById(R.id.mEtDevPassword)).setText("guest-pass1");
        add.findViewById(R.id.mLlCaptivePortal).performClick();
        Intent opened = shadowOf(add).getNextStartedActivity();
        CaptivePortalActivity portal = Robolectric.buildActivity(CaptivePortalActivity.class, opened).setup().get();
        CloudSession.idle();
        ((android.widget.CompoundButton) portal.findViewById(R.id.mSwitchCaptivePortal)).setChecked(true);
        portal.findViewById(R.id.mLlSave).performClick();
        shadowOf(add).receiveResult(opened, shadowOf(portal).getResultCode(), shadowOf(portal).getResultIntent());
        add.findViewById(R.id.mLlSaveBtn).performClick();
        session.waitUntil("the add's last message", () -> CloudSession.dialogText().contains(add.getString(R.string.ok)));
        assertFalse(CloudSession.dialogText(), CloudSession.dialogText().contains(add.getString(R.string.failed_to_upload_image)));

        WifiFragment wifi = new WifiFragment();
        Bundle args = new Bundle();
        args.putBoolean("FromNetwork", true);
        wifi.setArguments(args);
        session.openDashboard().pushFragments("tab_network_bar", wifi, true);
        session.waitUntil("the SSID list", () -> wifi.getView() != null
                && ((ListView) wifi.getView().findViewById(R.id.mLvSsidDetails)).getAdapter() != null);
        String rows = CloudSession.rowsOf((ListView) wifi.getView().findViewById(R.id.mLvSsidDetails));
        assertTrue(rows, rows.contains("Guests | ") && rows.contains(add.getString(R.string.guest_sign_in)));
    }
}
