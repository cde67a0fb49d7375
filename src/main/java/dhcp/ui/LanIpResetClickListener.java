/*
 * Turns a click into a call to DhcpLanIPSettingsScreen.forwardAddReservation. The screen, flag,
 * three input layouts with their fields, apply button and dialog are fixed when the listener is
 * built, so every click passes the same objects. Only the clicked view changes from one click to
 * the next.
 */
package dhcp.ui;

import android.app.Dialog;
import android.view.View;

import com.android.netgeargenie.br.dhcpserver.DhcpLanIPSettingsScreen;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LanIpResetClickListener implements View.OnClickListener {
    public final DhcpLanIPSettingsScreen screen;
    public final boolean enabled;
    public final TextInputLayout ipLayout;
    public final CustomTextInputEditText ipInput;
    public final TextInputLayout maskLayout;
    public final CustomTextInputEditText maskInput;
    public final TextInputLayout gatewayLayout;
    public final CustomTextInputEditText gatewayInput;
    public final CustomButton applyButton;
    public final Dialog dialog;

    /**
     * Each field is final, so to change what a click sends, build a new listener rather than
     * updating this one.
     */
    public LanIpResetClickListener(DhcpLanIPSettingsScreen screen, boolean enabled, TextInputLayout ipLayout, CustomTextInputEditText ipInput, TextInputLayout maskLayout, CustomTextInputEditText maskInput, TextInputLayout gatewayLayout, CustomTextInputEditText gatewayInput, CustomButton applyButton, Dialog dialog) {
        this.screen = screen;
        this.enabled = enabled;
        this.ipLayout = ipLayout;
        this.ipInput = ipInput;
        this.maskLayout = maskLayout;
        this.maskInput = maskInput;
        this.gatewayLayout = gatewayLayout;
        this.gatewayInput = gatewayInput;
        this.applyButton = applyButton;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Arguments keep the constructor's order with the clicked view added last; the layouts and
        // inputs share types, so swapping two of them still compiles.
        this.screen.forwardAddReservation(this.enabled, this.ipLayout, this.ipInput, this.maskLayout, this.maskInput, this.gatewayLayout, this.gatewayInput, this.applyButton, this.dialog, v);
    }
}
