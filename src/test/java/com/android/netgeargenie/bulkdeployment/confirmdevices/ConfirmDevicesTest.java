/*
 * Exercises the bulk-add confirmation activity against a stub cloud server shared by the whole
 * class. Each test builds its scanned-device list in code and passes it through the launch intent.
 * Some tests seed the server with licence credits, product and mesh models, bundled subscriptions
 * or networks, press Done, wait for the next activity and read the extras it was handed. Others
 * open a row's edit dialog to check the name-length rule, the dialog width, the field hints and
 * the location wheel. Each test signs in its own session and builds its activity fresh, and every
 * test uses serials not used by any other.
 */
package com.android.netgeargenie.bulkdeployment.confirmdevices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.Room;
import com.android.netgeargenie.bulkdeployment.setupinprogress.BulkAddSetupInProgress;
import com.android.netgeargenie.models.ProductInformationModel;
import com.android.netgeargenie.bulkdeployment.confirmdevices.BulkMeshInfoResponse;
import com.android.netgeargenie.pro.organization.OrganizationList;
import com.android.netgeargenie.utils.SaveGlobalInformation;
import com.android.netgeargenie.view.MainDashBoard;
import com.aigestudio.wheelpicker.WheelPicker;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubs.cloud.CloudServer;

/** Confirming scanned devices, as the scanned list opens it: added while the organisation has credits, refused without. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmDevicesTest {

    private static CloudServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CloudSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * The devices are given the type SW. An empty serials array gives an empty scanned list.
     */
    private static ConfirmDevices open(CloudSession session, int availableCredits, String... serials) {
        return openOfType(session, availableCredits, "SW", serials);
    }

    /**
     * Builds one scanned device per serial. All of them share the given type, one model and the
     * session's network, named Office. The list and the credit count go in as extras, and setup()
     * runs the activity through create, start and resume, so its views exist when it returns.
     */
    private static ConfirmDevices openOfType(CloudSession session, int availableCredits, String type, String... serials) {
        ArrayList<ProductInformationModel> scanned = new ArrayList<>();
        for (String serial : serials) {
            ProductInformationModel device = new ProductInformationModel();
            device.setStrSerialNumber(serial);
            device.setStrDeviceName("Switch " + serial);
            device.setDeviceType(type);
            device.setDeviceModel("GC110P");
            // The MAC is built from the hex codes of the serial's first and last characters. For
            // the serial 4SW0000001, '4' is 0x34 and '1' is 0x31, giving AA:BB:CC:34:00:31. Every
            // pair of serials passed in one call here differs in its last character, so their MACs
            // differ.
            device.setStrMacAddress(String.format("AA:BB:CC:%02X:00:%02X", (int) serial.charAt(0), (int) serial.charAt(serial.length() - 1))); // each serial its own address
            device.setLocationId(session.networkId);
            device.setLocationName("Office");
            scanned.add(device);
        }
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ConfirmDevices.class)
                .putExtra("scannedDeviceList", scanned).putExtra("availableCredits", availableCredits);
        return Robolectric.buildActivity(ConfirmDevices.class, intent).setup().get();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void addsTheDevicesWhileCreditsLast() {
        CloudSession session = CloudSession.signIn(server);
        // The organisation's licence on the server is set to the same five credits that the intent
        // passes.
        server.setOrganizationLicence(session.orgId, 5);
        ConfirmDevices screen = open(session, 5, "4SW0000001", "4SW0000002");
        screen.findViewById(R.id.mBtnDone).performClick();
        // The condition needs the started activity and both serials present on the server, so the
        // later checks read a finished add on both sides.
        session.waitUntil("setup in progress opened", () -> shadowOf(screen).peekNextStartedActivity() != null
                && server.hasDevice("4SW0000001") && server.hasDevice("4SW0000002"));
        // getNextStartedActivity removes the intent it returns, while peekNextStartedActivity in
        // the wait leaves it in place.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(BulkAddSetupInProgress.class.getName(), next.getComponent().getClassName());
        // successList carries the added devices to the setup-in-progress screen as a serializable
        // list. That is why the cast is unchecked.
        List<ProductInformationModel> added = (List<ProductInformationModel>) next.getSerializableExtra("successList");
        assertEquals(2, added.size());
        assertTrue(server.hasDevice("4SW0000001") && server.hasDevice("4SW0000002"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void tellsWhichAddedAccessPointsCanJoinAMesh() {
        CloudSession session = CloudSession.signIn(server);
        server.setOrganizationLicence(session.orgId, 5);
        // Two product models are registered by serial prefix and only the first is marked
        // meshable. Of the two access points, one is expected meshable and one not.
        server.addProductModel("5WA1", "WAC540");
        server.addProductModel("5WA2", "WAC505");
        server.addMeshModel("WAC540");
        ConfirmDevices screen = openOfType(session, 5, "AP", "5WA1000001", "5WA2000002");
        screen.findViewById(R.id.mBtnDone).performClick();
        session.waitUntil("setup in progress opened", () -> shadowOf(screen).peekNextStartedActivity() != null);
        List<BulkMeshInfoResponse.DetailsBean> mesh = (List<BulkMeshInfoResponse.DetailsBean>) shadowOf(screen).getNextStartedActivity().getSerializableExtra("meshInfo");
        assertEquals(2, mesh.size());
        // For each entry, the meshable flag must equal whether the serial starts with the meshable
        // prefix. The serial is the assertion message, so a failure names the device.
        for (BulkMeshInfoResponse.DetailsBean ap : mesh) assertEquals(ap.getSerialNo(), ap.getSerialNo().startsWith("5WA1"), ap.isIsDeviceMeshable());
    }

    @Test
    public void summarisesTheAddedDevicesByTheLengthOfTheirBundledSubscription() {
        CloudSession session = CloudSession.signIn(server);
        server.setOrganizationLicence(session.orgId, 5);
        String[] serials = {"7HB0000001", "7HB0000002", "7HB0000003", "7HB0000004"};
        // With the years paired by index to the serials, 1, 2, 2 and 5 give one one-year device,
        // two two-year devices and one five-year device. These are the counts the three summary
        // rows expect.
        int[] years = {1, 2, 2, 5};
        for (int i = 0; i < serials.length; i++) server.setHardBundle(serials[i], years[i]);
        ConfirmDevices screen = open(session, 5, serials);
        screen.findViewById(R.id.mBtnDone).performClick();
        session.waitUntil("setup in progress opened", () -> shadowOf(screen).peekNextStartedActivity() != null);
        // The summary activity is built from the very intent that ConfirmDevices started, so it
        // reads the same extras the app passed.
        BulkAddSetupInProgress summary = Robolectric.buildActivity(BulkAddSetupInProgress.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        // Only the one-year row's text has no length word, unlike the two-year and five-year rows.
        assertEquals("1 devices with a bundled subscription were added.", rowText(summary, R.id.mHardBundleDevices));
        assertEquals("2 devices with a Two-year bundled subscription were added.", rowText(summary, R.id.mHardBundleDevicesTwoYear));
        assertEquals("1 devices with a Five-year bundled subscription were added.", rowText(summary, R.id.mHardBundleDevicesForFiveYear));
    }

    /**
     * Each summary row is an included layout whose text sits in a child with the id mTvTxt, so the
     * lookup finds the row first and then its text.
     */
    private static String rowText(BulkAddSetupInProgress summary, int row) {
        return ((android.widget.TextView) summary.findViewById(row).findViewById(R.id.mTvTxt)).getText().toString();
    }

    @Test
    public void refusesDevicesBeyondTheCredits() {
        CloudSession session = CloudSession.signIn(server);
        // No licence is set in this test and zero credits are passed. The test expects a dialog
        // and the serial to stay off the server.
        ConfirmDevices screen = open(session, 0, "4SW0000003");
        screen.findViewById(R.id.mBtnDone).performClick();
        String insufficient = screen.getString(R.string.insufficient_credits);
        // The dialog text is awaited until it holds the insufficient-credits string, then it is
        // checked for the zero-credits string as well. The full text serves as the failure
        // message.
        session.waitUntil("the insufficient credits dialog", () -> CloudSession.dialogText().contains(insufficient));
        assertTrue(CloudSession.dialogText(), CloudSession.dialogText().contains(screen.getString(R.string.zero_credits)));
        assertFalse(server.hasDevice("4SW0000003"));
    }

    @Test
    public void anAccessPointsNameTakes1To64Characters() {
        CloudSession session = CloudSession.signIn(server);
        ConfirmDevices screen = openOfType(session, 5, "AP", "5WA1000005");
        RecyclerView list = screen.findViewById(R.id.mRvScannedList);
        // The row is created and bound by hand through the adapter, so its views exist without a
        // layout pass. Position 0 is the only scanned device.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        // Tapping the row's cross opens the edit dialog, which is then read back as the latest
        // dialog Robolectric recorded.
        row.itemView.findViewById(R.id.mIvCross).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextInputEditText name = dialog.findViewById(R.id.mTxtInEtDeviceName);
        // new String(new char[65]) holds 65 NUL characters, and replace turns them into 65 'a's.
        // That is one more than the 64 allowed.
        name.setText(new String(new char[65]).replace('\0', 'a'));
        // The expected error is the length message followed by a full stop. A null error becomes
        // the text "null" through String.valueOf, so it fails the comparison instead of throwing.
        assertEquals(screen.getString(R.string.err_invalid_name_length_64) + ".", String.valueOf(((TextInputLayout) dialog.findViewById(R.id.mTxtInLayDeviceName)).getError()));
        name.setText("a");
        // A single character is the shortest valid name, so Save must be enabled.
        assertTrue(dialog.findViewById(R.id.mBtnSave).isEnabled());
    }

    @Test
    public void theEditDialogIsWideAndItsFieldsSayWhatTheyHold() {
        // The qualifiers set a 411dp by 891dp portrait screen before the activity is built, so the
        // layout is measured at that size.
        RuntimeEnvironment.setQualifiers("w411dp-h891dp-port");
        ConfirmDevices screen = open(CloudSession.signIn(server), 5, "4SW0000006");
        RecyclerView list = screen.findViewById(R.id.mRvScannedList);
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        row.itemView.findViewById(R.id.mIvCross).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextInputLayout name = dialog.findViewById(R.id.mTxtInLayDeviceName);
        // Multiplying 270 by the display density converts 270dp to pixels; at density 2, for
        // example, the field must be at least 540 pixels wide. Room.of(name) supplies the failure
        // message.
        assertTrue(Room.of(name), Room.hasRoom(name) && name.getWidth() >= 270 * screen.getResources().getDisplayMetrics().density);
        assertEquals(screen.getString(R.string.device_name), String.valueOf(name.getHint()));
        assertEquals(screen.getString(R.string.location), String.valueOf(((TextInputLayout) dialog.findViewById(R.id.mTxtInLayLocation)).getHint()));
    }

    @Test
    public void theLocationWheelShowsTheSelectedOrganisationsNetworks() {
        CloudSession session = CloudSession.signIn(server);
        server.createNetwork(session.accountId, session.orgId, "Lab");
        // The organisation ID is blanked before the dashboard opens. The test then waits for the
        // organisations tab to become the current fragment.
        session.dataManager.setOrganizationID("");
        session.openDashboard();
        session.waitUntil("the organisations tab", () -> MainDashBoard.currentFragment instanceof OrganizationList);
        RecyclerView orgs = MainDashBoard.currentFragment.requireView().findViewById(R.id.mLvOrganizationList);
        session.waitUntil("the organisation listed", () -> orgs.getAdapter() != null && orgs.getAdapter().getItemCount() > 0);
        // Every listed organisation is bound in turn, and each one whose texts contain "Home org"
        // gets its main item tapped. The loop does not stop at the first match.
        for (int i = 0; i < orgs.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder org = orgs.getAdapter().createViewHolder(orgs, orgs.getAdapter().getItemViewType(i));
            orgs.getAdapter().bindViewHolder(org, i);
            if (CloudSession.textsOf(org.itemView).contains("Home org")) org.itemView.findViewById(R.id.mLlMainItemList).performClick();
        }
        // the tap saves the organisation with no networks; the tabs it opens fetch them, and the wheel reads what they save
        session.waitUntil("the organisation's networks saved", () -> SaveGlobalInformation.getSavedNetworkList().containsKey("Lab"));

        // The screen is opened only after the Lab network has been saved, so the wheel can read
        // it.
        ConfirmDevices screen = open(session, 5, "4SW0000004");
        RecyclerView list = screen.findViewById(R.id.mRvScannedList);
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        row.itemView.findViewById(R.id.mIvCross).performClick();
        WheelPicker wheel = screen.findViewById(R.id.main_wheel_center);
        // The wheel is expected to list the session's network before the one created here, and to
        // start on the device's own location.
        assertEquals("[Office, Lab]", String.valueOf(wheel.getData()));
        assertEquals("Office", wheel.getData().get(wheel.getCurrentItemPosition()));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aDeviceScannedWithoutTypeAndModelGetsThemFromItsSerial() {
        CloudSession session = CloudSession.signIn(server);
        server.setOrganizationLicence(session.orgId, 5);
        server.addProductModel("4SW9", "GC110P");
        server.addSupportedModel("IM", "SW", "GC110P");
        ProductInformationModel scanned = new ProductInformationModel(); // as the scanner leaves a serial it could not look up
        scanned.setStrSerialNumber("4SW9000001");
        scanned.setStrDeviceName("Store switch");
        // The type NA and the empty model are expected to be replaced by the type and model
        // registered for the serial's prefix.
        scanned.setDeviceType("NA");
        scanned.setDeviceModel("");
        scanned.setStrMacAddress("AA:BB:CC:39:00:01");
        scanned.setLocationId(session.networkId);
        scanned.setLocationName("Office");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ConfirmDevices.class)
                .putExtra("scannedDeviceList", new ArrayList<>(List.of(scanned))).putExtra("availableCredits", 5);
        ConfirmDevices screen = Robolectric.buildActivity(ConfirmDevices.class, intent).setup().get();
        screen.findViewById(R.id.mBtnDone).performClick();
        session.waitUntil("setup in progress opened", () -> shadowOf(screen).peekNextStartedActivity() != null);
        List<ProductInformationModel> added = (List<ProductInformationModel>) shadowOf(screen).getNextStartedActivity().getSerializableExtra("successList");
        // Joining type and model with a space checks both values in one assertion.
        assertEquals("SW GC110P", added.get(0).getDeviceType() + " " + added.get(0).getDeviceModel());
    }

    @Test
    public void theLocationPickerShowsOnlyWhenTheLocationIsChanged() {
        ConfirmDevices screen = open(CloudSession.signIn(server), 5, "4SW0000008");
        View done = screen.findViewById(R.id.mTvDone);
        // Before any row is edited, Done, Cancel and the wheel must all be hidden. The OR makes
        // the check fail if any one of them shows.
        assertFalse(done.isShown() || screen.findViewById(R.id.mTvCancel).isShown() || screen.findViewById(R.id.main_wheel_center).isShown());
        RecyclerView list = screen.findViewById(R.id.mRvScannedList);
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        row.itemView.findViewById(R.id.mIvCross).performClick();
        // Focusing the location field, not the name field, is the step expected to reveal the Done
        // button and the wheel.
        ShadowDialog.getLatestDialog().findViewById(R.id.mTxtInEtLocation).requestFocus();
        assertTrue(done.isShown() && screen.findViewById(R.id.main_wheel_center).isShown());
    }
}
