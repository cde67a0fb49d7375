/*
 * Drives the scanner activity without a camera, against a stub cloud server shared by the class.
 * Each test takes the private barcodeCallback field through reflection and feeds it decoded
 * results. Bulk tests pass the credit count and device limit as string extras together with
 * isBulkAddition. Single-device tests pass no extras and grant the camera permission. They
 * complete the network choice by building that activity from the started intent and delivering its
 * result back with receiveResult. The tests then check the scan count, the list that Next opens,
 * the error dialogs and the help dialog.
 */
package com.android.netgeargenie.bulkdeployment.scanbrqrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.Room;
import com.android.netgeargenie.bulkdeployment.scanneddevicelist.ScannedDeviceList;
import com.android.netgeargenie.models.ProductInformationModel;
import com.android.netgeargenie.view.AvailableNetworksActivity;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import stubs.cloud.CloudServer;

/** Bulk add, as the add-device options open the scanner: a scanned label is counted, and Next, the count, cancel and help have room below the camera. */
@RunWith(RobolectricTestRunner.class)
public class ScanBarQrCodeActivityTest {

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
    public void aScannedLabelIsCountedAndNextOpensTheList() {
        CloudSession session = CloudSession.signIn(server);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ScanBarQrCodeActivity.class);
        // Both counts are given to the scanner as strings.
        intent.putExtra("availableCredits", "5");
        intent.putExtra("maxDeviceLimit", "5");
        intent.putExtra("isBulkAddition", true);
        ScanBarQrCodeActivity screen = Robolectric.buildActivity(ScanBarQrCodeActivity.class, intent).setup().get();

        // the camera's decoder hands the scanner what it read: a switch's serial-number bar code
        BarcodeCallback camera = ReflectionHelpers.getField(screen, "barcodeCallback");
        // The Result carries only text and format: its raw bytes and result points are null, and
        // the BarcodeResult has no source image.
        camera.barcodeResult(new BarcodeResult(new Result("5TS18B5XA0002", null, null, BarcodeFormat.CODE_128), null));

        View next = screen.findViewById(R.id.mBtnNext);
        // Room.laidOut is called each time the condition is evaluated, before Next is checked for
        // being visible and enabled.
        session.waitUntil("the scan counted", () -> {
            Room.laidOut();
            return next.getVisibility() == View.VISIBLE && next.isEnabled();
        });
        TextView count = screen.findViewById(R.id.mTvSuccessScannedMessage);
        assertEquals("1 device(s) scanned successfully", count.getText().toString());
        // Next, the count, cancel and help must each pass Room.onScreen, and Room.of(view) names
        // the failing view in the message.
        for (View view : new View[]{next, count, screen.findViewById(R.id.cancelScan), screen.findViewById(R.id.qr_help)}) {
            assertTrue(Room.of(view), Room.onScreen(view));
        }
        next.performClick();
        Intent list = shadowOf(screen).getNextStartedActivity();
        // Only the target class of the started intent is checked here. Its extras are read in the
        // next test.
        assertEquals(ScannedDeviceList.class.getName(), list.getComponent().getClassName());
    }

    /** An Orbi's QR code (serial, SKU and MAC) scanned in bulk is listed as an Orbi. */
    @Test
    @SuppressWarnings("unchecked")
    public void aBulkScanOfAnOrbiCodeListsAnOrbi() {
        CloudSession session = CloudSession.signIn(server);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ScanBarQrCodeActivity.class);
        intent.putExtra("availableCredits", "5");
        intent.putExtra("maxDeviceLimit", "5");
        intent.putExtra("isBulkAddition", true);
        ScanBarQrCodeActivity screen = Robolectric.buildActivity(ScanBarQrCodeActivity.class, intent).setup().get();
        BarcodeCallback camera = ReflectionHelpers.getField(screen, "barcodeCallback");
        // The QR text holds three semicolon-separated key:value fields. Only the SN value is
        // expected back as the device's serial, and the type is expected as the upper-case string
        // in the assertion.
        camera.barcodeResult(new BarcodeResult(new Result("SN:5AB1000000A1;SK:RBR750;MAC:A040A0112233", null, null, BarcodeFormat.QR_CODE), null));

        View next = screen.findViewById(R.id.mBtnNext);
        session.waitUntil("the scan counted", () -> {
            Room.laidOut();
            return next.getVisibility() == View.VISIBLE && next.isEnabled();
        });
        next.performClick();
        List<ProductInformationModel> scanned = (List<ProductInformationModel>) shadowOf(screen).getNextStartedActivity().getSerializableExtra("scannedDeviceList");
        assertEquals("5AB1000000A1", scanned.get(0).getStrSerialNumber());
        assertEquals("ORBI", scanned.get(0).getDeviceType());
    }

    @Test
    public void aBulkScanOfADeviceOfThisLocationNamesItApartFromTheMessage() {
        CloudSession session = CloudSession.signIn(server);
        session.addDevice("SW", "GS308T", "4SL3000000003", "Desk switch", true);
        com.android.netgeargenie.utils.SaveGlobalInformation.clearDeviceList(); // as after a sign-in: nothing cached, so the scanner fetches the account's devices
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ScanBarQrCodeActivity.class);
        intent.putExtra("availableCredits", "5");
        intent.putExtra("maxDeviceLimit", "5");
        intent.putExtra("isBulkAddition", true);
        ScanBarQrCodeActivity screen = Robolectric.buildActivity(ScanBarQrCodeActivity.class, intent).setup().get();
        BarcodeCallback camera = ReflectionHelpers.getField(screen, "barcodeCallback");
        camera.barcodeResult(new BarcodeResult(new Result("4SL3000000003", null, null, BarcodeFormat.CODE_128), null));

        // The expected text puts the serial, then a space, then the resource string. Both checks
        // build their text the same way.
        String cannot = "4SL3000000003 " + screen.getString(R.string.cannot_be_added);
        session.waitUntil("cannot be added", () -> CloudSession.dialogText().contains(cannot));
        assertTrue(CloudSession.dialogText(), CloudSession.dialogText().contains("4SL3000000003 " + screen.getString(R.string.device_already_added_in_same_location)));
    }

    @Test
    public void helpTellsHowToScan() {
        CloudSession.signIn(server);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ScanBarQrCodeActivity.class);
        intent.putExtra("availableCredits", "5");
        intent.putExtra("maxDeviceLimit", "5");
        intent.putExtra("isBulkAddition", true);
        ScanBarQrCodeActivity screen = Robolectric.buildActivity(ScanBarQrCodeActivity.class, intent).setup().get();
        screen.findViewById(R.id.qr_help).performClick();
        CloudSession.idle();
        String help = CloudSession.dialogText();
        // The collected dialog text is expected to hold the title followed by " | ", and also the
        // help string. The whole text serves as the failure message.
        assertTrue(help, help.contains("Help with scanning a code | ") && help.contains(screen.getString(R.string.scan_code_help_txt)));
    }

    @Test
    public void aSerialTheAccountAlreadyHoldsIsAlreadyAdded() {
        CloudSession session = CloudSession.signIn(server); // an owner
        server.setOrganizationLicence(session.orgId, 5);
        server.addProductModel("4SL3", "GS308T");
        server.addSupportedModel("IM", "SW", "GS308T");
        session.addDevice("SW", "GS308T", "4SL3000000001", "Desk switch", true);
        // The single-device tests grant the camera permission before building the activity, while
        // the bulk tests do not.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanBarQrCodeActivity screen = Robolectric.buildActivity(ScanBarQrCodeActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), ScanBarQrCodeActivity.class)).setup().get(); // one device, as the options open it
        BarcodeCallback camera = ReflectionHelpers.getField(screen, "barcodeCallback");
        camera.barcodeResult(new BarcodeResult(new Result("4SL3000000001", null, null, BarcodeFormat.CODE_128), null));

        // The wait only peeks at the intent, leaving it for getNextStartedActivityForResult to
        // take on the next line.
        session.waitUntil("the network choice", () -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        Intent choose = shadowOf(screen).getNextStartedActivityForResult().intent;
        AvailableNetworksActivity networks = Robolectric.buildActivity(AvailableNetworksActivity.class, choose).setup().get();
        ((ListView) networks.findViewById(R.id.lvNetworks)).performItemClick(null, 0, 0); // "Office"
        // receiveResult delivers the chooser's own result code and intent back to the scanner, as
        // if the chooser had finished.
        shadowOf(screen).receiveResult(choose, shadowOf(networks).getResultCode(), shadowOf(networks).getResultIntent());
        String already = screen.getString(R.string.device_already_added_in_same_account);
        // No assertion follows; the test's check is the wait for this text.
        session.waitUntil("already added", () -> CloudSession.dialogText().contains(already));
    }

    @Test
    public void aSerialAnotherAccountHoldsIsAlreadyRegistered() {
        CloudSession session = CloudSession.signIn(server); // an owner
        server.setOrganizationLicence(session.orgId, 5);
        server.addProductModel("4SL3", "GS308T");
        server.addSupportedModel("IM", "SW", "GS308T");
        // System.nanoTime in the email keeps this run's second account apart from others created
        // on the shared server.
        String other = server.createAccount("other" + System.nanoTime() + "@shop.example", "secret");
        JsonObject held = new JsonObject(); // the switch in another account's network
        held.addProperty("deviceType", "SW");
        held.addProperty("model", "GS308T");
        held.addProperty("serialNo", "4SL3000000002");
        // Creates an organisation for the other account, then a network inside it, and places the
        // switch there. Each nested call's id feeds the next.
        server.addDevice(server.createNetwork(other, server.createOrganization(other, "Shop org"), "Shop"), held);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanBarQrCodeActivity screen = Robolectric.buildActivity(ScanBarQrCodeActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), ScanBarQrCodeActivity.class)).setup().get();
        BarcodeCallback camera = ReflectionHelpers.getField(screen, "barcodeCallback");
        camera.barcodeResult(new BarcodeResult(new Result("4SL3000000002", null, null, BarcodeFormat.CODE_128), null));

        session.waitUntil("the network choice", () -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        Intent choose = shadowOf(screen).getNextStartedActivityForResult().intent;
        AvailableNetworksActivity networks = Robolectric.buildActivity(AvailableNetworksActivity.class, choose).setup().get();
        ((ListView) networks.findViewById(R.id.lvNetworks)).performItemClick(null, 0, 0); // "Office"
        shadowOf(screen).receiveResult(choose, shadowOf(networks).getResultCode(), shadowOf(networks).getResultIntent());
        // This message is written out in English rather than taken from resources.
        String registered = "4SL3000000002 is already added to another account."; // not "already added to this account"
        session.waitUntil("already registered", () -> CloudSession.dialogText().contains(registered));
    }

    /** A serial the cloud does not know: closing its dialog sets the camera looking for the next code again. */
    @Test
    public void aSerialNotFoundClosedScansAgain() {
        CloudSession session = CloudSession.signIn(server); // an owner
        server.setOrganizationLicence(session.orgId, 5);
        server.addProductModel("4SL3", "GS308T");
        server.addSupportedModel("IM", "SW", "GS308T");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanBarQrCodeActivity screen = Robolectric.buildActivity(ScanBarQrCodeActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), ScanBarQrCodeActivity.class)).setup().get();
        BarcodeCallback camera = ReflectionHelpers.getField(screen, "barcodeCallback");
        camera.barcodeResult(new BarcodeResult(new Result("4SL3000000009", null, null, BarcodeFormat.CODE_128), null));
        // Only the network choice is awaited. The add's answer is then given by calling
        // handleFalseErrorMessage directly with a message, a code and the serial.
        session.waitUntil("the network choice", () -> shadowOf(screen).peekNextStartedActivityForResult() != null);

        screen.handleFalseErrorMessage("Serial number not found", "8020", "4SL3000000009"); // the add's answer, as the add handler passes it on
        CloudSession.idle();
        assertTrue(CloudSession.dialogText(), CloudSession.dialogText().contains(screen.getString(R.string.serial_number_not_found)));
        // The dialog is closed through its positive button, not dismissed, and the scanner's
        // status text is then checked.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick(); // "Try again"
        CloudSession.idle();
        assertEquals(screen.getString(R.string.looking_for_code), ((TextView) screen.findViewById(R.id.qr_scan_status)).getText().toString()); // the scanner resumed
    }
}
