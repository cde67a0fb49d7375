/*
 * Forwards a click to OrbiLanIpSettings.onClientsDialogNextClick, passing along sixteen values
 * captured when the listener was built. The constructor stores each argument in a public final
 * field, and onClick passes them back in the same order. The values are the dialog's button, input
 * fields, layouts, containers and text views, plus the settings screen and the edit flag. Nothing
 * is read or changed here, so each click repeats the same call with the same references.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

import com.android.netgeargenie.orbipro.orbilanipsettings.OrbiLanIpSettings;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextInputEditText;
import com.android.netgeargenie.view.components.CustomTextView;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

/**
 * Fields hold the view objects themselves, so the handler can read whatever the inputs contain at
 * click time, not at construction time.
 */
public final class OrbiLanIpSettingsClickListener implements View.OnClickListener {
    public final CustomButton applyButton;
    public final OrbiLanIpSettings lanIpSettings;
    public final boolean editMode;
    public final TextInputLayout ipLayout;
    public final CustomTextInputEditText ipInput;
    public final TextInputLayout maskLayout;
    public final CustomTextInputEditText maskInput;
    public final TextInputLayout gatewayLayout;
    public final CustomTextInputEditText gatewayInput;
    public final Dialog dialog;
    /**
     * A raw ArrayList whose element type is unchecked here; it is passed on as is.
     */
    public final ArrayList items;
    public final LinearLayout firstContainer;
    public final LinearLayout secondContainer;
    public final CustomTextView firstTextView;
    public final CustomTextView secondTextView;
    public final CustomTextView thirdTextView;

    /**
     * Parameter order matches both the field order and the order onClick uses for the handler.
     */
    public OrbiLanIpSettingsClickListener(CustomButton applyButton, OrbiLanIpSettings lanIpSettings, boolean editMode, TextInputLayout ipLayout, CustomTextInputEditText ipInput, TextInputLayout maskLayout, CustomTextInputEditText maskInput, TextInputLayout gatewayLayout, CustomTextInputEditText gatewayInput, Dialog dialog, ArrayList items, LinearLayout firstContainer, LinearLayout secondContainer, CustomTextView firstTextView, CustomTextView secondTextView, CustomTextView thirdTextView) {
        this.applyButton = applyButton;
        this.lanIpSettings = lanIpSettings;
        this.editMode = editMode;
        this.ipLayout = ipLayout;
        this.ipInput = ipInput;
        this.maskLayout = maskLayout;
        this.maskInput = maskInput;
        this.gatewayLayout = gatewayLayout;
        this.gatewayInput = gatewayInput;
        this.dialog = dialog;
        this.items = items;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
    }

    /**
     * The clicked view argument is ignored, so the call is identical whichever view triggered it.
     */
    @Override
    public final void onClick(View view) {
        // Argument order must match onClientsDialogNextClick exactly. Many parameters share a type, so a
        // swap still compiles.
        OrbiLanIpSettings.onClientsDialogNextClick(this.applyButton, this.lanIpSettings, this.editMode, this.ipLayout, this.ipInput, this.maskLayout, this.maskInput, this.gatewayLayout, this.gatewayInput, this.dialog, this.items, this.firstContainer, this.secondContainer, this.firstTextView, this.secondTextView, this.thirdTextView);
    }
}
