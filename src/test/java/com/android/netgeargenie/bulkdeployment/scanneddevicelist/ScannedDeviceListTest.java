/*
 * Checks the bulk-deployment screen that lists scanned devices, running under Robolectric against
 * a local cloud stub. Two switches are put in the intent the way the scanner sends them. Tapping
 * the first row's cross removes it, and Done must start ConfirmDevices with only the remaining
 * device and the unchanged credit count. One server serves the whole class: it is started before
 * any test and stopped after all of them.
 */
package com.android.netgeargenie.bulkdeployment.scanneddevicelist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.bulkdeployment.confirmdevices.ConfirmDevices;
import com.android.netgeargenie.models.ProductInformationModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.cloud.CloudServer;

/** The scanned devices as the scanner's Next opens them: one removed, the rest handed to the confirmation. */
@RunWith(RobolectricTestRunner.class)
public class ScannedDeviceListTest {

    /**
     * Shared by every test in the class; set in startServer and stopped in stopServer, so no test
     * may stop it.
     */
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
    @SuppressWarnings("unchecked")
    public void removesADeviceAndConfirmsTheRest() {
        CloudSession session = CloudSession.signIn(server);
        // The two devices differ only in serial and name, so the serial alone shows which one
        // survived the removal; the location id comes from the signed-in session.
        ArrayList<ProductInformationModel> scanned = new ArrayList<>();
        for (String serial : new String[]{"4SW0000011", "4SW0000012"}) {
            ProductInformationModel device = new ProductInformationModel();
            device.setStrSerialNumber(serial);
            device.setStrDeviceName("Switch " + serial);
            device.setDeviceType("SW");
            device.setDeviceModel("GC110P");
            device.setLocationId(session.networkId);
            device.setLocationName("Office");
            scanned.add(device);
        }
        // The extra keys must match the ones the screen reads; availableCredits is 3 here so the
        // forwarded intent can be checked for that same value.
        Intent fromScanner = new Intent(ApplicationProvider.getApplicationContext(), ScannedDeviceList.class)
                .putExtra("scannedDeviceList", scanned).putExtra("availableCredits", 3).putExtra("deviceNameLenSup", 1);
        // setup() takes the activity through create, start and resume, so the adapter is already
        // filled from the intent.
        ScannedDeviceList screen = Robolectric.buildActivity(ScannedDeviceList.class, fromScanner).setup().get();
        RecyclerView list = screen.findViewById(R.id.mRvScannedList);
        assertEquals(2, list.getAdapter().getItemCount());
        // The list is never measured or laid out, so no row views exist; the test creates and
        // binds a holder for position 0 itself to reach that row's cross icon.
        RecyclerView.ViewHolder first = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(first, 0);
        first.itemView.findViewById(R.id.mIvCross).performClick();
        // The count drops from 2 to 1, which proves the cross changed the adapter's data and not
        // just the view.
        assertEquals(1, list.getAdapter().getItemCount());

        screen.findViewById(R.id.mBtnDone).performClick();
        // Robolectric records started activities rather than launching them, so the intent that
        // Done produced can be read back here.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ConfirmDevices.class.getName(), next.getComponent().getClassName());
        List<ProductInformationModel> handed = (List<ProductInformationModel>) next.getSerializableExtra("scannedDeviceList");
        // Only the serial ending in 12 remains, because the cross on the first row removed the one
        // ending in 11.
        assertEquals("4SW0000012", handed.get(0).getStrSerialNumber());
        assertEquals(3, next.getIntExtra("availableCredits", 0));
    }
}
