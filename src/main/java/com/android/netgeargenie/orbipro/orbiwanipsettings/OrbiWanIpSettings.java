/*
 * Shows and edits a device's WAN IP settings: external IP, subnet mask, gateway and DNS server.
 * onCreateView reads the arguments, binds views, registers listeners, observes the view model and
 * requests the settings. The loaded settings are kept in wanIpSettings and copied into the fields,
 * and they become the baseline that decides whether Save is enabled. A switch chooses protocol
 * mode "2", where fields are disabled and reset to the loaded values, or "1", where every text
 * change revalidates all four fields. protocolMode, wanIpSettings and vpnGroupAssocStatus together
 * control the save button and what gets sent.
 */
package com.android.netgeargenie.orbipro.orbiwanipsettings;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.netgeargenie.R;
import com.android.netgeargenie.br.wanipsettings.WanIpSettingFragment;
import com.android.netgeargenie.control.HeaderViewManager;
import com.android.netgeargenie.data.model.api.WanIpSettingGetResponse;
import com.android.netgeargenie.fragment.BaseFragment;
import com.android.netgeargenie.utils.CommonCodeUtils;
import com.android.netgeargenie.utils.CommonHeaderCodeUtils;
import com.android.netgeargenie.utils.CustomDialogUtils;
import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.utils.ShowCommonErrorMessageNavigator;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

public class OrbiWanIpSettings extends BaseFragment implements ShowCommonErrorMessageNavigator {
    /**
     * Uses WanIpSettingFragment's simple name, so log lines from this class appear under that
     * name.
     */
    private final String tag = WanIpSettingFragment.class.getSimpleName();
    Unbinder unbinder;
    private String deviceName;
    @BindView(R.id.defaultWanIpSwitch)
    SwitchCompat defaultWanIpSwitch;
    @Inject
    WanIpSettingsViewModel viewModel;
    @BindView(R.id.wanIPTvExternalIp)
    CustomTextInputEditText wanIPTvExternalIp;
    @BindView(R.id.wanIPTvSubnetMask)
    CustomTextInputEditText wanIPTvSubnetMask;
    @BindView(R.id.wanIPTvGateway)
    CustomTextInputEditText wanIPTvGateway;
    @BindView(R.id.wanIPTvDnsServer)
    CustomTextInputEditText wanIPTvDnsServer;
    @BindView(R.id.wanIpSaveBtn)
    CustomButton wanIpSaveBtn;
    @BindView(R.id.wanIPTlExternalIp)
    TextInputLayout wanIPTlExternalIp;
    @BindView(R.id.wanIPTLSubnetMask)
    TextInputLayout wanIPTLSubnetMask;
    @BindView(R.id.wanIPTlGateway)
    TextInputLayout wanIPTlGateway;
    @BindView(R.id.wanIPTlDnsServer)
    TextInputLayout wanIPTlDnsServer;
    private View rootView;
    private Activity activity;
    /**
     * Each default stays in place when getBundleData finds no matching key. A vpnGroupAssocStatus
     * of "1" keeps saving disabled. protocolMode holds "0" until the switch or validateAndSave
     * sets it to "1" or "2".
     */
    private String deviceId = "";
    private String protocolMode = "0";
    private String vpnGroupAssocStatus = "0";

    /**
     * Stays null until the first settings arrive. While it is null, updateSaveButton treats the
     * form as changed and switchToAutoMode leaves the button alone.
     */
    private WanIpSettingGetResponse.DeviceWANIPSettingsBean wanIpSettings;

    /**
     * The response arrives through the LiveData observer onWanIpSettingsLoaded, which hides this
     * progress dialog. When offline, the same popup is shown with code 0.
     */
    private void fetchWanIpSettings() {
        if (NetgearUtils.isOnline(getActivity())) {
            showHideProgressDialog(activity.getResources().getString(R.string.please_wait), View.VISIBLE);
            viewModel.fetchWanIpSettings(deviceId);
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0);
        }
    }

    /**
     * Sends the current text of all four fields at the moment of the call, so protocolMode must be
     * set first; validateAndSave does this.
     */
    private void saveWanIpSettings() {
        if (NetgearUtils.isOnline(activity)) {
            showHideProgressDialog(activity.getResources().getString(R.string.please_wait), View.VISIBLE);
            viewModel.saveWanIpSettings(deviceId,
                    CommonCodeUtils.getText(wanIPTvExternalIp),
                    CommonCodeUtils.getText(wanIPTvSubnetMask),
                    CommonCodeUtils.getText(wanIPTvGateway),
                    CommonCodeUtils.getText(wanIPTvDnsServer),
                    protocolMode
            );
        } else {
            showPopupForSessionInvalidAndNoInternetAccess(0);
        }
    }


    /**
     * Called once from onCreateView when the device is not writable. updateSaveButton also keeps
     * Save disabled in that case, so later validation cannot turn it back on.
     */
    private void disableEditing() {
        // Disable the switch
        defaultWanIpSwitch.setClickable(false);

        // Disable editing for External IP field
        wanIPTvExternalIp.setFocusable(false);
        wanIPTvExternalIp.setFocusableInTouchMode(false);
        wanIPTvExternalIp.setClickable(false);
        wanIPTvExternalIp.setLongClickable(false);
        wanIPTvExternalIp.setCursorVisible(false);

        // Disable editing for Gateway field
        wanIPTvGateway.setFocusable(false);
        wanIPTvGateway.setFocusableInTouchMode(false);
        wanIPTvGateway.setClickable(false);
        wanIPTvGateway.setLongClickable(false);
        wanIPTvGateway.setCursorVisible(false);

        // Disable editing for Subnet Mask field
        wanIPTvSubnetMask.setFocusable(false);
        wanIPTvSubnetMask.setFocusableInTouchMode(false);
        wanIPTvSubnetMask.setClickable(false);
        wanIPTvSubnetMask.setLongClickable(false);
        wanIPTvSubnetMask.setCursorVisible(false);

        // Disable editing for DNS Server field
        wanIPTvDnsServer.setFocusable(false);
        wanIPTvDnsServer.setFocusableInTouchMode(false);
        wanIPTvDnsServer.setClickable(false);
        wanIPTvDnsServer.setLongClickable(false);
        wanIPTvDnsServer.setCursorVisible(false);

        // Disable the save button
        wanIpSaveBtn.setEnabled(false);
    }

    /**
     * A missing key leaves the field default. deviceId therefore stays "" if no id was passed.
     */
    private void getBundleData() {
        Bundle bundle = getArguments();

        if (bundle != null) {
            if (bundle.containsKey("DeviceName")) {
                deviceName = bundle.getString("DeviceName");
            }

            if (bundle.containsKey("routerVpnGroupAssocStatus")) {
                vpnGroupAssocStatus = bundle.getString("routerVpnGroupAssocStatus");
            }

            if (bundle.containsKey("deviceId")) {
                deviceId = bundle.getString("deviceId");
            }
        }
    }

    private void updateSaveButton(boolean baseState) {
        if (vpnGroupAssocStatus.equalsIgnoreCase("1") || !NetgearUtils.isWritable(activity, false)) {
            wanIpSaveBtn.setEnabled(false);
            return;
        }

        // Saving stays disabled only when every field matches the loaded settings
        boolean unchanged = wanIpSettings != null
                && wanIpSettings.getSubnetMask() != null && wanIpSettings.getSubnetMask().equals(CommonCodeUtils.getText(wanIPTvSubnetMask))
                && wanIpSettings.getIpAddress() != null && wanIpSettings.getIpAddress().equals(CommonCodeUtils.getText(wanIPTvExternalIp))
                && wanIpSettings.getDefaultGateway() != null && wanIpSettings.getDefaultGateway().equals(CommonCodeUtils.getText(wanIPTvGateway))
                && wanIpSettings.getProtocolMode() != null && wanIpSettings.getProtocolMode().equalsIgnoreCase(protocolMode)
                && wanIpSettings.getDnsServer() != null && !wanIpSettings.getDnsServer().isEmpty()
                && wanIpSettings.getDnsServer().get(0).equals(CommonCodeUtils.getText(wanIPTvDnsServer));
        wanIpSaveBtn.setEnabled(!unchanged && baseState);
    }


    private void initViews() {
        activity = getActivity();
        unbinder = ButterKnife.bind(this, rootView);
        viewModel.setNavigator(this);
    }

    /**
     * Each field gets its own watcher. setText calls made in code also fire these watchers, so
     * filling the fields programmatically runs validateInputs.
     */
    private void addTextWatchers() {
        wanIPTvExternalIp.addTextChangedListener(createTextWatcher());
        wanIPTvSubnetMask.addTextChangedListener(createTextWatcher());
        wanIPTvGateway.addTextChangedListener(createTextWatcher());
        wanIPTvDnsServer.addTextChangedListener(createTextWatcher());
    }

    /**
     * populateFields resets the fields to the loaded values, which discards manual edits. Its
     * setText calls trigger validation, whose error messages are cleared right after. For example,
     * if the loaded mode is "1" and the switch is turned on, the modes differ and Save becomes
     * enabled when writable and the VPN status is not "1".
     */
    private void switchToAutoMode() {
        wanIPTvExternalIp.setEnabled(false);
        wanIPTvSubnetMask.setEnabled(false);
        wanIPTvDnsServer.setEnabled(false);
        wanIPTvGateway.setEnabled(false);
        protocolMode = "2";
        populateFields();
        clearFieldErrors();
        if (wanIpSettings != null) {
            // This overrides what validation set during populateFields. Save is enabled only when
            // the loaded mode differs from "2" and the VPN group status and write permission allow it.
            wanIpSaveBtn.setEnabled(!wanIpSettings.getProtocolMode().equalsIgnoreCase(protocolMode)
                    && !vpnGroupAssocStatus.equalsIgnoreCase("1") && NetgearUtils.isWritable(activity, false));
        }
    }

    /**
     * Observers are tied to the view lifecycle, so they stop when the view is destroyed. Error
     * codes from the view model reach the same popup used for the offline case.
     */
    private void observeViewModel() {
        viewModel.getErrorPopupCode().observe(getViewLifecycleOwner(), this::showPopupForSessionInvalidAndNoInternetAccess);
        viewModel.getDeviceWanIpSettings().observe(getViewLifecycleOwner(), this::onWanIpSettingsLoaded);
    }


    /**
     * The subheading shows deviceName from the arguments. It is null when the argument is missing.
     */
    private void manageHeaderView() {
        NetgearUtils.showLog(tag, "manageHeaderView");
        HeaderViewManager.getInstance().initializeMultiTitleHeaderView(null, rootView, false, CommonHeaderCodeUtils.manageHeaderClick(activity));
        HeaderViewManager.getInstance().setHeading(true, activity.getString(R.string.wan_ip), activity);
        HeaderViewManager.getInstance().setSubHeading(true, deviceName);
        HeaderViewManager.getInstance().setLeftSideHeaderView(true, false, R.drawable.back, "");
        HeaderViewManager.getInstance().setRightSideHeaderView(false, false, R.drawable.icon_info, "");
        HeaderViewManager.getInstance().setProgressLoader(false, true);
    }

    private void clearFieldErrors() {
        wanIPTlExternalIp.setError(null);
        wanIPTlExternalIp.setErrorEnabled(false);
        wanIPTLSubnetMask.setError(null);
        wanIPTLSubnetMask.setErrorEnabled(false);
        wanIPTlGateway.setError(null);
        wanIPTlGateway.setErrorEnabled(false);
        wanIPTlDnsServer.setError(null);
        wanIPTlDnsServer.setErrorEnabled(false);
    }

    private void validateAndSave() {
        if (defaultWanIpSwitch.isChecked()) {
            protocolMode = "2";
        } else {
            protocolMode = "1";
        }
        String externalIp = CommonCodeUtils.getText(wanIPTvExternalIp);
        String subnetMask = CommonCodeUtils.getText(wanIPTvSubnetMask);
        String defaultGateway = CommonCodeUtils.getText(wanIPTvGateway);

        if (!defaultWanIpSwitch.isChecked()) {
            if (externalIp.equalsIgnoreCase(defaultGateway)) {
                showErrorDialog(activity.getString(R.string.ipAddress_defult_gateways_cannot_be_same));
            } else if (NetgearUtils.compareIPAndSubnetForSameDomain(externalIp, subnetMask)
                    == NetgearUtils.compareIPAndSubnetForSameDomain(defaultGateway, subnetMask)) {
                saveWanIpSettings();
            } else {
                showErrorDialog(activity.getString(R.string.ipAddress_gateways_should_be_in_same_domain));
            }
        } else {
            saveWanIpSettings();
        }

    }

    /**
     * Only the DNS field is blanked when its value is missing. The other fields keep their
     * previous text when the loaded value is null.
     */
    private void populateFields() {
        if (wanIpSettings != null) {
            if (wanIpSettings.getDefaultGateway() != null) {
                wanIPTvGateway.setText(wanIpSettings.getDefaultGateway());
            }
            if (wanIpSettings.getDnsServer() != null && !wanIpSettings.getDnsServer().isEmpty()) {
                wanIPTvDnsServer.setText(wanIpSettings.getDnsServer().get(0));
            } else {
                wanIPTvDnsServer.setText("");
            }
            if (wanIpSettings.getSubnetMask() != null) {
                wanIPTvSubnetMask.setText(wanIpSettings.getSubnetMask());
            }
            if (wanIpSettings.getIpAddress() != null) {
                wanIPTvExternalIp.setText(wanIpSettings.getIpAddress());
            }
        }
    }

    /**
     * A null delivery only hides the progress dialog. The baseline is stored before setText, so
     * the validation each setText triggers compares against the new values. setChecked fires the
     * switch listener only when the state actually changes. The final updateSaveButton(false)
     * disables Save until the user edits a field or toggles the switch.
     */
    private void onWanIpSettingsLoaded(WanIpSettingGetResponse.DeviceWANIPSettingsBean wanIpSettings) {
        showHideProgressDialog("", View.GONE);
        if (wanIpSettings != null) {
            // Store the original values
            this.wanIpSettings = wanIpSettings;

            if (wanIpSettings.getDefaultGateway() != null) {
                wanIPTvGateway.setText(wanIpSettings.getDefaultGateway());
            }
            // Check if DNS server list is not null and not empty
            if (wanIpSettings.getDnsServer() != null && !wanIpSettings.getDnsServer().isEmpty()) {
                wanIPTvDnsServer.setText(wanIpSettings.getDnsServer().get(0));
            }
            if (wanIpSettings.getSubnetMask() != null) {
                wanIPTvSubnetMask.setText(wanIpSettings.getSubnetMask());
            }
            if (wanIpSettings.getIpAddress() != null) {
                wanIPTvExternalIp.setText(wanIpSettings.getIpAddress());
            }
            boolean isChecked = !wanIpSettings.getProtocolMode().equals("1");
            defaultWanIpSwitch.setChecked(isChecked);

            updateSaveButton(false);
            NetgearUtils.hideProgressDialog();
        }
    }

    /**
     * The manual branch re-enables the fields and validates at once, so errors and the button
     * reflect the current text straight away.
     */
    private void applyDefaultSwitchState(boolean isChecked) {
        if (isChecked) {
            switchToAutoMode();
        } else {
            wanIPTvExternalIp.setEnabled(true);
            wanIPTvSubnetMask.setEnabled(true);
            wanIPTvDnsServer.setEnabled(true);
            wanIPTvGateway.setEnabled(true);
            protocolMode = "1";
            validateInputs();
        }

    }

    /**
     * All four checks always run, so every invalid field shows its error together. isValid becomes
     * true only after the external IP check and is cleared by any later failure. The DNS field
     * must also pass isValidDNSForORBI. The result is passed on as baseState.
     */
    private void validateInputs() {
        String subnetMask = CommonCodeUtils.getText(wanIPTvSubnetMask);
        String gatewayAddress = CommonCodeUtils.getText(wanIPTvGateway);
        String dns1 = CommonCodeUtils.getText(wanIPTvDnsServer);
        String externalIp = CommonCodeUtils.getText(wanIPTvExternalIp);
        boolean isValid = false;
        if (!externalIp.isEmpty() && NetgearUtils.isIPAddressValidate(externalIp)) {
            wanIPTlExternalIp.setError(null);
            wanIPTlExternalIp.setErrorEnabled(false);
            isValid = true;
        } else {
            isValid = false;
            wanIPTlExternalIp.setErrorEnabled(true);
            wanIPTlExternalIp.setError(activity.getResources().getString(R.string.enter_valid_ip_address));
        }

        if (!subnetMask.isEmpty() && NetgearUtils.isIPAddressValidate(subnetMask)) {
            wanIPTLSubnetMask.setError(null);
            wanIPTLSubnetMask.setErrorEnabled(false);
        } else {
            isValid = false;
            wanIPTLSubnetMask.setErrorEnabled(true);
            wanIPTLSubnetMask.setError(activity.getResources().getString(R.string.enter_valid_subnet_mask));
        }

        if (!gatewayAddress.isEmpty() && NetgearUtils.isIPAddressValidate(gatewayAddress)) {
            wanIPTlGateway.setError(null);
            wanIPTlGateway.setErrorEnabled(false);
        } else {
            isValid = false;
            wanIPTlGateway.setErrorEnabled(true);
            wanIPTlGateway.setError(activity.getResources().getString(R.string.enter_valid_gateway_address));
        }

        if (!dns1.isEmpty() && NetgearUtils.isIPAddressValidate(dns1) && NetgearUtils.isValidDNSForORBI(dns1)) {
            wanIPTlDnsServer.setError(null);
            wanIPTlDnsServer.setErrorEnabled(false);
        } else {
            isValid = false;
            wanIPTlDnsServer.setErrorEnabled(true);
            wanIPTlDnsServer.setError(activity.getResources().getString(R.string.enter_valid_dns_server));
        }

        updateSaveButton(isValid);
    }


    /**
     * Closes any open progress dialog first, then hands the view model's arguments to the shared
     * failure dialog.
     */
    @Override
    public void handleErrorMessage(Object... objectArray) {
        showHideProgressDialog("", View.GONE);
        CommonCodeUtils.showFailureDialog(activity, false, objectArray);
    }

    /**
     * The order is required. Injection comes before initViews uses viewModel. Arguments are read
     * before the header and the fetch use deviceName and deviceId. The switch listener and
     * observers are registered before fetching, so loaded data updates the switch and fields.
     * disableEditing runs last so it overrides earlier enabling.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AndroidSupportInjection.inject(this);
        rootView = inflater.inflate(R.layout.wan_ip_screen_layout, container, false);
        getBundleData();
        initViews();
        setupSwitchListener();
        manageHeaderView();
        addTextWatchers();
        observeViewModel();
        fetchWanIpSettings();
        if (!NetgearUtils.isWritable(activity, false)) disableEditing();
        return rootView;
    }

    /**
     * Releases the ButterKnife bindings made in initViews; the view-lifecycle observers detach on
     * their own.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void setupSwitchListener() {
        defaultWanIpSwitch.setOnCheckedChangeListener((button, isChecked) -> onDefaultSwitchChanged(button, isChecked));
    }

    /**
     * Only afterTextChanged acts. It runs after every edit, including text set in code.
     */
    private TextWatcher createTextWatcher() {
        return new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                validateInputs();
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
        };
    }

    /**
     * Forwards switch changes, whether from the user or from setChecked in onWanIpSettingsLoaded.
     */
    private void onDefaultSwitchChanged(CompoundButton button, boolean isChecked) {
        applyDefaultSwitchState(isChecked);
    }

    /**
     * Shows a dialog with an empty title and a single OK button.
     */
    private void showErrorDialog(String message) {
        CustomDialogUtils.customAlertDialogWithGradiantBtn(activity, "", message,
                activity.getResources().getString(R.string.ok), null, true);
    }

    /**
     * Wired by ButterKnife in initViews. It only fires while the button is enabled, which
     * updateSaveButton controls.
     */
    @OnClick(R.id.wanIpSaveBtn)
    public void onViewClicked() {
        validateAndSave();
    }
}
