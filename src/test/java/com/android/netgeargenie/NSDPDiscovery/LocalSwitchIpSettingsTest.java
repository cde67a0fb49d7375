/*
 * Drives the switch IP settings screen against an NsdpSwitch listening on loopback with the
 * password secret1. Each test opens the screen, flips the IP address switch, presses Save, then
 * polls the main looper until the screen finishes or a password dialog appears. Whether the write
 * reached the switch is read from its value under key 0x000b, which starts at 0 and becomes 1
 * after DHCP is turned on. The @After hook stops the switch the test started, so every test gets a
 * fresh one.
 */
package com.android.netgeargenie.NSDPDiscovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import androidx.test.core.app.ApplicationProvider;

import com.android.netgeargenie.R;
import com.android.netgeargenie.Room;
import com.android.netgeargenie.view.LocalSwitchIpSettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.device.NsdpSwitch;

/**
 * Switch write over NSDP: turning DHCP on with the switch's password is applied on the switch and
 * closes the screen with the result; a wrong password changes nothing and asks for the password.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalSwitchIpSettingsTest {

    /**
     * Set by turnDhcpOn and stopped after each test; it stays null when a test fails before
     * starting the switch.
     */
    private NsdpSwitch device;

    /**
     * Starts the switch, then opens the screen with DHCP shown as Disabled and the switch's own
     * address. One click on the IP address switch therefore asks for DHCP on, and Save sends that
     * with the given password. It returns without waiting, because the outcome arrives later;
     * callers poll for it with waitFor.
     */
    private LocalSwitchIpSettingsActivity turnDhcpOn(String password) throws Exception {
        // Set before the switch and the screen start, so both use loopback.
        System.setProperty("local.device.target", "127.0.0.1");
        device = new NsdpSwitch("GS308E", "Desk", "a0:21:b7:44:55:66", "5TS18B5XA0002", "127.0.0.1", "secret1", false).start();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), LocalSwitchIpSettingsActivity.class)
                .putExtra("deviceName", "Desk").putExtra("device_mac_address", "a021b7445566")
                .putExtra("password", password).putExtra("00140000", 0).putExtra("dhcp", "Disabled")
                .putExtra("IpAddr", "127.0.0.1").putExtra("Subnet", "255.255.255.0").putExtra("Gateway", "127.0.0.254");
        LocalSwitchIpSettingsActivity screen = Robolectric.buildActivity(LocalSwitchIpSettingsActivity.class, intent).setup().get();
        screen.findViewById(R.id.ip_address_switch).performClick();
        screen.findViewById(R.id.saveBtn).performClick();
        return screen;
    }

    @After
    public void stopSwitch() {
        if (device != null) device.stop();
    }

    /**
     * Polls up to 100 times, 100 ms apart, which is about 10 s. Before each check it runs the main
     * looper's queued tasks, so results posted back to the UI thread are applied first. When time
     * runs out it returns false, and the caller's assert fails with its message.
     */
    private boolean waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return true;
            Thread.sleep(100);
        }
        return false;
    }

    /**
     * Depth-first walk that returns true at the first EditText found. This is how a password
     * prompt is told apart from any other dialog.
     */
    private static boolean hasEditText(View view) {
        if (view instanceof EditText) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasEditText(((ViewGroup) view).getChildAt(i))) return true;
            }
        }
        return false;
    }

    @Test
    public void dhcpOnIsAppliedOnTheSwitch() throws Exception {
        LocalSwitchIpSettingsActivity screen = turnDhcpOn("secret1");

        assertTrue(waitFor(screen::isFinishing));
        // DHCP on shows up as the first byte of the switch's 0x000b value changing from 0 to 1.
        assertEquals(1, device.value(0x000b)[0]);
        // Result code 2 with MESSAGE 1 is what the screen returns after a successful write.
        assertEquals(2, shadowOf(screen).getResultCode());
        assertEquals(1, shadowOf(screen).getResultIntent().getIntExtra("MESSAGE", -1));
    }

    @Test
    public void wrongPasswordChangesNothing() throws Exception {
        LocalSwitchIpSettingsActivity screen = turnDhcpOn("guess");

        assertTrue("no password prompt", waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.isShowing() && hasEditText(d.getWindow().getDecorView()))));
        // The rejected password left the switch at its starting value of 0.
        assertEquals(0, device.value(0x000b)[0]);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void thePasswordPromptSaysWhatItAsksAndTheRightPasswordApplies() throws Exception {
        LocalSwitchIpSettingsActivity screen = turnDhcpOn("guess");
        // Waits for the prompt's own input field, not merely any showing dialog.
        assertTrue("no password prompt", waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.mTxtInEtName) != null));
        android.app.Dialog prompt = ShadowDialog.getLatestDialog();

        TextView title = prompt.findViewById(R.id.mTvEditDeviceTitle);
        // onScreen runs the pending layout frames, then requires the title to lie wholly inside
        // its window; Room.of describes the title's size and position if the check fails.
        assertTrue(Room.of(title), Room.onScreen(title) && title.getText().length() > 0);
        assertEquals(screen.getString(R.string.password), String.valueOf(((TextInputLayout) prompt.findViewById(R.id.mTxtInLayName)).getHint()));
        assertEquals(screen.getString(R.string.cancel), ((TextView) prompt.findViewById(R.id.mBtnCancel)).getText().toString());
        View content = prompt.findViewById(R.id.mTxtInLayName).getRootView();
        // Requires at least 280 dp, converted to pixels through the density: at density 2 that is
        // 560 px.
        assertTrue(Room.of(content), content.getWidth() >= 280 * screen.getResources().getDisplayMetrics().density);

        ((EditText) prompt.findViewById(R.id.mTxtInEtName)).setText("secret1");
        // Saving the right password retries the write, so the switch then holds 1 and the screen
        // closes.
        prompt.findViewById(R.id.mBtnSave).performClick();
        assertTrue(waitFor(screen::isFinishing));
        assertEquals(1, device.value(0x000b)[0]);
    }
}
