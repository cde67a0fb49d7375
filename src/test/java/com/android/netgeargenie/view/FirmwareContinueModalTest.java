/*
 * Builds the firmware update confirmation for one device whose satellites alone need the update,
 * and checks the warning text chosen for that case. It then taps Continue and checks that the
 * screen finishes with RESULT_OK, returning the single-device flag and the same device. The device
 * travels as a Serializable extra, so the returned one is compared by serial number rather than by
 * identity.
 */
package com.android.netgeargenie.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.R;
import com.android.netgeargenie.models.FirmwareMgtDeviceModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 24: the confirmation before a firmware update warns about satellites and hands the device back on Continue. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareContinueModalTest {

    @Test
    public void continueReturnsTheDeviceToUpdate() {
        FirmwareMgtDeviceModel device = new FirmwareMgtDeviceModel();
        device.setSerialNo("ORBI0001");
        device.setDeviceType("ORBI");
        // as FirmwareManagementAdapter puts it for an Orbi whose satellites alone need the update
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), FirmwareContinueModal.class)
                .putExtra("IS_SINGLE", true).putExtra("CurrentFwDevice", device).putExtra("Mesh", false)
                .putExtra("orbi_and_satellite", false).putExtra("only_satellite", true);
        FirmwareContinueModal screen = Robolectric.buildActivity(FirmwareContinueModal.class, intent).setup().get();
        // With only_satellite true and the Mesh and orbi_and_satellite flags false, the
        // satellite-only warning string is expected.
        assertEquals(screen.getString(R.string.warning_update_firmware_only_satellite),
                ((TextView) screen.findViewById(R.id.tvUpgradeMsg)).getText().toString());

        screen.findViewById(R.id.btn_continue).performClick();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        // The default of false means the assertion only passes if IS_SINGLE is present and true.
        assertTrue(result.getBooleanExtra("IS_SINGLE", false));
        assertEquals("ORBI0001", ((FirmwareMgtDeviceModel) result.getSerializableExtra("CurrentFwDevice")).getSerialNo());
    }
}
