/*
 * Robolectric tests drive the add-device options activity against a stub cloud server that all
 * tests share, started once before them and stopped after. Each test signs in through
 * CloudSession, builds the activity with the "fromScreen" extra set, clicks one choice and checks
 * which screen is started or which dialog text appears. Asynchronous steps are awaited with
 * session.waitUntil polling a shadow condition. The network picker an add starts is answered with
 * RESULT_OK and an empty intent, so the flow goes on with the session's network. Both mesh tests
 * go through namingAfterTyping, which takes a typed serial to the naming screen.
 */
package com.android.netgeargenie.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import stubs.cloud.CloudServer;

/** Job 15: the add-device choices open the scanner, or discovery on Wi-Fi and the Wi-Fi prompt without it. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceOptionsScreenTest {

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
    public void eachChoiceOpensItsScreen() {
        CloudSession.signIn(server, "4");
        // as the dashboard's plus button opens it
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AddDeviceOptionsScreen.class);
        intent.putExtra("fromScreen", "networks_fragments");
        AddDeviceOptionsScreen screen = Robolectric.buildActivity(AddDeviceOptionsScreen.class, intent).setup().get();

        // The same scan view is clicked twice below: the screen it opens depends on the Wi-Fi
        // state when the click happens, not when the activity was built.
        assertEquals("ScanBarQrCodeActivity", Hubs.opens(screen, screen.findViewById(R.id.scan_barcode_rl)));
        assertEquals("DeviceDiscoveryMode", Hubs.opens(screen, screen.findViewById(R.id.mTvScan)));
        CloudSession.wifi(false);
        assertEquals("ConnectPhoneToWiFi", Hubs.opens(screen, screen.findViewById(R.id.mTvScan)));
    }

    @Test
    public void bulkAddGetsTheOrganisationsFreeCredits() {
        CloudSession session = CloudSession.signIn(server).premium();
        // Five licences, less the one device added on the next line, give the "4" credits asserted
        // at the end.
        server.setOrganizationLicence(session.orgId, 5);
        session.addDevice("SW", "GS110TP", "SW0020", "Desk switch", true);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AddDeviceOptionsScreen.class);
        intent.putExtra("fromScreen", "networks_fragments");
        AddDeviceOptionsScreen screen = Robolectric.buildActivity(AddDeviceOptionsScreen.class, intent).setup().get();
        screen.findViewById(R.id.mTvAddMultipleDevices).performClick();
        // The click opens the picker for a result only after the server answers, so the test polls
        // rather than checking at once.
        session.waitUntil("the network picker", () -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        Intent networks = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(networks, Activity.RESULT_OK, new Intent()); // the session's network picked
        // Waiting for the please-wait dialog to close as well as for the scanner start ensures the
        // credit lookup has finished before the extras are read.
        session.waitUntil("the scanner opened, no longer waiting", () -> shadowOf(screen).peekNextStartedActivity() != null
                && !CloudSession.dialogText().contains(screen.getString(R.string.please_wait)));
        Intent scan = shadowOf(screen).getNextStartedActivity();
        // The regex drops everything up to the last dot, so ".view.ScanBarQrCodeActivity" becomes
        // "ScanBarQrCodeActivity".
        assertEquals("ScanBarQrCodeActivity", scan.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals("4", scan.getStringExtra("availableCredits"));
    }

    @Test
    public void anAccessPointAddedBesideAnotherIsOfferedAMesh() {
        CloudSession session = CloudSession.signIn(server, "4").premium();
        server.addProductModel("5WA3", "WAC540");
        server.addSupportedModel("IM", "AP", "WAC540");
        // the Insight-managed AP models, as the models call at start leaves them
        session.dataManager.setSupportedModelData(new HashMap<>(Map.of("IM", new HashMap<>(Map.of("AP", new ArrayList<>(List.of("WAC540")))))));
        server.addMeshModel("WAC540");
        session.addDevice("AP", "WAC540", "5WA3000000001", "Hall AP", true); // the AP the new one can mesh with
        Intent naming = namingAfterTyping(session, "5WA3000000002");
        // Both extras default to false, so a missing extra fails the assertion just as a false one
        // does.
        assertTrue(naming.getBooleanExtra("isMeshable", false) && naming.getBooleanExtra("isAddedDeviceMeshable", false));
    }

    @Test
    public void anAccessPointOfAModelThatCannotMeshIsNotOfferedAMesh() {
        CloudSession session = CloudSession.signIn(server, "4").premium();
        server.addProductModel("4WA1", "WAC510");
        server.addSupportedModel("IM", "AP", "WAC510");
        session.dataManager.setSupportedModelData(new HashMap<>(Map.of("IM", new HashMap<>(Map.of("AP", new ArrayList<>(List.of("WAC510")))))));
        session.addDevice("AP", "WAC510", "4WA1000000001", "Hall AP", true);
        Intent naming = namingAfterTyping(session, "4WA1000000002");
        // Defaults of true mean that each extra must be present and false for this to pass.
        assertFalse(naming.getBooleanExtra("isMeshable", true) || naming.getBooleanExtra("isAddedDeviceMeshable", true));
    }

    /** The naming screen the add of a typed serial opens, the session's network picked. */
    private static Intent namingAfterTyping(CloudSession session, String serialNo) {
        // ButterKnife's debouncing listener ignores clicks while this static flag is false, so
        // setting it lets the click below register even if an earlier click left it cleared.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AddDeviceOptionsScreen.class);
        intent.putExtra("fromScreen", "networks_fragments");
        AddDeviceOptionsScreen screen = Robolectric.buildActivity(AddDeviceOptionsScreen.class, intent).setup().get();
        screen.findViewById(R.id.mTvSerialNo).performClick();
        Dialog serial = ShadowDialog.getLatestDialog();
        ((EditText) serial.findViewById(R.id.mTxtInEtName)).setText(serialNo);
        serial.findViewById(R.id.mBtnSave).performClick();
        // Unlike bulk add, this flow's picker is seen through peekNextStartedActivity.
        session.waitUntil("the network picker", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent networks = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(networks, Activity.RESULT_OK, new Intent()); // the session's network picked
        session.waitUntil("the naming screen", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent naming = shadowOf(screen).getNextStartedActivity();
        // Compared by full class name, so a screen of the same simple name in another package
        // would fail.
        assertEquals(NameYourDevice.class.getName(), naming.getComponent().getClassName());
        return naming;
    }

    @Test
    public void aTypedSerialBeyondTheCreditsShowsTheCreditPopup() {
        CloudSession session = CloudSession.signIn(server); // an owner whose organisation has no device credits
        server.addProductModel("4SL5", "GS308T");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AddDeviceOptionsScreen.class);
        intent.putExtra("fromScreen", "networks_fragments");
        AddDeviceOptionsScreen screen = Robolectric.buildActivity(AddDeviceOptionsScreen.class, intent).setup().get();
        screen.findViewById(R.id.mTvSerialNo).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.mTxtInEtName)).setText("4SL5000000001");
        dialog.findViewById(R.id.mBtnSave).performClick();
        session.waitUntil("the network picker", () -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        Intent networks = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Clearing only start queue entries does not stop the activity from receiving the result
        // delivered below.
        shadowOf(screen).clearNextStartedActivities(); // the picker's start, so a screen the add opens is told apart
        shadowOf(screen).receiveResult(networks, Activity.RESULT_OK, new Intent()); // the session's network picked
        // Either outcome ends the wait, so if a screen opens instead of the popup, the next
        // assertion fails at once rather than the wait running out.
        session.waitUntil("the add answered", () -> CloudSession.dialogText().contains(screen.getString(R.string.device_credit_required_title))
                || shadowOf(screen).peekNextStartedActivity() != null);
        assertTrue(CloudSession.dialogText().contains(screen.getString(R.string.device_credit_required_title)));
    }
}
