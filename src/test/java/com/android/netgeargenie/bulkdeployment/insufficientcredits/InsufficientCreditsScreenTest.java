/*
 * Follows two scanned devices and one credit from the confirmation screen to the
 * insufficient-credits screen, where one device is picked and added. The path then ends at the
 * setup-in-progress summary. Each activity is built by Robolectric from the intent the previous
 * one started, so the extras pass along as the app sends them. The server is checked at each step:
 * nothing is added on confirm, and only the picked serial is added after the credits screen. The
 * server is shared by the class and signs in a new session for the test.
 */
package com.android.netgeargenie.bulkdeployment.insufficientcredits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.CloudSession;
import com.android.netgeargenie.R;
import com.android.netgeargenie.bulkdeployment.confirmdevices.ConfirmDevices;
import com.android.netgeargenie.bulkdeployment.setupinprogress.BulkAddSetupInProgress;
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

/** More scanned devices than credits: confirming opens the credits screen, where the devices the credits cover are picked and added, and the summary tells the two apart. */
@RunWith(RobolectricTestRunner.class)
public class InsufficientCreditsScreenTest {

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
    public void addsOnlyThePickedDevices() {
        CloudSession session = CloudSession.signIn(server);
        // One credit on the server and one in the intent are set against two scanned devices. The
        // test expects the credits screen to open instead of an add.
        server.setOrganizationLicence(session.orgId, 1);
        ArrayList<ProductInformationModel> scanned = new ArrayList<>();
        // Only serial, name, type and location are set; unlike the confirmation tests, there is no
        // model or MAC.
        for (String serial : new String[]{"4SW0000001", "4SW0000002"}) {
            ProductInformationModel device = new ProductInformationModel();
            device.setStrSerialNumber(serial);
            device.setStrDeviceName("Switch " + serial);
            device.setDeviceType("SW");
            device.setLocationId(session.networkId);
            device.setLocationName("Office");
            scanned.add(device);
        }
        ConfirmDevices confirm = Robolectric.buildActivity(ConfirmDevices.class, new Intent(ApplicationProvider.getApplicationContext(),
                ConfirmDevices.class).putExtra("scannedDeviceList", scanned).putExtra("availableCredits", 1)).setup().get();
        confirm.findViewById(R.id.mBtnDone).performClick();
        session.waitUntil("the credits screen", () -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent credits = shadowOf(confirm).getNextStartedActivity();
        assertEquals(InsufficientCreditsScreen.class.getName(), credits.getComponent().getClassName());
        // Confirming alone must leave the server without the device. Adds are expected only from
        // the credits screen.
        assertFalse(server.hasDevice("4SW0000001"));

        InsufficientCreditsScreen screen = Robolectric.buildActivity(InsufficientCreditsScreen.class, credits).setup().get();
        RecyclerView list = screen.findViewById(R.id.mRvScannedList);
        // Both scanned devices are listed, not just as many as the credits cover.
        assertEquals(2, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(first, 0);
        // Tapping the first row's cross is the only selection made. After Done, only the first
        // serial is expected on the server.
        first.itemView.findViewById(R.id.mIvCross).performClick();
        screen.findViewById(R.id.mBtnDone).performClick();
        // The condition also waits for the serial on the server, so the hasDevice checks below
        // read a finished add.
        session.waitUntil("setup in progress opened", () -> shadowOf(screen).peekNextStartedActivity() != null && server.hasDevice("4SW0000001"));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(BulkAddSetupInProgress.class.getName(), next.getComponent().getClassName());
        assertEquals(1, ((List<ProductInformationModel>) next.getSerializableExtra("successList")).size());
        assertTrue(server.hasDevice("4SW0000001"));
        assertFalse(server.hasDevice("4SW0000002"));

        // the summary: one device added, one left for want of a credit
        BulkAddSetupInProgress summary = Robolectric.buildActivity(BulkAddSetupInProgress.class, next).setup().get();
        // With one device added and one left out, both summary rows are expected to use their
        // one-device strings. Those strings are looked up from resources, not written out.
        assertEquals(summary.getString(R.string.one_insight_managed_device_added),
                ((TextView) summary.findViewById(R.id.mSuccessDevices).findViewById(R.id.mTvTxt)).getText().toString());
        assertEquals(summary.getString(R.string.one_device_failed_to_be_added_due_to_insufficient_credits),
                ((TextView) summary.findViewById(R.id.mInsufficientDevices).findViewById(R.id.mTvTxt)).getText().toString());
        // Visibility is checked on its own, because a hidden row could still hold the expected
        // text.
        assertEquals(View.VISIBLE, summary.findViewById(R.id.mInsufficientDevices).getVisibility());
    }
}
