package dhcp.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

import com.android.netgeargenie.br.dhcpserver.DhcpLanIPSettingsScreen;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextInputEditText;
import com.android.netgeargenie.view.components.CustomTextView;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

/**
 * Keeps the values captured for one click and passes them, with the clicked view, to
 * DhcpLanIPSettingsScreen.handleAddClientButton each time the view is clicked.
 */
public final class LanIpSaveClickListener implements View.OnClickListener {
    public final DhcpLanIPSettingsScreen screen;
    public final CustomButton applyButton;
    public final boolean enabled;
    public final TextInputLayout ipLayout;
    public final CustomTextInputEditText ipInput;
    public final TextInputLayout maskLayout;
    public final CustomTextInputEditText maskInput;
    public final TextInputLayout gatewayLayout;
    public final CustomTextInputEditText gatewayInput;
    public final Dialog dialog;
    public final ArrayList errorList;
    public final LinearLayout firstErrorView;
    public final LinearLayout lastErrorView;
    public final CustomTextView ipErrorView;
    public final CustomTextView subnetErrorView;
    public final CustomTextView gatewayErrorView;

    /**
     * Values are stored as given, with no null check, in the same order the forwarding call later
     * uses.
     */
    public LanIpSaveClickListener(DhcpLanIPSettingsScreen screen, CustomButton applyButton, boolean enabled, TextInputLayout ipLayout, CustomTextInputEditText ipInput, TextInputLayout maskLayout, CustomTextInputEditText maskInput, TextInputLayout gatewayLayout, CustomTextInputEditText gatewayInput, Dialog dialog, ArrayList errorList, LinearLayout firstErrorView, LinearLayout lastErrorView, CustomTextView ipErrorView, CustomTextView subnetErrorView, CustomTextView gatewayErrorView) {
        this.screen = screen;
        this.applyButton = applyButton;
        this.enabled = enabled;
        this.ipLayout = ipLayout;
        this.ipInput = ipInput;
        this.maskLayout = maskLayout;
        this.maskInput = maskInput;
        this.gatewayLayout = gatewayLayout;
        this.gatewayInput = gatewayInput;
        this.dialog = dialog;
        this.errorList = errorList;
        this.firstErrorView = firstErrorView;
        this.lastErrorView = lastErrorView;
        this.ipErrorView = ipErrorView;
        this.subnetErrorView = subnetErrorView;
        this.gatewayErrorView = gatewayErrorView;
    }

    @Override
    public final void onClick(View v) {
        // The argument order must match handleAddClientButton's parameter list. Three layouts, three
        // inputs and three error views sit side by side with the same types, so swapping two of
        // them still compiles but sends values to the wrong parameter.
        this.screen.handleAddClientButton(this.applyButton, this.enabled, this.ipLayout, this.ipInput, this.maskLayout, this.maskInput, this.gatewayLayout, this.gatewayInput, this.dialog, this.errorList, this.firstErrorView, this.lastErrorView, this.ipErrorView, this.subnetErrorView, this.gatewayErrorView, v);
    }
}
